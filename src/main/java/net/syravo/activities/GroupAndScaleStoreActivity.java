/*
 * Runs a two-tab store screen where the user picks predefined tag groups on one tab and number,
 * text and time scales on the other, then confirms with a primary add button. The picks and the
 * active tab live in a GroupAndScaleStoreData that is written to the saved state under "DATA" and
 * read back in restoreData; initData creates an empty one only when nothing was restored. onCreate
 * wires the header, the button, the tab selector and an initially empty TagsAdapter. onResume
 * redraws through updateUi and then registers with the store presenter, and onPause unregisters,
 * so onPurchasesUpdated can redraw only while that registration is held. Backing out with a
 * non-empty selection goes through a leave confirmation dialog instead of closing at once.
 */
package net.syravo.activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Collections;
import java.util.Set;

import net.syravo.R;
import net.syravo.model.taggroup.PredefinedTagGroup;
import net.syravo.data.scales.PredefinedNumberScale;
import net.syravo.data.scales.PredefinedTextScale;
import net.syravo.data.scales.PredefinedTimeScale;
import net.syravo.modules.DataModule;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.entities.GroupAndScaleStoreData;
import net.syravo.views.insets.RecyclerScreenView;

import unnamed.ActivityCallback;
import unnamed.ActivityInterface;
import unnamed.ActivityRunnable;
import unnamed.AdapterCallback;
import unnamed.AlertDialogBuilder;
import unnamed.AlertDialogWrapper;
import unnamed.AnalyticsLogger;
import unnamed.BackClickListener;
import unnamed.BaseActivity;
import unnamed.ClickHandler;
import unnamed.DataCallbackWrapper;
import unnamed.DataRepository;
import unnamed.DialogClickListener;
import unnamed.DialogPositiveListener;
import unnamed.DrawableFactory;
import unnamed.ErrorReporter;
import unnamed.GroupAndScaleStoreBinding;
import unnamed.GroupsLoadCallback;
import unnamed.LocaleHelper;
import unnamed.ObservableModule;
import unnamed.ParcelHelper;
import unnamed.ScalesLoadCallback;
import unnamed.ScreenPresenter;
import unnamed.ServiceLocator;
import unnamed.StorePresenter;
import unnamed.StorePresenterImpl;
import unnamed.TabClickListener;
import unnamed.TabsBinding;
import unnamed.TagsAdapter;
import unnamed.TextHelper;
import unnamed.ThemeUtils;
import unnamed.UiUtils;
import unnamed.ViewAction;
import unnamed.ViewFinder;
import unnamed.ViewPresenter;
import unnamed.ViewUtils;
import unnamed.WindowDecorWrapper;
import androidx.viewbinding.ViewBinding;

public class GroupAndScaleStoreActivity extends BaseActivity implements ActivityInterface {

    /**
     * Located once in onCreate and then also cast to ObservableModule for listener registration
     * and to StorePresenterImpl in updateUi, so the object the ServiceLocator returns must
     * implement all three types.
     */
    public StorePresenter storePresenter;

    /**
     * Adapter for the recycler view; it starts with an empty list and has this activity as its
     * listener.
     */
    public TagsAdapter tagsAdapter;

    /**
     * Holds the current picks and which tab is active; null until restoreData or initData sets it,
     * and every other method reads it without a null check.
     */
    public GroupAndScaleStoreData selectionData;
    /**
     * Refers to the leave confirmation while it exists; dismissLeaveDialog clears it once it has
     * dismissed a showing dialog.
     */
    public AlertDialogWrapper leaveDialog;
    /**
     * Drives the tab selector binding; it is only created in onCreate, so updateUi cannot run
     * before onCreate has finished.
     */
    public ScreenPresenter screenPresenter;

    public GroupAndScaleStoreActivity() {
        super(0);
    }

    /**
     * Redraws the whole screen from the current selection whenever the observed presenter reports
     * a change.
     */
    @Override
    public final void onPurchasesUpdated() {
        updateUi();
    }

