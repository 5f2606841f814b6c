/*
 * Shows and edits the settings of one milestone, picked by an id read from the arguments. Each
 * resume asks the data provider to load that milestone and registers this screen with it. Each
 * pause unregisters it, dismisses dialogs, clears focus from the note field and stops the reminder
 * presenter. showMilestone fills the rows and reveals the container, which stays hidden until a
 * milestone arrives. onItemClicked opens a name dialog, a date or year picker, the note field, the
 * photo screen or a delete confirmation. saveMilestone writes edits back and reports each edit
 * type to analytics once per activity instance.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.time.Year;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;

import net.syravo.R;
import net.syravo.data.milestones.Milestone;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.MenuItemView;
import net.syravo.views.insets.ScrollContainerLinearLayout;

import unnamed.MilestoneLoader;
import unnamed.BackPressHandler;
import unnamed.ReminderManager;
import unnamed.Analytics;
import unnamed.ActivityCallback2;
import unnamed.ResultContract;
import unnamed.ItemClickListener;
import unnamed.TextChangeListener;
import unnamed.ResultCallback;
import unnamed.ResultCallbackAction;
import unnamed.HeaderBinding2;
import unnamed.ReleasableResource;
import unnamed.DialogBuilderFactory;
import unnamed.MilestoneDataProvider;
import unnamed.ObserverList;
import androidx.viewbinding.ViewBinding;
import unnamed.DependencyProvider;
import unnamed.BaseActivity;
import unnamed.ActivityCallbacks;
import unnamed.ActivityLauncher;
import unnamed.PickerDialog;
import unnamed.ViewErrorLogger;
import unnamed.MilestoneSettingsBinding;
import unnamed.MilestoneLoadCallback;
import unnamed.ScreenObserver;
import unnamed.ViewFinder;
import unnamed.ComparatorHolder;
import unnamed.Cancelable;

public class MilestoneSettingsActivity extends BaseActivity implements ActivityCallbacks {

    /**
     * Zero marks milestoneId as not set. Bundle.getLong returns 0 for a missing key, so an absent
     * id ends up equal to this value.
     */
    public static final int UNSET_VALUE = 0;

    /**
     * Key for the milestone id in the incoming arguments and the saved state. The photo screen is
     * launched with an extra under the same string.
     */
    private static final String TAG_MILESTONE_ID = "MILESTONE_ID";

    /**
     * Stays at UNSET_VALUE until readArguments runs, and validateArguments closes the screen if it
     * is still zero then.
     */
    public long milestoneId = UNSET_VALUE;

    public ActivityLauncher activityLauncher;
    public PickerDialog anniversaryPicker;
    public PickerDialog yearPicker;
    public ReminderManager remindersManager;
    public BackPressHandler backPressHandler;
    public MilestoneDataProvider milestoneDataProvider;
    public ObserverList reminderPresenter;
    /**
     * Edit types already reported by trackEditedValue. A name in this set is not logged again for
     * the life of this activity instance.
     */
    public final HashSet trackedEditTypes = new HashSet();
    /** The milestone shown, once loaded. */
    public Milestone milestone;

    public MilestoneSettingsActivity() {
        super(0);
    }

    // Lets callbacks fall back to the default back handling
    public static void callSuperHandleBackPressed(MilestoneSettingsActivity activity) {
        activity.superHandleBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before every use of binding in this method.
        initBinding();

        // Resolved once here. The same object is later cast to MilestoneLoader, ScreenObserver,
        // MilestonesSettings and MilestonesManagerImpl, so it has to implement all of them or
        // those casts throw ClassCastException.
        milestoneDataProvider = (MilestoneDataProvider) DependencyProvider.get(MilestoneDataProvider.class);

        ResultContract contract = new ResultContract(5);
        // Registered during onCreate. onItemClicked uses this launcher to open the photo screen.
        activityLauncher = (ActivityLauncher) registerLauncher(new ActivityCallback2(this), contract);

        // Month-and-day picker. onItemClicked opens it with the stored date placed in the stored
        // year, or in the current year when the year is unknown.
        anniversaryPicker = new PickerDialog(this, new ActivityCallback2(this));
        // The comparator value itself is not used here
        Comparator comparator = ComparatorHolder.COMPARATOR;
        // The current year is read once here and handed to the year picker. Nothing in this class
        // refreshes it later.
        int currentYear = Year.now().getValue();
        yearPicker = new PickerDialog(this, currentYear, new ActivityCallback2(this));

        ((MilestoneSettingsBinding) binding).header.setBackClickListener(new ActivityCallback2(this));

        ((MilestoneSettingsBinding) binding).container.setVisibility(View.GONE);
        ((MilestoneSettingsBinding) binding).headerAnniversaries.title.setText(R.string.anniversary_reminder_description);
        ((MilestoneSettingsBinding) binding).headerReminders.title.setText(R.string.settings_menu_item_reminders);

        ((MilestoneSettingsBinding) binding).itemName.setOnClickListener(new ItemClickListener(this, 0));
        ((MilestoneSettingsBinding) binding).itemDate.setOnClickListener(new ItemClickListener(this, 1));
        ((MilestoneSettingsBinding) binding).itemYear.setOnClickListener(new ItemClickListener(this, 2));
        ((MilestoneSettingsBinding) binding).itemNote.setOnClickListener(new ItemClickListener(this, 3));
        ((MilestoneSettingsBinding) binding).itemNote.setClickableBackgroundVisible(false);
        ((MilestoneSettingsBinding) binding).itemPhoto.setOnClickListener(new ItemClickListener(this, 4));
        ((MilestoneSettingsBinding) binding).itemDelete.setOnClickListener(new ItemClickListener(this, 5));

        // The reminders container is attached by plain field assignment and starts hidden.
        // showMilestone later sets this manager's state from the reminder setting.
        remindersManager = new ReminderManager(this, true, new ActivityCallback2(this));
        View remindersContainer = ((MilestoneSettingsBinding) binding).containerReminders;
        remindersManager.container = remindersContainer;
        remindersContainer.setVisibility(View.GONE);

        ((MilestoneSettingsBinding) binding).editText.addTextChangedListener(new TextChangeListener(5, this));

        // onResume resets this handler's enabled flag, press count and last event every time the
        // screen returns.
        backPressHandler = new BackPressHandler(new ActivityCallback2(this));
        // onDestroy stops this list, releases its resource and then nulls its resource and host
        // references.
        reminderPresenter = new ObserverList(this, new ActivityCallback2(this));
    }

    @Override
    public final void onDestroy() {
        // Every reminder item is cancelled before teardown. The size is read once before the loop.
        ArrayList reminderItems = remindersManager.reminderItems;
        int size = reminderItems.size();
        for (int i = 0; i < size; i++) {
            ((Cancelable) reminderItems.get(i)).cancel();
        }
        // Stopped first, then its resource is released and its references cleared. The base
        // onDestroy runs last.
        reminderPresenter.stop();
        ((ReleasableResource) reminderPresenter.resource).release();
        reminderPresenter.resource = null;
        reminderPresenter.host = null;
        super.onDestroy();
    }

    /**
     * Reports an edit type only the first time it is seen on this instance, and "note" also logs a
     * separate event before the general one. For example, two note edits log both note events
     * once, and a later name edit logs only the general event, with type "name".
     */
    public final void trackEditedValue(String name) {
        if (!trackedEditTypes.contains(name)) {
            if ("note".equals(name)) {
                Analytics.logEvent("milestones_edit_note");
            }

            Bundle params = new Bundle();
            params.putString("type", name);
            Analytics.logEventWithBundle(params, "milestones_edit_values");

            // Added after logging, so a repeated call with the same name returns without any
            // event.
            trackedEditTypes.add(name);
        }
    }

    // ---------------------------------------------------
    // LIFECYCLE
    // ---------------------------------------------------

    @Override
    public final void readArguments(Bundle arguments) {
        // A missing key yields 0, which validateArguments treats as unset.
        milestoneId = arguments.getLong(TAG_MILESTONE_ID);
    }

    @Override
    public final void validateArguments() {
        // The problem is logged as an exception rather than thrown, and finish() closes the
        // screen.
        if (UNSET_VALUE == milestoneId) {
            Analytics.logException(new RuntimeException("Milestone id is not set. Should not happen!"));
            finish();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Undoes what onResume set up: it unregisters from the provider, drops focus from the note
        // field and stops the reminder presenter.
        DialogBuilderFactory.dismissAll(this);
        ((ScreenObserver) milestoneDataProvider).unregister(this);
        ((MilestoneSettingsBinding) binding).editText.clearFocus();
        reminderPresenter.stop();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The milestone is read again on every resume, so values changed while the screen was
        // paused are picked up.
        loadData();

        ((ScreenObserver) milestoneDataProvider).register(this);
        // The back handler starts fresh on each resume: enabled, a press count of zero and no last
        // event.
        backPressHandler.enabled = true;
        backPressHandler.pressCount = 0;
        backPressHandler.lastEvent = null;
    }

    @Override
    public final void loadData() {
        MilestoneLoader loader = (MilestoneLoader) milestoneDataProvider;
        // Uses the provider resolved in onCreate, so this must not run before onCreate.
        loader.loadMilestone(milestoneId, new MilestoneLoadCallback(loader, this, new ResultCallbackAction(this, 0)));
    }

    @Override
    public final String getScreenName() {
        return "MilestoneSettingsActivity";
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that readArguments reads.
        outState.putLong(TAG_MILESTONE_ID, milestoneId);
    }

    @Override
    public final void handleBackPressed() {
        // Back presses go to the back handler with a callback for this activity. Such callbacks
        // can still reach the base behaviour through callSuperHandleBackPressed.
        backPressHandler.handle(new ActivityCallback2(this));
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent. The root is cast to LinearLayout when the binding is built.
        View root = getLayoutInflater().inflate(R.layout.activity_milestone_settings, null, false);
        // missingId always holds the id of the view about to be looked up, so when a lookup
        // returns null the log names exactly that view. For example, if edit_text is absent,
        // control falls through with missingId equal to R.id.edit_text.
        int missingId = R.id.container;
        ScrollContainerLinearLayout container = (ScrollContainerLinearLayout) ViewFinder.findChildViewById(root, R.id.container);
        if (container != null) {
            missingId = R.id.container_reminders;
            LinearLayout containerReminders = (LinearLayout) ViewFinder.findChildViewById(root, R.id.container_reminders);
            if (containerReminders != null) {
                missingId = R.id.edit_text;
                EditText editText = (EditText) ViewFinder.findChildViewById(root, R.id.edit_text);
                if (editText != null) {
                    missingId = R.id.header;
                    HeaderView header = (HeaderView) ViewFinder.findChildViewById(root, R.id.header);
                    if (header != null) {
                        missingId = R.id.header_anniversaries;
                        View headerAnniversariesView = ViewFinder.findChildViewById(root, R.id.header_anniversaries);
                        if (headerAnniversariesView != null) {
                            // Each of the two header includes is bound into its own HeaderBinding2
                            // from the found child view.
                            HeaderBinding2 headerAnniversaries = HeaderBinding2.bind(headerAnniversariesView);
                            missingId = R.id.header_reminders;
                            View headerRemindersView = ViewFinder.findChildViewById(root, R.id.header_reminders);
                            if (headerRemindersView != null) {
                                HeaderBinding2 headerReminders = HeaderBinding2.bind(headerRemindersView);
                                missingId = R.id.item_anniversaries;
                                MenuItemView itemAnniversaries = (MenuItemView) ViewFinder.findChildViewById(root, R.id.item_anniversaries);
                                if (itemAnniversaries != null) {
                                    missingId = R.id.item_date;
                                    MenuItemView itemDate = (MenuItemView) ViewFinder.findChildViewById(root, R.id.item_date);
                                    if (itemDate != null) {
                                        missingId = R.id.item_delete;
                                        MenuItemView itemDelete = (MenuItemView) ViewFinder.findChildViewById(root, R.id.item_delete);
                                        if (itemDelete != null) {
                                            missingId = R.id.item_name;
                                            MenuItemView itemName = (MenuItemView) ViewFinder.findChildViewById(root, R.id.item_name);
                                            if (itemName != null) {
                                                missingId = R.id.item_note;
                                                MenuItemView itemNote = (MenuItemView) ViewFinder.findChildViewById(root, R.id.item_note);
                                                if (itemNote != null) {
                                                    missingId = R.id.item_photo;
                                                    MenuItemView itemPhoto = (MenuItemView) ViewFinder.findChildViewById(root, R.id.item_photo);
                                                    if (itemPhoto != null) {
                                                        missingId = R.id.item_year;
                                                        MenuItemView itemYear = (MenuItemView) ViewFinder.findChildViewById(root, R.id.item_year);
                                                        if (itemYear != null) {
                                                            missingId = R.id.layout_anniversaries;
                                                            LinearLayout layoutAnniversaries = (LinearLayout) ViewFinder.findChildViewById(root, R.id.layout_anniversaries);
                                                            if (layoutAnniversaries != null) {
                                                                missingId = R.id.layout_reminders;
                                                                LinearLayout layoutReminders = (LinearLayout) ViewFinder.findChildViewById(root, R.id.layout_reminders);
                                                                if (layoutReminders != null) {
                                                                    // Reached only when all fifteen lookups succeed.
                                                                    return new MilestoneSettingsBinding((LinearLayout) root, container,
                                                                            containerReminders, editText, header, headerAnniversaries,
                                                                            headerReminders, itemAnniversaries, itemDate, itemDelete,
                                                                            itemName, itemNote, itemPhoto, itemYear, layoutAnniversaries,
                                                                            layoutReminders);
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
        // Logs the resource name of the first missing view and returns null instead of a binding.
        ViewErrorLogger.error("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }

    /** Shows the loaded milestone; a milestone that no longer exists closes the screen. */
    public final void showMilestone(Milestone loaded) {
        // In this case milestone keeps whatever value it had before.
        if (loaded == null) {
            finish();
            return;
        }
        // Stored before the rows are filled. onItemClicked and onNoteChanged return early while
        // this field is null, so they start acting from here on.
        milestone = loaded;
        MilestoneSettingsBinding views = (MilestoneSettingsBinding) binding;
        views.itemName.setTitle(R.string.name);
        views.itemName.setDescription(loaded.name);
        views.itemDate.setTitle(R.string.milestone_date);
        views.itemDate.setDescription(unnamed.DateFormatter.formatMonthDay(loaded.monthDay));
        views.itemYear.setTitle(R.string.year);
        // A known year is shown as its number. A null year falls back to the unknown-year string.
        views.itemYear.setDescription(loaded.year != null ? String.valueOf(loaded.year.getValue()) : getString(R.string.milestone_year_unknown));
        views.itemPhoto.setTitle(R.string.milestone_photo);
        // The photo row text depends only on whether a photo path is set.
        views.itemPhoto.setDescription(getString(loaded.photoPath != null ? R.string.milestone_change_photo : R.string.milestone_add_photo));
        views.itemNote.setTitle(R.string.add_note);
        // A null note and an empty field count as equal here, and setText runs only on a real
        // difference. Without this check every reload would overwrite the field, including text
        // the user is still typing.
        if (!String.valueOf(loaded.note == null ? "" : loaded.note).equals(views.editText.getText().toString())) {
            views.editText.setText(loaded.note);
        }
        views.itemAnniversaries.setTitle(R.string.milestone_next_anniversary);
        java.time.LocalDate today = java.time.LocalDate.now();
        // This is this year's month and day, moved on one year if it has already passed. isBefore
        // is strict, so a milestone falling on today stays in this year. MonthDay.atYear turns
        // February 29 into February 28 in a non-leap year.
        java.time.LocalDate next = loaded.monthDay.atYear(today.getYear());
        views.itemAnniversaries.setDescription(unnamed.DateFormatter.formatDate(next.isBefore(today) ? next.plusYears(1) : next));
        views.itemDelete.setTitle(R.string.delete);
        // Reminder rows take their state from the provider's reminder setting, read through
        // another cast of the same provider.
        remindersManager.setState(((unnamed.MilestonesSettings) milestoneDataProvider).isReminderEnabled()
                ? unnamed.ItemState.ENABLED : unnamed.ItemState.DISABLED);
        // The container hidden in onCreate becomes visible only here, after a non-null milestone
        // has been shown.
        views.container.setVisibility(View.VISIBLE);
    }

    /** 0 name, 1 date, 2 year, 3 note, 4 photo, 5 delete. */
    public final void onItemClicked(int index) {
        // Clicks are ignored before a milestone loads or after a null load.
        if (milestone == null) {
            return;
        }
        if (index == 0) {
            // The dialog edits a new field seeded with the current name. The text is trimmed, so "
            // Trip " saves as "Trip", and a blank result is dropped, so the name can't be cleared
            // this way.
            EditText nameField = new EditText(this);
            nameField.setText(milestone.name);
            new androidx.appcompat.app.AlertDialog.Builder(this).setTitle(R.string.name).setView(nameField)
                    .setPositiveButton(R.string.save, (dialog, which) -> {
                        String name = nameField.getText().toString().trim();
                        if (!name.isEmpty()) {
                            milestone.name = name;
                            saveMilestone("name");
                        }
                    })
                    .setNegativeButton(R.string.cancel, null).show();
        } else if (index == 1) {
            // The picker gets a full date: the stored month and day in the stored year, or in the
            // current year when no year is stored.
            anniversaryPicker.showDate(milestone.monthDay.atYear(milestone.year != null ? milestone.year.getValue() : Year.now().getValue()));
        } else if (index == 2) {
            // Passes null when the year is unknown.
            yearPicker.showYear(milestone.year);
        } else if (index == 3) {
            ((MilestoneSettingsBinding) binding).editText.requestFocus();
        } else if (index == 4) {
            // Opens the photo screen with the id under the same extra key, through the launcher
            // registered in onCreate.
            activityLauncher.launch(new android.content.Intent(this, MilestoneSettingsPhotoActivity.class)
                    .putExtra(TAG_MILESTONE_ID, milestoneId));
        } else if (index == 5) {
            // Deletion runs only after confirmation. The screen finishes from the deletion
            // callback whatever result that callback receives.
            new androidx.appcompat.app.AlertDialog.Builder(this).setMessage(R.string.milestone_delete_question)
                    .setPositiveButton(R.string.delete, (dialog, which) ->
                            ((unnamed.MilestonesManagerImpl) milestoneDataProvider).deleteMilestone(milestoneId, result -> finish()))
                    .setNegativeButton(R.string.cancel, null).show();
        }
    }

    /** The typed note is stored as it changes. */
    public final void onNoteChanged(String note) {
        // Saves only when the text differs from the stored note, with null counting as empty. An
        // empty field against a null note writes nothing.
        if (milestone != null && !note.equals(milestone.note == null ? "" : milestone.note)) {
            milestone.note = note;
            saveMilestone("note");
        }
    }

    /** Stores the shown milestone and reports the edited value. */
    public final void saveMilestone(String editType) {
        // Analytics is reported before the update is requested, and the update is given a null
        // callback.
        trackEditedValue(editType);
        ((unnamed.MilestonesManagerImpl) milestoneDataProvider).updateMilestone(milestone, null);
    }

    private void superHandleBackPressed() {
        // The static helper uses this to reach the base handleBackPressed, which this class
        // overrides.
        super.handleBackPressed();
    }
}
