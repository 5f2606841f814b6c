package unnamed;

import android.app.Activity;

/**
 * Tutorial hints of a screen. The challenge goal setup creates it with hints off (false), so it
 * only holds the screen until destroy() releases it.
 */
public class TutorialHelper {
    private Activity activity;
    public final boolean showHints;

    public TutorialHelper(Activity activity, boolean showHints) {
        this.activity = activity;
        this.showHints = showHints;
    }

    public void destroy() {
        activity = null;
    }
}
