/*
 * Shows one milestone in a screen with a collapsing photo header, an editable note and three stat
 * rows. The milestone id and a source tag come from the launch arguments and are saved again in
 * onSaveInstanceState. createBinding checks every required view before onCreate builds the
 * controller tree over the binding. On each resume the deferred action runner is reset, the
 * milestone is loaded by id and the activity registers with the presenter; onPause unregisters and
 * flushes any pending debounced note edit. showMilestone fills the screen from a loaded milestone,
 * and saveNote writes an edited note back through the presenter.
 */
package net.syravo.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import net.syravo.R;
import net.syravo.data.milestones.Milestone;
import net.syravo.helpers.WindowSizeHelper$WidthClass;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.insets.InsetAwareNestedScrollView;

import nl.dionsegijn.konfetti.xml.KonfettiView;

import unnamed.ActionRunnerCallback;
import unnamed.ActivityListener;
import unnamed.ActivityMilestoneDetailsBinding;
import unnamed.Analytics;
import net.syravo.util.AppLogger;
import unnamed.BaseActivity;
import androidx.viewbinding.ViewBinding;
import unnamed.ButtonClickListener;
import unnamed.ButtonEditBinding;
import unnamed.CollapsingHeaderController;
import unnamed.CompositeController;
import unnamed.ControllerCallback;
import unnamed.DataCallback;
import unnamed.DataCallbackAction;
import unnamed.DebouncedAction;
import unnamed.DeferredActionRunner;
import unnamed.DeviceUtils;
import unnamed.DimensionUtils;
import unnamed.EditButtonCallback;
import unnamed.EditButtonController;
import unnamed.EditClickListener;
import unnamed.ErrorReporter;
import unnamed.FormCallback;
import unnamed.FormClickListener;
import unnamed.LauncherContract;
import unnamed.LayoutEditBinding;
import unnamed.LayoutLockedBinding;
import unnamed.LayoutNormalBinding;
import unnamed.ListenerRegistry;
import unnamed.LockedLayoutController;
import unnamed.MilestoneComparators;
import unnamed.MilestoneDetailsCallback;
import unnamed.MilestoneDetailsClickListener;
import unnamed.IconBinding;
import unnamed.MilestoneLoadCallback;
import unnamed.MilestoneModule;
import unnamed.MilestoneModuleImpl;
import unnamed.MilestonePhotoModule;
import unnamed.MilestonePhotoModuleImpl;
import unnamed.MilestoneRepository;
import unnamed.MilestoneRepositoryImpl;
import unnamed.MilestoneShareModule;
import unnamed.MilestoneShareModuleImpl;
import unnamed.MilestonesManagerImpl;
import unnamed.MilestonesSettings;
import unnamed.NoteTextWatcher;
import unnamed.PhotoLoadCallback;
import unnamed.PremiumBoxClickListener;
import unnamed.ReadyAction;
import unnamed.ResultLauncher;
import unnamed.ScheduledTask;
import unnamed.ScreenUtils;
import unnamed.SectionController;
import unnamed.ServiceLocator;
import unnamed.ShareCallback;
import unnamed.ShareDataCallback;
import unnamed.ShareIconBinding;
import unnamed.SingleLayoutBinding;
import unnamed.StatItemBinding;
import unnamed.TripleSectionBinding;
import unnamed.ViewFinder;

/**
 * Registers itself with the presenter as an ActivityListener only between onResume and onPause, so
 * it gets presenter callbacks only while in the foreground.
 */
public class MilestoneDetailsActivity extends BaseActivity implements ActivityListener {

    /**
     * Sentinel that validateArguments compares against milestoneId; Bundle.getLong returns 0 for a
     * missing key, so 0 means no id was passed.
     */
    public static final int NO_VALUE = 0;

    // Fields
    public DeferredActionRunner actionRunner;
    /**
     * Null until onCreate builds it; onConfigurationChanged checks for null because
     * updateHeaderHeight dereferences it.
     */
    public CollapsingHeaderController headerAnimator;
    /**
     * One service object that is also cast to MilestoneModuleImpl, ListenerRegistry,
     * MilestonesSettings and MilestonesManagerImpl elsewhere in this class, so whatever
     * ServiceLocator returns must implement every one of them or those casts throw.
     */
    public MilestoneModule presenter;
    /**
     * Drives the locked layout: its icon, note, premium box and delete button, all hidden during
     * setup in onCreate.
     */
    public LockedLayoutController premiumBoxController;
    /**
     * Bound to the icon in the main layout; showMilestone puts the tinted category icon into it.
     */
    public SectionController sectionHelper;
    /**
     * Cast to MilestoneShareModuleImpl when a share is started, so the located service must be
     * that implementation.
     */
    public MilestoneShareModule milestoneManager;
    /**
     * Root of the controller tree: the second component is the note edit controller and the third
     * is the stats controller. onPause and onDestroy reach the debounced note saver through
     * secondComponent.
     */
    public CompositeController formController;
    /**
     * Launcher whose results go to a MilestoneDetailsCallback bound to this activity.
     */
    public ResultLauncher resultLauncher;

