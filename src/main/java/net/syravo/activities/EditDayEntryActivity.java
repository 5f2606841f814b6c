/*
 * Implements the screen for editing one day entry: its mood, date and time, tags, note and photo.
 * onCreate builds the photo picker, loads the entry from saved state or from the intent extras,
 * and then wires up the controllers. onResume loads the tag lists asynchronously. Two entries are
 * kept: dayEntry is the working copy that edits are written into, and originalDayEntry is a
 * snapshot used to detect changes. On back press, pending edits are copied into dayEntry and
 * compared with the snapshot, and the user is asked to save or discard. Saving stores the photos,
 * then the entry, and only then closes the screen.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.syravo.R;
import net.syravo.activities.base.BaseActivity;
import net.syravo.callbacks.Callback;
import net.syravo.callbacks.ListCallback;
import net.syravo.callbacks.PairCallback;
import net.syravo.callbacks.SetCallback;
import net.syravo.controllers.MoodChangeListener;
import net.syravo.controllers.datetime.DateTimeController;
import net.syravo.moodpicker.MoodPickerView;
import net.syravo.ui.notes.NoteEditor;
import net.syravo.ui.notes.NoteShortcutController;
import net.syravo.ui.photos.PhotoData;
import net.syravo.ui.photos.PhotoPicker;
import net.syravo.ui.tags.TagsController;
import net.syravo.ui.tags.TagsListener;
import net.syravo.model.DayEntry;
import net.syravo.model.assets.ContentItem;
import net.syravo.model.assets.ContentType;
import net.syravo.asset.Asset;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.photos.PhotoManager;
import net.syravo.modules.ServiceLocator;
import net.syravo.modules.TagManager;
import net.syravo.modules.entries.DayEntryManager;
import net.syravo.photos.PhotoDirectories;
import net.syravo.utils.Analytics;
import net.syravo.utils.ButtonUtils;
import net.syravo.utils.DialogUtils;
import net.syravo.utils.LayoutUtils;
import net.syravo.utils.ListUtils;
import net.syravo.utils.ViewUtils;
import net.syravo.views.common.CircleButton;
import net.syravo.views.common.ScrollViewWithScrollListener;
import net.syravo.views.custom.ItemWithPlusButtonView;

/**
 * Acts as the mood picker's MoodChangeListener, so a chosen mood is written to dayEntry
 * immediately, and as the TagsController's listener.
 */
public class EditDayEntryActivity extends BaseActivity implements MoodChangeListener, TagsListener {

    private MoodPickerView moodPickerView;
    private TagsController tagsController;
    private DateTimeController dateTimeController;
    private PhotoPicker photoPicker;
    private NoteShortcutController noteShortcutController;
    private NoteEditor noteEditor;

    private ScrollView scrollView;
    private View overlayView;
    private View loadingView;

    /**
     * Working copy that receives every edit. The mood is set on selection; tags, note, title and
     * time are only copied in when applyChanges runs.
     */
    private DayEntry dayEntry;
    /**
     * Snapshot that onBackPressed compares with equals to decide whether anything changed. It is
     * also returned in the result intent.
     */
    private DayEntry originalDayEntry;

    /**
     * Kept so that onPause can dismiss a dialog that is still showing.
     */
    private MaterialDialog discardDialog;

    private void onCloseClickableClicked(View view) {
        onBackPressed();
    }

    /**
     * Reuses the launching intent and adds both entries under the same keys that restoreState
     * reads.
     */
    protected Intent getResultIntent() {
        Intent intent = getIntent();

        intent.putExtra("ORIGINAL_DAY_ENTRY", originalDayEntry);
        intent.putExtra("DAY_ENTRY", dayEntry);

        return intent;
    }

    @Override
    public void openActivities() {
        // Delegates to ListUtils.runIfReady with startActivity as the launch action. The
        // bottom-right edit-activities button calls this.
        ListUtils.runIfReady(this, this::startActivity);
    }

    @Override
    public void onMoodChanged(Mood newMood) {
        dayEntry.setMood(newMood);
    }

