/*
 * Hands out unsaved-changes dialogs as MaterialDialog builders. One variant is borrowed from
 * DialogFactory, and in it the positive button means go back. In the other, the positive button
 * saves. Callers get a Builder and must call build() or show() themselves.
 */
package unnamed;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import net.syravo.R;

public class DialogBuilderFactory {

    public static void show(Context arg0, DialogCallback arg1) {
    }

    public static void dismissAll(Context arg0) {
    }

    /** Leave-without-saving dialog: discard runs onDiscard, back runs onKeep. */
    public static MaterialDialog.Builder createDialogBuilder(Context context, MaterialDialog.SingleButtonCallback onDiscard,
                                                             MaterialDialog.SingleButtonCallback onKeep) {
        // Delegates, so the leave-without-saving text and button mapping are defined only in
        // DialogFactory.createDiscardDialog.
        return DialogFactory.createDiscardDialog(context, onDiscard, onKeep);
    }

    /** Unsaved changes dialog: save runs onSave, discard runs onDiscard. */
    public static MaterialDialog.Builder create(Context context, MaterialDialog.SingleButtonCallback onSave,
                                                MaterialDialog.SingleButtonCallback onDiscard) {
        // The button mapping is reversed from the discard dialog: positive is save and negative is
        // discard, so the callbacks must be passed in that order.
        return new MaterialDialog.Builder(context)
                .title(R.string.unsaved_changes_title)
                .content(R.string.unsaved_changes_body)
                .positiveText(R.string.save_changes)
                .negativeText(R.string.discard_changes)
                .onPositive(onSave)
                .onNegative(onDiscard);
    }
}
