package unnamed;

/** Loads one saved milestone by its id. */
public interface MilestoneLoader {

    /** Hands the saved milestone with this id, or null, to the callback. */
    void loadMilestone(long id, ResultCallback callback);
}
