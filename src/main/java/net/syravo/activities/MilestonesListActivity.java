/*
 * Lists the user's milestones and can send the user straight into the new-milestone category
 * screen. The arguments supply a source, a first-launch flag, an id to highlight, and an optional
 * request to open that flow with a category. onCreate sets up the adapter and, depending on those
 * flags, launches the category screen at most once. Each resume loads the milestones for today's
 * date as a query on the data manager's module and registers with the milestones provider until
 * pause.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.time.LocalDate;
import java.util.ArrayList;

import net.syravo.R;
import net.syravo.data.milestones.MilestoneCategory;
import net.syravo.modules.DataModule;
import net.syravo.views.custom.EmptyPlaceholderView;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.insets.RecyclerScreenView;

import unnamed.ModuleBase;
import unnamed.OnClickAction;
import unnamed.DataCallback;
import unnamed.DataCallbackAction;
import unnamed.MilestonesManager;
import unnamed.ResultContract;
import unnamed.MilestonesLoadTask;
import androidx.viewbinding.ViewBinding;
import unnamed.DependencyProvider;
import unnamed.DataManager;
import unnamed.BaseActivity;
import unnamed.ActivityCallbacks;
import net.syravo.util.AppLogger;
import unnamed.ActivityLauncher;
import unnamed.MilestoneDataSource;
import unnamed.ViewErrorLogger;
import unnamed.MilestonesAdapter;
import unnamed.MilestonesFetchCallback;
import unnamed.Prefs;
import unnamed.MilestonesSettings;
import unnamed.ScreenObserver;
import unnamed.MilestonesListBinding;
import unnamed.ViewFinder;
import unnamed.ListenerCallback;

public class MilestonesListActivity extends BaseActivity implements ActivityCallbacks {

    public static final int UNSET_VALUE = 0;

    private static final String TAG_SOURCE = "SOURCE";
    private static final String TAG_PARAM1 = "PARAM_1";
    private static final String TAG_MILESTONE_ID_TO_HIGHLIGHT = "MILESTONE_ID_TO_HIGHLIGHT";
    private static final String TAG_SHOULD_OPEN_NEW_MILESTONE_FLOW = "SHOULD_OPEN_NEW_MILESTONE_FLOW";
    private static final String TAG_NEW_MILESTONE_FLOW_CATEGORY = "NEW_MILESTONE_FLOW_CATEGORY";

    /**
     * Cleared by onCreate when the intro branch runs, and written to the saved state.
     */
    public boolean isFirstLaunch = true;
    /**
     * -1 means no milestone to highlight, and it is also the default when the argument is missing.
     */
    public long highlightMilestoneId = -1L;
    /**
     * This flag and newFlowCategory are not written to the saved state, and both are cleared once
     * the flow is launched.
     */
    public boolean shouldOpenNewFlow = false;
    public MilestoneCategory newFlowCategory = null;

    public MilestonesAdapter adapter;
    public LinearLayoutManager layoutManager;
    public String source;
    public ActivityLauncher newFlowLauncher;
    public MilestonesManager milestonesProvider;

    public MilestonesListActivity() {
        super(0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        milestonesProvider = (MilestonesManager) DependencyProvider.get(MilestonesManager.class);

        ((MilestonesListBinding) binding).header.setBackClickListener(new ListenerCallback(this));

        ResultContract contract = new ResultContract(5);
        newFlowLauncher = (ActivityLauncher) registerLauncher(new ListenerCallback(this), contract);

        ((MilestonesListBinding) binding).layoutEmpty.setVisibility(View.GONE);

        ListenerCallback adapterListener = new ListenerCallback(this);
        MilestonesAdapter milestonesAdapter = new MilestonesAdapter();
        // The adapter starts with no highlighted id and an empty list. Its fields are assigned
        // directly rather than through a constructor.
        milestonesAdapter.highlightedId = -1L;
        milestonesAdapter.inflater = LayoutInflater.from(this);
        milestonesAdapter.listener = adapterListener;
        milestonesAdapter.items = new ArrayList<>();
        adapter = milestonesAdapter;

        layoutManager = new LinearLayoutManager(this);
        ((MilestonesListBinding) binding).recyclerView.setAdapter(adapter);
        ((MilestonesListBinding) binding).recyclerView.setLayoutManager(layoutManager);

        ((MilestonesListBinding) binding).button.setOnClickListener(new OnClickAction(25, this));

        // An explicit request to open the flow wins over the first-launch intro, and then the
        // intro check is skipped for this call. Both request fields are reset after launching.
        if (shouldOpenNewFlow) {
            Intent intent = new Intent(this, NewMilestoneCategoriesActivity.class);
            intent.putExtra("CATEGORY_TO_OPEN", newFlowCategory);
            newFlowLauncher.launch(intent);

            shouldOpenNewFlow = false;
            newFlowCategory = null;

        } else if (isFirstLaunch) {
            // Cleared before the preference check, so this branch runs at most once per instance.
            isFirstLaunch = false;
            // Cast and unboxed directly, so the preference must hold a non-null Boolean or this
            // throws.
            boolean introShown = (Boolean) Prefs.get(Prefs.MILESTONES_INTRO_SHOWN);
            if (!introShown) {
                Intent intent = new Intent(this, NewMilestoneCategoriesActivity.class);
                newFlowLauncher.launch(intent);
                // Marked as shown right after the launch, so later visits skip the intro.
                Prefs.put(Prefs.MILESTONES_INTRO_SHOWN, true);
            }
        }
    }

    // ---------------------------------------------------
    // LIFECYCLE
    // ---------------------------------------------------

    @Override
    public final void readArguments(Bundle arguments) {

        source = arguments.getString(TAG_SOURCE);

        // Defaults to true when the key is missing.
        isFirstLaunch = arguments.getBoolean(TAG_PARAM1, true);

        highlightMilestoneId = arguments.getLong(TAG_MILESTONE_ID_TO_HIGHLIGHT,
                -1L);

        shouldOpenNewFlow = arguments.getBoolean(TAG_SHOULD_OPEN_NEW_MILESTONE_FLOW,
                false);

        newFlowCategory = (MilestoneCategory) arguments.getSerializable(TAG_NEW_MILESTONE_FLOW_CATEGORY);
    }

    @Override
    public final void validateArguments() {
        // A null or empty source is logged and replaced with "n/a", so later code always sees a
        // non-empty source.
        if (TextUtils.isEmpty(source)) {
            AppLogger.log("Source not defined. Should not happen!");
            source = "n/a";
        }
    }

    @Override
    public final void onPause() {
        ((ScreenObserver) milestonesProvider).unregister(this);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        loadMilestones();

        ((ScreenObserver) milestonesProvider).register(this);
    }

    @Override
    public final String getScreenName() {
        return "MilestonesListActivity";
    }

    @Override
    public final void loadData() {
        loadMilestones();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(TAG_SOURCE, source);
        // False here only if the intro branch of onCreate ran. An explicit flow request leaves it
        // unchanged.
        outState.putBoolean(TAG_PARAM1, isFirstLaunch);
        outState.putLong(TAG_MILESTONE_ID_TO_HIGHLIGHT, highlightMilestoneId);
    }

    public final void loadMilestones() {
        DataCallback callback = new DataCallbackAction(15, this);
        MilestonesSettings settings = (MilestonesSettings) milestonesProvider;
        // Today's date is read once and handed to both the fetch callback and the load task, so
        // both work with the same day even across midnight.
        LocalDate today = LocalDate.now();
        DataManager dataManager = (DataManager) DependencyProvider.get(DataManager.class);
        MilestonesFetchCallback fetchCallback = new MilestonesFetchCallback(settings, this, today, callback);
        MilestoneDataSource dataSource = (MilestoneDataSource) dataManager;
        // The task runs on the data source's module. The fetch callback wraps the activity's
        // callback and also receives the settings and today's date.
        ModuleBase module = dataSource.getDataModule();
        ((DataModule) module).runQuery(new MilestonesLoadTask(dataSource, today, fetchCallback));
    }

    @Override
    public final ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_milestones_list, null, false);
        // missingId follows each lookup in turn, so a failure logs the id of the first absent
        // view.
        int missingId = R.id.button_primary;
        RectangleButton button = (RectangleButton) ViewFinder.findChildViewById(root, R.id.button_primary);
        if (button != null) {
            missingId = R.id.header;
            HeaderView header = (HeaderView) ViewFinder.findChildViewById(root, R.id.header);
            if (header != null) {
                missingId = R.id.layout_empty;
                EmptyPlaceholderView layoutEmpty = (EmptyPlaceholderView) ViewFinder.findChildViewById(root, R.id.layout_empty);
                if (layoutEmpty != null) {
                    missingId = R.id.recycler_view;
                    RecyclerScreenView recyclerView = (RecyclerScreenView) ViewFinder.findChildViewById(root, R.id.recycler_view);
                    if (recyclerView != null) {
                        // Reached only when the button, header, empty placeholder and recycler
                        // view are all present.
                        return new MilestonesListBinding((RelativeLayout) root, button, header, layoutEmpty, recyclerView);
                    }
                }
            }
        }
        ViewErrorLogger.error("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }
}
