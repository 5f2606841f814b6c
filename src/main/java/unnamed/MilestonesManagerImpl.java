package unnamed;

/**
 * Milestone reminders (MilestonesReceiver); the milestones come from the data module.
 */
public class MilestonesManagerImpl implements MilestonesManager {

    public MilestonesManagerImpl() {
    }
}
