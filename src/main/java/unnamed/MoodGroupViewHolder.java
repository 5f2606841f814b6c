/*
 * Holds one mood-group row of the select screen: the screen, the row's binding and the action a
 * click runs.
 */
package unnamed;

import android.content.Context;

import net.syravo.activities.SelectMoodGroupActivity;

/** One mood-group row of SelectMoodGroupActivity: its binding, its screen and its click action. */
public class MoodGroupViewHolder {

    private final int kind;
    private final boolean selectable;
    /**
     * The caller sets host and itemBinding directly.
     */
    public SelectMoodGroupActivity host;
    public MoodGroupItemBinding itemBinding;
    private MoodGroupClickAction clickAction;

    public MoodGroupViewHolder(int kind, boolean selectable) {
        this.kind = kind;
        this.selectable = selectable;
    }

    public void setClickAction(MoodGroupClickAction clickAction) {
        this.clickAction = clickAction;
    }

    public MoodGroupClickAction getClickAction() {
        return clickAction;
    }

    /**
     * Returns null until host is set, because the host activity serves as the row's context.
     */
    public Context getContext() {
        return host;
    }
}
