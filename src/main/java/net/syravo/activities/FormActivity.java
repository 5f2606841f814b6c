/*
 * Shows a form for one day entry's activities, note and photo, and in edit mode also its mood and
 * time, then stores the entry. onReadState fills dayEntry, originalDayEntry and the two photo
 * fields from the incoming bundle, and the setup methods build the tag picker, note field and
 * photo controller around them. syncDayEntryFromUi copies the widgets' values back into dayEntry
 * before back navigation, pausing, state saving and saving. A save first uploads the chosen photo,
 * then deletes the note draft, then updates or creates the entry and leaves. In create mode back
 * returns to mood selection with the entry, and in edit mode any change brings up a save, discard
 * or cancel dialog.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import net.syravo.R;
import net.syravo.activities.base.PinBindingActivity;
import net.syravo.asset.Asset;
import net.syravo.asset.AssetFileInfo;
import net.syravo.asset.AssetType;
import net.syravo.assets.sync.AssetRepository;
import net.syravo.binding.ActivityFormBinding;
import net.syravo.callback.ListCallback;
import net.syravo.callback.PairListCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.callback.ValueListener;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.emoji.PredefinedMood;
import net.syravo.model.DayEntry;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.moodpicker.MoodPickerView;
import net.syravo.note.field.NoteField;
import net.syravo.photo.PhotoInfo;
import net.syravo.photo.PhotoPickerController;
import net.syravo.photos.PhotoManager;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.StatsPresenter;
import net.syravo.presenter.StreakLostContract;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.reminder.ReminderManager;
import net.syravo.theme.ColorPalette;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.ui.datetime.DateTimeSelector;
import net.syravo.ui.entry.footer.EntryFooterController;
import net.syravo.tagaction.TagPicker;
import net.syravo.util.AppLogger;
import net.syravo.util.ColorHelper;
import net.syravo.util.DateUtils2;
import net.syravo.util.DayEntryUtils;
import net.syravo.util.DialogFactory;
import net.syravo.util.ResourceUtils;
import net.syravo.util.StringUtils;
import net.syravo.util.TagUtils;
import net.syravo.presenter.Modules;

public class FormActivity extends PinBindingActivity<ActivityFormBinding> implements PhotoPickerController.PhotoPickerView {
    /**
     * The entry being edited, updated from the widgets only when syncDayEntryFromUi runs, apart
     * from a mood picked in edit mode, which is written straight in.
     */
    private DayEntry dayEntry;
    /**
     * Snapshot of the entry as first received; onBackPressed compares dayEntry against it to
     * decide whether there are unsaved changes.
     */
    private DayEntry originalDayEntry;
    private boolean shouldNavigateBackToOverview;
    private boolean editMode;

    private NoteField noteEditor;
    private YearlyReportDataContract dayEntryManager;
    private AssetRepository photoManager;
    private StreakLostContract dataRefresher;
    private EntryListPresenter entryManager;
    private MoodPickerView suggestionsHelper;
    private TagPicker activitiesSelector;
    private DateTimeSelector dayTimeHelper;

    private PhotoInfo originalPhoto;
    private PhotoInfo currentPhoto;
    private PhotoPickerController photoHelper;

    /**
     * Kept so that onPause can dismiss a dialog that is still showing.
     */
    private MaterialDialog unsavedChangesDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Managers are fetched before super.onCreate because onReadState and the other overrides
        // use them, so they must be set before any such callback runs.
        initManagers();

        super.onCreate(savedInstanceState);

        // These steps read dayEntry, editMode and the photo fields, so the state must already be
        // read. setupActivitiesView runs before setupNoteEditor, and syncDayEntryFromUi allows for
        // a missing tag picker.
        setupTagsOrActivities();
        setupActivitiesView();
        setupNoteEditor();
        setupPhotoViews();
        setupKeyboardAndScroll();
    }

    private void initManagers() {
        dayEntryManager = Modules.getModule(YearlyReportDataContract.class);
        photoManager = Modules.getModule(AssetRepository.class);
        dataRefresher = Modules.getModule(StreakLostContract.class);
        entryManager = Modules.getModule(EntryListPresenter.class);
    }

    @Override
    protected void onDestroy() {
        // photoHelper is created in setupPhotoViews during onCreate, so it is set by the time the
        // activity is destroyed.
        photoHelper.release();

        super.onDestroy();
    }

    @Override
    protected boolean isPinVerified() {
        // Only editing an existing entry goes through the base PIN check. Creating a new entry is
        // always allowed.
        if (editMode) {
            return super.isPinVerified();
        } else {
            return true;
        }
    }

    @Override
    protected Intent getOriginalIntent() {
        Intent intent = getIntent();
        intent.putExtra("ORIGINAL_DAY_ENTRY", originalDayEntry);
        intent.putExtra("DAY_ENTRY", dayEntry);

        return intent;
    }

    @Override
    protected ActivityFormBinding createBinding() {
        return ActivityFormBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // The mood picker gets the first chance to use back. handleBackPress returning true means
        // it used the press and nothing else happens.
        if (suggestionsHelper == null || !suggestionsHelper.handleBackPress()) {
            // Synced first so that the equals check below compares what is on screen, not the
            // values as they were before editing.
            syncDayEntryFromUi();

            if (editMode) {
                // A missing snapshot counts as a change, as does a photo change, which equals on
                // the entry does not cover.
                if (originalDayEntry == null || !originalDayEntry.equals(dayEntry) || photoHelper.hasPhotoChanged()) {
                    showUnsavedChangesDialog();
                } else {
                    super.onBackPressed();
                }
            } else {
                // In create mode back never prompts and goes to mood selection, which keeps the
                // entry being built.
                openSelectMood();
            }
        }
    }

    private void showUnsavedChangesDialog() {
        // The dialog offers three choices: cancel closes it, save runs the full save path, and
        // discard deletes the draft and leaves.
        MaterialDialog.Builder dialogBuilder = DialogFactory.createBaseDialogBuilder(this).title(R.string.do_you_want_to_save_your_changes);
        dialogBuilder.negativeText(R.string.cancel);
        dialogBuilder.positiveText(R.string.save);
        dialogBuilder.neutralText(R.string.discard);
        dialogBuilder.onNegative((dialog, which) -> dialog.dismiss());
        dialogBuilder.onPositive(this::onUnsavedChangesSaveClicked);
        dialogBuilder.onNeutral(this::onUnsavedChangesDiscardClicked);
        unsavedChangesDialog = dialogBuilder.show();
    }

    private void onUnsavedChangesSaveClicked(MaterialDialog dialog, DialogAction which) {
        saveDayEntry();
    }

    private void onUnsavedChangesDiscardClicked(MaterialDialog dialog, DialogAction which) {
        discardChangesAndExit();
    }

    private void openSelectMood() {
        syncDayEntryFromUi();

        // The photo state goes out under the same keys onReadState reads, with the pending photo
        // as ORIGINAL_PHOTO. This lets the form be rebuilt with the same photo choice.
        Intent intent = new Intent(FormActivity.this, SelectMoodActivity.class);
        intent.putExtra("DAY_ENTRY", dayEntry);
        intent.putExtra("SHOULD_NAVIGATE_BACK_TO_OVERVIEW_ACTIVITY", shouldNavigateBackToOverview);
        intent.putExtra("ORIGINAL_PHOTO", photoHelper.getPendingPhoto());
        intent.putExtra("CURRENT_PHOTO", photoHelper.getCurrentPhoto());
        startActivity(intent);

        // Finishing keeps this form from staying on the back stack under the mood screen.
        FormActivity.this.finish();
    }

    private void exitAfterSave() {
        // This flag defaults to true when the bundle lacks it, so the usual exit after saving
        // opens the overview's entries tab.
        if (shouldNavigateBackToOverview) {
            openOverviewEntriesTab();
        } else {
            finish();
        }
    }

    private void discardChangesAndExit() {
        // Saving is switched off before the draft is deleted so that the noteEditor.save in
        // onPause cannot write it back. super.onBackPressed skips this class's override, which
        // would sync again and show the dialog once more.
        noteEditor.setSaveEnabled(false);
        noteEditor.deleteNote();
        super.onBackPressed();
    }

    private void openOverviewEntriesTab() {
        Intent intent = new Intent(this, OverviewActivity.class);
        intent.putExtra("NAVIGATE_TO_ENTRIES_TAB", true);
        startActivity(intent);
        FormActivity.this.finish();
    }

    @Override
    protected void onReadState(Bundle state) {
        super.onReadState(state);

        // The same keys are written by onSaveInstanceState and openSelectMood, so this reads a
        // fresh launch and a restored instance the same way.
        dayEntry = state.getParcelable("DAY_ENTRY");

        originalDayEntry = state.getParcelable("ORIGINAL_DAY_ENTRY");
        if (originalDayEntry == null) {
            // With no snapshot passed in, a copy of the incoming entry becomes the baseline for
            // detecting unsaved changes.
            originalDayEntry = new DayEntry(dayEntry);
        }
        // Without this extra the value is true, so the screen exits to the overview after saving.
        shouldNavigateBackToOverview = state.getBoolean("SHOULD_NAVIGATE_BACK_TO_OVERVIEW_ACTIVITY", true);
        editMode = state.getBoolean("IS_EDIT_MODE_ENABLED", false);
        if (state.getBoolean("IS_OPENED_FROM_REMINDER_NOTIFICATION", false)) {
            // An entry opened from the reminder notification gets its date refreshed and the
            // notification cleared.
            DayEntryUtils.refreshEntryDate(dayEntry);
            ReminderManager.cancelNotification(this);
        }
        // Read photo state
        originalPhoto = state.getParcelable("ORIGINAL_PHOTO");
        currentPhoto = state.getParcelable("CURRENT_PHOTO");
        Asset attachedPhoto = dayEntry.getFirstAsset();
        if (originalPhoto == null && attachedPhoto != null) {
            // When no original photo was passed, the entry's first asset and its file become the
            // original photo.
            originalPhoto = new PhotoInfo(attachedPhoto, photoManager.getAssetFile(attachedPhoto));
        }
        // With no separate current photo, the original one is shown. A saved null means the photo
        // was removed.
        if (!state.containsKey("CURRENT_PHOTO")) {
            currentPhoto = originalPhoto;
        }
    }

    private void setupKeyboardAndScroll() {
        // The footer's save action runs the same save path as the dialog's save button.
        new EntryFooterController(binding.getRoot(), () -> saveDayEntry());
    }

    private void setupPhotoViews() {
        ColorHelper.tintViewForTheme(binding.iconPhoto);

        photoHelper = new PhotoPickerController(this, binding.layoutPhotoWithPlaceholders.getRoot(),
                this, Modules.getModule(PhotoManager.class), Modules.getModule(StatsPresenter.class));
        // The controller gets both the original and the current photo; the original is what
        // hasPhotoChanged and openSelectMood work from.
        photoHelper.setPendingPhoto(originalPhoto);
        photoHelper.setCurrentPhoto(currentPhoto);

        binding.buttonPhotoRemove.setOnClickListener(this::onRemovePhotoButtonClicked);
        binding.viewSelectPhoto.setOnClickListener(this::onSelectPhotoClicked);
    }

    private void onSelectPhotoClicked(View view) {
        photoHelper.selectPhoto();
    }

    private void onRemovePhotoButtonClicked(View view) {
        photoHelper.onRemovePhotoClicked();
    }

    @Override
    public void showPhotoTooLarge() {
        updatePhotoButtons();
    }

    @Override
    public void showPhotoLoading() {
        // The scroll is posted with a 100 ms delay so that it runs after the layout has had a
        // chance to change for the loading photo.
        scheduleScrollToBottom();
    }

    private void scheduleScrollToBottom() {
        binding.scrollView.postDelayed(this::scrollToBottom, 100);
    }

    @Override
    public void showPhotoLoadingError() {
        updatePhotoButtons();
    }

    private void updatePhotoButtons() {
        // This method is also called from onResume and the photo callbacks, so it checks that the
        // controller exists.
        if (photoHelper != null) {
            if (photoHelper.getCurrentPhoto() != null) {
                binding.buttonPhotoRemove.setVisibility(View.VISIBLE);
                binding.viewSelectPhoto.setVisibility(View.GONE);
            } else {
                // The remove button is INVISIBLE rather than GONE, so it keeps its space in the
                // layout while hidden.
                binding.buttonPhotoRemove.setVisibility(View.INVISIBLE);
                binding.viewSelectPhoto.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setupActivitiesView() {
        activitiesSelector = new TagPicker(binding.containerTags);
        // Tapping add inside a group opens the picker for that group; the header buttons pass null
        // instead.
        activitiesSelector.setAddTagListener(tagGroup -> openActivityPicker(tagGroup));

        binding.viewNoTags.setDescription(getString(R.string.no_activities_open_to_create_new_ones, getString(R.string.edit_activities_title)));
        // The empty placeholder stays hidden until loadTagPlaceholders finds there are no tags to
        // show.
        binding.viewNoTags.setVisibility(View.GONE);
    }

    private void setupNoteEditor() {
        // The subclass reads the id, title and text from dayEntry each time it asks, so it always
        // sees the current entry, including the fallback set in onContentReady.
        noteEditor = new NoteField(binding.textNoteOnly, binding.textNoteTitle, binding.textNote, binding.layoutNotesClickable) {
            @Override
            protected long getDayEntryId() {
                return dayEntry.getEntryId();
            }

            @Override
            protected String getDefaultNoteTitle() {
                return dayEntry.getNoteTitle();
            }

            @Override
            protected String getDefaultNoteText() {
                return dayEntry.getNote();
            }

            @Override
            protected Runnable getFocusCallback() {
                // Focusing the note schedules a scroll so that the field ends up above the soft
                // keyboard.
                return () -> scheduleScrollAfterKeyboard();
            }

            private void scheduleScrollAfterKeyboard() {
                // The 250 ms delay lets the keyboard open first. The scroll then moves by the
                // footer distance dimension.
                binding.scrollView.postDelayed(() -> scrollAboveKeyboard(), 250);
            }

            private void scrollAboveKeyboard() {
                binding.scrollView.scrollBy(0, ResourceUtils.getDimensionPixelSize2(FormActivity.this.getContext(), R.dimen.form_footer_distance_from_soft_keyboard));
            }
        };
        // AndroidX requires result launchers to be registered before the activity is started,
        // which is why this runs during onCreate. The note field itself receives the result.
        androidx.activity.result.ActivityResultLauncher<android.content.Intent> launcher = registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                noteEditor
        );
        noteEditor.setEditLauncher(launcher);
        // init runs after the launcher is attached, so the editor can already open the full-screen
        // note.
        noteEditor.init();

        ColorHelper.tintViewForTheme(binding.iconNote);

        binding.buttonNoteExpand.setIconAndColor(R.drawable.ic_16_fullscreen, ColorPalette.getCurrent().getPrimaryColor());
        binding.buttonNoteExpand.setOnClickListener(this::onNoteExpandClicked);
    }

    private void onNoteExpandClicked(View view) {
        noteEditor.openEditor(false);
    }

    private void setupTagsOrActivities() {
        if (editMode) {
            binding.layoutHeaderEditMode.setVisibility(View.VISIBLE);
            binding.layoutHeaderCreateMode.setVisibility(View.GONE);

            // The mood picker needs the loaded moods, so it is built in the callback. Until then
            // suggestionsHelper stays null, which onBackPressed allows for.
            entryManager.whenEntriesLoaded(new ListCallback<Mood>() {
                @Override
            public void onList(List<Mood> moods) {
                suggestionsHelper = new MoodPickerView(
                    binding.moodPicker.getRoot(),
                    binding.moodPickerSecondary,
                    binding.overlayMoodPickerSecondary,
                    entryManager.getEntriesById(),
                    addCurrentEntryToMap(entryManager.getFavouriteEntriesByType()),
                    mood -> applySuggestedMood(mood)
                );
                suggestionsHelper.setSmallLayout(true);
                suggestionsHelper.setCloseOnPick(true);
                // The picker marks the entry's current mood as selected when it opens.
                suggestionsHelper.showSelectedMood(dayEntry.getMood());
            }

            private void applySuggestedMood(Mood mood) {
                // A picked mood goes straight into dayEntry instead of through syncDayEntryFromUi,
                // so the equals check in onBackPressed sees it at once.
                dayEntry.setMood(mood);
            }
            });

            // The time selector exists only in edit mode. syncDayEntryFromUi writes the time back
            // only when the selector is set.
            dayTimeHelper = new DateTimeSelector(this, null);
            dayTimeHelper.setMillis(dayEntry.getAdjustedMillis());

            binding.buttonEditActivities2.setOnClickListener(this::onEditActivitiesClicked);
            ColorHelper.tintViewForTheme(binding.buttonEditActivities2);

            binding.buttonCross.setOnClickListener(this::onBackClicked);
        } else {
            binding.layoutHeaderEditMode.setVisibility(View.GONE);
            binding.layoutHeaderCreateMode.setVisibility(View.VISIBLE);

            binding.buttonEditActivities1.setOnClickListener(this::onAddActivitiesClicked);
            ColorHelper.tintViewForTheme(binding.buttonEditActivities1);

            binding.layoutBack.setOnClickListener(this::onSelectMoodClicked);
            ColorHelper.tintViewForTheme(binding.iconArrowBack);

            // In create mode the mood was already picked on the previous screen, so it is shown
            // only as an icon, and tapping back goes to mood selection.
            binding.imageSelectedMood.setImageDrawable(dayEntry.getMood().getIconDrawable(this));
        }
    }

    private void onSelectMoodClicked(View view) {
        openSelectMood();
    }

    private void onAddActivitiesClicked(View view) {
        // Open activity group picker
        openActivityPicker(null);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onEditActivitiesClicked(View view) {
        // Open activity group picker
        openActivityPicker(null);
    }

    private void openActivityPicker(TagGroup tagGroup) {
        // Starts the activity-group screen through this activity. onResume reloads the tags when
        // the user comes back.
        TagUtils.openTagGroupScreen(getContext(), tagGroup, FormActivity.this::startActivity);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (noteEditor != null) {
            // Saves the note draft each time the form is paused, unless saving was switched off by
            // the save or discard paths.
            noteEditor.save();
        }

        if (unsavedChangesDialog != null && unsavedChangesDialog.isShowing()) {
            // Dismissed on pause so that the dialog window is not left attached while the activity
            // is away.
            unsavedChangesDialog.dismiss();
            unsavedChangesDialog = null;
        }
        syncDayEntryFromUi();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Tags are reloaded on every resume because the activity screen opened from here may have
        // added or changed them.
        loadTagPlaceholders();
        restoreNoteFocus();

        updatePhotoButtons();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Synced before writing so that the saved entry holds the widgets' current values.
        syncDayEntryFromUi();

        outState.putParcelable("DAY_ENTRY", dayEntry);
        outState.putParcelable("ORIGINAL_DAY_ENTRY", originalDayEntry);
        outState.putBoolean("SHOULD_NAVIGATE_BACK_TO_OVERVIEW_ACTIVITY", shouldNavigateBackToOverview);
        outState.putBoolean("IS_EDIT_MODE_ENABLED", editMode);

        // Save photo state
        outState.putParcelable("ORIGINAL_PHOTO", photoHelper.getPendingPhoto());
        // A null current photo is still stored under its key, so onReadState can tell a removed
        // photo from a missing value.
        outState.putParcelable("CURRENT_PHOTO", photoHelper.getCurrentPhoto());
    }

    private void loadTagPlaceholders() {
        // Two callbacks run in a row: all tags and groups first, then the set of used tags, which
        // is passed to the picker for highlighting.
        dayEntryManager.loadTagsWithGroups(new PairListCallback<Tag, TagGroup>() {
            @Override
            public void onPairLists(List<Tag> tags, List<TagGroup> tagGroups) {
                dayEntryManager.getUsedTags(new ValueListener<Set<Tag>>() {
                    @Override
                    public void onValue(Set<Tag> value) {
                        activitiesSelector.setHighlightedTags(value);
                        // Filtering takes the entry's selected tags as input, and the selection is
                        // set again after the groups are replaced.
                        List<Tag> selectedTags = dayEntry.getTags();
                        List<Tag> filteredTags = TagUtils.filterVisibleTags(tags, selectedTags);
                        Map<TagGroup, List<Tag>> tagsByGroup = TagUtils.groupTagsByTagGroup(tagGroups, filteredTags);
                        activitiesSelector.setTagsByGroup(tagsByGroup);

                        if (selectedTags != null) {
                            activitiesSelector.setSelectedTags(selectedTags);
                        }

                        // The placeholder and its log event depend on the filtered list; the event
                        // name records whether the empty state was seen while editing or while
                        // creating.
                        if (filteredTags.isEmpty()) {
                            binding.viewNoTags.setVisibility(View.VISIBLE);
                            String eventName = editMode ? "tag_empty_placeholder_on_edit_entry_seen"
                                    : "tag_empty_placeholder_on_select_tag_seen";

                            AppLogger.logInfo(eventName);
                        } else {
                            binding.viewNoTags.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    private void restoreNoteFocus() {
        noteEditor.load();
    }

    private void syncDayEntryFromUi() {
        // Before setupActivitiesView has run, the tags are cleared to an empty list rather than
        // read from the picker.
        List<Tag> selectedTags = activitiesSelector != null ? activitiesSelector.getSelectedTags() : Collections.emptyList();
        dayEntry.setTags(selectedTags);

        dayEntry.setNoteTitle(noteEditor.getNoteTitle());
        dayEntry.setNote(noteEditor.getNoteText());

        // The date and time are taken from the selector only in edit mode, where it was built.
        if (dayTimeHelper != null) {
            Calendar entryCalendar = Calendar.getInstance();
            entryCalendar.setTimeInMillis(dayTimeHelper.getMillis());
            dayEntry.setDateTime(entryCalendar);
        }
    }

    private void scrollToBottom() {
        binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }

    private void saveDayEntry() {
        final long startTime = System.currentTimeMillis();
        // The transparent overlay blocks input at once, but the loading indicator appears only if
        // saving takes longer than one second.
        binding.overlayTransparent.setVisibility(View.VISIBLE);

        final Runnable showIndicator = () -> showSavingIndicator();
        binding.overlayLoading.postDelayed(showIndicator, 1000L);

        saveWithPhotos(new SimpleCallback() {
            @Override
            public void run() {
                // The callback runs once the photo upload finishes, so any edits made during the
                // upload are synced as well.
                syncDayEntryFromUi();
                // The note title and text now sit in dayEntry (synced just above), so the separate
                // note draft is deleted before the entry is stored. Saving is turned off first so
                // an onPause during the store does not write the draft again.
                noteEditor.setSaveEnabled(false);
                noteEditor.deleteNote();
                // After the entry is stored, saving is kept off so that the onPause caused by
                // leaving does not write the draft back. The delayed indicator is cancelled in
                // case it has not yet appeared, and the time since the tap is logged.
                ensureEntrySaved(new SimpleCallback() {
                    @Override
                    public void run() {
                        noteEditor.setSaveEnabled(false); // Do not save note
                        dayEntryManager.setCurrentEntry(dayEntry);
                        binding.overlayLoading.removeCallbacks(showIndicator);
                        logSaveDuration(System.currentTimeMillis() - startTime);
                        exitAfterSave();
                    }
                });
            }
        });
    }

    private void showSavingIndicator() {
        binding.overlayLoading.setVisibility(View.VISIBLE);
    }

    private void saveWithPhotos(final SimpleCallback callback) {
        // An entry carries at most one photo; with none chosen, an empty list is passed for
        // upload.
        final PhotoInfo chosenPhoto = photoHelper.getCurrentPhoto();
        final List<AssetFileInfo> assetInfos;
        if (chosenPhoto != null) {
            assetInfos = Collections.singletonList(new AssetFileInfo(AssetType.PHOTO, chosenPhoto.getFile(), chosenPhoto.getChecksum()));
        } else {
            assetInfos = Collections.emptyList();
        }

        photoManager.uploadAssets(dayEntry, assetInfos, callback);
    }

    private void ensureEntrySaved(final SimpleCallback callback) {
        // An entry with an id is updated. Without one a new entry is created, and only new entries
        // log a creation event and ask for the streak popup.
        if (dayEntry.hasEntryId()) {
            dayEntryManager.updateEntry(dayEntry, new SimpleCallback() {
                @Override
                public void run() {
                    AppLogger.logInfo("day_entry_edited");
                    callback.run();
                }
            });
        } else {
            // This value is read before saveEntry runs, so it reflects the time before this entry
            // was created.
            final long lastCreatedId = dayEntryManager.getLastDataChangeTime();
            dayEntryManager.saveEntry(dayEntry, new SimpleCallback() {
                @Override
                public void run() {
                    logEntryCreated(dayEntry, lastCreatedId);
                    dataRefresher.requestStreakPopup();
                    callback.run();
                }
            });
        }
    }

    private void logEntryCreated(DayEntry entry, long lastCreatedId) {
        // A value of zero or less gives 0 days. Words are counted over the title and the note
        // together.
        int daysSinceLastEntry = lastCreatedId > 0 ? (int) DateUtils2.daysBetween(lastCreatedId, System.currentTimeMillis()) : 0;
        int wordCount = StringUtils.countWords(entry.getNoteTitle()) + StringUtils.countWords(entry.getNote());

        ExtrasBuilder extras = new ExtrasBuilder();
        // The event records the mood group, the day gap bucket, the number of activities, the word
        // count and the character bucket.
        extras.putString("mood_group", entry.getMood().getMoodGroup().name());
        extras.putString("days_since_last_created_entry", bucketDaysSinceLastEntry(daysSinceLastEntry));
        extras.putInt("number_of_activities", entry.getTags() != null ? entry.getTags().size() : 0);
        extras.putInt("number_of_words", wordCount);
        extras.putString("number_of_characters_bucket", bucketCharacterCount(entry.getNoteTitle(), entry.getNote()));

        AppLogger.logEvent("day_entry_created", extras.getBundle());

        if (entry.getFirstAsset() != null) {
            AppLogger.logInfo("day_entry_created_with_photo");
        }

        if (!TextUtils.isEmpty((entry.getNoteTitle()))) {
            AppLogger.logInfo("day_entry_created_with_note_title");
        }
    }

    /**
     * Gaps under 8 days are reported as the number itself and longer ones as ranges. For example,
     * 5 gives "5", 9 gives "from 8 to 14" and 30 gives "more than 22".
     */
    private String bucketDaysSinceLastEntry(int days) {
        if (days < 8) {
            return String.valueOf(days);
        } else if (days < 15) {
            return "from 8 to 14";
        } else if (days < 22) {
            return "from 15 to 21";
        } else {
            return "more than 22";
        }
    }

    private String bucketCharacterCount(String noteTitle, String note) {
        // A null title or note counts as zero characters. For example, a 10-character title and a
        // 45-character note make 55, which gives "21-60".
        int titleCount = noteTitle != null ? noteTitle.length() : 0;
        int noteCount = note != null ? note.length() : 0;
        int total = titleCount + noteCount;

        if (total == 0) {
            return "0";
        } else if (total <= 20) {
            return "0-20";
        } else if (total <= 60) {
            return "21-60";
        } else if (total <= 160) {
            return "61-160";
        } else if (total <= 320) {
            return "161-320";
        } else if (total <= 600) {
            return "321-600";
        } else if (total <= 1200) {
            return "601-1200";
        } else if (total <= 2400) {
            return "1201-2400";
        } else {
            return "2400+";
        }
    }

    private void logSaveDuration(long duration) {
        // The upper bounds are exclusive, and the event name prefix depends on editMode. For
        // example, 2500 ms when editing gives edit_day_entry_save_duration_2_3.
        if (duration < 1000) {
            AppLogger.logInfo(editMode ? "edit_day_entry_save_duration_0_1" : "create_day_entry_save_duration_0_1");
        } else if (duration < 2000) {
            AppLogger.logInfo(editMode ? "edit_day_entry_save_duration_1_2" : "create_day_entry_save_duration_1_2");
        } else if (duration < 3000) {
            AppLogger.logInfo(editMode ? "edit_day_entry_save_duration_2_3" : "create_day_entry_save_duration_2_3");
        } else if (duration < 4000) {
            AppLogger.logInfo(editMode ? "edit_day_entry_save_duration_3_4" : "create_day_entry_save_duration_3_4");
        } else if (duration < 5000) {
            AppLogger.logInfo(editMode ? "edit_day_entry_save_duration_4_5" : "create_day_entry_save_duration_4_5");
        } else if (duration < 10000) {
            AppLogger.logInfo(editMode ? "edit_day_entry_save_duration_5_10" : "create_day_entry_save_duration_5_10");
        } else {
            AppLogger.logInfo(editMode ? "edit_day_entry_save_duration_10_or_more" : "create_day_entry_save_duration_10_or_mor");
        }
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();

        // This fallback creates an entry with the GREAT mood and the current time, so the setup
        // methods and the note field do not meet a null entry.
        if (dayEntry == null) {
            AppLogger.logRuntimeError(new RuntimeException("Day entry is null. Should not happen!"));
            dayEntry = new DayEntry(PredefinedMood.GREAT.toMood(), Calendar.getInstance());
        }
    }

    private Map<MoodGroup, List<Mood>> addCurrentEntryToMap(Map<MoodGroup, List<Mood>> original) {
        Mood currentEntryMood = dayEntry.getMood();
        // The entry may come from a list card bound before its mood was archived or restored, so
        // the active flag is read from the presenter's current copy of the mood.
        if (currentEntryMood != null && entryManager.getEntriesById().get(currentEntryMood.getId()) != null) {
            currentEntryMood = entryManager.getEntriesById().get(currentEntryMood.getId());
        }
        // Active moods already appear in the favourites, so the original map is returned
        // unchanged.
        if (currentEntryMood == null || currentEntryMood.isActive()) {
            return original;
        }

        // The copy leaves the presenter's map untouched. For example, with an inactive mood in a
        // group listing 3 moods, the copy lists 4 for that group. A group missing from the map is
        // not added.
        Map<MoodGroup, List<Mood>> moodsMap = new HashMap<>(original);
        MoodGroup moodGroup = currentEntryMood.getMoodGroup();
        List<Mood> moodsForGroup = original.get(moodGroup);
        if (moodsForGroup != null) {
            List<Mood> moodsExtendedWithCurrentMood = new ArrayList<>(moodsForGroup);
            moodsExtendedWithCurrentMood.add(currentEntryMood);

            moodsMap.put(moodGroup, moodsExtendedWithCurrentMood);
        }
        return moodsMap;
    }
}
