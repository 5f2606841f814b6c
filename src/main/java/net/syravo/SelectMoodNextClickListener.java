package net.syravo;

import android.view.View;

/** The next button of the mood step goes on to the tags step. */
final class SelectMoodNextClickListener implements View.OnClickListener {

    private final SelectMoodActivity activity;

    SelectMoodNextClickListener(SelectMoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSelectTags();
    }
}
