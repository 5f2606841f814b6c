/*
 * Immutable value that holds a predefined milestone, the title shown for it, and whether its radio
 * button is checked.
 */
package unnamed;

import net.syravo.data.milestones.PredefinedMilestone;

/** One row of the predefined-milestone list. */
public class MilestoneItem {
    public final PredefinedMilestone milestone;
    public final String title;
    public final boolean checked;

    public MilestoneItem(PredefinedMilestone milestone, String title, boolean checked) {
        this.milestone = milestone;
        this.title = title;
        this.checked = checked;
    }
}
