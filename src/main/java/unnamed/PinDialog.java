package unnamed;

public class PinDialog {
    public android.view.View contentView;
    /** The shown dialog, when this wraps one (DialogBuilder.build with a custom view). */
    public com.afollestad.materialdialogs.MaterialDialog dialog;

    public PinDialog() {
    }

    public PinDialog(com.afollestad.materialdialogs.MaterialDialog dialog) {
        this.dialog = dialog;
        this.contentView = dialog.getCustomView();
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
