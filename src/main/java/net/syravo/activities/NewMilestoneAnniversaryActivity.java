/*
 * Screen for the anniversary and reminder step of creating a milestone: it shows a photo header,
 * the milestone icon, an anniversary switch, a reminder list and a create button. All state is
 * read from the shared MilestonePresenter, cast to MilestonePresenterImpl to reach its data. The
 * activity is that presenter's data-change listener only between onResume and onPause, and each
 * change runs refreshContent, which redraws every section from the data. The create button stays
 * disabled until refreshContent's premium or milestone-count check reports back. Pressing it hands
 * the photo to the assets module, with a callback chain that goes on to save the milestone.
 */
package net.syravo.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.syravo.R;
import net.syravo.data.milestones.MilestoneCategory;
import net.syravo.modules.DataModule;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.insets.InsetAwareNestedScrollView;

import unnamed.ActivityCallback;
import unnamed.ActivityHolder;
import unnamed.AssetInfo;
import unnamed.AssetsManager;
import unnamed.AssetsModule;
import unnamed.AssetsSaveCallback;
import unnamed.BaseActivity;
import unnamed.Cancelable;
import unnamed.CollapsingHeaderHelper;
import unnamed.ColorButtonsManager;
import unnamed.DataChangeListener;
import unnamed.DataManager;
import unnamed.ErrorReporter;
import unnamed.FailureCallback;
import unnamed.IconBinding;
import unnamed.ItemState;
import unnamed.LayoutSwitchBinding;
import unnamed.ListenerRegistry;
import unnamed.MilestoneData;
import unnamed.MilestoneDataSource;
import unnamed.MilestonePresenter;
import unnamed.MilestonePresenterImpl;
import unnamed.MilestoneSaveCallback;
import unnamed.ModuleBase;
import unnamed.MilestonesModule;
import unnamed.NewMilestoneAnniversaryBinding;
import unnamed.PhotoUtils;
import unnamed.PremiumChecker;
import unnamed.PremiumFeatures;
import unnamed.PremiumHelper;
import unnamed.PrimaryButtonListener;
import unnamed.ReminderManager;
import unnamed.ResultCallback;
import unnamed.ResultCallbackAction;
import unnamed.ScreenData;
import unnamed.ScreenPresenter;
import unnamed.ServiceLocator;
import unnamed.SwitchListener;
import unnamed.ThemeUtils;
import unnamed.ViewFinder;
import androidx.viewbinding.ViewBinding;

public class NewMilestoneAnniversaryActivity extends BaseActivity implements DataChangeListener {
    //region Variables
    public static final int DEFAULT_VALUE = 0;
    /**
     * Resolved from ServiceLocator in onCreate; the rest of the class casts it to
     * MilestonePresenterImpl or ListenerRegistry, so the located object must be of those types.
     */
    public MilestonePresenter presenter;
    /**
     * Attached to the milestone icon binding in onCreate; refreshContent passes it the presenter's
     * colours on every refresh.
     */
    public ColorButtonsManager headerAnimator;
    /**
     * Owns the collapsing app bar header; refreshContent sets its image to the photo's file, or to
     * null when the milestone has no photo.
     */
    public CollapsingHeaderHelper collapsingHeader;
    /**
     * Presenter for the anniversary switch card; each update gets a ScreenData whose isChecked
     * comes from the milestone unless the category is a birthday.
     */
    public ScreenPresenter anniversaryCard;
    /**
     * Holds the reminder state and the reminder container view; its cancelables list is drained in
     * onDestroy.
     */
    public ReminderManager milestoneAdapter;
    /**
     * Created in onCreate and released in onDestroy.
     */
    public PremiumHelper premiumHelper;
    //endregion

    public NewMilestoneAnniversaryActivity() {
        super(0);
    }

    //region Activity Overrides
    @Override
    public final void refreshData() {
        // Data-change callback from the presenter, which only arrives while the screen is resumed;
        // it redraws everything rather than a single section.
        refreshContent();
    }

