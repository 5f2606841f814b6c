package net.syravo.ui.tags;

import android.widget.LinearLayout;

import net.syravo.views.tags.IconPicker;

/** The tag icon picker of the old tag form: an IconPicker that tells an IconPickerListener. */
public class TagIconPicker extends IconPicker {

    public TagIconPicker(LinearLayout container) {
        super(container);
    }

    public void setListener(IconPickerListener listener) {
        super.setListener((net.syravo.views.tags.IconPickListener) listener::onIconSelected);
    }
}
