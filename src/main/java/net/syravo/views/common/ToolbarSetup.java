package net.syravo.views.common;

import android.app.Activity;

/** The toolbar of the old edit-tags screen (see ToolbarView). */
public class ToolbarSetup extends ToolbarView {

    public ToolbarSetup(Activity activity, int titleRes) {
        super(activity, titleRes);
    }
}