    /**
     * Stays 0 until readBundleArguments runs; 0 makes validateArguments close the screen.
     */
    public long milestoneId = 0L;
    /**
     * Sent with the open analytics event; validateArguments replaces a null or empty value with
     * "n/a".
     */
    public String source;
    /**
     * Set to true only in showMilestone, after a non-null milestone has been shown.
     */
    public boolean dataLoaded = false;
    /** The milestone shown, once loaded. */
    public Milestone milestone;

    public MilestoneDetailsActivity() {
        super(0);
    }

    /**
     * Static bridge that lets code outside this class call BaseActivity's onReadyForUi directly,
     * skipping this class's override, which would only queue another ReadyAction on the action
     * runner.
     */
    public static void callSuperOnReadyForUi(MilestoneDetailsActivity activity) {
        activity.superOnReadyForUi();
    }

    /**
     * Starts an asynchronous load by milestoneId. The result goes to a MilestoneLoadCallback that
     * holds the presenter, this activity and a DataCallbackAction. onResume calls this on every
     * resume, so the screen is refreshed each time it returns to the foreground.
     */
    @Override
    public final void loadMilestone() {
        DataCallback callback = new DataCallbackAction(11, this);
        MilestoneRepository repository = (MilestoneRepository) ServiceLocator.get(MilestoneRepository.class);
        ((MilestoneRepositoryImpl) repository).loadMilestoneById(milestoneId,
                new MilestoneLoadCallback((MilestoneModuleImpl) presenter, this, callback));
    }

    /**
     * Does not run the base behaviour at once; it hands a ReadyAction to the action runner, which
     * onResume resets each time.
     */
    @Override
    public final void onReadyForUi() {
        actionRunner.run(new ReadyAction(8, this));
    }

    @Override
    public final String getScreenName() {
        // Fixed name returned to BaseActivity; the string does not change when the class is
        // renamed.
        return "MilestoneDetailsActivity";
    }

