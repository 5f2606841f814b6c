/*
 * Shows the goals from getGoalsAll in a drag-to-reorder list under a header with a back action.
 * Goals are fetched whenever the screen resumes and again on each data-change event. The activity
 * observes the data module only between onResume and onPause, so changes made while paused are
 * picked up by the fetch on the next resume. Dragging is handled by the listener and callback
 * attached at the end of onCreate.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import net.syravo.R;
import net.syravo.modules.DataModule;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.InsetAwareDragListView;

import unnamed.ActivityGoalsReorderBinding;
import unnamed.ActivityListener;
import unnamed.BackClickListener;
import unnamed.BaseActivity;
import unnamed.ErrorReporter;
import unnamed.GoalDragCallback;
import unnamed.GoalDragItem;
import unnamed.GoalDragListener;
import unnamed.GoalReorderAdapter;
import unnamed.LoadGoalsCallback;
import unnamed.ObservableModule;
import unnamed.PhotoDataModule;
import unnamed.ServiceLocator;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class GoalReorderActivity extends BaseActivity implements ActivityListener {

    public static final int DEFAULT_CODE = 0;

    public GoalReorderAdapter goalAdapter;

    /**
     * Set in onCreate, which runs before onResume, so the lifecycle methods below can cast and use
     * it without a null check.
     */
    public PhotoDataModule dataModule;

    public GoalReorderActivity() {
        super(0);
    }

    @Override
    public final String getScreenName() {
        return "GoalReorderActivity";
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_goals_reorder, null, false);
        // missingId follows the lookup in progress. If the header is absent, the error names
        // header; if only the list is absent, it names recycler_view.
        int missingId = R.id.header;
        HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, R.id.header);
        if (header != null) {
            missingId = R.id.recycler_view;
            InsetAwareDragListView recyclerView =
                    (InsetAwareDragListView) ViewFinder.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                return new ActivityGoalsReorderBinding((LinearLayout) view, header, recyclerView);
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onDataChanged() {
        // Get goals
        ((DataModule) dataModule).getGoalsAll(new LoadGoalsCallback(11, this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();

        dataModule = (PhotoDataModule) ServiceLocator.get(PhotoDataModule.class);

        // Header
        ((ActivityGoalsReorderBinding) binding).header.setBackClickListener(new BackClickListener(26, this));

        // Recyclerview
        ((ActivityGoalsReorderBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityGoalsReorderBinding) binding).recyclerView.setCustomDragItem(
                new GoalDragItem(((ActivityGoalsReorderBinding) binding).recyclerView.getContext()));
        ((ActivityGoalsReorderBinding) binding).recyclerView.setCanDragHorizontally(false);
        ((ActivityGoalsReorderBinding) binding).recyclerView.getRecyclerView().setClipToPadding(false);
        ((ActivityGoalsReorderBinding) binding).recyclerView.getRecyclerView().setPadding(
                getResources().getDimensionPixelSize(R.dimen.page_margin),
                0,
                getResources().getDimensionPixelSize(R.dimen.page_margin),
                getResources().getDimensionPixelSize(R.dimen.normal_margin));

        // Setup adapter
        goalAdapter = new GoalReorderAdapter(0);
        // The inflater is assigned on the field, before setUp() and before the adapter is attached
        // to the list.
        goalAdapter.layoutInflater = LayoutInflater.from(this);
        goalAdapter.setUp();
        ((ActivityGoalsReorderBinding) binding).recyclerView.setAdapter(goalAdapter, false);

        ((ActivityGoalsReorderBinding) binding).recyclerView.setDragListListener(new GoalDragListener(0, this));
        ((ActivityGoalsReorderBinding) binding).recyclerView.setDragListCallback(new GoalDragCallback(0));
    }

    @Override
    public final void onPause() {
        ((ObservableModule) dataModule).removeObserver(this);
        // Removing the observer before super.onPause() pairs with addObserver in onResume, so
        // data-change events arrive only while the screen is resumed.
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Get goals
        ((DataModule) dataModule).getGoalsAll(new LoadGoalsCallback(11, this));

        // Register for events
        ((ObservableModule) dataModule).addObserver(this);
    }

}
