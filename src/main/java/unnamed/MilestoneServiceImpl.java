package unnamed;

import net.syravo.data.milestones.MilestoneCategory;
import net.syravo.data.milestones.PredefinedMilestone;

/** Milestone pictures: the pictures a predefined milestone offers in its category. */
public class MilestoneServiceImpl implements MilestoneService {

    public void load(MilestoneCategory category, PredefinedMilestone milestone, ResultCallback callback) {
        callback.onResult(milestone.getResourceIds(category));
    }
}
