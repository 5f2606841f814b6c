package unnamed;

import net.syravo.activities.SecondarySettingsActivity;

/**
 * Draws the eye to a row of a screen, run a moment after the screen opens. 12: the secondary
 * settings' midnight row.
 */
public class DelayedHighlightRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DelayedHighlightRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        if (type == 12 && target instanceof SecondarySettingsActivity) {
            ViewUtils.highlight(((SecondarySettingsBinding) ((SecondarySettingsActivity) target).binding).midnight);
        }
    }
}
