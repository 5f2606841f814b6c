package net.syravo;

import android.view.View;

/** The save button of the tags step stores the new entry. */
final class SelectTagsSaveClickListener implements View.OnClickListener {

    private final SelectTagsActivity activity;

    SelectTagsSaveClickListener(SelectTagsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveEntry();
    }
}
