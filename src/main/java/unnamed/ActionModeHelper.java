package unnamed;

import android.view.View;

/**
 * Holds the action menu of the activities screen: the menu shown for a row (actionMenu), the
 * view it is shown in (container) and the listeners of its actions.
 */
public class ActionModeHelper {
    public final IconSelector iconSelector;
    public final TagActionListener actionListener;
    public final TagLongClickListener longClickListener;
    public Object actionMenu;
    public View container;

    public ActionModeHelper(IconSelector iconSelector, TagActionListener actionListener, TagLongClickListener longClickListener) {
        this.iconSelector = iconSelector;
        this.actionListener = actionListener;
        this.longClickListener = longClickListener;
    }
}