    @Override
    public final void handleBackPressed() {
        // Only a non-empty selection asks for confirmation; with nothing picked the screen
        // finishes directly below.
        if (selectionData.hasAtLeastOneGroupOrScaleSelected()) {
            // Any earlier leave dialog is closed first so two never stack and the field ends up
            // pointing at the one built below.
            dismissLeaveDialog();
            AnalyticsLogger.logEvent("store_leave_screen_dialog_shown");

            ActivityRunnable leaveAction = new ActivityRunnable(29, this);
            AlertDialogBuilder builder = UiUtils.createAlertDialogBuilder(this);
            builder.setTitle(R.string.leave_the_screen_question);
            builder.setMessage(R.string.your_current_selection_will_be_cancelled);
            builder.setNegativeButton(R.string.cancel);
            builder.setPositiveButton(R.string.leave);
            builder.onNegative = new DialogClickListener(8);
            // Only the positive button carries leaveAction; the negative button gets a listener
            // without it.
            builder.onPositive = new DialogPositiveListener(4, leaveAction);
            (leaveDialog = builder.build()).show();
            // Returning here keeps the activity open until the user chooses in the dialog.
            return;
        }
        finish();
    }

    @Override
    public final String getScreenName() {
        return "GroupAndScaleStoreActivity";
    }

