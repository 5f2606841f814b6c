/*
 * Shows an edit screen for one Tag, read from the "TAG_ENTRY" extra or from saved state, with rows
 * to rename it, move it to another group, pick a new icon, archive, restore or delete it. onCreate
 * reads the tag, inflates the layout and wires each row. onResume and each completed change call
 * refreshUi, which redraws the header and rows from the shared tagEntry field. Name, group and
 * icon edits are saved through the service locator's entry module. Archive, restore and delete go
 * through SingleTagActions, which is created at the end of onCreate and whose dialogs are
 * dismissed in onStop.
 */
package net.syravo.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.callback.ListCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.callback.ValueCallback;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import unnamed.ServiceLocator;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.tagaction.SingleTagActions;
import net.syravo.util.AppLogger;
import net.syravo.util.CircleIcons;
import net.syravo.util.DialogFactory;
import net.syravo.util.TagUtils;
import net.syravo.views.common.HeaderWithDescription;

public class EditTagActivity extends PinProtectedActivity {

	//Views
	private TextView nameText;
	/**
	 * Stays null when the tag has no group, because the group row is then hidden and never bound;
	 * refreshUi checks for null before writing to it.
	 */
	private TextView groupText;
	private ImageView tagIconView;

	/**
	 * Exactly one of these two rows is visible at a time, chosen in refreshUi from the tag's
	 * archived flag.
	 */
	private View archiveItemView;
	private View restoreItemView;

	//MODEL
	private Tag tagEntry;

	//UTILS
	private SingleTagActions tagActions;

	/*******************************************************
	 * LIFECYCLE
	 *******************************************************/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Saved state is read first, so the copy written in onSaveInstanceState, with any
		// in-memory edits, wins over the original intent extra after the activity is recreated.
		if (savedInstanceState != null) {
			loadTagEntry(savedInstanceState);
		} else if (getIntent().getExtras() != null) {
			loadTagEntry(getIntent().getExtras());
		}

		// With no tag in either bundle the activity finishes before setContentView, so no view
		// field is set. Android then goes straight to onDestroy, so onResume and onStop, which use
		// those fields, do not run.
		if (tagEntry == null) {
			AppLogger.logRuntimeError(new RuntimeException("Tag was not found in intent extra!"));
			finish();
		} else {
			setContentView(R.layout.activity_edit_tag);

			setupNameItem();
			// A tag whose group equals TagGroup.NO_GROUP gets no group row at all, so it cannot be
			// moved into a group from this screen.
			boolean isTagWithGroup = !TagGroup.NO_GROUP.equals(tagEntry.getTagGroup());
			setupGroupItem(isTagWithGroup);
			setupIconItem();
			setupArchiveItem();
			setupRestoreItem();
			setupDeleteItem();

			// The archive, restore and delete click handlers all use this instance.
			tagActions = new SingleTagActions(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (tagEntry != null) {
			refreshUi();
		} else {
			AppLogger.logRuntimeError(new IllegalStateException("Tag should not be null!"));
			finish();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Written under the same key that loadTagEntry reads, so a recreated activity resumes with
		// the edited tag.
		outState.putParcelable("TAG_ENTRY", tagEntry);
	}

	/*******************************************************
	 * SETUP
	 *******************************************************/

	private void setupNameItem() {
		View nameItem = findViewById(R.id.item_name);
		nameItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showNameDialog();
			}
		});

		ImageView nameIcon = nameItem.findViewById(R.id.icon_name);
		int secondColor = CircleIcons.getSecondColor();
		Drawable drawable = CircleIcons.getLayeredCircleDrawable(this, secondColor, R.drawable.ic_small_edit_30);
		nameIcon.setImageDrawable(drawable);