    // Inflates the layout and binds all required views
    @Override
    public final ViewBinding createBinding() {
        // The layout is inflated with no parent. Before each lookup, id is set to the ID being
        // searched, so the single failure call at the end names the view that was not found. For
        // example, if the confetti view is absent, id already holds R.id.confetti and the message
        // names it. Views inside nested layouts report their failures immediately, using the
        // nested parent's resources.
        View root = getLayoutInflater().inflate(R.layout.activity_milestone_details, null, false);
        int id = R.id.app_bar;
        AppBarLayout appBar = (AppBarLayout) ViewFinder.findChildViewById(root, R.id.app_bar);
        if (appBar != null) {
            id = R.id.background_image_header;
            // Checked only for presence and not passed to the binding; updateHeaderHeight later
            // finds this view by ID under the header view.
            if ((RelativeLayout) ViewFinder.findChildViewById(root, R.id.background_image_header) != null) {
                id = R.id.button_primary;
                RectangleButton buttonPrimary = (RectangleButton) ViewFinder.findChildViewById(root, R.id.button_primary);
                if (buttonPrimary != null) {
                    id = R.id.collapsing_toolbar;
                    if ((CollapsingToolbarLayout) ViewFinder.findChildViewById(root, R.id.collapsing_toolbar) != null) {
                        id = R.id.confetti;
                        KonfettiView confetti = (KonfettiView) ViewFinder.findChildViewById(root, R.id.confetti);
                        if (confetti != null) {
                            id = R.id.header_disappearing;
                            // Checked for presence only; showMilestone later finds the header view
                            // again with findViewById to set its title.
                            if ((HeaderView) ViewFinder.findChildViewById(root, R.id.header_disappearing) != null) {
                                id = R.id.icon_arrow_stable;
                                if ((ImageView) ViewFinder.findChildViewById(root, R.id.icon_arrow_stable) != null) {
                                    id = R.id.icon_share_primary;
                                    View sharePrimaryView = ViewFinder.findChildViewById(root, R.id.icon_share_primary);
                                    if (sharePrimaryView != null) {
                                        ShareIconBinding iconSharePrimary = ShareIconBinding.bind(sharePrimaryView);
                                        id = R.id.icon_share_white;
                                        View shareWhiteView = ViewFinder.findChildViewById(root, R.id.icon_share_white);
                                        if (shareWhiteView != null) {
                                            ShareIconBinding iconShareWhite = ShareIconBinding.bind(shareWhiteView);
                                            id = R.id.image_header;
                                            if ((ImageView) ViewFinder.findChildViewById(root, R.id.image_header) != null) {
                                                id = R.id.layout_locked;
                                                // The locked layout's children are searched under
                                                // lockedView rather than root, so
                                                // layout_milestone_icon here means the icon inside
                                                // the locked layout.
                                                View lockedView = ViewFinder.findChildViewById(root, R.id.layout_locked);
                                                if (lockedView != null) {
                                                    id = R.id.button_delete;
                                                    LinearLayout buttonDelete = (LinearLayout) ViewFinder.findChildViewById(lockedView,
                                                            R.id.button_delete);
                                                    if (buttonDelete == null) {
                                                        ErrorReporter.fail("Missing required view with ID: "
                                                                .concat(lockedView.getResources().getResourceName(id)));
                                                        return null;
                                                    }
                                                    id = R.id.layout_milestone_icon;
                                                    View lockedIconView = ViewFinder.findChildViewById(lockedView, R.id.layout_milestone_icon);
                                                    if (lockedIconView == null) {
                                                        ErrorReporter.fail("Missing required view with ID: "
                                                                .concat(lockedView.getResources().getResourceName(id)));
                                                        return null;
                                                    }
                                                    IconBinding lockedIcon = IconBinding.bind(lockedIconView);
                                                    // The child ID is kept in lockedId and copied into
                                                    // id only on failure, so a later top-level failure
                                                    // still reports the last top-level ID.
                                                    int lockedId = R.id.layout_premium_box;
                                                    LinearLayout premiumBox = (LinearLayout) ViewFinder.findChildViewById(lockedView,
                                                            R.id.layout_premium_box);
                                                    if (premiumBox == null) {
                                                        id = lockedId;
                                                        ErrorReporter.fail("Missing required view with ID: "
                                                                .concat(lockedView.getResources().getResourceName(id)));
                                                        return null;
                                                    }
                                                    lockedId = R.id.text_note;
                                                    TextView textNote = (TextView) ViewFinder.findChildViewById(lockedView, R.id.text_note);
                                                    if (textNote == null) {
                                                        id = lockedId;
                                                        ErrorReporter.fail("Missing required view with ID: "
                                                                .concat(lockedView.getResources().getResourceName(id)));
                                                        return null;
                                                    }
                                                    LayoutLockedBinding layoutLocked = new LayoutLockedBinding((LinearLayout) lockedView,
                                                            buttonDelete, lockedIcon, premiumBox, textNote);
                                                    // Same ID as inside the locked layout, but searched
                                                    // from root. If it is missing, id still holds
                                                    // R.id.layout_milestone_icon from the locked-layout
                                                    // lookup, so the shared failure message names it
                                                    // correctly.
                                                    View iconView = ViewFinder.findChildViewById(root, R.id.layout_milestone_icon);
                                                    if (iconView != null) {
                                                        IconBinding layoutMilestoneIcon = IconBinding.bind(iconView);
                                                        id = R.id.layout_normal;
                                                        View normalView = ViewFinder.findChildViewById(root, R.id.layout_normal);
                                                        if (normalView != null) {
                                                            // Children of the normal layout are checked one
                                                            // level at a time: the edit layout, then its button
                                                            // and its icon and text.
                                                            int normalId = R.id.layout_edit;
                                                            View editView = ViewFinder.findChildViewById(normalView, R.id.layout_edit);
                                                            if (editView == null) {
                                                                ErrorReporter.fail("Missing required view with ID: "
                                                                        .concat(normalView.getResources().getResourceName(normalId)));
                                                                return null;
                                                            }
                                                            int editId = R.id.button_edit;
                                                            View buttonEditView = ViewFinder.findChildViewById(editView, R.id.button_edit);
                                                            if (buttonEditView == null) {
                                                                ErrorReporter.fail("Missing required view with ID: "
                                                                        .concat(editView.getResources().getResourceName(editId)));
                                                                return null;
                                                            }
                                                            int buttonEditId = R.id.icon;
                                                            ImageView icon = (ImageView) ViewFinder.findChildViewById(buttonEditView,
                                                                    R.id.icon);
                                                            if (icon == null) {
                                                                ErrorReporter.fail("Missing required view with ID: "
                                                                        .concat(buttonEditView.getResources()
                                                                        .getResourceName(buttonEditId)));
                                                                return null;
                                                            }
                                                            TextView text = (TextView) ViewFinder.findChildViewById(buttonEditView,
                                                                    R.id.text);
                                                            if (text == null) {
                                                                // The ID variable still held R.id.icon at this
                                                                // point, so it is switched to R.id.text before
                                                                // building the message.
                                                                buttonEditId = R.id.text;
                                                                ErrorReporter.fail("Missing required view with ID: "
                                                                        .concat(buttonEditView.getResources()
                                                                        .getResourceName(buttonEditId)));
                                                                return null;
                                                            }
                                                            ButtonEditBinding buttonEdit = new ButtonEditBinding((LinearLayout) buttonEditView, icon, text);
                                                            editId = R.id.edit_text;
                                                            EditText editText = (EditText) ViewFinder.findChildViewById(editView,
                                                                    R.id.edit_text);
                                                            if (editText == null) {
                                                                ErrorReporter.fail("Missing required view with ID: "
                                                                        .concat(editView.getResources().getResourceName(editId)));
                                                                return null;
                                                            }
                                                            LayoutEditBinding layoutEdit = new LayoutEditBinding((RelativeLayout) editView, buttonEdit, editText);
                                                            // The three stat rows are bound in a fixed order
                                                            // (anniversary, days since, reminders), and onCreate
                                                            // and showMilestone rely on that order through
                                                            // firstSection, secondSection and thirdSection.
                                                            View statsView = ViewFinder.findChildViewById(normalView, R.id.layout_stats);
                                                            if (statsView == null) {
                                                                normalId = R.id.layout_stats;
                                                                ErrorReporter.fail("Missing required view with ID: "
                                                                        .concat(normalView.getResources().getResourceName(normalId)));
                                                                return null;
                                                            }
                                                            int statsId = R.id.layout_anniversary;
                                                            View anniversaryView = ViewFinder.findChildViewById(statsView,
                                                                    R.id.layout_anniversary);
                                                            if (anniversaryView == null) {
                                                                ErrorReporter.fail("Missing required view with ID: "
                                                                        .concat(statsView.getResources()
                                                                        .getResourceName(statsId)));
                                                                return null;
                                                            }
                                                            StatItemBinding anniversary = StatItemBinding.bind(anniversaryView);
                                                            statsId = R.id.layout_days_since;
                                                            View daysSinceView = ViewFinder.findChildViewById(statsView,
                                                                    R.id.layout_days_since);
                                                            if (daysSinceView == null) {
                                                                ErrorReporter.fail("Missing required view with ID: "
                                                                        .concat(statsView.getResources()
                                                                        .getResourceName(statsId)));
                                                                return null;
                                                            }
                                                            StatItemBinding daysSince = StatItemBinding.bind(daysSinceView);
                                                            statsId = R.id.layout_reminders;
                                                            View remindersView = ViewFinder.findChildViewById(statsView,
                                                                    R.id.layout_reminders);
                                                            if (remindersView == null) {
                                                                ErrorReporter.fail("Missing required view with ID: "
                                                                        .concat(statsView.getResources()
                                                                        .getResourceName(statsId)));
                                                                return null;
                                                            }
                                                            StatItemBinding reminders = StatItemBinding.bind(remindersView);
                                                            TripleSectionBinding layoutStats = new TripleSectionBinding((LinearLayout) statsView,
                                                                    anniversary, daysSince, reminders, 11);
                                                            TextView textOpenSettings = (TextView) ViewFinder.findChildViewById(normalView,
                                                                    R.id.text_open_settings);
                                                            if (textOpenSettings == null) {
                                                                normalId = R.id.text_open_settings;
                                                                ErrorReporter.fail("Missing required view with ID: "
                                                                        .concat(normalView.getResources().getResourceName(normalId)));
                                                                return null;
                                                            }
                                                            LayoutNormalBinding layoutNormal = new LayoutNormalBinding((LinearLayout) normalView,
                                                                    layoutEdit, layoutStats, textOpenSettings);
                                                            // The photo-downloading layout is itself the
                                                            // LinearLayout, so it is wrapped directly with no
                                                            // child lookups.
                                                            id = R.id.layout_photo_downloading;
                                                            View photoView = ViewFinder.findChildViewById(root,
                                                                    R.id.layout_photo_downloading);
                                                            if (photoView != null) {
                                                                LinearLayout photoLayout = (LinearLayout) photoView;
                                                                SingleLayoutBinding layoutPhotoDownloading = new SingleLayoutBinding(photoLayout, 0);
                                                                id = R.id.layout_share;
                                                                RelativeLayout layoutShare = (RelativeLayout) ViewFinder.findChildViewById(root,
                                                                        R.id.layout_share);
                                                                if (layoutShare != null) {
                                                                    id = R.id.scroll_view;
                                                                    if ((InsetAwareNestedScrollView) ViewFinder.findChildViewById(root,
                                                                            R.id.scroll_view) != null) {
                                                                        id = R.id.toolbar;
                                                                        if ((Toolbar) ViewFinder.findChildViewById(root,
                                                                                R.id.toolbar) != null) {
                                                                            // Reached only when every top-level and nested view
                                                                            // was found. The scroll view, toolbar and the other
                                                                            // presence-only views are checked but not stored in
                                                                            // the binding.
                                                                            return new ActivityMilestoneDetailsBinding((CoordinatorLayout) root,
                                                                                    appBar, buttonPrimary, confetti, iconSharePrimary,
                                                                                    iconShareWhite, layoutLocked, layoutMilestoneIcon,
                                                                                    layoutNormal, layoutPhotoDownloading, layoutShare);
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
                    }
                }
            }
        }
        // Shared failure for every top-level lookup that fell through; null is returned after
        // reporting.
        ErrorReporter.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

    /**
     * A missing key gives 0 for the id and null for the source; those are exactly the values
     * validateArguments handles.
     */
    @Override
    public final void readBundleArguments(Bundle arguments) {
        milestoneId = arguments.getLong("MILESTONE_ID");
        source = arguments.getString("SOURCE");
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // The base class handles the change first; only the header size is then recomputed,
        // because its height depends on screenWidthDp and screenHeightDp from the configuration.
        super.onConfigurationChanged(newConfig);

        // A configuration change can arrive before onCreate has created headerAnimator; without
        // this check, updateHeaderHeight would throw.
        if (headerAnimator != null) {
            updateHeaderHeight();
        }
    }

    /**
     * The binding field is read right after super.onCreate and is never assigned in this class, so
     * super.onCreate must run first.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = (MilestoneModule) ServiceLocator.get(MilestoneModule.class);
        milestoneManager = (MilestoneShareModule) ServiceLocator.get(MilestoneShareModule.class);

        // Create launcher to handle the result
        resultLauncher = (ResultLauncher) registerLauncher(new MilestoneDetailsCallback(this), new LauncherContract(5));

        // Setup header animator
        MilestoneDetailsCallback headerClickListener = new MilestoneDetailsCallback(this);
        View[] additionalViews = new View[0];
        // The scrim and animation thresholds come from dimension resources. The collapsed and
        // expanded view lists are filled in right after construction, not through the constructor.
        headerAnimator = new CollapsingHeaderController(((ActivityMilestoneDetailsBinding) binding).appBar, headerClickListener, null,
                getResources().getDimensionPixelSize(R.dimen.milestone_details_header_scrim_threshold),
                getResources().getDimensionPixelSize(R.dimen.milestone_details_header_animation_threshold), null,
                R.color.always_white, 0, additionalViews);
        // The primary-coloured share icon is the one shown when the header is collapsed; it is
        // hidden at start so only the white icon shows over the expanded photo.
        headerAnimator.collapsedViews = Collections.singletonList((ImageView) ((ActivityMilestoneDetailsBinding) binding).iconSharePrimary.root);
        for (Iterator iterator = headerAnimator.collapsedViews.iterator(); iterator.hasNext(); ) {
            View view = (View) iterator.next();
            view.setVisibility(View.GONE);
        }
        headerAnimator.expandedViews = Collections.singletonList((ImageView) ((ActivityMilestoneDetailsBinding) binding).iconShareWhite.root);
        // A transparent header background lets the header image show through until the controller
        // applies its own scrim colour.
        headerAnimator.headerView.setBackgroundColor(getColor(R.color.transparent));
        // Must run after headerAnimator exists, because it reads headerView from it.
        updateHeaderHeight();

        sectionHelper = new SectionController(2, false);
        sectionHelper.bindIcon(((ActivityMilestoneDetailsBinding) binding).layoutMilestoneIcon);

        // Setup form controller
        Object formCompanion = CompositeController.Companion;
        FormCallback formCallback = new FormCallback(4, this);
        // Tree built here: form has formCallback, editController and statsController;
        // editController has editCallback, the edit button controller and a DebouncedAction. Each
        // controller receives the binding of the layout it drives.
        CompositeController form = new CompositeController(2, false);
        form.firstComponent = formCallback;
        formController = form;
        LayoutNormalBinding layoutNormal = ((ActivityMilestoneDetailsBinding) binding).layoutNormal;
        form.binding = layoutNormal;
        ControllerCallback editCallback = new ControllerCallback(16, form);
        CompositeController editController = new CompositeController(2, false);
        editController.firstComponent = editCallback;
        ControllerCallback debounceCallback = new ControllerCallback(19, editController);
        // The debounced saver is owned by this activity. onPause flushes it so a pending edit is
        // not lost, and onDestroy cancels it and drops its references.
        editController.thirdComponent = new DebouncedAction(this, debounceCallback);
        form.secondComponent = editController;
        LayoutEditBinding layoutEdit = layoutNormal.layoutEdit;
        editController.binding = layoutEdit;
        Object editButtonCompanion = EditButtonController.Companion;
        EditButtonCallback editButtonCallback = new EditButtonCallback(9, editController);
        EditButtonController editButtonController = new EditButtonController(11);
        editButtonController.callback = editButtonCallback;
        editController.secondComponent = editButtonController;
        ButtonEditBinding buttonEdit = layoutEdit.buttonEdit;
        editButtonController.binding = buttonEdit;
        // The edit button's clicks go to its own controller rather than to the activity.
        buttonEdit.root.setOnClickListener(new ButtonClickListener(7, editButtonController));
        EditText editText = layoutEdit.editText;
        // INVISIBLE rather than GONE keeps the text field's space in the layout while it is
        // hidden.
        editText.setVisibility(View.INVISIBLE);
        // Each text change goes to the edit controller, which reaches the DebouncedAction set as
        // its third component.
        editText.addTextChangedListener(new NoteTextWatcher(4, editController));
        // LengthFilter keeps only what fits: pasting 5200 characters into an empty field keeps the
        // first 5000.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5000)});
        ((LayoutEditBinding) editController.binding).root.setOnClickListener(new EditClickListener(26, editController));
        // Called once all parts of the edit controller are wired, so the first UI state reflects
        // the complete setup.
        editController.updateUi();
        // Each stat row gets its own SectionController, in the same first/second/third order that
        // showMilestone fills.
        CompositeController statsController = new CompositeController(2, false);
        form.thirdComponent = statsController;
        TripleSectionBinding layoutStats = layoutNormal.layoutStats;
        statsController.binding = layoutStats;
        SectionController anniversaryController = new SectionController(2, false);
        statsController.firstComponent = anniversaryController;
        anniversaryController.bindStatItem((StatItemBinding) layoutStats.firstSection);
        SectionController daysSinceController = new SectionController(2, false);
        statsController.secondComponent = daysSinceController;
        daysSinceController.bindStatItem((StatItemBinding) layoutStats.secondSection);
        SectionController remindersController = new SectionController(2, false);
        statsController.thirdComponent = remindersController;
        remindersController.bindStatItem((StatItemBinding) layoutStats.thirdSection);
        View textOpenSettings = layoutNormal.textOpenSettings;
        // Hidden until showMilestone has data; clicks go to the form controller.
        textOpenSettings.setVisibility(View.GONE);
        textOpenSettings.setOnClickListener(new FormClickListener(22, form));

        // Setup premium box controller
        Object premiumBoxCompanion = LockedLayoutController.Companion;
        // Two PremiumBoxClickListeners on the same controller are told apart by their second
        // argument: 0 for the premium box and 1 for the delete button.
        MilestoneDetailsCallback premiumBoxListener = new MilestoneDetailsCallback(this);
        LockedLayoutController lockedController = new LockedLayoutController(2, false);
        lockedController.listener = premiumBoxListener;
        premiumBoxController = lockedController;
        LayoutLockedBinding layoutLocked = ((ActivityMilestoneDetailsBinding) binding).layoutLocked;
        lockedController.binding = layoutLocked;
        SectionController lockedIconController = new SectionController(2, false);
        lockedController.iconController = lockedIconController;
        lockedIconController.bindIcon(layoutLocked.layoutMilestoneIcon);
        ((LayoutLockedBinding) lockedController.binding).textNote.setVisibility(View.GONE);
        ((LayoutLockedBinding) lockedController.binding).layoutPremiumBox.setVisibility(View.GONE);
        ((LayoutLockedBinding) lockedController.binding).layoutPremiumBox.setOnClickListener(new PremiumBoxClickListener(lockedController, 0));
        View premiumBox = ((LayoutLockedBinding) lockedController.binding).layoutPremiumBox;
        Context context = lockedController.getContext();
        // Rounded background built from the premium box colour and the small corner radius, both
        // resolved through the locked controller's context.
        premiumBox.setBackground(ScreenUtils.createRoundedBackground(context,
                lockedController.getContext().getColor(R.color.milestone_premium_box),
                DimensionUtils.getDimensionPx(R.dimen.corner_radius_small, context), 0));
        ((LayoutLockedBinding) lockedController.binding).buttonDelete.setVisibility(View.GONE);
        ((LayoutLockedBinding) lockedController.binding).buttonDelete.setOnClickListener(new PremiumBoxClickListener(lockedController, 1));

        // Setup action runner
        actionRunner = new DeferredActionRunner(new ActionRunnerCallback(6, this));

        ((ActivityMilestoneDetailsBinding) binding).buttonPrimary.setVisibility(View.GONE);

        // Setup premium tag
        ((ActivityMilestoneDetailsBinding) binding).buttonPrimary.setOnPremiumClickListener(new MilestoneDetailsClickListener(this, 2));
        ((ActivityMilestoneDetailsBinding) binding).buttonPrimary.setPremiumTagVisible(true);

        // Hide photo downloading layout
        ((ActivityMilestoneDetailsBinding) binding).layoutPhotoDownloading.layout.setVisibility(View.GONE);

        // Configure white share icon
        ((ImageView) ((ActivityMilestoneDetailsBinding) binding).iconShareWhite.icon).setImageDrawable(
                DimensionUtils.getTintedDrawable(R.drawable.ic_24_share_arrow_full, R.color.always_white, this));
        ((ImageView) ((ActivityMilestoneDetailsBinding) binding).iconShareWhite.icon).setOnClickListener(new MilestoneDetailsClickListener(this, 0));

        // Configure primary share icon
        ((ImageView) ((ActivityMilestoneDetailsBinding) binding).iconSharePrimary.icon).setImageDrawable(
                DimensionUtils.getTintedDrawable(R.drawable.ic_24_share_arrow_full, DimensionUtils.getColorPalette().primaryColor, this));
        ((ImageView) ((ActivityMilestoneDetailsBinding) binding).iconSharePrimary.icon).setOnClickListener(new MilestoneDetailsClickListener(this, 1));

        // The open event carries the source under the key "source_2"; it is logged on every
        // onCreate, including a recreated activity.
        Bundle bundle = new Bundle();
        bundle.putString("source_2", source);
        Analytics.logEvent(bundle, "milestones_detail_open");
    }

    /**
     * The debounced note saver is cancelled before super.onDestroy. Clearing its task and owner
     * leaves it holding no reference to this activity.
     */
    @Override
    public final void onDestroy() {
        // Release the pending task of the edit controller
        CompositeController editController = (CompositeController) formController.secondComponent;
        // Guards the case where the form controller has no edit component.
        if (editController != null) {
            DebouncedAction debouncedAction = (DebouncedAction) editController.thirdComponent;
            ((ScheduledTask) debouncedAction.task).cancel();
            debouncedAction.task = null;
            debouncedAction.owner = null;
        }
        super.onDestroy();
    }

    /**
     * Unregistering here pairs with addListener in onResume, so presenter callbacks never reach a
     * paused screen.
     */
    @Override
    public final void onPause() {
        super.onPause();
        ((ListenerRegistry) presenter).removeListener(this);

        CompositeController editController = (CompositeController) formController.secondComponent;
        // Focus is cleared before flushing. showMilestone only overwrites the note while the field
        // is unfocused, so after this the next load on resume can refresh the text.
        if (editController != null) {
            ((LayoutEditBinding) editController.binding).editText.clearFocus();
            ((DebouncedAction) editController.thirdComponent).flush();
        }
    }

    /**
     * The runner is reset to active with no count and nothing pending before the load starts, so
     * actions from the previous foreground period do not carry over. The milestone is reloaded on
     * every resume, and the activity then registers with the presenter.
     */
    @Override
    public final void onResume() {
        super.onResume();
        actionRunner.active = true;
        actionRunner.count = 0;
        actionRunner.pending = null;
        loadMilestone();
        ((ListenerRegistry) presenter).addListener(this);
    }

    /**
     * Written under the same keys readBundleArguments reads, so a restored bundle yields the same
     * id and source.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("MILESTONE_ID", milestoneId);
        outState.putString("SOURCE", source);
    }

    /**
     * A missing id is reported and the screen finishes; the return skips the source check. A
     * missing source is only logged, and the placeholder "n/a" lets the screen continue.
     */
    @Override
    public final void validateArguments() {
        /*
         * 1. Milestone ID should always be set.
         */
        if (NO_VALUE == milestoneId) {
            Analytics.reportException(new RuntimeException("Milestone id is not set. Should not happen!"));
            finish();
            return;
        }

        /*
         * 2. Source should always be set.
         */
        if (TextUtils.isEmpty(source)) {
            AppLogger.logWarning("Source is not defined. Should not happen!");
            source = "n/a";
        }
    }

    /**
     * Both share icons are disabled so repeated taps cannot start a second share while this one
     * loads. The milestone is fetched again by id, and the result goes through PhotoLoadCallback,
     * which wraps ShareDataCallback, which wraps ShareCallback.
     */
    public final void loadMilestoneForShare() {
        ((ImageView) ((ActivityMilestoneDetailsBinding) binding).iconSharePrimary.root).setEnabled(false);
        ((ImageView) ((ActivityMilestoneDetailsBinding) binding).iconShareWhite.root).setEnabled(false);
        ShareCallback shareCallback = new ShareCallback(9, this);
        MilestoneShareModuleImpl shareModule = (MilestoneShareModuleImpl) milestoneManager;
        MilestonePhotoModule photoModule = (MilestonePhotoModule) ServiceLocator.get(MilestonePhotoModule.class);
        ShareDataCallback shareDataCallback = new ShareDataCallback(shareModule, this, shareCallback);
        MilestoneRepository repository = (MilestoneRepository) ServiceLocator.get(MilestoneRepository.class);
        ((MilestoneRepositoryImpl) repository).loadMilestoneById(milestoneId,
                new PhotoLoadCallback((MilestonePhotoModuleImpl) photoModule, this, shareDataCallback));
    }

    /**
     * Header height is the smaller of a width-based height and, on wider screens, a cap based on
     * screen height. Example: width class at least MEDIUM, 700 dp wide, 800 dp tall, density 2 and
     * a 32 px page margin. That gives 1400 − 64 = 1336 px, times 0.5555556 ≈ 742 px. The cap is
     * 800 × 0.3 = 240 dp = 480 px, so the header is 480 px.
     */
    public final void updateHeaderHeight() {
        View headerView = headerAnimator.headerView;
        // Without a header view, or without the background view inside it, the header height is
        // skipped but the confetti margin below is still set.
        View headerBackground = headerView == null ? null : headerView.findViewById(R.id.background_image_header);

        // How much space does header take
        int widthHorizontalSpace = getResources().getDimensionPixelSize(R.dimen.page_margin);
        // Available width is the full screen width in pixels minus the page margin on both sides.
        int widthMax = ScreenUtils.dpToPx(getResources().getConfiguration().screenWidthDp, this) - 2 * widthHorizontalSpace;
        Comparator comparator = MilestoneComparators.DEFAULT;

        // Keep ratio for width
        int heightByRatio = (int) (widthMax * 0.5555556F);

        // Crop on medium devices to prevent big header and not enough space for the form
        int screenWidthDp = getResources().getConfiguration().screenWidthDp;
        int screenHeightDp = getResources().getConfiguration().screenHeightDp;
        // Only width classes at least MEDIUM are capped: 30% of screen height when it is 736 dp or
        // more, 25% below that. Narrower classes use Integer.MAX_VALUE, so the ratio height always
        // wins.
        Float maxHeightDp = DeviceUtils.getWidthClass(screenWidthDp).isAtLeast(WindowSizeHelper$WidthClass.MEDIUM)
                ? screenHeightDp * (screenHeightDp >= 736 ? 0.3F : 0.25F)
                : null;
        int heightMax = maxHeightDp == null ? Integer.MAX_VALUE : ScreenUtils.floatDpToPx(maxHeightDp.floatValue(), this);

        // Set new header height
        int headerHeight = Math.min(heightByRatio, heightMax);
        if (headerBackground != null) {
            ViewGroup.LayoutParams headerLayoutParams = headerBackground.getLayoutParams();
            headerLayoutParams.height = headerHeight;
            headerBackground.setLayoutParams(headerLayoutParams);
        }

        // Move content using header margin
        ViewGroup.MarginLayoutParams contentLayoutParams = (ViewGroup.MarginLayoutParams) ((ActivityMilestoneDetailsBinding) binding).confetti.getLayoutParams();
        contentLayoutParams.topMargin = headerHeight;
        ((ActivityMilestoneDetailsBinding) binding).confetti.setLayoutParams(contentLayoutParams);
    }

    /** Shows the loaded milestone; a milestone that no longer exists closes the screen. */
    public final void showMilestone(Milestone loaded) {
        if (loaded == null) {
            finish();
            return;
        }
        milestone = loaded;
        dataLoaded = true;
        ActivityMilestoneDetailsBinding views = (ActivityMilestoneDetailsBinding) binding;
        java.io.File photo = loaded.photoPath != null ? new java.io.File(loaded.photoPath) : null;
        ImageView imageHeader = views.appBar.findViewById(R.id.image_header);
        imageHeader.setImageBitmap(photo != null ? android.graphics.BitmapFactory.decodeFile(photo.getPath()) : null);
        ((HeaderView) findViewById(R.id.header_disappearing)).setTitle(loaded.name);
        sectionHelper.showIcon(DimensionUtils.getTintedDrawable(loaded.category.iconResId,
                DimensionUtils.getColorPalette().primaryColor, this));
        views.layoutLocked.root.setVisibility(View.GONE);
        views.layoutNormal.root.setVisibility(View.VISIBLE);
        EditText editText = views.layoutNormal.layoutEdit.editText;
        // A null note is shown as empty text. The field is only overwritten when it has no focus
        // and the text differs, so a note being typed is not replaced and identical text does not
        // reset the cursor.
        String note = loaded.note != null ? loaded.note : "";
        if (!editText.hasFocus() && !note.equals(editText.getText().toString())) {
            editText.setText(note);
        }
        // The next anniversary is this year's month-day, moved to next year once it has passed. A
        // month-day equal to today stays today, because isBefore is strict. MonthDay.atYear turns
        // February 29 into February 28 in non-leap years.
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate next = loaded.monthDay.atYear(today.getYear());
        next = next.isBefore(today) ? next.plusYears(1) : next;
        showStat(views.layoutNormal.layoutStats.firstSection, unnamed.DateFormatter.formatDate(next), R.string.milestone_next_anniversary);
        // Without a year the row shows a dash. Otherwise it shows the days from the full milestone
        // date to today, which is negative when the date is still in the future.
        showStat(views.layoutNormal.layoutStats.secondSection, loaded.year == null ? "–" : String.valueOf(
                java.time.temporal.ChronoUnit.DAYS.between(loaded.monthDay.atYear(loaded.year.getValue()), today)), R.string.milestone_days_since);
        // The reminder row shows on or off from the presenter's settings, under the reminders
        // settings label.
        showStat(views.layoutNormal.layoutStats.thirdSection, getString(((MilestonesSettings) presenter).isReminderEnabled()
                ? R.string.milestone_reminders_on : R.string.milestone_reminders_off), R.string.settings_menu_item_reminders);
        // Shown only now, after data has loaded; it was hidden in onCreate.
        views.layoutNormal.textOpenSettings.setVisibility(View.VISIBLE);
    }

    /**
     * The sections are typed as Object in TripleSectionBinding, so each is cast back to a
     * StatItemBinding here.
     */
    private static void showStat(Object section, String value, int labelRes) {
        StatItemBinding item = (StatItemBinding) section;
        item.value.setText(value);
        item.label.setText(labelRes);
    }

    /** Stores the typed note of the shown milestone. */
    public final void saveNote(String note) {
        if (milestone != null && !note.equals(milestone.note == null ? "" : milestone.note)) {
            milestone.note = note;
            ((MilestonesManagerImpl) presenter).updateMilestone(milestone, null);
        }
    }

    /**
     * Private target of callSuperOnReadyForUi, which needs an instance method because a static
     * method cannot call super.
     */
    private void superOnReadyForUi() {
        super.onReadyForUi();
    }
}
