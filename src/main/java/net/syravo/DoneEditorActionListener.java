package net.syravo;

import android.view.KeyEvent;
import android.widget.TextView;

/** The keyboard's done action on the tag name saves the tag, when the name is valid. */
final class DoneEditorActionListener implements TextView.OnEditorActionListener {

    private final NewTagActivity activity;

    DoneEditorActionListener(NewTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (activity.isNameValid()) {
            activity.saveTag();
        }
        return true;
    }
}
