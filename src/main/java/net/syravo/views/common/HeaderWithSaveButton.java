/*
 * Adds a save button to the header. Its enabled state lives in the button's clickability, and an
 * overlay covers it while disabled.
 */
package net.syravo.views.common;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import net.syravo.R;

public class HeaderWithSaveButton extends HeaderView2 {

    private ViewGroup saveButton;
    private View saveButtonOverlay;

    public HeaderWithSaveButton(Activity activity, int headerTitleResId, View.OnClickListener saveClickListener) {
        super(activity, headerTitleResId);

        saveButton = activity.findViewById(R.id.save_button);
        saveButton.setOnClickListener(saveClickListener);

        saveButtonOverlay = saveButton.findViewById(R.id.save_button_overlay);
    }

    public boolean isSaveEnabled() {
        return saveButton.isClickable();
    }

    /**
     * Keeps clickability and overlay in step. setOnClickListener in the constructor has already
     * made the button clickable.
     */
    public void setSaveEnabled(boolean saveEnabled) {
        saveButton.setClickable(saveEnabled);

        saveButtonOverlay.setVisibility(saveEnabled ? View.GONE : View.VISIBLE);
    }
}
