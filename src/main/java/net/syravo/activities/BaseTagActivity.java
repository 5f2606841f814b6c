/*
 * Abstract base for the older tag and group edit forms. It holds a save toolbar that is set from
 * outside and intercepts back whenever the subclass reports unsaved changes.
 */
package net.syravo.activities;

import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.views.common.SaveToolbarView;

/**
 * Base of the old tag and group forms: a save toolbar, and back asks whether to discard
 * unsaved changes.
 */
public abstract class BaseTagActivity extends PinProtectedActivity {

    protected SaveToolbarView saveToolbar;

    protected abstract int getDiscardQuestionResId();

    protected abstract boolean isEditing();

    abstract boolean hasUnsavedChanges();

    public void setSaveToolbar(SaveToolbarView saveToolbar) {
        this.saveToolbar = saveToolbar;
    }

    @Override
    public void onBackPressed() {
        // With nothing unsaved, back behaves as usual. Otherwise a dialog asks the subclass's
        // question, only the discard button finishes the screen, and cancel leaves the form open.
        if (!hasUnsavedChanges()) {
            super.onBackPressed();
            return;
        }
        new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                .content(getDiscardQuestionResId())
                .positiveText(R.string.discard)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> finish())
                .show();
    }
}
