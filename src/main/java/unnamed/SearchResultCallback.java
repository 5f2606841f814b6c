/*
 * Turns an icon search result into the icon list's content. If the screen is an Activity with an
 * IconsAdapter, the adapter's items are replaced by a header holding the term, followed by the
 * found ids, and the list is redrawn. On failure the exception is logged and its message is shown
 * as a short toast. In both paths the completion callback runs last, even when no adapter is
 * found.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import java.util.List;

/**
 * Result of an icon search (screen, term, callback, kind): the found icon ids are shown as
 * the list's search results; the callback completes either way.
 */
public class SearchResultCallback implements ResultCallback {
    public final Object screen;
    public final String term;
    public final CompletionCallback callback;
    public final int kind;

    public SearchResultCallback(Object screen, String term, CompletionCallback callback, int kind) {
        this.screen = screen;
        this.term = term;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onResult(Object iconIds) {
        if (screen instanceof Activity) {
            IconsAdapter adapter = IconsAdapter.of((Activity) screen);
            if (adapter != null) {
                java.util.ArrayList<Object> items = new java.util.ArrayList<>();
                // A small header, unlike the browse-all one; for example, term "cat" with ids [a,
                // b] gives the items [header "cat", a, b].
                items.add(new SectionHeaderItem(term, false));
                items.addAll((List<?>) iconIds);
                // The whole list is replaced rather than added to, so earlier sections no longer
                // show.
                adapter.items = items;
                adapter.notifyDataSetChanged();
            }
        }
        callback.onComplete();
    }

    public void onError(Exception e) {
        AppLoggerBridge.log(e);
        if (screen instanceof Activity) {
            Toast.makeText((Activity) screen, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        callback.onComplete();
    }

    /** Logs through the app's logger. */
    static final class AppLoggerBridge {
        static void log(Exception e) {
            net.syravo.util.AppLogger.logError(e);
        }
    }
}
