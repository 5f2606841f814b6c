package unnamed;

/**
 * Gets the path of the milestone's picture and then saves the milestone.
 */
public class MilestoneCreationListener implements ResultCallback {
    public final MilestoneService milestoneService;
    public final MilestoneCreationTask task;

    public MilestoneCreationListener(MilestoneService milestoneService, MilestoneCreationTask task) {
        this.milestoneService = milestoneService;
        this.task = task;
    }

    @Override
    public void onResult(Object photoPath) {
        task.photoPath = (String) photoPath;
        task.run();
    }
}
