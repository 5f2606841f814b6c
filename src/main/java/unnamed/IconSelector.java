package unnamed;

import android.app.Activity;

/**
 * The icon choice of the activities screen: remembers which activity the icon picker was opened
 * for (selectedTag), so the choice can be applied when the picker returns.
 */
public class IconSelector {
    public final Activity activity;
    public Object selectedTag;

    public IconSelector(Activity activity, Object selectedTag) {
        this.activity = activity;
        this.selectedTag = selectedTag;
    }

    /** Called when the screen stops; the selector holds no dialog or listener to release. */
    public void release() {
    }
}