    /**
     * Inflates the layout without a parent and checks each required view in a fixed order. Before
     * each lookup id, or selectorId for views inside layout_selector, is set to the view being
     * checked, so when a lookup comes back null the reported name is exactly the missing view.
     * After ErrorReporter.fail the method returns null.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_group_and_scale_store, null, false);
        int id = R.id.button_primary;
        RectangleButton buttonPrimary = (RectangleButton) ViewFinder.findChildViewById(view, R.id.button_primary);
        if (buttonPrimary != null) {
            id = R.id.frame_selector;
            // frame_selector is only checked for presence and is not stored in the binding.
            if ((RelativeLayout) ViewFinder.findChildViewById(view, R.id.frame_selector) != null) {
                id = R.id.header;
                HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, R.id.header);
                if (header != null) {
                    id = R.id.layout_selector;
                    View layoutSelector = ViewFinder.findChildViewById(view, R.id.layout_selector);
                    if (layoutSelector != null) {
                        int selectorId = R.id.clickable_left;
                        View clickableLeft = ViewFinder.findChildViewById(layoutSelector, R.id.clickable_left);
                        if (clickableLeft != null) {
                            selectorId = R.id.clickable_right;
                            View clickableRight = ViewFinder.findChildViewById(layoutSelector, R.id.clickable_right);
                            if (clickableRight != null) {
                                selectorId = R.id.layout_left;
                                RelativeLayout layoutLeft = (RelativeLayout) ViewFinder.findChildViewById(layoutSelector, R.id.layout_left);
                                if (layoutLeft != null) {
                                    selectorId = R.id.layout_right;
                                    RelativeLayout layoutRight = (RelativeLayout) ViewFinder.findChildViewById(layoutSelector, R.id.layout_right);
                                    if (layoutRight != null) {
                                        selectorId = R.id.text_count_left;
                                        TextView textCountLeft = (TextView) ViewFinder.findChildViewById(layoutSelector, R.id.text_count_left);
                                        if (textCountLeft != null) {
                                            selectorId = R.id.text_count_right;
                                            TextView textCountRight = (TextView) ViewFinder.findChildViewById(layoutSelector, R.id.text_count_right);
                                            if (textCountRight != null) {
                                                selectorId = R.id.text_left;
                                                TextView textLeft = (TextView) ViewFinder.findChildViewById(layoutSelector, R.id.text_left);
                                                if (textLeft != null) {
                                                    selectorId = R.id.text_right;
                                                    TextView textRight = (TextView) ViewFinder.findChildViewById(layoutSelector, R.id.text_right);
                                                    if (textRight != null) {
                                                        // All eight selector children plus the selector root
                                                        // are bundled into one TabsBinding, which the screen
                                                        // presenter later draws into.
                                                        TabsBinding selector = new TabsBinding((LinearLayout) layoutSelector, clickableLeft, clickableRight, layoutLeft,
                                                                layoutRight, textCountLeft, textCountRight, textLeft, textRight);
                                                        id = R.id.recycler_view;
                                                        RecyclerScreenView recyclerView = (RecyclerScreenView) ViewFinder.findChildViewById(view,
                                                                R.id.recycler_view);
                                                        if (recyclerView != null) {
                                                            return new GroupAndScaleStoreBinding((RelativeLayout) view, buttonPrimary, header, selector,
                                                                    recyclerView);
                                                        }
                                                        ErrorReporter.fail("Missing required view with ID: "
                                                                .concat(view.getResources().getResourceName(id)));
                                                        return null;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached when any selector child is missing; selectorId still holds the
                        // last child tried, and the name is resolved through the selector's own
                        // resources.
                        ErrorReporter.fail("Missing required view with ID: ".concat(layoutSelector.getResources().getResourceName(selectorId)));
                        return null;
                    }
                }
            }
        }
        // Reached when a top-level view is missing; for example, if the header lookup fails, id
        // was set to R.id.header just before it, so the message names the header.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void restoreData(Bundle savedInstanceState) {
        // Reads the same "DATA" key onSaveInstanceState writes; renaming one without the other
        // loses the selection on recreation.
        selectionData = (GroupAndScaleStoreData) ParcelHelper.unwrap(savedInstanceState.getParcelable("DATA"));
    }

    @Override
    public final void initData() {
        // A restored selection is kept; an empty one is created only when selectionData is still
        // null.
        if (selectionData == null) {
            selectionData = new GroupAndScaleStoreData();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs right after super.onCreate so selectionData is set before anything below;
        // the binding fields read below must already be set by then.
        initData();

        // Apply theme
        ThemeUtils.applyTheme(this);

        // Get presenter
        storePresenter = (StorePresenter) ServiceLocator.get(StorePresenter.class);

        // Set up views
        ((GroupAndScaleStoreBinding) binding).header.setBackClickListener(new BackClickListener(this, 0));
        ((GroupAndScaleStoreBinding) binding).buttonPrimary.setOnClickListener(new ClickHandler(this, 0));
        ((GroupAndScaleStoreBinding) binding).buttonPrimary.setOnPremiumClickListener(new ClickHandler(this, 1));
        ((GroupAndScaleStoreBinding) binding).buttonPrimary.setText(TextHelper.format(getString(R.string.add), LocaleHelper.getLocale()));

        // Set up tabs
        WindowDecorWrapper tabListener = new WindowDecorWrapper(0, this);
        // The tab presenter gets the activity-bound listener and the selector binding; the labels
        // and counts are hidden until updateUi fills them.
        ScreenPresenter presenter = new ScreenPresenter(2);
        presenter.listener = tabListener;
        screenPresenter = presenter;
        TabsBinding selector = ((GroupAndScaleStoreBinding) binding).selector;
        presenter.binding = selector;
        // INVISIBLE keeps the space of the texts in the layout while they are still empty, so the
        // tabs keep their size until updateUi shows them.
        selector.textLeft.setVisibility(View.INVISIBLE);
        selector.textCountLeft.setVisibility(View.INVISIBLE);
        // The left tab is wired with index 0 and the right tab with index 1; the same presenter
        // handles both.
        selector.clickableLeft.setOnClickListener(new TabClickListener(presenter, 0));
        selector.textRight.setVisibility(View.INVISIBLE);
        selector.textCountRight.setVisibility(View.INVISIBLE);
        selector.clickableRight.setOnClickListener(new TabClickListener(presenter, 1));

        // Set up list
        TagsAdapter adapter = new TagsAdapter(2);
        adapter.inflater = LayoutInflater.from(this);
        adapter.listener = this;
        // Starts with an empty list; the load callbacks started from updateUi are what give it
        // content.
        adapter.items = Collections.EMPTY_LIST;
        adapter.callback = new AdapterCallback(0, adapter);
        tagsAdapter = adapter;
        ((GroupAndScaleStoreBinding) binding).recyclerView.setAdapter(adapter);
        ((GroupAndScaleStoreBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((GroupAndScaleStoreBinding) binding).recyclerView.setItemAnimator(null);
    }

    @Override
    public final void onPause() {
        ((ObservableModule) storePresenter).removeListener(this);

        // Unregistering before super.onPause stops update callbacks from reaching the activity
        // once it is paused.
        super.onPause();
    }

    @Override
    public final void onResume() {
        // The screen is redrawn before registering, so it is current even if no update arrives
        // while resumed.
        super.onResume();

        // Set up UI
        updateUi();

        // Subscribe
        ((ObservableModule) storePresenter).addListener(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Wraps the selection under "DATA", the key restoreData reads back.
        outState.putParcelable("DATA", ParcelHelper.wrap(selectionData));
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Closes any showing leave dialog when the screen stops, so it is not left open over a
        // hidden activity.
        dismissLeaveDialog();
    }

    /**
     * Dismisses and clears the field only when the dialog is showing; a dialog that is not showing
     * stays referenced.
     */
    public final void dismissLeaveDialog() {
        Dialog leaveDialog = this.leaveDialog;
        if (leaveDialog != null && leaveDialog.isShowing()) {
            this.leaveDialog.dismiss();
            this.leaveDialog = null;
        }
    }

