/*
 * Static factories for the app's dialogs. create builds a ready delete confirmation, whose
 * positive handler picks its action from the runtime type of the last argument.
 * createDiscardDialog returns the leave-without-saving Builder, which createDiscardChangesDialog
 * builds and DialogBuilderFactory reuses. createBuilder, createListDialog and create(Object) each
 * wrap the context in a DialogBuilder and cast it to the type the caller assigns it to.
 */
package unnamed;

import android.content.Context;

public class DialogFactory {

    public static <R> R createMessageDialog(Context arg0, int arg1, String arg2) {
        return null;
    }

    public static <R> R createBigAssetsRestoredDialog(Context arg0, Integer arg1) {
        return null;
    }

    public static <R> R createDisableTagGroupsDialog(Context arg0, Object arg1) {
        return null;
    }

    public static <R> R createGroupNameDialog(Context arg0, Object arg1, Object arg2) {
        return null;
    }

    /**
     * Delete confirmation for a named item (context, name, destructive, kind, callback): on
     * Delete, a DialogCallback (index, TagCallbacks screen, group) has the screen delete the group;
     * a CompletionCallback or Runnable is run.
     */
    public static com.afollestad.materialdialogs.MaterialDialog create(Context arg0, String arg1, boolean arg2, int arg3, Object arg4) {
        // Returns an already built dialog, so the caller only has to show it.
        return new com.afollestad.materialdialogs.MaterialDialog.Builder(arg0)
                .title(arg1)
                .positiveText(net.syravo.R.string.delete)
                .negativeText(net.syravo.R.string.cancel)
                .onPositive((dialog, which) -> {
                    // The checks run in order. A DialogCallback is used only when its arg1 is a
                    // TagCallbacks and its arg2 a TagGroup; otherwise it falls through to the
                    // CompletionCallback and Runnable checks. A null or other arg4 makes Delete
                    // run nothing.
                    if (arg4 instanceof DialogCallback && ((DialogCallback) arg4).arg1 instanceof TagCallbacks
                            && ((DialogCallback) arg4).arg2 instanceof net.syravo.model.tag.TagGroup) {
                        ((TagCallbacks) ((DialogCallback) arg4).arg1).requestDelete((net.syravo.model.tag.TagGroup) ((DialogCallback) arg4).arg2);
                    } else if (arg4 instanceof CompletionCallback) {
                        ((CompletionCallback) arg4).onFinished();
                    } else if (arg4 instanceof Runnable) {
                        ((Runnable) arg4).run();
                    }
                })
                .build();
    }

    public static <R> R createBuilder(Context arg0) {
        // An unchecked cast: R is inferred from the call site, so assigning the result to a type
        // DialogBuilder is not fails there with ClassCastException.
        return (R) new DialogBuilder(arg0);
    }

    public static <R> R createListDialog(Context arg0) {
        return (R) new DialogBuilder(arg0);
    }

    public static <R> R create(Object arg0) {
        // arg0 must be a Context or null; any other object throws ClassCastException on this cast.
        return (R) new DialogBuilder((Context) arg0);
    }

    /** Leave-without-saving dialog: discard runs onDiscard, back (keep editing) runs onKeep. */
    public static com.afollestad.materialdialogs.MaterialDialog.Builder createDiscardDialog(Context context,
            com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback onDiscard,
            com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback onKeep) {
        // Positive and negative are swapped compared with DialogBuilderFactory.create: positive
        // goes back to keep editing and negative discards, so the non-destructive choice is the
        // positive button.
        return new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                .title(net.syravo.R.string.unsaved_changes_title)
                .content(net.syravo.R.string.you_can_go_back_and_save)
                .negativeText(net.syravo.R.string.discard)
                .positiveText(net.syravo.R.string.back)
                .onNegative(onDiscard)
                .onPositive(onKeep);
    }

    /** The leave-without-saving dialog, built. */
    public static com.afollestad.materialdialogs.MaterialDialog createDiscardChangesDialog(Context context,
            com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback onDiscard,
            com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback onKeep) {
        // Same builder as createDiscardDialog, built here; the caller still calls show().
        return createDiscardDialog(context, onDiscard, onKeep).build();
    }
}
