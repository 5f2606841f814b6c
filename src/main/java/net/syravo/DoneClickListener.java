package net.syravo;

import android.view.View;

/** The done button of the new-tag screen saves the tag. */
final class DoneClickListener implements View.OnClickListener {

    private final NewTagActivity activity;

    DoneClickListener(NewTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveTag();
    }
}
