package net.syravo.views.common;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import net.syravo.R;

/**
 * The toolbar of the old tag and group forms: the title (toolbar_title) and the save button
 * (toolbar_save) of the screen's layout.
 */
public class SaveToolbarView {
    public final Activity activity;
    public final View saveButton;

    public SaveToolbarView(Activity activity, int titleRes, View.OnClickListener saveListener) {
        this.activity = activity;
        TextView title = activity.findViewById(R.id.toolbar_title);
        if (title != null) {
            title.setText(titleRes);
        }
        activity.setTitle(titleRes);
        saveButton = activity.findViewById(R.id.toolbar_save);
        if (saveButton != null) {
            saveButton.setOnClickListener(saveListener);
        }
    }

    public void setSaveEnabled(boolean enabled) {
        if (saveButton != null) {
            saveButton.setEnabled(enabled);
        }
    }
}
