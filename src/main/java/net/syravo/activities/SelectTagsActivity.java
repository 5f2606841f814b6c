/*
 * Lets the user attach tags, a note and a photo to a day entry after a mood has been chosen, then
 * saves it. onCreate builds the photo picker and restores the entry, flag and photos from saved
 * state or intent extras; with no entry it goes back to mood selection. Otherwise each onResume
 * reloads tags, groups and most-used tags into the tags controller. The selection and note are
 * copied into dayEntry by updateDayEntryFromViews before leaving, pausing, saving state and
 * saving. Saving stores the photo assets first, then creates or updates the entry, notifies
 * observers, logs analytics for new entries and navigates away.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.activities.base.BottomButtonListener;
import net.syravo.analytics.AnalyticsParams;
import net.syravo.callbacks.Callback;
import net.syravo.callbacks.PairCallback;
import net.syravo.callbacks.SetCallback;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryList;
import net.syravo.model.assets.ContentItem;
import net.syravo.model.assets.ContentType;
import net.syravo.asset.Asset;
import net.syravo.emoji.PredefinedMood;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.modules.EntrySaver;
import net.syravo.photos.PhotoManager;
import net.syravo.modules.ServiceLocator;
import net.syravo.modules.TagManager;
import net.syravo.modules.entries.DayEntryManager;
import net.syravo.photos.PhotoDirectories;
import net.syravo.reminder.ReminderManager;
import net.syravo.ui.notes.NoteEditor;
import net.syravo.ui.notes.NoteShortcutController;
import net.syravo.ui.photos.PhotoData;
import net.syravo.ui.photos.PhotoPicker;
import net.syravo.ui.tags.TagsController;
import net.syravo.ui.tags.TagsListener;
import net.syravo.utils.Analytics;
import net.syravo.utils.ButtonUtils;
import net.syravo.utils.DateUtils;
import net.syravo.utils.LayoutUtils;
import net.syravo.utils.ListUtils;
import net.syravo.utils.ReminderUtils;
import net.syravo.utils.ViewUtils;
import net.syravo.utils.WordCounter;
import net.syravo.views.common.ScrollViewWithScrollListener;

/**
 * Acts as the bottom-button listener that opens tag editing, and passes itself to the tags
 * controller as its TagsListener.
 */
public class SelectTagsActivity extends PinProtectedActivity implements TagsListener, BottomButtonListener {

	private ScrollView scrollView;
	private View overlayView;
	private PhotoPicker photoPicker;

	private TagsController tagRowsAdapter;
	private View noActivitiesLayout;

	private NoteShortcutController noteAndPhotoController;
	private NoteEditor notePresenter;

	/**
	 * Filled by restoreState; if it is still null after that, onCreate puts a placeholder here
	 * only so navigateToSelectMood has something to pass.
	 */
	private DayEntry dayEntry;
	/**
	 * Chooses where a finished save goes: to the overview when true, otherwise just back via
	 * finish(). It is carried through the mood screen and saved state, and defaults to true.
	 */
	private boolean shouldNavigateBackToOverview = true;

	private void navigateToOverview() {
		// The extra asks the overview to show its entries tab; finish() drops this screen from the
		// back stack.
		Intent intent = new Intent(this, OverviewActivity.class);
		intent.putExtra("NAVIGATE_TO_ENTRIES_TAB", true);
		startActivity(intent);
		finish();
	}

	private void navigateToSelectMood() {
		// Copies the current tags and note into dayEntry first, so the mood screen gets the user's
		// edits and can hand them back.
		updateDayEntryFromViews();

		Intent intent = new Intent(this, SelectMoodActivity.class);
		intent.putExtra("DAY_ENTRY", dayEntry);
		intent.putExtra("SHOULD_NAVIGATE_BACK_TO_OVERVIEW_ACTIVITY", shouldNavigateBackToOverview);
		intent.putExtra("ORIGINAL_PHOTO", photoPicker.getOriginalPhoto());
		intent.putExtra("CURRENT_PHOTO", photoPicker.getCurrentPhoto());

		startActivity(intent);
		finish();
	}

