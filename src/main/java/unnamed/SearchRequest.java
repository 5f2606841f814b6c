package unnamed;

import java.util.Map;

import net.syravo.data.search.SearchParams;

/**
 * A search waiting for the pickable entities (by unique id): once they arrive it runs the search
 * with them and hands the found day groups to the callback.
 */
public class SearchRequest implements ResultCallback {
    public final EntrySearchManagerImpl searchManager;
    public final SearchParams params;
    public final ResultCallback callback;

    public SearchRequest(EntrySearchManagerImpl searchManager, SearchParams params, ResultCallback callback) {
        this.searchManager = searchManager;
        this.params = params;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object entities) {
        searchManager.search(params, (Map<String, PickerEntity>) entities, callback);
    }
}
