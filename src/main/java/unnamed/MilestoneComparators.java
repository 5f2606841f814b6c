package unnamed;

import java.util.Comparator;

import net.syravo.data.milestones.Milestone;

/** Orders of milestones. */
public final class MilestoneComparators {

    /** By day of the year (month, day), then by the order they were added. */
    public static final Comparator<Milestone> DEFAULT = Comparator.<Milestone, java.time.MonthDay>comparing(m -> m.monthDay)
            .thenComparingLong(m -> m.id);

    private MilestoneComparators() {
    }
}
