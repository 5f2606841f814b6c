package unnamed;

/** Milestone settings the milestones list reads. */
public interface MilestonesSettings {

    /** Whether milestone reminders are on. */
    boolean isReminderEnabled();
}
