/*
 * Shows one scale, chosen by the "SCALE_ID" long in the arguments, as a vertical drag list backed
 * by a ScaleAdapter whose listener is this activity. All reads and writes go through
 * ScaleManagerImpl.withScale with that id, each wrapped in its own callback object. loadScaleData
 * runs on every resume and whenever the manager calls onNeedRestart. The activity listens to the
 * manager only between onResume and onPause. New number units arrive as String results from the
 * launcher registered in onCreate and are written back through saveNumberUnits.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Collections;

import net.syravo.R;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.InsetAwareDragListView;

import androidx.viewbinding.ViewBinding;
import unnamed.ActivityEditScaleBinding;
import unnamed.ActivityListener;
import unnamed.Analytics;
import unnamed.BaseActivity;
import unnamed.CallbackAdapter;
import unnamed.CustomDragItem;
import unnamed.DragItemListener;
import unnamed.EventTracker;
import unnamed.ExceptionHelper;
import unnamed.NumberUnitsCallback;
import unnamed.ObservableModule;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.ScaleAdapter;
import unnamed.ScaleDataCallback;
import unnamed.ScaleDragCallback;
import unnamed.ScaleDragListener;
import unnamed.ScaleInfoCallback;
import unnamed.ScaleLoadCallback;
import unnamed.ScaleManager;
import unnamed.ScaleManagerImpl;
import unnamed.ScaleValueCallback;
import unnamed.ServiceLocator;
import unnamed.ViewFinder;

public class EditScaleActivity extends BaseActivity implements ActivityListener {

    /**
     * Fallback when "SCALE_ID" is absent; validateArguments rejects it because it is not above
     * zero, so a missing id ends the screen.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Id passed to every withScale call; read in readArguments, written back under the same key in
     * onSaveInstanceState.
     */
    public long scaleId;

    /**
     * Fetched in onCreate and cast to ObservableModule for listener calls and to ScaleManagerImpl
     * for withScale, so the registered instance must implement both.
     */
    public ScaleManager scaleManager;

    public DragItemListener dragItemListener;

    public ScaleAdapter scaleAdapter;

    /**
     * Receives the results of the contract built in onCreate; each result is treated as a units
     * String.
     */
    public ResultLauncher activityResultLauncher;

    public EditScaleActivity() {
        super(0);
    }

    @Override
    public final String getScreenName() {
        return "EditScaleActivity";
    }

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_edit_scale, null, false);
        // missingId always holds the id being looked up, so the error names the first absent view;
        // e.g. header found but recycler_view absent gives a message naming recycler_view.
        int missingId = R.id.header;
        HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, R.id.header);
        if (header != null) {
            missingId = R.id.recycler_view;
            InsetAwareDragListView recyclerView = (InsetAwareDragListView) ViewFinder.findChildViewById(view,
                    R.id.recycler_view);
            if (recyclerView != null) {
                return new ActivityEditScaleBinding((RelativeLayout) view, header, recyclerView);
            }
        }
        ExceptionHelper.throwNullPointer("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void readArguments(Bundle arguments) {
        // A missing key yields 0, which validateArguments treats as undefined.
        scaleId = arguments.getLong("SCALE_ID", DEFAULT_VALUE);
    }

    @Override
    public final void validateArguments() {
        // Zero or negative ids are logged as exceptions and the activity finishes instead of
        // loading anything.
        if (scaleId <= 0) {
            Analytics.logException(new RuntimeException("Scale is not defined. Should not happen."));
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDefaultBackHandler();

        // Init modules
        scaleManager = ServiceLocator.get(ScaleManager.class);

        // Init activity result launcher
        ResultContract contract = new ResultContract(5);
        // Each result is cast to String and written as the scale's number units.
        activityResultLauncher = (ResultLauncher) registerForResult(units -> saveNumberUnits((String) units), contract);

        binding().header.setBackClickListener(() -> onBackClick());

        // The adapter starts with an empty list; items come from the load callbacks.
        ScaleAdapter scaleAdapter = new ScaleAdapter(0);
        scaleAdapter.listener = this;
        scaleAdapter.setItems(Collections.emptyList());
        this.scaleAdapter = scaleAdapter;
        binding().recyclerView.setAdapter(scaleAdapter, false);
        binding().recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Initialize custom drag item
        InsetAwareDragListView recyclerView = binding().recyclerView;
        recyclerView.setCustomDragItem(new CustomDragItem(recyclerView.getContext()));
        // Restricts dragging to the vertical axis of the list.
        binding().recyclerView.setCanDragHorizontally(false);
        binding().recyclerView.setDragListListener(new ScaleDragListener(21, this));
        binding().recyclerView.setDragListCallback(new ScaleDragCallback(19, this));
        // With clipping off, rows can draw into the page-margin padding set just below while
        // scrolling.
        binding().recyclerView.getRecyclerView().setClipToPadding(false);
        binding().recyclerView.getRecyclerView().setPadding(
                getResources().getDimensionPixelSize(R.dimen.page_margin),
                0,
                getResources().getDimensionPixelSize(R.dimen.page_margin),
                0
        );
    }

    @Override
    public final void onPause() {
        ((ObservableModule) scaleManager).removeListener(this);

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Data is reloaded before the listener is added again, so a change made while paused is
        // still picked up.
        loadScaleData();

        ((ObservableModule) scaleManager).addListener(this);
    }

    @Override
    public final void onNeedRestart() {
        // A manager notification triggers the same full reload as onResume.
        loadScaleData();
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putLong("SCALE_ID", scaleId);
    }

    public final void saveNumberUnits(String units) {
        // The event is tracked before the write is queued, whatever the write's outcome.
        EventTracker.track("type", "new", "scale_edit_number_units_changed");
        ScaleManagerImpl manager = (ScaleManagerImpl) scaleManager;
        manager.withScale(scaleId, new NumberUnitsCallback(manager, units));
    }

    /**
     * Queues a write of customValue for this scale through a ScaleValueCallback.
     */
    public final void updateScaleValue(int customValue) {
        ScaleManagerImpl manager = (ScaleManagerImpl) scaleManager;
        manager.withScale(scaleId, new ScaleValueCallback(manager, customValue));
    }

    /**
     * Issues two separate withScale requests for the same id: one through ScaleLoadCallback
     * wrapping a ScaleDataCallback, one through CallbackAdapter wrapping a ScaleInfoCallback.
     */
    public final void loadScaleData() {
        ScaleDataCallback dataCallback = new ScaleDataCallback(this, 0);
        ScaleManagerImpl manager = (ScaleManagerImpl) scaleManager;
        manager.withScale(scaleId, new ScaleLoadCallback(manager, this, dataCallback));
        ScaleInfoCallback infoCallback = new ScaleInfoCallback(this, 0);
        ((ScaleManagerImpl) scaleManager).withScale(scaleId, new CallbackAdapter(9, infoCallback));
    }

    /**
     * Casts the base-class binding field to the type built in createViewBinding.
     */
    private ActivityEditScaleBinding binding() {
        return (ActivityEditScaleBinding) binding;
    }
}
