/*
 * Receives the list of found icon ids, copies it in order while dropping premium icons when
 * freeOnly is set, and passes the copy to the search result callback.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters the found icon ids (without premium, the premium icons are dropped) and hands them to
 * the search result callback.
 */
public class IconSearchResultHandler implements ResultCallback {
    public final SearchFeatureImpl searchFeature;
    public final boolean freeOnly;
    public final boolean showMorePossible;
    public final String term;
    public final SearchResultCallback callback;

    public IconSearchResultHandler(SearchFeatureImpl searchFeature, boolean freeOnly, boolean showMorePossible,
                                   String term, SearchResultCallback callback) {
        this.searchFeature = searchFeature;
        this.freeOnly = freeOnly;
        this.showMorePossible = showMorePossible;
        this.term = term;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        // The result must be a List of Integer; any other type throws ClassCastException at the
        // casts.
        List<Integer> ids = new ArrayList<>();
        for (Object id : (List<?>) result) {
            // Example: with freeOnly true and ids [3, 7] where only 7 is premium, the callback
            // gets [3]; with freeOnly false every id passes without asking Analytics.
            if (!freeOnly || !Analytics.isPremiumIcon((Integer) id)) {
                ids.add((Integer) id);
            }
        }
        // An empty result, or one where every id is dropped, still calls the callback, with an
        // empty list.
        callback.onResult(ids);
    }
}
