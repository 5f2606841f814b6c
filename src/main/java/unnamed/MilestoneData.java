package unnamed;

import net.syravo.data.milestones.MilestoneCategory;
import net.syravo.data.milestones.PredefinedMilestone;

/**
 * What the new-milestone flow has gathered so far. EMPTY starts a new flow.
 */
public class MilestoneData {

    public static final MilestoneData EMPTY = new MilestoneData(null, null, null);

    public final MilestoneCategory category;
    public final PredefinedMilestone predefinedMilestone;
    public final String name;

    public MilestoneData(MilestoneCategory category, PredefinedMilestone predefinedMilestone, String name) {
        this.category = category;
        this.predefinedMilestone = predefinedMilestone;
        this.name = name;
    }

    public MilestoneData withName(String newName) {
        return new MilestoneData(category, predefinedMilestone, newName);
    }
}