	/**
	 * Serves both saved instance state and intent extras, which use the same keys.
	 * onSaveInstanceState never writes the reminder key, so that branch can only fire from intent
	 * extras.
	 */
	private void restoreState(Bundle savedInstanceState) {
		dayEntry = savedInstanceState.getParcelable("DAY_ENTRY");
		shouldNavigateBackToOverview = savedInstanceState.getBoolean("SHOULD_NAVIGATE_BACK_TO_OVERVIEW_ACTIVITY", true);
		if (savedInstanceState.getBoolean("IS_OPENED_FROM_REMINDER_NOTIFICATION", false)) {
			ReminderUtils.trackOpenedFromReminder(dayEntry);
			ReminderManager.cancelNotification(this);
		}

		// Photos
		PhotoData originalPhoto = savedInstanceState.getParcelable("ORIGINAL_PHOTO");
		PhotoData currentPhoto = savedInstanceState.getParcelable("CURRENT_PHOTO");
		// If no original photo was passed but the entry already has an asset, the original is
		// rebuilt from the first asset and its file. The current photo then defaults to the
		// original, so an untouched photo keeps both equal.
		Asset photo = dayEntry != null ? dayEntry.getFirstAsset() : null;

		if (originalPhoto == null && photo != null) {
			originalPhoto = new PhotoData(photo, getEntryManager().getPhotoFile(photo));
		}
		if (currentPhoto == null) {
			currentPhoto = originalPhoto;
		}

		photoPicker.setOriginalPhoto(originalPhoto);
		photoPicker.setCurrentPhoto(currentPhoto);
	}

	/**
	 * The overlay is shown before the asynchronous asset save and hidden only in its callback, so
	 * it covers the screen for the whole save.
	 */
	private void saveDayEntry() {
		// Show the overlay
		overlayView.setVisibility(View.VISIBLE);

		saveDayEntryWithPhoto(new Callback() {
			@Override
			public void onCompleted() {
				// Views are read again inside the callback so edits made while assets were saving
				// are included.
				updateDayEntryFromViews();
				TagManager tagManager = ServiceLocator.getInstance().getTagManager();

				if (dayEntry.hasEntryId()) {
					tagManager.updateDayEntry(dayEntry, Callback.EMPTY);
				} else {
					// The last creation time is read before createDayEntry so the analytics gap is
					// measured to the previous entry, not to this new one.
					long timestamp = tagManager.getLastEntryCreatedAt();
					tagManager.createDayEntry(dayEntry);

					trackEntryCreated(dayEntry, timestamp);
				}

				// Marks the note as saved before cleanUp.
				notePresenter.setChanged(false);

				ServiceLocator.getInstance().getTagManager().onDayEntrySaved(dayEntry);

				ServiceLocator.getInstance().getEntryObserver().onEntriesChanged();

				notePresenter.cleanUp();

				// Hide the overlay
				overlayView.setVisibility(View.GONE);

				if (shouldNavigateBackToOverview) {
					navigateToOverview();
				} else {
					finish();
				}
			}
		});
	}

	/**
	 * First gives the expander weight 1 so it takes the leftover space. After the tag view is laid
	 * out, it pins that measured height as a fixed size with weight 0, freezing the space it got
	 * in that layout pass.
	 */
	private void updateTopExpander() {
		// Update the top expander
		final View topExpander = findViewById(R.id.top_expander);
		topExpander.setLayoutParams(LayoutUtils.createLinearParams(0, 0, 1.0f));
		LayoutUtils.runAfterLayout(tagRowsAdapter.getView(), new Runnable() {
			@Override
			public void run() {
				int height = topExpander.getHeight();
				topExpander.setLayoutParams(LayoutUtils.createLinearParams(0, height, 0.0f));
			}
		});
	}

	/**
	 * When lastCreatedAt is 0 or less the gap stays 0, which is bucketed as "0".
	 */
	private void trackEntryCreated(DayEntry entry, long lastCreatedAt) {
		// Days since the last created entry
		int daysSinceLastEntry = 0;
		if (lastCreatedAt > 0) {
			daysSinceLastEntry = (int) DateUtils.getDaysBetween(lastCreatedAt, System.currentTimeMillis());
		}

		// Word counts of title and note are added together; both are passed even when empty.
		int approximateNumberOfWords = WordCounter.countWords(entry.getNoteTitle()) + WordCounter.countWords(entry.getNote());

		// Event params
		AnalyticsParams params = new AnalyticsParams();
		params.putString("mood_group", entry.getMood().getMoodGroup().name());
		params.putString("days_since_last_created_entry", getDaysSinceLastEntryBucket(daysSinceLastEntry));
		params.putInt("number_of_activities", entry.getTags() != null ? entry.getTags().size() : 0);
		params.putInt("number_of_words", approximateNumberOfWords);
		params.putString("number_of_characters_bucket", getCharactersBucket(entry.getNoteTitle(), entry.getNote()));
		Analytics.logEvent("day_entry_created", params.build());

		// Has photo?
		if (entry.getFirstAsset() != null) {
			Analytics.logSimpleEvent("day_entry_created_with_photo");
		}

		// Has note title?
		if (!TextUtils.isEmpty(entry.getNoteTitle())) {
			Analytics.logSimpleEvent("day_entry_created_with_note_title");
		}

		// The remaining check waits until the entry is stored, because it has to count the entries
		// saved for the same day.
		Analytics.runOnEntrySaved(new DayEntryCreatedTracker(entry));
	}