    @Override
    public void onBackPressed() {
        // An expanded mood picker consumes the back press, and nothing else happens until a later
        // press.
        if (moodPickerView != null && moodPickerView.handleBackPress()) {
            // Mood picker expanded - dismiss that first
            return;
        }

        // Apply all changes
        applyChanges();

        // applyChanges must run before this check, because tags, note and time stay in their
        // controllers until it copies them. Without it, those edits would look unchanged. A null
        // snapshot counts as a change. Photo edits are tracked by the picker, because dayEntry
        // only refers to the stored asset.
        boolean haveChanges = originalDayEntry == null
                || !originalDayEntry.equals(dayEntry)
                || photoPicker.hasChanges();

        if (haveChanges) {
            // You are about to lose your changes. Do you want to save them?
            showDiscardDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void scrollToBottom() {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Leaves without persisting anything. The note editor is deactivated and cleaned up before the
     * activity closes.
     */
    private void discardAndClose() {
        noteEditor.setActive(false);
        noteEditor.cleanUp();

        super.onBackPressed();
    }

    /**
     * Serves both the saved-instance bundle and the intent extras, so both must use the keys
     * DAY_ENTRY, ORIGINAL_DAY_ENTRY, ORIGINAL_PHOTO and CURRENT_PHOTO.
     */
    private void restoreState(Bundle bundle) {
        dayEntry = bundle.getParcelable("DAY_ENTRY");

        originalDayEntry = bundle.getParcelable("ORIGINAL_DAY_ENTRY");
        // When no snapshot was passed in, a copy of the entry as received becomes the baseline, so
        // only edits made on this screen count as changes.
        if (originalDayEntry == null) {
            originalDayEntry = new DayEntry(dayEntry);
        }

        // Photos
        PhotoData originalPhoto = bundle.getParcelable("ORIGINAL_PHOTO");
        PhotoData currentPhoto = bundle.getParcelable("CURRENT_PHOTO");

        Asset photoFromEntry = dayEntry.getFirstAsset();
        // With no saved original photo, the entry's first asset and its file from DayEntryManager
        // become the original, so the picker starts with the stored photo.
        if (originalPhoto == null && photoFromEntry != null) {
            originalPhoto = new PhotoData(photoFromEntry, getDayEntryManager().getPhotoFile(photoFromEntry));
        }

        // A current photo absent from the bundle means "unchanged": the picker starts with the same
        // photo as the original. A saved null means the photo was removed.
        if (!bundle.containsKey("CURRENT_PHOTO")) {
            currentPhoto = originalPhoto;
        }

        photoPicker.setOriginalPhoto(originalPhoto);
        photoPicker.setCurrentPhoto(currentPhoto);
    }

    /**
     * The overlay appears at once to block further input, while the spinner waits 1000 ms so that
     * quick saves never show it. The order is photos first, then applyChanges, then the tag
     * manager save, notification, tracking, note editor cleanup, and finally closing. The duration
     * is measured from the first click.
     */
    private void saveAndClose() {
        final long startTime = System.currentTimeMillis();

        overlayView.setVisibility(View.VISIBLE);

        // Show progress after 1 second
        final Runnable showLoadingRunnable = this::showLoadingView;
        // For example, a save finishing after 600 ms removes this runnable before it fires, so no
        // spinner appears. A save finishing after 1500 ms shows the spinner at the 1000 ms mark.
        loadingView.postDelayed(showLoadingRunnable, 1000);

        savePhotosAndThen(new Callback() {
            @Override
            public void onDone() {
                // Apply all changes
                applyChanges();

                // Save
                ServiceLocator.getInstance().getTagManager().saveDayEntry(dayEntry, new Callback() {
                    @Override
                    public void onDone() {
                        ServiceLocator.getInstance().getTagManager().notifyDayEntryChanged(dayEntry);
                        trackEdited();

                        noteEditor.cleanUp();
                        noteEditor.setActive(false);

                        // Disable progress-view callback
                        loadingView.removeCallbacks(showLoadingRunnable);

                        // Calls the superclass directly, because this class's onBackPressed would
                        // run the change check again and reopen the save dialog.
                        EditDayEntryActivity.super.onBackPressed();

                        trackSaveDuration(System.currentTimeMillis() - startTime);
                    }
                });
            }
        });
    }

    /**
     * Both expanders first share the free space with weight 0.5 each. Once the tags view has been
     * laid out, each is frozen at its measured pixel height with weight 0, so later size changes
     * no longer redistribute that space.
     */
    private void animateDatePickerExpanders() {
        final View[] expanders = new View[]{
                findViewById(R.id.date_picker_top_expander),
                findViewById(R.id.date_picker_bottom_expander)
        };

        // Initially let them share the free space equally
        for (View expander : expanders) {
            expander.setLayoutParams(LayoutUtils.createLayoutParams(0, 0, 0.5f));
        }

        // Once the tags view is laid out
        LayoutUtils.runWhenLaidOut(tagsController.getView(), new Runnable() {
            @Override
            public void run() {
                // Fix their current heights
                for (View expander : expanders) {
                    expander.setLayoutParams(LayoutUtils.createLayoutParams(0, expander.getHeight(), 0));
                }
            }
        });
    }

    private void trackEdited() {
        Analytics.track("day_entry_edited");
    }

    /**
     * Buckets in milliseconds, with exclusive upper bounds. For example, 2500 ms fails the checks
     * below 1000 and 2000, passes the check below 3000 and tracks the 2_3 event. Exactly 10000 ms
     * falls into 10_or_more.
     */
    private void trackSaveDuration(long duration) {
        if (duration < 1e3) {
            Analytics.track("edit_day_entry_save_duration_0_1");
        } else if (duration < 2e3) {
            Analytics.track("edit_day_entry_save_duration_1_2");
        } else if (duration < 3e3) {
            Analytics.track("edit_day_entry_save_duration_2_3");
        } else if (duration < 4e3) {
            Analytics.track("edit_day_entry_save_duration_3_4");
        } else if (duration < 5e3) {
            Analytics.track("edit_day_entry_save_duration_4_5");
        } else if (duration < 10e3) {
            Analytics.track("edit_day_entry_save_duration_5_10");
        } else {
            Analytics.track("edit_day_entry_save_duration_10_or_more");
        }
    }

    /**
     * Posts the scroll 100 ms later instead of scrolling at once. onCreate passes this to the
     * photo picker as its callback.
     */
    private void scrollToBottomDelayed() {
        scrollView.postDelayed(this::scrollToBottom, 100);
    }

    /**
     * Cancel only dismisses the dialog and the user stays on the screen. Save runs the full save
     * flow, and Discard closes without persisting.
     */
    private void showDiscardDialog() {
        MaterialDialog.Builder builder = DialogUtils.createBuilder(this)
                .content(R.string.do_you_want_to_save_your_changes)
                .negativeText(R.string.cancel)
                .positiveText(R.string.save)
                .neutralText(R.string.discard)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
            }
        }).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                saveAndClose();
            }
        }).onNeutral(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                discardAndClose();
            }
        });

        discardDialog = builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_day_entry);

        EditDayEntryActivity activity = this;

        // Must be created before restoreState, because restoreState sets the picker's original and
        // current photos.
        photoPicker = new PhotoPicker(
                this,
                (ItemWithPlusButtonView) findViewById(R.id.item_photo_picker),
                findViewById(R.id.layout_photo),
                () -> activity.scrollToBottomDelayed(),
                ServiceLocator.get(PhotoDirectories.class),
                ServiceLocator.get(PhotoManager.class)
        );

        // Check if we have saved state
        if (savedInstanceState != null) {
            // Saved state takes precedence over the extras, so edits survive recreation. With
            // neither source, dayEntry stays null and the activity finishes.
            restoreState(savedInstanceState);
        } else if (getIntent().getExtras() != null) {
            restoreState(getIntent().getExtras());
        }

        if (dayEntry != null) {
            // Setup
            setupMoodPicker();

            dateTimeController = new DateTimeController(this, null);
            dateTimeController.setDateTime(dayEntry.getLocalDateTime());

            tagsController = new TagsController(((LinearLayout) findViewById(R.id.rows_with_tags)));
            tagsController.setListener(this);

            setupCloseButtons();

            setupSaveButtons();

            setupEditActivitiesButton();

            setupNoteShortcut();

            // Views
            scrollView = (ScrollView) findViewById(R.id.scroll_view);
            setupLoadingViews();

            setupNoteEditor();
        } else {
            // Should not happen. Cannot edit day entry without entry
            Analytics.logException(new RuntimeException("Day entry is not defined. Should not happen!"));
            finish();
        }
    }

    /**
     * Builds at most one content item, from the picker's current photo. An empty list is passed
     * when the photo was removed. DayEntryManager stores it with dayEntry and then invokes the
     * callback.
     */
    private void savePhotosAndThen(Callback callback) {
        final PhotoData currentPhotoData = photoPicker.getCurrentPhoto();
        final List<ContentItem> contentItems = currentPhotoData == null
                ? Collections.emptyList()
                : Collections.singletonList(new ContentItem(ContentType.PHOTO, currentPhotoData.getPhoto(), currentPhotoData.getFile()));

        getDayEntryManager().saveDayEntryWithPhotos(dayEntry, contentItems, callback);
    }

    /**
     * Copies the state held by the controllers into dayEntry. The mood is not copied here because
     * onMoodChanged sets it directly. This runs before the change check, before saving, and before
     * saving instance state.
     */
    private void applyChanges() {
        // Tags
        List<Tag> tags = tagsController.getSelectedTags();
        dayEntry.setTags(tags);

        // Note
        dayEntry.setNote(noteEditor.getNote());
        dayEntry.setNoteTitle(noteEditor.getNoteTitle());

        // Time
        Calendar calendar = Calendar.getInstance();
        // The Calendar takes the default time zone and is then set to the controller's absolute
        // time in milliseconds.
        calendar.setTimeInMillis(dateTimeController.getTimeInMillis());
        dayEntry.setDateTime(calendar);
    }

    private void setupMoodPickerMargins() {
        ViewGroup moodPicker = findViewById(R.id.mood_picker);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) moodPicker.getLayoutParams();

        // LEFT AND RIGHT MARGIN
        int margin = getResources().getDimensionPixelSize(R.dimen.page_margin) + layoutParams.leftMargin;
        moodPicker.setLayoutParams(LayoutUtils.setMargins(layoutParams, margin, margin));
    }

    /**
     * If the entry's mood is inactive, returns a shallow copy of the map in which that mood's
     * group gets a new list with the mood appended, so the picker can still show the selection.
     * The input map and its lists are left untouched. When the group is absent, the copy is
     * returned without that addition. A null or active mood returns the input map itself.
     */
    private Map<MoodGroup, List<Mood>> addMoodToGroups(Map<MoodGroup, List<Mood>> moodGroupsMap) {
        Mood mood = dayEntry.getMood();

        if (mood != null && !mood.isActive()) {
            Map<MoodGroup, List<Mood>> moodGroupsMapCloned = new HashMap<>(moodGroupsMap);
            MoodGroup moodGroup = mood.getMoodGroup();

            List<Mood> groupMoodsOld = moodGroupsMap.get(moodGroup);
            // Add mood only if group is found
            if (groupMoodsOld != null) {
                List<Mood> groupMoodsNew = new ArrayList<>(groupMoodsOld);
                groupMoodsNew.add(mood);
                moodGroupsMapCloned.put(moodGroup, groupMoodsNew);
            }

            return moodGroupsMapCloned;
        } else {
            // No need for modifications
            return moodGroupsMap;
        }
    }

    private DayEntryManager getDayEntryManager() {
        return ServiceLocator.get(DayEntryManager.class);
    }

    /**
     * Both close targets go through onBackPressed, so unsaved changes always trigger the prompt.
     */
    private void setupCloseButtons() {
        ButtonUtils.setIconButton(
                (ViewGroup) findViewById(R.id.btn_close),
                R.drawable.ic_close_mini,
                view -> onCloseButtonClicked(view)
        );

        findViewById(R.id.btn_close_clickable).setOnClickListener(view -> onCloseClickableClicked(view));
    }

    private void setupEditActivitiesButton() {
        ButtonUtils.setTextButton((ViewGroup) findViewById(R.id.bottom_right_button), R.string.edit_activities_title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivities();
            }
        });
    }

    /**
     * moodPickerView stays null until this asynchronous callback runs, which is why onBackPressed
     * null-checks it. The callback ignores its list argument and reads the id and group maps from
     * the mood manager.
     */
    private void setupMoodPicker() {
        // Margins
        setupMoodPickerMargins();

        // Mood-picker
        ServiceLocator.getInstance().getMoodManager().getMoods(new ListCallback<Mood>() {
            @Override
            public void onResult(List<Mood> moods) {
                // Get moods
                Map<Long, Mood> allMoodsById = ServiceLocator.getInstance().getMoodManager().getMoodsById();
                Map<MoodGroup, List<Mood>> moodsByGroup = addMoodToGroups(ServiceLocator.getInstance().getMoodManager().getMoodsByGroup());

                // Show moods
                moodPickerView = new MoodPickerView(
                        (ViewGroup) findViewById(R.id.mood_picker),
                        (ViewGroup) findViewById(R.id.mood_picker_secondary),
                        findViewById(R.id.mood_picker_background_overlay),
                        allMoodsById,
                        moodsByGroup,
                        EditDayEntryActivity.this);

                // The picker animates, and with the secondary row given it shows the secondary moods.

                // Display selected mood
                moodPickerView.showSelectedMood(dayEntry.getMood());
            }
        });
    }

    private void setupNoteShortcut() {
        noteShortcutController = new NoteShortcutController(
                (ScrollViewWithScrollListener) findViewById(R.id.scroll_view),
                findViewById(R.id.note_shortcut_bar),
                findViewById(R.id.item_note),
                findViewById(R.id.layout_note_and_photo));
    }

    private void setupNoteEditor() {
        // The anonymous subclass supplies the note editor with dayEntry's id, initial note and
        // title.
        noteEditor = new NoteEditor(findViewById(R.id.layout_note_and_photo)) {
            @Override
            protected long getDayEntryId() {
                return dayEntry.getEntryId();
            }

            @Override
            protected String getInitialNote() {
                return dayEntry.getNote();
            }

            @Override
            protected String getInitialNoteTitle() {
                return dayEntry.getNoteTitle();
            }
        };

        // Register activity result handler
        androidx.activity.result.ActivityResultLauncher resultLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), noteEditor);
        noteEditor.setResultLauncher(resultLauncher);

        noteEditor.init();
    }

    /**
     * The overlay and spinner stay hidden until a save starts. The spinner label shows whether a
     * backup was running when this setup ran.
     */
    private void setupLoadingViews() {
        // Initially hidden
        overlayView = findViewById(R.id.overlay_transparent);
        overlayView.setVisibility(View.GONE);

        loadingView = findViewById(R.id.loading_transparent);
        loadingView.setVisibility(View.GONE);

        // Spinner color
        ViewUtils.setProgressColor(loadingView.findViewById(R.id.loading_progress));

        ((TextView) loadingView.findViewById(R.id.loading_progress_text))
                .setText(ServiceLocator.getInstance().getBackupManager().isBackupInProgress() ? R.string.backup_in_progress : R.string.loading);
    }

    private void setupSaveButtons() {
        // The top button, the mini button and its larger clickable area all share this listener.
        View.OnClickListener saveClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAndClose();
            }
        };

        ViewUtils.setProgressColor(findViewById(R.id.caption_save));

        // TOP BUTTON
        findViewById(R.id.btn_save).setOnClickListener(saveClickListener);

        // BOTTOM MINI BUTTON
        CircleButton saveMiniButton = (CircleButton) findViewById(R.id.save_button_mini);
        saveMiniButton.setOnClickListener(saveClickListener);
        saveMiniButton.setIconWithTint(LayoutUtils.getTintedDrawable(this, R.drawable.ico_tick), R.color.always_white);
        findViewById(R.id.save_button_mini_clickable).setOnClickListener(saveClickListener);
    }

    private void onCloseButtonClicked(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // photoPicker is created on every path through onCreate, so it can be released here
        // without a null check.
        photoPicker.destroy();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (noteEditor != null) {
            noteEditor.onPause();
        }

        // The open dialog is dismissed and its reference dropped. After resuming, the user must
        // press back again to see it.
        if (discardDialog != null && discardDialog.isShowing()) {
            discardDialog.dismiss();
            discardDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipped when the activity is finishing.
        if (!isFinishing()) {
            noteEditor.onResume();

            // Load day entry data
            TagManager tagManager = ServiceLocator.getInstance().getTagManager();
            // Runs on every resume, so the tag lists reload each time. Two asynchronous steps are
            // nested: tags with groups, then all tags for the controller.
            tagManager.loadTagsWithGroups(new PairCallback<Tag, TagGroup>() {
                @Override
                public void onResult(final List<Tag> tags, final List<TagGroup> groups) {
                    tagManager.getAllTagsAsync(new SetCallback<Set<Tag>>() {
                        @Override
                        public void onResult(Set<Tag> sortedTags) {
                            tagsController.setAllTags(sortedTags);

                            List<Tag> selectedTags = dayEntry.getTags();
                            if (selectedTags != null) {
                                // The listed items are the groups plus the tags that are not
                                // selected, and the selected tags are marked separately. For
                                // example, with tags A, B and C where B is selected, the items are
                                // the groups plus A and C, and B is shown as selected.
                                tagsController.setItems(ListUtils.combine(
                                        groups,
                                        ListUtils.subtract(tags, selectedTags)));

                                // Already selected tags
                                tagsController.setSelectedTags(selectedTags);
                            } else {
                                tagsController.setItems(ListUtils.combine(groups, ListUtils.toList(tags)));
                            }

                            // Update tag names
                            noteEditor.setTagNames(ListUtils.names(tags));

                            // Adjust date picker expanders
                            animateDatePickerExpanders();
                        }
                    });
                }
            });

            // Update
            noteShortcutController.refresh();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Apply changes
        applyChanges();

        // Basic data
        outState.putParcelable("DAY_ENTRY", dayEntry);
        outState.putParcelable("ORIGINAL_DAY_ENTRY", originalDayEntry);

        // Photo
        outState.putParcelable("ORIGINAL_PHOTO", photoPicker.getOriginalPhoto());
        // Written even when null, so a recreated screen treats the photo as removed rather than
        // unchanged.
        outState.putParcelable("CURRENT_PHOTO", photoPicker.getCurrentPhoto());
    }

}
