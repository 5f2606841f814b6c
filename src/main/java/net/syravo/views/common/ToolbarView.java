/*
 * Sets the title both as the activity's window title and in the toolbar_title text, and makes
 * toolbar_back act as the activity's back press; a layout without either view skips that step.
 */
package net.syravo.views.common;

import android.app.Activity;
import android.widget.TextView;

import net.syravo.R;

/** The toolbar of the old list screens: the title (toolbar_title) and back (toolbar_back). */
public class ToolbarView {
    public final Activity activity;

    public ToolbarView(Activity activity, int titleRes) {
        this.activity = activity;
        activity.setTitle(titleRes);
        TextView title = activity.findViewById(R.id.toolbar_title);
        if (title != null) {
            title.setText(titleRes);
        }
        android.view.View back = activity.findViewById(R.id.toolbar_back);
        if (back != null) {
            back.setOnClickListener(v -> activity.onBackPressed());
        }
    }
}
