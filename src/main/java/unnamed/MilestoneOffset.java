package unnamed;

/**
 * Identifies one reminder time of one milestone level (MilestoneReminder's offsetLevel fields);
 * each value is used once.
 */
public class MilestoneOffset {
    public final int id;

    public MilestoneOffset(int id) {
        this.id = id;
    }
}
