package net.syravo;

import android.text.Editable;
import android.text.TextWatcher;

/** Enables the done button of the new-tag screen only while the typed name is valid. */
final class TagNameWatcher implements TextWatcher {

    private final NewTagActivity activity;

    TagNameWatcher(NewTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateDoneButton();
    }
}
