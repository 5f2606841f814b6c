/*
 * Holds the milestone photo settings screen's views: a RelativeLayout root, a header, a rectangle
 * button and a nested photo picker binding. getRoot returns the root.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;

/** Layout activity_milestone_settings_photo. */
public final class MilestoneSettingsPhotoBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RectangleButton button;
    public final HeaderView header;
    /**
     * The picker is a nested binding, so its own views are reached through it rather than
     * directly.
     */
    public final PhotoPickerBinding pickerLayout;

    public MilestoneSettingsPhotoBinding(RelativeLayout rootView, RectangleButton button, HeaderView header, PhotoPickerBinding pickerLayout) {
        this.rootView = rootView;
        this.button = button;
        this.header = header;
        this.pickerLayout = pickerLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
