/*
 * Holds the views of the memories settings screen as final fields, and getRoot returns the top
 * LinearLayout. Besides the header, the views fall into a reminder switch with its icon, a
 * show-note switch with its icon, and, for each of five mood levels (best, good, neutral, bad,
 * worst), an icon, a label and a switch.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.HeaderView;

/** Views of activity_memories_settings. */
public final class MemoriesSettingsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final HeaderView header;
    public final ImageView iconBad;
    public final ImageView iconBest;
    public final ImageView iconGood;
    public final ImageView iconNeutral;
    public final ImageView iconWorst;
    public final ImageView reminderIcon;
    /**
     * This is the switch paired with reminderIcon; showNoteSwitch is a separate switch, paired
     * with showNoteIcon.
     */
    public final SwitchCompat remindersSwitch;
    public final ImageView showNoteIcon;
    public final SwitchCompat showNoteSwitch;
    /**
     * There is one switch per mood level, and each matches the iconX and textX fields that share
     * its suffix.
     */
    public final SwitchCompat switchBad;
    public final SwitchCompat switchBest;
    public final SwitchCompat switchGood;
    public final SwitchCompat switchNeutral;
    public final SwitchCompat switchWorst;
    public final TextView textBad;
    public final TextView textBest;
    public final TextView textGood;
    public final TextView textNeutral;
    public final TextView textWorst;

    /**
     * Takes the views in field order, which is alphabetical after rootView and header. Swapping
     * two arguments of the same type still compiles but wires the wrong view.
     */
    public MemoriesSettingsBinding(LinearLayout rootView, HeaderView header, ImageView iconBad, ImageView iconBest, ImageView iconGood, ImageView iconNeutral, ImageView iconWorst, ImageView reminderIcon, SwitchCompat remindersSwitch, ImageView showNoteIcon, SwitchCompat showNoteSwitch, SwitchCompat switchBad, SwitchCompat switchBest, SwitchCompat switchGood, SwitchCompat switchNeutral, SwitchCompat switchWorst, TextView textBad, TextView textBest, TextView textGood, TextView textNeutral, TextView textWorst) {
        this.rootView = rootView;
        this.header = header;
        this.iconBad = iconBad;
        this.iconBest = iconBest;
        this.iconGood = iconGood;
        this.iconNeutral = iconNeutral;
        this.iconWorst = iconWorst;
        this.reminderIcon = reminderIcon;
        this.remindersSwitch = remindersSwitch;
        this.showNoteIcon = showNoteIcon;
        this.showNoteSwitch = showNoteSwitch;
        this.switchBad = switchBad;
        this.switchBest = switchBest;
        this.switchGood = switchGood;
        this.switchNeutral = switchNeutral;
        this.switchWorst = switchWorst;
        this.textBad = textBad;
        this.textBest = textBest;
        this.textGood = textGood;
        this.textNeutral = textNeutral;
        this.textWorst = textWorst;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