    /**
     * Redraws tab labels and counts, highlights the active tab, starts loading the list for that
     * tab and sets the add button state, all from selectionData.
     */
    public final void updateUi() {
        // Set up header
        ViewPresenter presenter = this.screenPresenter;
        String groupsLabel = getString(R.string.groups);
        int groupsCount = selectionData.getSelectedGroups().size();
        String groupsCountText;
        // No groups gives a null count text, which hides the left badge with GONE below.
        if (selectionData.getSelectedGroups().isEmpty()) {
            groupsCountText = null;
        } else {
            groupsCountText = String.valueOf(groupsCount);
        }
        String scalesLabel = getString(R.string.scales);
        int textScalesCount = selectionData.getSelectedTextScales().size();
        int textAndNumberScalesCount = selectionData.getSelectedNumberScales().size() + textScalesCount;
        // The scale count is the sum of all three scale sets; for example 2 number, 1 text and 0
        // time scales give "3", and a total of 0 gives null and hides the right badge.
        int scalesCount = selectionData.getSelectedTimeScales().size() + textAndNumberScalesCount;
        String scalesCountText;
        if (scalesCount == 0) {
            scalesCountText = null;
        } else {
            scalesCountText = String.valueOf(scalesCount);
        }
        boolean groupTabSelected = selectionData.isGroupTabSelected();
        presenter.applyAction(new ViewAction(4));
        View textLeft = ((TabsBinding) presenter.binding).textLeft;
        // Stays false unless the checks at the end find at least one group or scale.
        boolean isButtonEnabled = false;
        textLeft.setVisibility(View.VISIBLE);
        ((TabsBinding) presenter.binding).textLeft.setText(groupsLabel);
        ((TabsBinding) presenter.binding).textCountLeft.setVisibility(groupsCountText == null ? View.GONE : View.VISIBLE);
        ((TabsBinding) presenter.binding).textCountLeft.setText(groupsCountText);
        ((TabsBinding) presenter.binding).textRight.setVisibility(View.VISIBLE);
        ((TabsBinding) presenter.binding).textRight.setText(scalesLabel);
        ((TabsBinding) presenter.binding).textCountRight.setVisibility(scalesCountText != null ? View.VISIBLE : View.GONE);
        ((TabsBinding) presenter.binding).textCountRight.setText(scalesCountText);
        ViewBinding selectorBinding = (ViewBinding) presenter.binding;
        // The active tab gets a fresh rounded selector_active_background drawable and always_black
        // text, while the other tab has its background cleared and black text, so each call fully
        // restates both tabs.
        if (groupTabSelected) {
            View layoutLeft = ((TabsBinding) selectorBinding).layoutLeft;
            Context context = presenter.getContext();
            int color = presenter.getContext().getColor(R.color.selector_active_background);
            GradientDrawable drawable = DrawableFactory.newGradientDrawable(0);
            drawable.setCornerRadius(ViewUtils.dimenToPx(R.dimen.corner_radius_small, context));
            drawable.setColor(color);
            layoutLeft.setBackground(drawable);
            ((TabsBinding) presenter.binding).textLeft.setTextColor(presenter.getContext().getColor(R.color.always_black));
            ((TabsBinding) presenter.binding).layoutRight.setBackground(null);
            ((TabsBinding) presenter.binding).textRight.setTextColor(presenter.getContext().getColor(R.color.black));
        } else {
            ((TabsBinding) selectorBinding).layoutLeft.setBackground(null);
            ((TabsBinding) presenter.binding).textLeft.setTextColor(presenter.getContext().getColor(R.color.black));
            // Same highlight as the left branch, applied to the right tab when the scales tab is
            // active.
            View layoutRight = ((TabsBinding) presenter.binding).layoutRight;
            Context context = presenter.getContext();
            int color = presenter.getContext().getColor(R.color.selector_active_background);
            GradientDrawable drawable = DrawableFactory.newGradientDrawable(0);
            drawable.setCornerRadius(ViewUtils.dimenToPx(R.dimen.corner_radius_small, context));
            drawable.setColor(color);
            layoutRight.setBackground(drawable);
            ((TabsBinding) presenter.binding).textRight.setTextColor(presenter.getContext().getColor(R.color.always_black));
        }

        // Set up list
        ActivityCallback contentCallback = new ActivityCallback(28, this);
        StorePresenterImpl storePresenterImpl = (StorePresenterImpl) storePresenter;
        // Only the active tab's content is requested: groups go through runWhenReady on the data
        // module with a wrapped callback, while scales go straight to loadScales; both are given
        // the same contentCallback.
        if (selectionData.isGroupTabSelected()) {
            Set<PredefinedTagGroup> selectedGroups = selectionData.getSelectedGroups();
            Object repository = storePresenterImpl.getDataModule();
            GroupsLoadCallback groupsCallback = new GroupsLoadCallback(storePresenterImpl, this, selectedGroups, contentCallback);
            DataModule module = (DataModule) repository;
            // The groups callback is wrapped together with the module before being handed to
            // runWhenReady.
            module.runWhenReady(new DataCallbackWrapper(module, groupsCallback));
        } else {
            Set<PredefinedNumberScale> selectedNumberScales = selectionData.getSelectedNumberScales();
            Set<PredefinedTextScale> selectedTextScales = selectionData.getSelectedTextScales();
            Set<PredefinedTimeScale> selectedTimeScales = selectionData.getSelectedTimeScales();
            Object repository = storePresenterImpl.getDataModule();
            // The three selected scale sets are passed separately so each kind of scale can be
            // marked against its own set.
            ScalesLoadCallback scalesCallback = new ScalesLoadCallback(storePresenterImpl, selectedNumberScales, selectedTextScales, selectedTimeScales, this, contentCallback);
            ((DataModule) repository).loadScales(scalesCallback);
        }

        // Buttons
        RectangleButton buttonPrimary = ((GroupAndScaleStoreBinding) binding).buttonPrimary;
        // The button is enabled if any group is picked, or else if the three scale sets together
        // hold at least one item; for example no groups and one time scale gives 0 + 0 + 1 > 0, so
        // it is enabled.
        if (selectionData.getSelectedGroups().isEmpty()) {
            int selectedTextScalesCount = selectionData.getSelectedTextScales().size();
            int selectedTextAndNumberScalesCount = selectionData.getSelectedNumberScales().size() + selectedTextScalesCount;
            if (selectionData.getSelectedTimeScales().size() + selectedTextAndNumberScalesCount > 0) {
                isButtonEnabled = true;
            }
        } else {
            isButtonEnabled = true;
        }
        // Set on every redraw, so clearing the last pick disables the button again.
        buttonPrimary.setEnabled(isButtonEnabled);
    }
}
