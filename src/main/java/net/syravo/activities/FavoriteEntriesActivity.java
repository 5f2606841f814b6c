/*
 * Shows the user's favourite entries in a shared entries-list layout that
 * FavoriteEntriesController manages; this activity keeps that controller in the field named
 * sortController. Entries load by passing a SearchRequest with FAVORITES_ONLY params to the
 * entity-picker data source's loadEntities for the SEARCH type, and loadEntries and onResume build
 * the same chain. Lifecycle events are forwarded: resume and pause go to the controller's items
 * controller, pause, stop and destroy go to its list controller, and back is offered to the list
 * controller first.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import net.syravo.R;
import net.syravo.data.search.SearchParams;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.entities.picker.EntityPickerType;

import unnamed.ActivityFavoriteEntriesBinding;
import unnamed.ActivityListener;
import unnamed.BaseActivity;
import unnamed.DataSourceCallback;
import unnamed.EntityPickerDataSource;
import unnamed.EntityPickerDataSourceImpl;
import unnamed.EntriesCallback;
import unnamed.EntriesListBinding;
import unnamed.EntriesListController;
import unnamed.EntrySearchManager;
import unnamed.EntrySearchManagerImpl;
import unnamed.ErrorReporter;
import unnamed.FavoriteEntriesController;
import unnamed.FavoriteEntriesPresenter;
import unnamed.FavoriteEntriesPresenterImpl;
import unnamed.HeaderBackClickListener;
import unnamed.ListenerModule;
import unnamed.LoadEntriesCallback;
import unnamed.PendingTask;
import androidx.viewbinding.ViewBinding;
import unnamed.SearchRequest;
import unnamed.ServiceLocator;
import unnamed.ViewFinder;

public class FavoriteEntriesActivity extends BaseActivity implements ActivityListener {
    public static final int DEFAULT_STATE = 0;

    public FavoriteEntriesPresenter presenter;
    public FavoriteEntriesController sortController;

    public FavoriteEntriesActivity() {
        super(0);
    }

    @Override
    public final void loadEntries() {
        FavoriteEntriesPresenter presenter = this.presenter;
        // Results go through LoadEntriesCallback to an EntriesCallback on this activity.
        EntriesCallback callback = new EntriesCallback(25, this);
        FavoriteEntriesPresenterImpl presenterImpl = (FavoriteEntriesPresenterImpl) presenter;
        EntrySearchManager searchManager = (EntrySearchManager) ServiceLocator.get(EntrySearchManager.class);
        SearchParams params = SearchParams.FAVORITES_ONLY;
        LoadEntriesCallback loadCallback = new LoadEntriesCallback(presenterImpl, this, callback);
        EntrySearchManagerImpl searchManagerImpl = (EntrySearchManagerImpl) searchManager;
        EntityPickerDataSource dataSource = (EntityPickerDataSource) ServiceLocator.get(EntityPickerDataSource.class);
        EntityPickerType type = EntityPickerType.SEARCH;
        SearchRequest request = new SearchRequest(searchManagerImpl, params, loadCallback);
        EntityPickerDataSourceImpl dataSourceImpl = (EntityPickerDataSourceImpl) dataSource;
        // The loader flag is fixed at true here rather than read from preferences.
        dataSourceImpl.loadEntities(type, true, new DataSourceCallback(dataSourceImpl, request));
    }

    @Override
    public final void handleBackPressed() {
        // The list controller gets the first chance to consume back; the activity handles it only
        // when handleBack returns false.
        if (!sortController.listController.handleBack()) {
            super.handleBackPressed();
        }
    }

    @Override
    public final String getScreenName() {
        return "FavoriteEntriesActivity";
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_favorite_entries, null, false);
        // Only the header and the entries-list container are required; missingId names whichever
        // lookup failed, and null is returned after the report.
        int missingId = R.id.header;
        HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, R.id.header);
        if (header != null) {
            missingId = R.id.layout_entries_list;
            View entriesListView = ViewFinder.findChildViewById(view, R.id.layout_entries_list);
            if (entriesListView != null) {
                // The nested layout is bound through EntriesListBinding.bind before the outer
                // binding is built.
                EntriesListBinding entriesList = EntriesListBinding.bind(entriesListView);
                return new ActivityFavoriteEntriesBinding((RelativeLayout) view, header, entriesList);
            }
        }
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();

        presenter = (FavoriteEntriesPresenter) ServiceLocator.get(FavoriteEntriesPresenter.class);

        sortController = new FavoriteEntriesController(this, this, "favorite_entries", null);
        // Attached to the nested entries-list binding right after creation, before any other
        // lifecycle callback reaches it.
        sortController.attach(((ActivityFavoriteEntriesBinding) binding).layoutEntriesList);

        ((ActivityFavoriteEntriesBinding) binding).header.setBackClickListener(new HeaderBackClickListener(16, this));
    }

    @Override
    public final void onDestroy() {
        sortController.listController.destroy();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        ((ListenerModule) presenter).unregister(this);
        FavoriteEntriesController controller = this.sortController;
        controller.itemsController.pause();
        EntriesListController listController = controller.listController;
        // Besides unregistering, pause counts itself on the list controller and cancels that
        // controller's pending task if one exists.
        listController.pauseCount++;
        PendingTask pendingTask = listController.pendingTask;
        if (pendingTask != null) {
            pendingTask.cancel();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Each resume starts a fresh load, then registers with the presenter and resumes the items
        // controller.
        FavoriteEntriesPresenter presenter = this.presenter;
        EntriesCallback callback = new EntriesCallback(25, this);
        FavoriteEntriesPresenterImpl presenterImpl = (FavoriteEntriesPresenterImpl) presenter;
        EntrySearchManager searchManager = (EntrySearchManager) ServiceLocator.get(EntrySearchManager.class);
        SearchParams params = SearchParams.FAVORITES_ONLY;
        LoadEntriesCallback loadCallback = new LoadEntriesCallback(presenterImpl, this, callback);
        EntrySearchManagerImpl searchManagerImpl = (EntrySearchManagerImpl) searchManager;
        EntityPickerDataSource dataSource = (EntityPickerDataSource) ServiceLocator.get(EntityPickerDataSource.class);
        EntityPickerType type = EntityPickerType.SEARCH;
        SearchRequest request = new SearchRequest(searchManagerImpl, params, loadCallback);
        EntityPickerDataSourceImpl dataSourceImpl = (EntityPickerDataSourceImpl) dataSource;
        dataSourceImpl.loadEntities(type, true, new DataSourceCallback(dataSourceImpl, request));

        ((ListenerModule) this.presenter).register(this);
        sortController.itemsController.resume();
    }

    @Override
    public final void onStop() {
        sortController.listController.stop();
        super.onStop();
    }
}
