/*
 * Holds the views of activity_on_this_day_settings, each handed ready-made to the constructor, so
 * no lookup by id happens here. Besides the header, the enable switch and its icon, each of the
 * five levels Worst, Bad, Neutral, Good and Best has its own icon, switch and text.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.HeaderView;

/** Views of activity_on_this_day_settings. */
public final class OnThisDaySettingsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView enableIcon;
    public final HeaderView header;
    public final ImageView iconBad;
    public final ImageView iconBest;
    public final ImageView iconGood;
    public final ImageView iconNeutral;
    public final ImageView iconWorst;
    public final SwitchCompat switchBad;
    public final SwitchCompat switchBest;
    /**
     * The one switch that is not tied to a level; it is paired with enableIcon.
     */
    public final SwitchCompat switchEnabled;
    public final SwitchCompat switchGood;
    public final SwitchCompat switchNeutral;
    public final SwitchCompat switchWorst;
    public final TextView textBad;
    public final TextView textBest;
    public final TextView textGood;
    public final TextView textNeutral;
    public final TextView textWorst;

    /**
     * Arguments are stored by position, and many share a type (six switches, six image views, five
     * text views), so a swapped pair still compiles and wires up the wrong view.
     */
    public OnThisDaySettingsBinding(LinearLayout rootView, ImageView enableIcon, HeaderView header, ImageView iconBad, ImageView iconBest, ImageView iconGood, ImageView iconNeutral, ImageView iconWorst, SwitchCompat switchBad, SwitchCompat switchBest, SwitchCompat switchEnabled, SwitchCompat switchGood, SwitchCompat switchNeutral, SwitchCompat switchWorst, TextView textBad, TextView textBest, TextView textGood, TextView textNeutral, TextView textWorst) {
        this.rootView = rootView;
        this.enableIcon = enableIcon;
        this.header = header;
        this.iconBad = iconBad;
        this.iconBest = iconBest;
        this.iconGood = iconGood;
        this.iconNeutral = iconNeutral;
        this.iconWorst = iconWorst;
        this.switchBad = switchBad;
        this.switchBest = switchBest;
        this.switchEnabled = switchEnabled;
        this.switchGood = switchGood;
        this.switchNeutral = switchNeutral;
        this.switchWorst = switchWorst;
        this.textBad = textBad;
        this.textBest = textBest;
        this.textGood = textGood;
        this.textNeutral = textNeutral;
        this.textWorst = textWorst;
    }

    /**
     * Returns the LinearLayout passed in as rootView, the outermost view of the layout.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