    @Override
    public final String getScreenName() {
        return "NewMilestoneAnniversaryActivity";
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent; the root must be a CoordinatorLayout, because it is cast to
        // one when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_new_milestone_anniversary, null, false);
        // missingId is set to each view's id before that view is looked up, so when a lookup fails
        // the error names the first missing view. The header image, toolbar, scroll view and
        // similar views are only checked for presence and are not kept in the binding.
        int missingId = R.id.app_bar;
        AppBarLayout appBar = (AppBarLayout) ViewFinder.findChildViewById(view, R.id.app_bar);
        if (appBar != null) {
            missingId = R.id.background_image_header;
            if ((RelativeLayout) ViewFinder.findChildViewById(view, R.id.background_image_header) != null) {
                missingId = R.id.button_primary;
                RectangleButton buttonPrimary = (RectangleButton) ViewFinder.findChildViewById(view, R.id.button_primary);
                if (buttonPrimary != null) {
                    missingId = R.id.collapsing_toolbar;
                    if ((CollapsingToolbarLayout) ViewFinder.findChildViewById(view, R.id.collapsing_toolbar) != null) {
                        missingId = R.id.container;
                        LinearLayout container = (LinearLayout) ViewFinder.findChildViewById(view, R.id.container);
                        if (container != null) {
                            missingId = R.id.header_disappearing;
                            if ((HeaderView) ViewFinder.findChildViewById(view, R.id.header_disappearing) != null) {
                                missingId = R.id.icon_arrow_stable;
                                if ((ImageView) ViewFinder.findChildViewById(view, R.id.icon_arrow_stable) != null) {
                                    missingId = R.id.image_header;
                                    if ((ImageView) ViewFinder.findChildViewById(view, R.id.image_header) != null) {
                                        missingId = R.id.layout_milestone_icon;
                                        View iconView = ViewFinder.findChildViewById(view, R.id.layout_milestone_icon);
                                        if (iconView != null) {
                                            IconBinding iconBinding = IconBinding.bind(iconView);
                                            missingId = R.id.layout_switch;
                                            View switchView = ViewFinder.findChildViewById(view, R.id.layout_switch);
                                            if (switchView != null) {
                                                // The switch sits inside the included switch layout,
                                                // so it is looked up under switchView, and a miss
                                                // there is reported from its own branch using
                                                // switchView's resources.
                                                SwitchCompat switchAnniversaries = (SwitchCompat) ViewFinder.findChildViewById(switchView,
                                                        R.id.switch_anniversaries);
                                                if (switchAnniversaries == null) {
                                                    ErrorReporter.throwNullPointer("Missing required view with ID: "
                                                            .concat(switchView.getResources()
                                                            .getResourceName(R.id.switch_anniversaries)));
                                                    // Reached only if the reporter returns instead of
                                                    // throwing, in which case the caller receives a null
                                                    // binding.
                                                    return null;
                                                }
                                                // switchView is cast to MaterialCardView, so the
                                                // included layout's root must be a card.
                                                LayoutSwitchBinding switchBinding = new LayoutSwitchBinding(
                                                        (MaterialCardView) switchView, switchAnniversaries);
                                                missingId = R.id.scroll_view;
                                                if ((InsetAwareNestedScrollView) ViewFinder.findChildViewById(view,
                                                        R.id.scroll_view) != null) {
                                                    missingId = R.id.text_reminders;
                                                    TextView textReminders = (TextView) ViewFinder.findChildViewById(view,
                                                            R.id.text_reminders);
                                                    if (textReminders != null) {
                                                        missingId = R.id.toolbar;
                                                        if ((Toolbar) ViewFinder.findChildViewById(view, R.id.toolbar) != null) {
                                                            return new NewMilestoneAnniversaryBinding(
                                                                    (CoordinatorLayout) view, appBar, buttonPrimary,
                                                                    container, iconBinding, switchBinding,
                                                                    textReminders);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        ErrorReporter.throwNullPointer("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
        // As above, only reached if the reporter returns.
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first; every binding access below casts to
        // NewMilestoneAnniversaryBinding, the type createBinding returns.
        super.onCreate(savedInstanceState);

        // Init managers
        this.presenter = ServiceLocator.get(MilestonePresenter.class);

        // Init header
        collapsingHeader = new CollapsingHeaderHelper(
                ((NewMilestoneAnniversaryBinding) binding).appBar,
                new ActivityHolder(this),
                getString(R.string.new_important_day),
                getResources().getDimensionPixelSize(R.dimen.new_milestone_anniversary_header_scrim_threshold),
                getResources().getDimensionPixelSize(R.dimen.new_milestone_anniversary_header_animation_threshold),
                null,
                R.color.always_white,
                getColor(R.color.transparent),
                new View[0]
        );
        headerAnimator = new ColorButtonsManager(2);
        headerAnimator.attach(((NewMilestoneAnniversaryBinding) binding).layoutMilestoneIcon);

        // Anniversaries
        ActivityHolder anniversaryListener = new ActivityHolder(this);
        ScreenPresenter anniversaryPresenter = new ScreenPresenter(2);
        anniversaryPresenter.listener = anniversaryListener;
        anniversaryCard = anniversaryPresenter;
        LayoutSwitchBinding switchBinding = ((NewMilestoneAnniversaryBinding) binding).layoutSwitch;
        anniversaryPresenter.switchBinding = switchBinding;
        SwitchCompat switchAnniversaries = switchBinding.switchAnniversaries;
        // The switch starts disabled and the card starts from ScreenData.DEFAULT; the milestone's
        // own value is applied later, when onResume calls refreshContent.
        switchAnniversaries.setEnabled(false);
        switchAnniversaries.setOnCheckedChangeListener(new SwitchListener(6, anniversaryPresenter));
        anniversaryCard.update(ScreenData.DEFAULT);

        // Init adapter
        milestoneAdapter = new ReminderManager(
                this,
                false,
                new ActivityHolder(this)
        );
        View container = ((NewMilestoneAnniversaryBinding) binding).container;
        milestoneAdapter.view = container;
        // The reminders container starts hidden; the adapter now holds this view and receives the
        // reminder state in refreshContent.
        container.setVisibility(View.GONE);

        // Init premium helper
        premiumHelper = new PremiumHelper(this, false);

        // Init button
        ((NewMilestoneAnniversaryBinding) binding).buttonPrimary.setOnClickListener(new PrimaryButtonListener(this, 0));
        ((NewMilestoneAnniversaryBinding) binding).buttonPrimary.setOnPremiumClickListener(new PrimaryButtonListener(this, 1));
        ((NewMilestoneAnniversaryBinding) binding).buttonPrimary.setEnabled(false);

        // Init status bar
        boolean lightBars = !ThemeUtils.isNightMode(this);
        // lightBars is true whenever night mode is off, so the status and navigation bars get dark
        // icons on a light theme and light icons on a dark one.
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // The compat controller picks the right implementation for the API level.
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
        insetsController.setAppearanceLightStatusBars(lightBars);
        insetsController.setAppearanceLightNavigationBars(lightBars);

        // Init header color from the photo, if there is one
        ActivityCallback colorCallback = new ActivityCallback(this, 1);
        // When a photo is set, its colour is extracted asynchronously and delivered through a
        // ResultCallbackAction wrapping colorCallback. Without a photo, colorCallback receives
        // plain white at once, so the header gets a colour on both paths.
        AssetInfo photo = ((MilestonePresenterImpl) presenter).data.photo;
        if (photo != null) {
            PhotoUtils.extractColor(this, photo.file, new ResultCallbackAction(11, colorCallback));
        } else {
            colorCallback.onResult(getColor(R.color.white));
        }
        // setupHeader receives the same milestone data the photo was read from.
        PhotoUtils.setupHeader(this, ((MilestonePresenterImpl) this.presenter).data);
    }

    @Override
    public final void onDestroy() {
        // Every Cancelable collected by the reminder manager is cancelled before the premium
        // helper is released and super.onDestroy runs.
        ArrayList cancelables = milestoneAdapter.cancelables;
        for (Object cancelable : cancelables) {
            ((Cancelable) cancelable).cancel();
        }
        premiumHelper.release();
        super.onDestroy();
    }

    /**
     * The listener is removed before super.onPause and re-added in onResume only after
     * refreshContent. No change callbacks arrive while paused, and any change made in the meantime
     * is picked up by the refresh on return.
     */
    @Override
    public final void onPause() {
        ((ListenerRegistry) presenter).removeListener(this);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshContent();
        ((ListenerRegistry) presenter).addListener(this);
    }
    //endregion

    //region UI
    public final void onPrimaryButtonClicked() {
        // One failure callback serves the outer invalid-data path; the inner path reports through
        // saveCallback instead.
        FailureCallback callback = new FailureCallback(14, this);
        MilestonePresenterImpl presenterImpl = (MilestonePresenterImpl) presenter;
        // Validity is checked here and again on the same data object below. If the second check
        // fails, the failure goes to saveCallback rather than directly to callback.
        if (presenterImpl.data.isValid()) {
            MilestoneDataSource dataSource = ServiceLocator.get(MilestoneDataSource.class);
            MilestoneData data = presenterImpl.data;
            MilestoneSaveCallback saveCallback = new MilestoneSaveCallback(presenterImpl, callback);
            MilestonesModule milestonesModule = (MilestonesModule) dataSource;
            if (data.isValid()) {
                // Save the photo first, then the milestone itself
                AssetsManager assetsManager = ServiceLocator.get(AssetsManager.class);
                // The photo is wrapped as a one-element list. AssetsSaveCallback keeps the
                // milestones module, the data and saveCallback, so the milestone save can follow
                // the asset save.
                List photos = Collections.singletonList(data.photo);
                AssetsSaveCallback assetsCallback = new AssetsSaveCallback(milestonesModule, data, saveCallback);
                ((AssetsModule) assetsManager).saveAssets(photos, assetsCallback);
                // Returning here keeps the invalid-data failure below from also firing after a
                // save has started.
                return;
            }
            saveCallback.onFailure("Data is invalid.");
            return;
        }
        callback.onFailure("Data is invalid.");
    }

    public final void refreshContent() {
        // Header
        AssetInfo photo = ((MilestonePresenterImpl) presenter).data.photo;
        // A milestone without a photo passes null, which clears the header image.
        File file = photo != null ? photo.file : null;
        collapsingHeader.setHeaderImage(file);

        // Icon
        headerAnimator.updateColors(((MilestonePresenterImpl) presenter).getColors(this, true));

        // Anniversaries
        MilestonePresenterImpl presenterImpl = (MilestonePresenterImpl) presenter;
        ScreenData screenData;
        // Birthdays always get ScreenData.DEFAULT, whatever anniversaryEnabled holds. Any other
        // category gets a fresh ScreenData whose isChecked mirrors that flag; for example, a
        // non-birthday milestone with anniversaryEnabled true shows the switch checked.
        if (MilestoneCategory.BIRTHDAY.equals(presenterImpl.data.category)) {
            screenData = ScreenData.DEFAULT;
        } else {
            boolean anniversaryEnabled = presenterImpl.data.anniversaryEnabled;
            screenData = new ScreenData();
            screenData.isChecked = anniversaryEnabled;
        }
        anniversaryCard.update(screenData);

        // Reminders
        ItemState newState = ((MilestonePresenterImpl) presenter).getReminderState();
        milestoneAdapter.setState(newState);
        ((NewMilestoneAnniversaryBinding) binding).textReminders.setVisibility(ItemState.HIDDEN == newState
                ? View.GONE : View.VISIBLE
        );

        // Can be created
        ActivityCallback canCreateCallback = new ActivityCallback(this, 0);
        // In the can-create check, canCreateCallback (an ActivityCallback on this activity) is
        // wrapped by premiumCallback. Premium users skip the count, and premiumCallback receives
        // Boolean.TRUE at once. Everyone else triggers a query for milestones with state 0, whose
        // result passes through countCallback before reaching premiumCallback.
        MilestoneDataSource dataSource = ServiceLocator.get(MilestoneDataSource.class);
        ResultCallback premiumCallback = new ResultCallbackAction(12, canCreateCallback);
        MilestonesModule milestonesModule = (MilestonesModule) dataSource;
        if (((PremiumFeatures) ServiceLocator.get(PremiumChecker.class)).isPremium()) {
            premiumCallback.onResult(Boolean.TRUE);
            return;
        }
        ModuleBase dataManager = milestonesModule.getDataModule();
        ResultCallback countCallback = new ResultCallbackAction(3, premiumCallback);
        ((DataModule) dataManager).getAllMilestonesByState(0, countCallback);
    }

    /** The header and status bar take the photo's colour. */
    public final void onHeaderColor(int color) {
        ((NewMilestoneAnniversaryBinding) binding).appBar.setBackgroundColor(color);
    }

    /** The create button is enabled, with the premium tag when a free user has no milestone left. */
    public final void onCanCreate(boolean canCreate) {
        ((NewMilestoneAnniversaryBinding) binding).buttonPrimary.setPremiumTagVisible(!canCreate);
        ((NewMilestoneAnniversaryBinding) binding).buttonPrimary.setEnabled(true);
    }
    //endregion
}