	private void saveDayEntryWithPhoto(final Callback callback) {
		// With no current photo an empty list is saved, otherwise a single PHOTO item built from
		// the photo's file and data; the callback runs once saveAssets finishes.
		final PhotoData photoData = photoPicker.getCurrentPhoto();

		List<ContentItem> photoItems = photoData == null ?
				Collections.<ContentItem>emptyList() :
				Collections.singletonList(new ContentItem(ContentType.PHOTO, photoData.getFile(), photoData.getPhoto()));
		getEntryManager().saveAssets(dayEntry, photoItems, callback);
	}

	private void scrollToBottomDelayed() {
		// The picker calls this after a photo change; the 100 ms delay lets the layout update
		// before scrolling to its new bottom.
		scrollView.postDelayed(this::scrollToBottom, 100);
	}

	private void updateDayEntryFromViews() {
		// The null checks matter because onCreate's no-entry path never builds the controller or
		// editor, yet onPause and navigateToSelectMood still call this; tags then become an empty
		// list and the note is left as it was.
		List<Tag> selectedTags = tagRowsAdapter != null ? tagRowsAdapter.getSelectedTags() : Collections.emptyList();

		dayEntry.setTags(selectedTags);
		if (notePresenter != null) {
			dayEntry.setNoteTitle(notePresenter.getNoteTitle());
			dayEntry.setNote(notePresenter.getNote());
		}
	}

	private void updateQuestionTitle() {
		TextView textView = findViewById(R.id.question_title);
		// Past dates get the past-tense question, today and later the present one.
		textView.setText(DateUtils.isBeforeToday(dayEntry.getDate()) ? R.string.what_did_you_do : R.string.what_have_you_been_up_to);
	}

	private DayEntryManager getEntryManager() {
		return ServiceLocator.get(DayEntryManager.class);
	}

	/**
	 * 0 to 7 days return the number itself, e.g. 5 gives "5"; 10 gives "from 8 to 14"; 22 and
	 * above give "more than 22".
	 */
	private String getDaysSinceLastEntryBucket(int daysSinceLastEntry) {
		if (daysSinceLastEntry < 8) {
			return String.valueOf(daysSinceLastEntry);
		} else if (daysSinceLastEntry < 15) {
			return "from 8 to 14";
		} else if (daysSinceLastEntry < 22) {
			return "from 15 to 21";
		} else {
			return "more than 22";
		}
	}

	private String getCharactersBucket(String noteTitle, String noteContent) {
		// A null title or note counts as 0 characters. For example, a 10-character title plus a
		// 50-character note gives 60, which is "21-60"; 61 would be "61-160".
		int totalCharacters = (noteTitle != null ? noteTitle.length() : 0) + (noteContent != null ? noteContent.length() : 0);

		if (totalCharacters == 0) {
			return "0";
		} else if (totalCharacters <= 20) {
			return "0-20";
		} else if (totalCharacters <= 60) {
			return "21-60";
		} else if (totalCharacters <= 160) {
			return "61-160";
		} else if (totalCharacters <= 320) {
			return "161-320";
		} else if (totalCharacters <= 600) {
			return "321-600";
		} else if (totalCharacters <= 1200) {
			return "601-1200";
		} else if (totalCharacters <= 2400) {
			return "1201-2400";
		} else {
			return "2400+";
		}
	}

	/**
	 * The icon and its larger clickable area both lead back to mood selection.
	 */
	private void setupBackButtons() {
		// Back button
		ButtonUtils.setupIconButton((ViewGroup) findViewById(R.id.btn_arrow_back), R.drawable.ic_back_mini, this::onBackButtonClicked);
		// Back button - clickable area
		findViewById(R.id.btn_arrow_back_clickable).setOnClickListener(this::onBackClickableClicked);
	}

