package unnamed;

import java.util.ArrayList;

public class DialogBuilder {
    public Object dismissListener;
    public Object title;
    public Object itemsCallback;
    public Object itemsLongCallback;
    public Object positiveCallback;
    public android.content.Context context;
    public int customViewRes;
    public boolean wrapInScrollView;

    public DialogBuilder() {
    }

    public DialogBuilder(android.content.Context context) {
        this.context = context;
    }

    public void customView(int arg0, boolean arg1) {
        customViewRes = arg0;
        wrapInScrollView = arg1;
    }

    /** With a context and a custom view: a PinDialog wrapping the built (not yet shown) dialog. */
    public Object build() {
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

    public void items(ArrayList arg0) {
    }

    public void show() {
    }

    public void title(int arg0) {
    }

    public void content(int arg0) {
    }

    public void positiveText(int arg0) {
    }

    public void negativeText(int arg0) {
    }
}
