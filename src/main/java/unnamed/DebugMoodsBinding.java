/*
 * Holds the debug moods screen's views as typed fields, set once by the constructor; getRoot
 * returns the outer RelativeLayout used as the screen's content.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import net.syravo.views.custom.HeaderView;

/** The views of activity_debug_moods. */
public class DebugMoodsBinding implements ViewBinding {

    public final RelativeLayout root;
    public final HeaderView header;
    public final LinearLayout itemFreePack;
    public final LinearLayout itemIcons;
    public final LinearLayout itemResetMoodIconPrefs;
    public final TextView textFreePack;
    public final TextView textMoodIconPreferences;

    /**
     * The three LinearLayout rows share one type, as do the two TextViews, so swapping two
     * arguments of the same type compiles and wires a row or label to the wrong field.
     */
    public DebugMoodsBinding(RelativeLayout root, HeaderView header, LinearLayout itemFreePack, LinearLayout itemIcons, LinearLayout itemResetMoodIconPrefs, TextView textFreePack, TextView textMoodIconPreferences) {
        this.root = root;
        this.header = header;
        this.itemFreePack = itemFreePack;
        this.itemIcons = itemIcons;
        this.itemResetMoodIconPrefs = itemResetMoodIconPrefs;
        this.textFreePack = textFreePack;
        this.textMoodIconPreferences = textMoodIconPreferences;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