		nameText = nameItem.findViewById(R.id.text_name);
	}

	private void setupGroupItem(boolean isTagWithGroup) {
		View groupItem = findViewById(R.id.item_group);
		if (isTagWithGroup) {
			groupItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The groups are loaded anew on each click, and the dialog opens from the
					// callback with that list.
					getTagsRepository().getTagGroups(tagGroups -> showGroupDialog(tagGroups));
				}
			});
			ImageView groupIcon = groupItem.findViewById(R.id.icon_group);
			int primaryColor = CircleIcons.getPrimaryColor();
			Drawable circleDrawable = CircleIcons.getLayeredCircleDrawable(this, primaryColor, R.drawable.ic_small_group_30);
			groupIcon.setImageDrawable(circleDrawable);

			groupText = groupItem.findViewById(R.id.text_group);
		} else {
			groupItem.setVisibility(View.GONE);
		}
	}

	private void setupIconItem() {
		View iconItem = findViewById(R.id.item_icon);
		iconItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EditTagActivity.this, SelectIconActivity.class);
				intent.putExtra("TAG_ENTRY", tagEntry);
				// Request code 101 is matched in onActivityResult, where the returned tag is saved
				// and then replaces tagEntry.
				startActivityForResult(intent, 101);

				// Logged when the picker is launched, whether or not an icon is then chosen.
				AppLogger.logInfo("tag_icon_changed_from_edit_tag");
			}
		});

		// Only the colored circle background is set here, once; the tag icon drawn over it is set
		// on every refreshUi.
		ImageView tagIconCircleView = (ImageView) findViewById(R.id.icon_circle);
		int thirdColor = CircleIcons.getThirdColor();
		Drawable circle = CircleIcons.getCircleDrawable(this, thirdColor);
		tagIconCircleView.setImageDrawable(circle);

		tagIconView = iconItem.findViewById(R.id.icon_tag);
	}

	private void setupArchiveItem() {
		archiveItemView = findViewById(R.id.item_archive);
		archiveItemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the archive action completes, refreshUi reads the archived flag from
				// tagEntry to swap the archive row for the restore row.
				tagActions.startArchive(tagEntry, new SimpleCallback() {
					@Override
					public void run() {
						refreshUi();
						AppLogger.logInfo("tag_archived_from_edit_tag");
					}
				});
			}
		});

		ImageView archiveIcon = archiveItemView.findViewById(R.id.icon_archive);
		int archiveIconColor = CircleIcons.getArchiveIconBackgroundColor();
		Drawable archiveDrawable = CircleIcons.getLayeredCircleDrawable(this, archiveIconColor, R.drawable.ic_small_archive_30);
		archiveIcon.setImageDrawable(archiveDrawable);
	}

	private void setupRestoreItem() {
		restoreItemView = findViewById(R.id.item_restore);
		restoreItemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tagActions.unarchive(tagEntry, new SimpleCallback() {
					@Override
					public void run() {
						refreshUi();
						Toast.makeText(EditTagActivity.this, R.string.activity_restored, Toast.LENGTH_SHORT).show();
						AppLogger.logInfo("tag_restore_from_edit_tag");
					}
				});
			}
		});

		ImageView restoreIcon = restoreItemView.findViewById(R.id.icon_restore);
		int iconColor = CircleIcons.getAccentColor();
		Drawable circleDrawable = CircleIcons.getLayeredCircleDrawable(this, iconColor, R.drawable.ic_small_archive_30);
		restoreIcon.setImageDrawable(circleDrawable);
	}

	private void setupDeleteItem() {
		View deleteItem = findViewById(R.id.item_delete);
		deleteItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A completed delete closes the screen, since there is no tag left to edit.
				tagActions.startDelete(tagEntry, new SimpleCallback() {
					@Override
					public void run() {
						AppLogger.logInfo("tag_deleted_from_edit_tag");
						finish();
					}
				});
			}
		});

		ImageView deleteIcon = deleteItem.findViewById(R.id.icon_delete);
		int deleteIconColor = CircleIcons.getRedColor();
		Drawable deleteDrawable = CircleIcons.getLayeredCircleDrawable(this, deleteIconColor, R.drawable.ic_small_delete_30);
		deleteIcon.setImageDrawable(deleteDrawable);
	}

	/*******************************************************
	 * LOADERS. READERS
	 *******************************************************/

	private void loadTagEntry(Bundle bundle) {
		// Returns null when the key is absent; onCreate handles that case.
		tagEntry = bundle.getParcelable("TAG_ENTRY");
	}

	/*******************************************************
	 * UI EVENTS
	 *******************************************************/

	private void refreshUi() {
		updateHeader();

		nameText.setText(tagEntry.getName());
		// The icon resource comes from the tag's icon, so a new icon chosen in the picker shows
		// once tagEntry is replaced.
		tagIconView.setImageDrawable(ContextCompat.getDrawable(this, tagEntry.getIcon().getIconRes()));

		if (groupText != null) {
			groupText.setText(tagEntry.getTagGroup().getName());
		}

		// Archived tags show only the restore row; active tags show only the archive row.
		archiveItemView.setVisibility(tagEntry.isArchived() ? View.GONE : View.VISIBLE);
		restoreItemView.setVisibility(tagEntry.isArchived() ? View.VISIBLE : View.GONE);
	}

	/*******************************************************
	 * UTILS
	 *******************************************************/

	private void showNameDialog() {
		DialogFactory.createEditTagNameDialog(this, tagEntry, new ValueCallback<String>() {
			@Override
			public void onValue(String value) {
				// The name is applied and shown before the update finishes; the "changes saved"
				// toast appears only from the update callback.
				if (tagEntry != null) {
					tagEntry.setName(value);
					refreshUi();
					getTagsRepository().updateTag(tagEntry, () -> showChangesSavedToast());
					AppLogger.logInfo("tag_name_changed_from_edit_tag");
				} else {
					AppLogger.logRuntimeError(new IllegalStateException("Tag must not be null!"));
				}
			}
		}).show();
	}

	private void showGroupDialog(List<TagGroup> tagGroups) {
		DialogFactory.createSelectGroupDialog(this, tagGroups, new MaterialDialog.ListCallback() {
			@Override
			public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
				// which is the index within tagGroups, so this list must be the same one, in the
				// same order, that was passed to the dialog.
				TagGroup tagGroup = tagGroups.get(which);
				if (tagGroup.equals(tagEntry.getTagGroup())) {
					// Clicked on the group of activity.
					getTagsRepository().updateTag(tagEntry, () -> refreshUi());
					AppLogger.logInfo("tag_group_changed_from_edit_tag");
				} else {
					// Clicked on the different activity group.
					ServiceLocator.getInstance().getEntryModule().loadTagsForGroup(tagGroup, new ListCallback<Tag>() {
						@Override
						public void onList(List<Tag> tags) {
							// Fetch tags from another group for the purpose of setting order.
							tagEntry.setOrder(TagUtils.getNextTagOrder(tags));
							tagEntry.setTagGroup(tagGroup);
							getTagsRepository().updateTag(tagEntry, () -> refreshUi());
							AppLogger.logInfo("tag_group_changed_from_edit_tag");
						}
					});
				}
			}
		}).show();
	}

	/**
	 * A new header is built on every refresh; an archived tag gets the "archived" description and
	 * a gray icon, an active one no description and its normal icon.
	 */
	private void updateHeader() {
		if (tagEntry.isArchived()) {
			new HeaderWithDescription(this, tagEntry.getName(), getString(R.string.archived), tagEntry.getIcon(this, R.color.icon_gray));
		} else {
			new HeaderWithDescription(this, tagEntry.getName(), null, tagEntry.getIcon().getDrawable(this));
		}
	}

	private void showChangesSavedToast() {
		// Posting on the content view runs the toast on the UI thread 200 ms later.
		findViewById(android.R.id.content).postDelayed(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(EditTagActivity.this, R.string.changes_saved, Toast.LENGTH_LONG).show();
			}
		}, 200L); // Show the toast after a short delay
	}

	/**
	 * Returns the same entry module that onActivityResult and showGroupDialog call directly.
	 */
	private YearlyReportDataContract getTagsRepository() {
		return ServiceLocator.getInstance().getEntryModule();
	}

	/*******************************************************
	 * ACTIVITY RESULTS
	 *******************************************************/

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Choose icon for activity
		if (101 == requestCode && RESULT_OK == resultCode && data != null) {
			Bundle bundle = data.getExtras();

			if (bundle != null) {
				Tag tag = bundle.getParcelable("TAG_ENTRY");
				if (tag != null) {
					// A returned tag without an ID is not saved; the error is logged and the
					// screen keeps its current tag.
					if (tag.hasId()) {
						ServiceLocator.getInstance().getEntryModule().updateTag(tag, new SimpleCallback() {
							@Override
							public void run() {
								// tagEntry is replaced only inside the update callback, so the
								// screen switches to the returned tag once the update has run.
								tagEntry = tag;
								refreshUi();
							}
						});
					} else {
						AppLogger.logRuntimeError(new IllegalStateException("Tag is not saved in DB. Some bug probably!"));
					}
				} else {
					AppLogger.logRuntimeError(new IllegalStateException("Tag is missing in bundle!"));
				}
			} else {
				AppLogger.logRuntimeError(new IllegalStateException("Activity result is missing bundle!"));
			}
		}
	}

	@Override
	protected void onStop() {
		// Dialogs opened by the tag actions are dismissed before the activity stops.
		tagActions.dismissDialogs();
		super.onStop();
	}

}
