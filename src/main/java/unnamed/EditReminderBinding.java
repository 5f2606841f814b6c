/*
 * Keeps the views of the reminder edit screen in final fields, set once by the constructor, with
 * getRoot returning the top RelativeLayout for the ViewBinding contract. The binding does no work
 * of its own on the views.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;

/**
 * Views of the reminder edit screen (activity_edit_reminder).
 */
public class EditReminderBinding implements ViewBinding {

    public final RelativeLayout root;
    public final RectangleButton primaryButton;
    /**
     * Typed as a plain View, so any kind of view can be passed here.
     */
    public final View delimiterCustomText;
    public final EditText editText;
    public final HeaderView header;
    public final ImageView iconCustomReminder;
    public final ImageView iconDelete;
    public final ImageView iconTime;
    public final RelativeLayout itemDelete;
    public final FrameLayout layoutCustomText;
    public final LinearLayout layoutTime;
    public final ScrollView scrollView;
    public final SwitchCompat customReminderSwitch;
    public final TextView textCharacters;
    public final TextView textTime;

    /**
     * Parameters follow the field order; three of them are ImageViews in a row and two are
     * RelativeLayouts, so a caller that swaps two of them still compiles and silently binds the
     * wrong view.
     */
    public EditReminderBinding(RelativeLayout root, RectangleButton primaryButton, View delimiterCustomText, EditText editText,
                               HeaderView header, ImageView iconCustomReminder, ImageView iconDelete, ImageView iconTime,
                               RelativeLayout itemDelete, FrameLayout layoutCustomText, LinearLayout layoutTime,
                               ScrollView scrollView, SwitchCompat customReminderSwitch, TextView textCharacters,
                               TextView textTime) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.delimiterCustomText = delimiterCustomText;
        this.editText = editText;
        this.header = header;
        this.iconCustomReminder = iconCustomReminder;
        this.iconDelete = iconDelete;
        this.iconTime = iconTime;
        this.itemDelete = itemDelete;
        this.layoutCustomText = layoutCustomText;
        this.layoutTime = layoutTime;
        this.scrollView = scrollView;
        this.customReminderSwitch = customReminderSwitch;
        this.textCharacters = textCharacters;
        this.textTime = textTime;
    }

    /**
     * Gives back the same root passed in, never a new view.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
