/*
 * After each edit, forwards the whole current text to SearchController.onQueryChanged; the kind
 * argument is not stored.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** Hands the search text to the search controller as it changes. */
public class SearchTextWatcher implements TextWatcher {
    public final SearchController controller;

    public SearchTextWatcher(int kind, SearchController controller) {
        this.controller = controller;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Runs for every edit, including the controller's own setText calls, so the controller
        // decides whether to ignore the change.
        controller.onQueryChanged(text.toString());
    }
}
