package net.syravo.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import net.syravo.views.common.SyravoDialogBuilder;

/** The app's dialogs. */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** A dialog builder in the app's style. */
    public static MaterialDialog.Builder createBuilder(Context context) {
        return new SyravoDialogBuilder(context);
    }
}
