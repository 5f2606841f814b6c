package unnamed;

import android.app.Activity;

/**
 * The entries list of a screen (screenName names it for the logs), with its pause/resume part.
 */
public class FavoriteEntriesController {
    public final String screenName;
    public final Object options;
    public final EntriesListController listController;
    public final EntriesItemsController itemsController;

    public FavoriteEntriesController(Activity activity, ActivityListener listener, String screenName, Object options) {
        this.screenName = screenName;
        this.options = options;
        this.listController = new EntriesListController(activity, listener);
        this.itemsController = new EntriesItemsController(listController);
    }

    public void attach(EntriesListBinding binding) {
        listController.attach(binding);
    }
}
