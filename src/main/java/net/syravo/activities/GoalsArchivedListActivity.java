/*
 * Lists goals in a recycler under a header and opens a goal's details when one is tapped. The data
 * is requested from the goals module's loadGoals for today, with GoalFilter(23), and answered
 * through DataCallbackAction(6, this). That query runs on every resume and again on each
 * data-change event while the data module is observed. Of the list and action callbacks this
 * activity implements, only the goal tap does anything; the others log an error.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.time.LocalDate;

import net.syravo.R;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.RecyclerScreenView;

import unnamed.ActivityGoalsArchivedListBinding;
import unnamed.ActivityListener;
import net.syravo.util.AppLogger;
import unnamed.ArchivedGoalsAdapter;
import unnamed.BaseActivity;
import unnamed.CloseClickListener;
import unnamed.DataCallback;
import unnamed.DataCallbackAction;
import unnamed.ErrorReporter;
import unnamed.GoalActionListener;
import unnamed.GoalFilter;
import unnamed.GoalListListener;
import unnamed.GoalNavigator;
import unnamed.GoalWrapper;
import unnamed.GoalsModule;
import unnamed.GoalsModuleImpl;
import unnamed.ObservableModule;
import unnamed.PhotoDataModule;
import unnamed.ServiceLocator;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class GoalsArchivedListActivity extends BaseActivity implements ActivityListener, GoalActionListener, GoalListListener {

    public static final int DEFAULT_CODE = 0;

    public GoalsModule goalManager;

    public ArchivedGoalsAdapter archivedGoalsAdapter;

    public PhotoDataModule dataModule;

    public GoalsArchivedListActivity() {
        super(0);
    }

    @Override
    public final String getScreenName() {
        return "GoalsArchivedListActivity";
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_goals_archived_list, null, false);
        // missingId names the first required view not found: header if the header lookup fails,
        // otherwise recycler_view.
        int missingId = R.id.header;
        HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, R.id.header);
        if (header != null) {
            missingId = R.id.recycler_view;
            RecyclerScreenView recyclerView =
                    (RecyclerScreenView) ViewFinder.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                return new ActivityGoalsArchivedListBinding((RelativeLayout) view, header, recyclerView);
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onDataChanged() {
        // One LocalDate.now() call feeds both bounds, so start and end are always the same day.
        // Two separate calls made around midnight could yield different dates.
        LocalDate today = LocalDate.now();
        ((GoalsModuleImpl) goalManager).loadGoals(
                today,
                today,
                null,
                new GoalFilter(23),
                new DataCallbackAction(6, this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();

        // Managers
        goalManager = ServiceLocator.get(GoalsModule.class);
        dataModule = (PhotoDataModule) ServiceLocator.get(PhotoDataModule.class);

        // Adapter
        archivedGoalsAdapter = new ArchivedGoalsAdapter(this);
        // The listener is assigned separately from the constructor argument, both being this
        // activity.
        archivedGoalsAdapter.listener = this;

        // Recycler
        ((ActivityGoalsArchivedListBinding) binding).recyclerView.setAdapter(archivedGoalsAdapter);
        ((ActivityGoalsArchivedListBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Header
        ((ActivityGoalsArchivedListBinding) binding).header.setBackClickListener(new CloseClickListener(2, this));
    }

    @Override
    public final void onPause() {
        ((ObservableModule) dataModule).removeObserver(this);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Register for events
        ((ObservableModule) dataModule).addObserver(this);

        // Resume repeats the query from onDataChanged, covering changes made while no observer was
        // registered.
        LocalDate today = LocalDate.now();
        ((GoalsModuleImpl) goalManager).loadGoals(
                today,
                today,
                null,
                new GoalFilter(23),
                new DataCallbackAction(6, this));
    }

    @Override
    public final void onArchivedGoalsClicked() {
        // This and the three callbacks below are required by the implemented interfaces but only
        // log an error if reached.
        AppLogger.logError("Should not be invoked!");
    }

    @Override
    public final void onCreateGoalClicked() {
        AppLogger.logError("Should not be invoked!");
    }

    @Override
    public final void onGoalUpdated(GoalWrapper goalWrapper, boolean clearOldAndLoadAgain) {
        AppLogger.logError("Should not be invoked!");
    }

    @Override
    public final void onGoalMenuClicked(GoalWrapper goalWrapper) {
        AppLogger.logError("Should not be invoked!");
    }

    /**
     * A goal tap opens details for the wrapped goal, passing a fixed label string along with it.
     */
    @Override
    public final void onGoalClicked(GoalWrapper goalWrapper) {
        // Start goal details activity
        GoalNavigator.openGoalDetails(
                this,
                goalWrapper.goal,
                "goal_list_archived_goal");
    }
}
