package unnamed;

/** FetchTagsCallback for the list of groups. */
public class FetchTagGroupCallback extends FetchTagsCallback {

    public FetchTagGroupCallback(TagGroupManagerImpl manager, Object screen, Object callback) {
        super(manager, screen, callback);
    }
}
