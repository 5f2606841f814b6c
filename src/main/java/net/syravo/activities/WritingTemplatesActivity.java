/*
 * Lists writing templates in a drag-capable list and keeps that list current while the screen is
 * in the foreground. onCreate wires the binding, an adapter that starts empty, the drag list and
 * the primary button. onResume reloads through refreshData and then registers with the template
 * module. onPause unregisters, and onDataChanged, the ActivityCallbacks hook, reloads again.
 * refreshData updates the button's premium tag and starts a background task whose result goes to a
 * ReloadCallback that holds this activity.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Collections;
import java.util.concurrent.ExecutorService;

import net.syravo.R;
import net.syravo.data.templates.WritingTemplate;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.insets.InsetAwareDragListView;

import unnamed.ModuleBase;
import unnamed.WritingTemplatesBinding;
import unnamed.TemplatesDragListener;
import unnamed.BackgroundTask;
import androidx.viewbinding.ViewBinding;
import unnamed.PremiumChecker;
import unnamed.DependencyProvider;
import unnamed.BaseActivity;
import unnamed.ActivityCallbacks;
import unnamed.ActivityLauncher;
import unnamed.ExecutorHolder;
import unnamed.ObservableModule;
import unnamed.TemplatesScreenListener;
import unnamed.ResultContract;
import unnamed.TemplatesDragCallback;
import unnamed.ReloadCallback;
import unnamed.TaskRunner;
import unnamed.PremiumFeatures;
import unnamed.ViewFinder;
import unnamed.WritingTemplatesAdapter;
import unnamed.TemplatesActionListener;
import unnamed.ViewErrorLogger;

public class WritingTemplatesActivity extends BaseActivity implements ActivityCallbacks {
    public static final int DEFAULT_VALUE;

    /**
     * Backs the recycler view; it is created with an empty item list in onCreate.
     */
    public WritingTemplatesAdapter templatesAdapter;
    /**
     * Obtained from DependencyProvider in onCreate and cast to ObservableModule for register and
     * unregister, so the provided instance must implement both types or the cast throws.
     */
    public ModuleBase templateModule;
    /**
     * Also obtained from DependencyProvider; refreshData casts it to PremiumFeatures.
     */
    public PremiumChecker premiumManager;
    public ActivityLauncher activityLauncher;
    public WritingTemplate selectedTemplate;
    public LinearLayoutManager layoutManager;

    static {
        DEFAULT_VALUE = 0;
    }

    public WritingTemplatesActivity() {
        super(0);
    }

    /**
     * Arrives only while this activity is registered with the template module, that is between
     * onResume and onPause; each call reloads the whole list.
     */
    @Override
    public final void onDataChanged() {
        refreshData();
    }

    @Override
    public final String getScreenName() {
        return "WritingTemplatesActivity";
    }

    @Override
    public final ViewBinding createViewBinding() {
        // The root is cast to RelativeLayout when the binding is built, so the layout must use
        // one.
        View view = getLayoutInflater().inflate(R.layout.activity_writing_templates, null, false);
        // id follows the view being searched for, so if only the recycler view is missing, the
        // report names recycler_view and null is returned instead of a binding.
        int id = R.id.button_primary;
        RectangleButton button = (RectangleButton) ViewFinder.findChildViewById(view, R.id.button_primary);
        if (button != null) {
            id = R.id.header;
            HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, R.id.header);
            if (header != null) {
                id = R.id.recycler_view;
                InsetAwareDragListView recyclerView = (InsetAwareDragListView) ViewFinder.findChildViewById(view, R.id.recycler_view);
                if (recyclerView != null) {
                    return new WritingTemplatesBinding((RelativeLayout) view, button, header, recyclerView);
                }
            }
        }
        ViewErrorLogger.reportMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both dependencies are set before onResume, where refreshData first reads premiumManager
        // and the module is registered.
        templateModule = (ModuleBase) DependencyProvider.get(ModuleBase.class);
        premiumManager = (PremiumChecker) DependencyProvider.get(PremiumChecker.class);

        // Activity launcher
        ResultContract contract = new ResultContract(5);
        // Registered once, during onCreate, and kept in activityLauncher.
        activityLauncher = (ActivityLauncher) registerForResult(new TemplatesScreenListener(this), contract);

        // Header
        ((WritingTemplatesBinding) binding).header.setBackClickListener(new TemplatesScreenListener(this));

        // Adapter
        templatesAdapter = new WritingTemplatesAdapter(1);
        // The adapter reports back to this activity. It starts from an empty list, and the change
        // is announced so the list shows zero rows.
        templatesAdapter.listener = this;
        templatesAdapter.setItems(Collections.EMPTY_LIST);
        templatesAdapter.notifyDataChanged();
        ((WritingTemplatesBinding) binding).recyclerView.setAdapter(templatesAdapter, false);

        // Layout manager
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ((WritingTemplatesBinding) binding).recyclerView.setLayoutManager(layoutManager);
        ((WritingTemplatesBinding) binding).recyclerView.setCanDragHorizontally(false);
        ((WritingTemplatesBinding) binding).recyclerView.setDragListListener(new TemplatesDragListener(this));
        ((WritingTemplatesBinding) binding).recyclerView.setDragListCallback(new TemplatesDragCallback(1));

        // Recycler view
        ((WritingTemplatesBinding) binding).recyclerView.getRecyclerView().setClipToPadding(false);
        // Sides use page_margin and the bottom uses bottom_button_content_reserve, with top
        // padding 0. Because clip-to-padding is off, rows scroll through the bottom padding
        // instead of being cut off at it, and the last row can still scroll clear of the reserved
        // area.
        int paddingHorizontal = getResources().getDimensionPixelSize(R.dimen.page_margin);
        int paddingBottom = getResources().getDimensionPixelSize(R.dimen.bottom_button_content_reserve);
        ((WritingTemplatesBinding) binding).recyclerView.getRecyclerView().setPadding(paddingHorizontal, 0, paddingHorizontal, paddingBottom);

        // Button
        ((WritingTemplatesBinding) binding).button.setOnClickListener(new TemplatesActionListener(this, 0));
        ((WritingTemplatesBinding) binding).button.setOnPremiumClickListener(new TemplatesActionListener(this, 1));
    }

    /**
     * Unregisters before super.onPause so onDataChanged no longer triggers reloads once the screen
     * is paused. This matches the register call in onResume one for one.
     */
    @Override
    public final void onPause() {
        // Remove listeners
        ((ObservableModule) templateModule).unregister(this);

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Reloads first and then registers, so changes made while paused are picked up by this
        // reload, and later changes arrive through onDataChanged.
        refreshData();

        // Attach listeners
        ((ObservableModule) templateModule).register(this);
    }

    /**
     * The premium tag is shown only when isPremium is false. The load runs BackgroundTask on the
     * shared ExecutorHolder.EXECUTOR and passes the result to the callback. Each call starts a new
     * task and nothing cancels an earlier one, so overlapping calls can each deliver a result.
     */
    public final void refreshData() {
        ((WritingTemplatesBinding) binding).button.setPremiumTagVisible(!((PremiumFeatures) premiumManager).isPremium());

        // Load templates in the background
        ReloadCallback callback = new ReloadCallback(16, this);
        ExecutorService executor = ExecutorHolder.EXECUTOR;
        TaskRunner.runAsync(new BackgroundTask(3), callback, executor);
    }
}
