package unnamed;

import android.app.Activity;

/** The scale actions of a screen (index, shown): its scales, data module and open dialogs. */
public class ScaleHelper {
    public final int index;
    public final boolean shown;
    public Activity activity;
    public Object scaleManager;
    public PhotoDataModule dataModule;
    public Object mainDialog;
    public Object secondaryDialog;

    public ScaleHelper(int index, boolean shown) {
        this.index = index;
        this.shown = shown;
    }
}
