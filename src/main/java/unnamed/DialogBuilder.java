/*
 * Collects dialog settings in fields and builds MaterialDialog dialogs in the app's style along
 * two separate paths. build turns a context and a custom view resource into a PinDialog wrapping a
 * dialog that has not been shown. The message path creates a builder lazily through dialog():
 * title, content, button texts and items go to it at once, while title objects, callbacks and the
 * dismiss listener are applied only in show. Settings made on one path do not reach the other.
 */
package unnamed;

import java.util.ArrayList;

public class DialogBuilder {
    /**
     * Used only when it is a DialogInterface.OnDismissListener; any other object is ignored by
     * both build and show.
     */
    public Object dismissListener;
    /**
     * Applied in show only when it is a CharSequence. Because show runs after title(int), a text
     * title set here replaces a resource title.
     */
    public Object title;
    public Object itemsCallback;
    public Object itemsLongCallback;
    public Object positiveCallback;
    /**
     * Must be set, through the context constructor or directly, before any message-path call,
     * because dialog() creates its builder from it on first use.
     */
    public android.content.Context context;
    public int customViewRes;
    public boolean wrapInScrollView;

    public DialogBuilder() {
    }

    public DialogBuilder(android.content.Context context) {
        this.context = context;
    }

    /**
     * Only stored here; build reads these two values later.
     */
    public void customView(int arg0, boolean arg1) {
        customViewRes = arg0;
        wrapInScrollView = arg1;
    }

    /** With a context and a custom view: a PinDialog wrapping the built (not yet shown) dialog. */
    public Object build() {
        // Without a context or a custom view resource, build gives null rather than a dialog.
        if (context == null || customViewRes == 0) {
            return null;
        }
        com.afollestad.materialdialogs.MaterialDialog.Builder builder =
                net.syravo.util.DialogFactory.createBaseDialogBuilder(context).customView(customViewRes, wrapInScrollView);
        if (dismissListener instanceof android.content.DialogInterface.OnDismissListener) {
            builder.dismissListener((android.content.DialogInterface.OnDismissListener) dismissListener);
        }
        return new PinDialog(builder.build());
    }

    /**
     * Kept separate from the builder made in build, so content, items and button texts set here
     * never appear in a built PinDialog.
     */
    private com.afollestad.materialdialogs.MaterialDialog.Builder dialog;

    /** The message dialog being built, in the app's dialog style. */
    private com.afollestad.materialdialogs.MaterialDialog.Builder dialog() {
        // Created on first use and reused afterwards, so all message-path calls collect on one
        // builder.
        if (dialog == null) {
            dialog = net.syravo.util.DialogFactory.createBaseDialogBuilder(context);
        }
        return dialog;
    }

    public void items(ArrayList arg0) {
        dialog().items(arg0);
    }

    /** Shows the dialog; the positive button hands its tap to positiveCallback when it is a click listener. */
    public void show() {
        if (title instanceof CharSequence) {
            dialog().title((CharSequence) title);
        }
        // Only a MaterialDialog.ListCallback is passed on; items without one show but taps on them
        // do nothing.
        if (itemsCallback instanceof com.afollestad.materialdialogs.MaterialDialog.ListCallback) {
            dialog().itemsCallback((com.afollestad.materialdialogs.MaterialDialog.ListCallback) itemsCallback);
        }
        if (dismissListener instanceof android.content.DialogInterface.OnDismissListener) {
            dialog().dismissListener((android.content.DialogInterface.OnDismissListener) dismissListener);
        }
        if (positiveCallback instanceof android.view.View.OnClickListener) {
            // Adapts the dialog's button callback to a plain click listener by passing it the
            // positive action button's view.
            dialog().onPositive((shown, which) -> ((android.view.View.OnClickListener) positiveCallback).onClick(shown.getActionButton(which)));
        }
        dialog().show();
    }

    public void title(int arg0) {
        dialog().title(arg0);
    }

    public void content(int arg0) {
        dialog().content(arg0);
    }

    public void positiveText(int arg0) {
        dialog().positiveText(arg0);
    }

    public void negativeText(int arg0) {
        dialog().negativeText(arg0);
    }
}