	private void setupBottomRightButton(int textId) {
		ViewGroup buttonContainer = findViewById(R.id.bottom_right_button);
		ButtonUtils.setupTextButton(buttonContainer, textId, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBottomButtonClicked();
			}
		});
	}

	private void setupNoActivitiesLayout(final int headerTextId) {
		noActivitiesLayout = findViewById(R.id.layout_no_activities);
		TextView noActivitiesTextView = noActivitiesLayout.findViewById(R.id.text);
		// The header text is inserted into the placeholder message so it names the screen users
		// must open to create tags.
		noActivitiesTextView.setText(getString(R.string.no_activities_open_to_create_new_ones, getString(headerTextId)));
	}

	private void initNoteShortcut() {
		noteAndPhotoController = new NoteShortcutController((ScrollViewWithScrollListener) findViewById(R.id.scroll_view),
				findViewById(R.id.note_shortcut_bar),
				findViewById(R.id.item_note),
				findViewById(R.id.layout_note_and_photo));
	}

	private void initNoteAndPhotoPresenter() {
		// The editor is given entry id 0 and reads its starting title and note from dayEntry, so
		// dayEntry must already be set.
		notePresenter = new NoteEditor(findViewById(R.id.layout_note_and_photo)) {
			@Override
			protected long getEntryId() {
				return 0;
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

		// The note editor receives the activity result itself
		ActivityResultLauncher launcher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), notePresenter);
		notePresenter.setActivityResultLauncher(launcher);
		// Update info
		notePresenter.refresh();
	}

	/**
	 * The large save button, the mini button and its clickable area all call saveDayEntry.
	 */
	private void setupSaveButtons() {
		// Save button
		ImageButton saveButton = (ImageButton) findViewById(R.id.btn_save);
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				saveDayEntry();
			}
		});

		// Caption
		View saveCaption = findViewById(R.id.caption_save);
		ViewUtils.styleCaption(saveCaption);

		// Mini save button
		ImageButton saveButtonMini = (ImageButton) findViewById(R.id.save_button_mini);
		saveButtonMini.setOnClickListener(this::onSaveMiniClicked);

		// Mini save button - clickable area
		findViewById(R.id.save_button_mini_clickable).setOnClickListener(this::onSaveClickableClicked);
	}

	private void onBackButtonClicked(View view) {
		SelectTagsActivity.this.navigateToSelectMood();
	}

	private void onBackClickableClicked(View view) {
		SelectTagsActivity.this.navigateToSelectMood();
	}

	private void onSaveMiniClicked(View view) {
		saveDayEntry();
	}

	private void onSaveClickableClicked(View view) {
		saveDayEntry();
	}

	private void scrollToBottom() {
		scrollView.fullScroll(View.FOCUS_DOWN);
	}

	@Override
	public void onBottomButtonClicked() {
		// Tag changes made on that screen show up here because onResume reloads all tags.
		ListUtils.openEditTags(this, this::startActivity);
	}

	@Override
	public void onBackPressed() {
		// Back goes to mood selection, keeping edits, instead of simply closing the screen.
		navigateToSelectMood();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_select_tags);

		// Built before restoreState, which writes the original and current photos into it.
		photoPicker = new PhotoPicker(this,
				findViewById(R.id.item_photo_picker),
				findViewById(R.id.layout_photo),
				this::scrollToBottomDelayed,
				ServiceLocator.get(PhotoDirectories.class),
				ServiceLocator.get(PhotoManager.class)
		);
		if (savedInstanceState != null) {
			restoreState(savedInstanceState);
		} else if (getIntent().getExtras() != null) {
			restoreState(getIntent().getExtras());
		}

		// Because navigateToSelectMood calls finish(), the following onResume sees isFinishing()
		// and returns before touching the views that were never set up.
		if (dayEntry == null) {
			// No entry was passed, go back to the mood selection
			dayEntry = new DayEntry(PredefinedMood.MEH.toMood(), Calendar.getInstance());
			navigateToSelectMood();
		} else {
			// Top and bottom round buttons
			setupBackButtons();
			setupBottomRightButton(R.string.edit_activities_title);
			setupNoActivitiesLayout(R.string.edit_activities_title);

			// Save buttons
			setupSaveButtons();

			// Chosen mood
			ImageView selectedMoodImage = findViewById(R.id.image_selected_mood);
			selectedMoodImage.setImageDrawable(dayEntry.getMood().getIconDrawable(this));

			// Tags
			LinearLayout tagsContainer = findViewById(R.id.rows_with_tags);
			tagRowsAdapter = new TagsController(tagsContainer);
			tagRowsAdapter.setListener(this);

			updateQuestionTitle();
			ServiceLocator.getInstance().getUsageModule().trackScreenOpened();

			// Note shortcut bar
			initNoteShortcut();

			// Scroll view
			scrollView = findViewById(R.id.scroll_view);

			// Overlay view
			overlayView = findViewById(R.id.overlay_transparent);
			overlayView.setVisibility(View.GONE);

			initNoteAndPhotoPresenter();
		}
	}

	@Override
	protected void onDestroy() {
		// The picker is created on every path through onCreate, so it can be destroyed without a
		// null check.
		photoPicker.destroy();

		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();

		if (notePresenter != null) {
			notePresenter.onPause();
		}

		// Store the current selection into the entry
		updateDayEntryFromViews();
	}

	@Override
	public void onResume() {
		super.onResume();

		// If activity is finishing, don't execute any code
		if (isFinishing())
			return;

		notePresenter.onResume();

		// Tags
		final TagManager tagManager = ServiceLocator.getInstance().getTagManager();
		// The most-used tags are loaded inside the first callback and set before the rows are
		// built. The selection from dayEntry is applied after the rows, so it survives the
		// rebuild.
		tagManager.loadTagsAndGroups(new PairCallback<Tag, TagGroup>() {
			@Override
			public void onResult(final List<Tag> notArchivedTags, final List<TagGroup> tagGroups) {
				tagManager.loadMostUsedTags(new SetCallback<Set<Tag>>() {
					@Override
					public void onResult(Set<Tag> mostUsedTags) {
						tagRowsAdapter.setMostUsedTags(mostUsedTags);

						List<Tag> tagsWithoutGroups = ListUtils.getTagsWithoutGroups(notArchivedTags);
						tagRowsAdapter.setRows(ListUtils.createTagRows(tagGroups, tagsWithoutGroups));

						// Selected tags
						if (dayEntry.getTags() != null) {
							tagRowsAdapter.setSelectedTags(dayEntry.getTags());
						}

						// No activities layout
						if (tagsWithoutGroups.isEmpty()) {
							noActivitiesLayout.setVisibility(View.VISIBLE);
							Analytics.logSimpleEvent("tag_empty_placeholder_on_select_tag_seen");
						} else {
							noActivitiesLayout.setVisibility(View.GONE);
						}

						notePresenter.setTagNames(ListUtils.toTagNames(notArchivedTags));

						// Top expander should be updated
						updateTopExpander();
					}
				});
			}
		});

		noteAndPhotoController.updateShortcutBarVisibility();
	}

	@Override // Save the instance state
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Save current values
		updateDayEntryFromViews();

		// Writes the same keys restoreState reads back.
		outState.putParcelable("DAY_ENTRY", dayEntry);
		outState.putBoolean("SHOULD_NAVIGATE_BACK_TO_OVERVIEW_ACTIVITY", shouldNavigateBackToOverview);
		outState.putParcelable("ORIGINAL_PHOTO", photoPicker.getOriginalPhoto());
		outState.putParcelable("CURRENT_PHOTO", photoPicker.getCurrentPhoto());
	}

	/**
	 * Static, so it holds only the entry and not the activity. After the save it loads all entries
	 * for that entry's day and logs their count when there is more than one; three entries on one
	 * day give entries_count 3.
	 */
	private static class DayEntryCreatedTracker implements EntrySaver.OnEntrySavedListener {

		private DayEntry dayEntry;

		public DayEntryCreatedTracker(DayEntry dayEntry) {
			this.dayEntry = dayEntry;
		}

		@Override
		public void onEntrySaved() {
			ServiceLocator.getInstance().getTagManager().loadEntriesForDay(dayEntry.getDay(), dayEntry.getMonth(), dayEntry.getYear(), new SetCallback<DayEntryList>() {
				@Override
				public void onResult(DayEntryList result) {
					if (result != null && result.getEntries().size() > 1) {
						int multiDayEntriesCount = result.getEntries().size();
						AnalyticsParams params = new AnalyticsParams();
						params.putInt("entries_count", multiDayEntriesCount);
						Analytics.logEvent("multi_day_entry_created", params.build());
					}
				}
			});
		}
	}
}
