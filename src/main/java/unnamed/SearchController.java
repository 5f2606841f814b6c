/*
 * Drives the picker's search bar from a SearchState. setData stores the state, and refresh then
 * shows or hides the bar; the first refresh also attaches the text watcher. Each text change
 * reaches onQueryChanged, which stores the query and restarts a 300 ms delay on the handler before
 * the activity reloads its list. close cancels any pending reload, drops the state and reloads at
 * once. The activity and handler fields have to be set before a query arrives or close runs.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import net.syravo.activities.EntityPickerActivity;

/**
 * The entity picker's search bar. Opening shows it with the keyboard; typing reloads the list with
 * the text as query a moment after the last key; closing clears the query and reloads.
 */
public class SearchController extends ViewController {
    /**
     * Each new keystroke restarts this delay, so typing "abc" quickly leads to one reload 300 ms
     * after the "c".
     */
    private static final long QUERY_DELAY_MS = 300L;

    public EntityPickerActivity activity;
    public Handler handler;
    public SearchState data;
    /**
     * refresh runs on every setData, and this flag keeps the same watcher from being added twice.
     */
    private boolean watching;

    public SearchController(Object arg0, Object arg1) {
        super(arg0, arg1);
    }

    @Override
    public Context getContext() {
        return ((LayoutSearchBinding) viewHolder).getRoot().getContext();
    }

    @Override
    public void setData(Object state) {
        data = (SearchState) state;
        refresh();
    }

    public void refresh() {
        LayoutSearchBinding search = (LayoutSearchBinding) viewHolder;
        if (!watching) {
            search.text.addTextChangedListener((SearchTextWatcher) listener);
            watching = true;
        }
        // A null state, which close sets, hides the bar just as a state with visible false does.
        search.getRoot().setVisibility(data != null && data.visible ? View.VISIBLE : View.GONE);
    }

    public void open() {
        // A fresh state with an empty query, so the text of an earlier search is not kept.
        setData(new SearchState(true, ""));
        LayoutSearchBinding search = (LayoutSearchBinding) viewHolder;
        search.text.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(search.text, InputMethodManager.SHOW_IMPLICIT);
    }

    public void close() {
        LayoutSearchBinding search = (LayoutSearchBinding) viewHolder;
        InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(search.text.getWindowToken(), 0);
        handler.removeCallbacksAndMessages(null);
        // The state is dropped before the text is cleared, so the watcher's onQueryChanged sees
        // null and schedules no second, delayed reload.
        setData(null);
        search.text.setText("");
        activity.refreshList();
    }

    public void clearText() {
        ((LayoutSearchBinding) viewHolder).text.setText("");
    }

    public void onQueryChanged(String query) {
        // Edits made while the bar is closed are ignored, such as the clearing done in close.
        if (data == null) {
            return;
        }
        data.query = query;
        // Removes every pending callback and message on this handler, not only the previous
        // reload.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(activity::refreshList, QUERY_DELAY_MS);
    }
}
