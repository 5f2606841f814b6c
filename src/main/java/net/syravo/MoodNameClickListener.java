package net.syravo;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** A click anywhere on a mood row puts the cursor in its name field and opens the keyboard. */
final class MoodNameClickListener implements View.OnClickListener {

    private final Activity activity;
    private final MoodNameRow row;

    MoodNameClickListener(Activity activity, MoodNameRow row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        row.nameInput.requestFocus();
        row.nameInput.setSelection(row.nameInput.getText().length());
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(row.nameInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
