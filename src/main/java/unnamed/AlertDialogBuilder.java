/*
 * Collects dialog settings in public fields and setters, then turns them into a
 * MaterialDialog.Builder when build or show creates an AlertDialogWrapper. Setters that take a
 * resource id resolve the text through the context at call time. Callbacks are stored untyped and
 * dispatched by call, which accepts three callback types and ignores anything else, including
 * null. Everything must be set before build, because the wrapper reads the fields only once, at
 * construction.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

/**
 * Builds a dialog of the app: title, message, buttons, a list of items or a progress spinner.
 * The button and item callbacks are set as fields; a callback may be a dialog button callback, a
 * list callback, a click listener or a Runnable.
 */
public class AlertDialogBuilder {

    public final Context context;

    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public CharSequence neutralText;
    public List<?> items;
    public boolean progress;
    public boolean cancelable = true;

    /**
     * On the positive button, positiveCallback runs first and then onPositive. The negative pair,
     * negativeCallback then onNegative, works the same way.
     */
    public Object positiveCallback;
    public Object onPositive;
    public Object negativeCallback;
    public Object onNegative;
    public Object neutralCallback;
    public Object itemListener;
    public DialogInterface.OnCancelListener cancelListener;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public void title(int titleRes) {
        title = context.getText(titleRes);
    }

    /**
     * Same as title; it delegates so both names set the same field.
     */
    public void setTitle(int titleRes) {
        title(titleRes);
    }

    public void setMessage(int messageRes) {
        message = context.getText(messageRes);
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void positiveText(int textRes) {
        positiveText = context.getText(textRes);
    }

    public void setPositiveButton(int textRes) {
        positiveText(textRes);
    }

    public void negativeText(int textRes) {
        negativeText = context.getText(textRes);
    }

    public void setNegativeButton(int textRes) {
        negativeText(textRes);
    }

    public void neutralText(int textRes) {
        neutralText = context.getText(textRes);
    }

    public void setItems(List<?> items) {
        this.items = items;
    }

    /** Makes the dialog an indeterminate progress spinner. */
    public void setupProgress() {
        progress = true;
    }

    /**
     * build only creates the dialog; show builds it and displays it at once.
     */
    public AlertDialogWrapper build() {
        return new AlertDialogWrapper(this);
    }

    public AlertDialogWrapper show() {
        AlertDialogWrapper dialog = build();
        dialog.show();
        return dialog;
    }

    /** The dialog builder with all set here. */
    MaterialDialog.Builder toMaterialBuilder() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        if (title != null) {
            builder.title(title);
        }
        if (message != null) {
            builder.content(message);
        }
        if (positiveText != null) {
            builder.positiveText(positiveText);
        }
        if (negativeText != null) {
            builder.negativeText(negativeText);
        }
        if (neutralText != null) {
            builder.neutralText(neutralText);
        }
        if (items != null) {
            builder.items(items);
            // A ListCallback item listener receives the position and text. Any other listener is
            // called as if the positive button was pressed, so it cannot tell which item was
            // chosen.
            builder.itemsCallback((dialog, itemView, position, text) -> {
                if (itemListener instanceof MaterialDialog.ListCallback) {
                    ((MaterialDialog.ListCallback) itemListener).onSelection(dialog, itemView, position, text);
                } else {
                    call(itemListener, dialog, DialogAction.POSITIVE);
                }
            });
        }
        if (progress) {
            // progress(true, 0) requests an indeterminate spinner, so the max of 0 has no effect.
            builder.progress(true, 0);
        }
        // Button handlers are always registered. With no callbacks set, call does nothing and the
        // button only dismisses, as the library does.
        builder.onPositive((dialog, which) -> {
            call(positiveCallback, dialog, which);
            call(onPositive, dialog, which);
        });
        builder.onNegative((dialog, which) -> {
            call(negativeCallback, dialog, which);
            call(onNegative, dialog, which);
        });
        builder.onNeutral((dialog, which) -> call(neutralCallback, dialog, which));
        builder.cancelable(cancelable);
        if (cancelListener != null) {
            builder.cancelListener(cancelListener);
        }
        return builder;
    }

    /**
     * Checks SingleButtonCallback first, then View.OnClickListener, which gets a null view, then
     * Runnable. An object of none of these types, or null, is ignored. For example, a Runnable set
     * as neutralCallback runs with no arguments when the neutral button is tapped.
     */
    private static void call(Object callback, MaterialDialog dialog, DialogAction which) {
        if (callback instanceof MaterialDialog.SingleButtonCallback) {
            ((MaterialDialog.SingleButtonCallback) callback).onClick(dialog, which);
        } else if (callback instanceof View.OnClickListener) {
            ((View.OnClickListener) callback).onClick(null);
        } else if (callback instanceof Runnable) {
            ((Runnable) callback).run();
        }
    }
}
