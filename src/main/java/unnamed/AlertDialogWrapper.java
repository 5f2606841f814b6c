/*
 * MaterialDialog built from an AlertDialogBuilder's settings; setMessage replaces the content text
 * after creation.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * A dialog built by an AlertDialogBuilder.
 */
public class AlertDialogWrapper extends MaterialDialog {

    public AlertDialogWrapper(AlertDialogBuilder builder) {
        super(builder.toMaterialBuilder());
    }

    public void setMessage(CharSequence message) {
        setContent(message);
    }
}
