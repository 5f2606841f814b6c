package net.syravo;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import net.syravo.model.tag.Tag;

/** Confirming the delete dialog deletes the tag at its position. */
final class DeleteTagDialogListener implements MaterialDialog.SingleButtonCallback {

    private final EditTagsActivity activity;
    private final Tag entry;
    private final int pos;

    DeleteTagDialogListener(EditTagsActivity activity, Tag entry, int pos) {
        this.activity = activity;
        this.entry = entry;
        this.pos = pos;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.deleteTag(entry, pos);
    }
}
