package unnamed;

import java.util.List;

import net.syravo.activities.FavoriteEntriesActivity;
import net.syravo.model.DayEntryGroup;

/**
 * Takes the found day groups: keeps them in the presenter, shows them in the screen's list and
 * hands them on to the callback.
 */
public class LoadEntriesCallback implements ResultCallback {
    public final FavoriteEntriesPresenterImpl presenter;
    public final Object screen;
    public final ResultCallback callback;

    public LoadEntriesCallback(FavoriteEntriesPresenterImpl presenter, Object screen, ResultCallback callback) {
        this.presenter = presenter;
        this.screen = screen;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object result) {
        presenter.setEntries((List<DayEntryGroup>) result);
        if (screen instanceof FavoriteEntriesActivity) {
            FavoriteEntriesController controller = ((FavoriteEntriesActivity) screen).sortController;
            if (controller != null) {
                controller.listController.showEntries(presenter.entries);
            }
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
