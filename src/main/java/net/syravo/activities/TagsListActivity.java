/*
 * Shows the user's tags in a drag-sortable list split into an active section and an archived
 * section, each led by a label row. reloadTags loads tags and groups from the entry module. If any
 * tag group exists, it hands off to the groups list and finishes. Otherwise it fills the adapter
 * through buildItemList, which also records archivedStartIndex. While dragging, draggedTag and
 * archivedStartIndex decide through canDropAtPosition whether a drop stays in the tag's own
 * section, and at drag end updateTagPositions stores the new order. Icon taps open a context menu
 * whose actions run through SingleTagActions and reload when done, while creating a tag or
 * importing groups returns through onActivityResult with request codes 101 and 102.
 */
package net.syravo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.adapters.TagListAdapter;
import net.syravo.callback.ListCallback;
import net.syravo.callback.PairListCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.presenter.Modules;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.tagaction.SingleTagActions;
import net.syravo.util.AppLogger;
import net.syravo.util.TagUtils;
import net.syravo.views.common.ContextMenu;
import net.syravo.views.common.HeaderView2;
import net.syravo.views.custom.EmptyPlaceholderView;
import net.syravo.views.custom.RectangleButton;

public class TagsListActivity extends PinProtectedActivity implements TagListAdapter.TagListener {

	private DragListView tagListView;
	private EmptyPlaceholderView emptyPlaceholder;
	/**
	 * Set when a drag starts and cleared when it ends, so null outside a drag.
	 */
	private Tag draggedTag;
	private TagListAdapter tagAdapter;
	private SingleTagActions tagActionHandler;
	private ContextMenu contextMenu;

	/**
	 * Set after a tag is created so the next successful reload scrolls to it; scrollToPendingTag
	 * clears it.
	 */
	private Tag pendingScrollTag;

	/**
	 * Adapter position of the archived label row, or -1 when there is no archived section; rebuilt
	 * by every buildItemList call.
	 */
	private int archivedStartIndex = -1;

	/**
	 * Position 0 is always a label row, so nothing may drop there. An active tag may only land
	 * above the archived label and an archived one only below it. For example, with 3 active tags
	 * the archived label sits at 4, so active tags may drop at 1 to 3 and archived tags at 5 or
	 * later.
	 */
	private boolean canDropAtPosition(int newPosition) {
		if (newPosition == 0) {
			return false;
		}

		if (draggedTag != null) {
			return draggedTag.isArchived() ? isBelowArchivedDivider(newPosition) : isAboveArchivedDivider(newPosition);
		} else {
			// With no tracked tag the section rule can't be checked, so the drop is refused.
			AppLogger.logRuntimeError(new IllegalStateException("Currently dragging item is null. Suspicious!"));
			return false;
		}
	}

	private ContextMenu createActiveTagMenu(Tag tag) {
		ContextMenu.Builder builder = new ContextMenu.Builder((ViewGroup) findViewById(R.id.context_menu_container), tag);
		builder.addItem(new ContextMenu.MenuItem<Tag>(
				getString(R.string.edit),
				tag1 -> editTag(tag1)
		));
		builder.addDelimiter();
		builder.addItem(new ContextMenu.MenuItem<Tag>(
				getString(R.string.archive),
				tag1 -> archiveTag(tag1)
		));
		builder.addItem(new ContextMenu.MenuItem<Tag>(
				getString(R.string.delete),
				tag1 -> deleteTag(tag1)
		));

		return builder.build();
	}

	/**
	 * Same layout as the active menu, with Restore in place of Archive.
	 */
	private ContextMenu createArchivedTagMenu(Tag tag) {
		ContextMenu.Builder builder = new ContextMenu.Builder((ViewGroup) findViewById(R.id.context_menu_container), tag);
		builder.addItem(new ContextMenu.MenuItem<Tag>(
				getString(R.string.edit),
				tag1 -> editTag(tag1)
		));
		builder.addDelimiter();
		builder.addItem(new ContextMenu.MenuItem<Tag>(
				getString(R.string.restore),
				tag1 -> restoreTag(tag1)
		));
		builder.addItem(new ContextMenu.MenuItem<Tag>(
				getString(R.string.delete),
				tag1 -> deleteTag(tag1)
		));

		return builder.build();
	}

	private void openTagGroupStore(View v) {
		// Request code 102 routes the result to handleTagGroupResult in onActivityResult.
		startActivityForResult(new Intent(this, NewTagGroupStoreActivity.class), 102);
	}

	/**
	 * Acts only on RESULT_OK with a "TAG_ENTRY" parcelable. It stamps the creation time, saves the
	 * tag, and in the save callback highlights the tag and marks it for scrolling on a later
	 * reload.
	 */
	private void handleNewTagResult(int resultCode, Intent data) {
		if (Activity.RESULT_OK == resultCode && data != null) {
			Bundle extras = data.getExtras();
			if (extras != null) {

				Tag tag = extras.getParcelable("TAG_ENTRY");
				if (tag != null) {
					tag.setCreatedAt(System.currentTimeMillis());
					Modules.getInstance().getEntryModule().saveTag(tag, new SimpleCallback() {

						@Override
						public void run() {
							tagAdapter.setHighlightedItems(Collections.singletonList(tag));
							setPendingScrollTag(tag);

							AppLogger.logInfo("tag_created_from_tag_list");

							ExtrasBuilder b = new ExtrasBuilder();
							b.putString("icon_name", String.valueOf(tag.getIcon().getId()));
							b.putInt("name_length", tag.getName().length());

							AppLogger.logEvent("new_activity_created", b.getBundle());
						}

					});
				}
			}
		}
	}

	/**
	 * A non-null but empty list still opens the groups list, just without a highlight extra.
	 */
	private void handleTagGroupResult(int resultCode, Intent data) {
		if (Activity.RESULT_OK == resultCode && data != null) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				List<TagGroup> groupsToHighlight = extras.getParcelableArrayList("TAG_GROUP_TO_HIGHLIGHT");
				if (groupsToHighlight != null) {
					openTagGroupsList(groupsToHighlight);
				}
			}
		}
	}

	private void archiveTag(Tag tag) {
		tagActionHandler.startArchive(tag, new SimpleCallback() {
			@Override
			public void run() {
				// Reloading rebuilds the section split, so the archived tag moves below the
				// archived label and archivedStartIndex is recomputed.
				reloadTags();
				AppLogger.logInfo(getArchivedEventName());
			}
		});
	}

	private void deleteTag(Tag tag) {
		tagActionHandler.startDelete(tag, new SimpleCallback() {
			@Override
			public void run() {
				reloadTags();
				AppLogger.logInfo(getDeletedEventName());
			}
		});
	}

	private void editTag(Tag tag) {
		Intent editIntent = new Intent(TagsListActivity.this, EditTagActivity.class);
		editIntent.putExtra("TAG_ENTRY", tag);
		startActivity(editIntent);
	}

	private void restoreTag(Tag tag) {
		tagActionHandler.unarchive(tag, new SimpleCallback() {
			@Override
			public void run() {
				reloadTags();
				Toast.makeText(TagsListActivity.this, R.string.activity_restored, Toast.LENGTH_SHORT).show();
				AppLogger.logInfo(getRestoredEventName());
			}
		});
	}

	/**
	 * The ArrayList cast runs only for non-empty lists, which here come from
	 * getParcelableArrayList. The Collections.emptyList passed by reloadTags skips it. finish
	 * removes this screen from the back stack.
	 */
	private void openTagGroupsList(List<TagGroup> groupsToHighlight) {
		Intent intent = new Intent(TagsListActivity.this, TagGroupsListActivity.class);
		if (!groupsToHighlight.isEmpty()) {
			intent.putParcelableArrayListExtra("TAG_GROUP_TO_HIGHLIGHT", (ArrayList<TagGroup>) groupsToHighlight);
		}
		startActivity(intent);
		finish();
	}

	/**
	 * A dragged archived tag implies an archived section exists, so a missing index is logged and
	 * the drop refused.
	 */
	protected boolean isBelowArchivedDivider(int newPosition) {
		if (archivedStartIndex != -1) {
			return newPosition > archivedStartIndex;
		} else {
			AppLogger.logRuntimeError(new IllegalStateException("Index of archived label is NOT_SET and should not be. Suspicious!"));
			return false;
		}
	}

	protected TagListAdapter createAdapter() {
		return new TagListAdapter(this);
	}

	/**
	 * Keeps the input order within each section. A plain Object marks the active label and a
	 * String the archived label. For example, [A active, B archived, C active] gives [label, A, C,
	 * "Archived", B] with archivedStartIndex 3. The index is reset first so a list with no
	 * archived tags clears a stale value.
	 */
	protected List<Object> buildItemList(List<Tag> newTags) {
		List<Object> items = new ArrayList<>();

		List<Tag> activeTags = new ArrayList<>();
		List<Tag> archivedTags = new ArrayList<>();
		archivedStartIndex = -1;
		for (Tag newTag : newTags) {
			if (newTag.isArchived()) {
				archivedTags.add(newTag);
			} else {
				activeTags.add(newTag);
			}
		}

		if (!activeTags.isEmpty()) {
			items.add(new Object());  // Active label
			items.addAll(activeTags);
		}

		if (!archivedTags.isEmpty()) {
			items.add(getString(R.string.archived));  // Archived label
			archivedStartIndex = items.size() - 1;
			items.addAll(archivedTags);
		}

		return items;
	}

	protected final TagListAdapter getTagAdapter() {
		return tagAdapter;
	}

	@Override
	public void onItemClick(Tag tag) {
		Intent editIntent = new Intent(this, EditTagActivity.class);
		editIntent.putExtra("TAG_ENTRY", tag);
		startActivity(editIntent);
	}

	protected DragListView getTagListView() {
		return tagListView;
	}

	protected YearlyReportDataContract getTagRepository() {
		return Modules.getInstance().getEntryModule();
	}

	protected void setupEmptyStateAndButtons() {
		// No items layout
		emptyPlaceholder = (EmptyPlaceholderView) findViewById(R.id.layout_no_activities);
		// The placeholder text embeds the add button's label string.
		emptyPlaceholder.setDescription(getString(R.string.no_activities_open_to_create_new_ones, getString(R.string.add_activity)));

		// Import button
		RectangleButton importButton = (RectangleButton) findViewById(R.id.button_secondary);
		importButton.setOnClickListener(this::openTagGroupStore);

		// New activity button
		RectangleButton newTagButton = (RectangleButton) findViewById(R.id.button_primary);
		newTagButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tags are loaded first so the new Tag gets its order from
				// TagUtils.getNextTagOrder. The result returns with request code 101 to
				// handleNewTagResult.
				getTagRepository().loadTags(new ListCallback<Tag>() {

					@Override
					public void onList(List<Tag> tags) {
						Intent addIntent = new Intent(TagsListActivity.this, NewTagSelectNameActivity.class);
						Tag newTag = new Tag();
						newTag.setOrder(TagUtils.getNextTagOrder(tags));
						addIntent.putExtra("TAG_ENTRY", newTag);
						startActivityForResult(addIntent, 101);
					}

				});
			}
		});
	}

	protected void setupTagList() {
		tagListView = (DragListView) findViewById(R.id.tag_list);
		tagAdapter = createAdapter();
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		tagListView.setLayoutManager(layoutManager);
		tagListView.setCanDragHorizontally(false);
		tagListView.setDragListListener(new DragListView.DragListListener() {
			@Override
			public void onItemDragStarted(int position) {
				// The position indexes the adapter list, which also holds label rows, so non-Tag
				// items are logged rather than tracked.
				Object draggedItem = getTagAdapter().getItemList().get(position);
				if (draggedItem instanceof Tag) {
					draggedTag = (Tag) draggedItem;
				} else {
					AppLogger.logRuntimeError(new IllegalStateException("Dragging item is not TagEntry. Suspicious!"));
				}
			}

			@Override
			public void onItemDragging(int itemPosition, float x, float y) {
				// Does nothing
			}

			@Override
			public void onItemDragEnded(int fromPosition, int toPosition) {
				// Clears the drag, persists each tag's new order, and rebuilds the list so labels
				// and archivedStartIndex match the moved rows.
				draggedTag = null;
				updateTagPositions();
				reloadTags();
				AppLogger.logInfo(getMovedEventName());
			}

		});
		tagListView.setDragListCallback(new DragListView.DragListCallbackAdapter() {
			@Override
			public boolean canDropItemAtPosition(int newPosition) {
				return canDropAtPosition(newPosition);
			}
		});
		// Turning off clipping with bottom padding lets the last rows scroll fully into view above
		// the padding.
		tagListView.getRecyclerView().setClipToPadding(false);
		tagListView.getRecyclerView().setPadding(
				getResources().getDimensionPixelSize(R.dimen.page_margin),
				0,
				getResources().getDimensionPixelSize(R.dimen.page_margin),
				getResources().getDimensionPixelSize(R.dimen.bottom_buttons_page_list_padding));
		tagListView.setAdapter(getTagAdapter(), false);
	}

	/**
	 * reloadTags needs both tagAdapter and emptyPlaceholder, which these two setups create before
	 * onResume first reloads.
	 */
	protected void initViews() {
		setContentView(getLayoutResId());
		setupTagList();
		setupEmptyStateAndButtons();
	}

	@Override
	public void onIconClick(Tag tag, int[] touchCoordinate) {
		// A menu still showing here is unexpected, so it is hidden and logged before being
		// replaced.
		if (contextMenu != null && contextMenu.isShown()) {
			contextMenu.hide();

			AppLogger.logRuntimeError(new IllegalStateException("Context menu should be already hidden!"));
		}

		if (tag.isArchived()) {
			contextMenu = createArchivedTagMenu(tag);
		} else {
			contextMenu = createActiveTagMenu(tag);
		}
		contextMenu.show(
				touchCoordinate,
				getResources().getDimensionPixelSize(R.dimen.list_item_edit_icon_size),
				getResources().getDimensionPixelSize(R.dimen.list_item_edit_icon_size)
		);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (101 == requestCode) {
			handleNewTagResult(resultCode, data);
		} else if (102 == requestCode) {
			handleTagGroupResult(resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes an open context menu before leaving the screen.
		if (contextMenu != null && contextMenu.isShown()) {
			contextMenu.hide();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Saved state takes precedence over intent extras, and it is read before initViews so
		// subclasses can configure themselves first.
		if (savedInstanceState != null) {
			readSavedState(savedInstanceState);
		} else if (getIntent().getExtras() != null) {
			readSavedState(getIntent().getExtras());
		}

		initViews();

		// Menu actions and onStop both rely on this handler.
		tagActionHandler = new SingleTagActions(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		reloadTags();
	}

	@Override
	protected void onStop() {
		tagActionHandler.dismissDialogs();

		if (contextMenu != null) {
			contextMenu.hide();
		}

		super.onStop();
	}

	protected void readSavedState(Bundle savedInstanceState) {
		// Override if needed.
	}

	protected void reloadTags() {
		// The header is rebuilt on each reload.
		new HeaderView2(this, R.string.activities);

		getTagRepository().loadTagsWithGroups(new PairListCallback<Tag, TagGroup>() {

			@Override
			public void onPairLists(List<Tag> tags, List<TagGroup> tagGroups) {
				// When any tag group exists, this screen doesn't fill its list and instead opens
				// the groups list and finishes.
				if (tagGroups.isEmpty()) {
					getTagAdapter().setItemList(buildItemList(tags));
					if (tags.isEmpty()) {
						emptyPlaceholder.setVisibility(View.VISIBLE);

						AppLogger.logInfo("tag_empty_placeholder_in_tag_list_seen");
					} else {
						emptyPlaceholder.setVisibility(View.GONE);
						scrollToPendingTag();
					}
				} else {
					openTagGroupsList(Collections.emptyList());
				}
			}

		});
	}

	protected void scrollToPendingTag() {
		if (pendingScrollTag != null) {
			// Posting defers the scroll until after the new item list has been applied. The
			// pending tag is cleared even if there is no RecyclerView, so the scroll is tried
			// once.
			getTagListView().post(new Runnable() {
				@Override
				public void run() {
					RecyclerView recyclerView = getTagListView().getRecyclerView();
					if (recyclerView != null) {
						recyclerView.scrollToPosition(getTagAdapter().getPositionForItemId(pendingScrollTag.getId()));
					}

					pendingScrollTag = null;
				}
			});
		}
	}

	protected boolean isAboveArchivedDivider(int newPosition) {
		// With no archived section, every position is allowed here; position 0 was already
		// refused.
		return archivedStartIndex == -1 || newPosition < archivedStartIndex;
	}

	/**
	 * Each order equals the tag's adapter index, label rows included, so orders have gaps. For
	 * example, [label, A, B] gives A order 1 and B order 2. Only tags whose order changed are
	 * saved, and no completion is awaited.
	 */
	protected void updateTagPositions() {
		int index = 0;

		List<Tag> changedTags = new ArrayList<>();
		for (Object item : getTagAdapter().getItemList()) {
			if (item instanceof Tag) {
				Tag entry = (Tag) item;

				if (entry.getOrder() != index) {
					entry.setOrder(index);
					changedTags.add(entry);
				}
			}
			index++;
		}

		getTagRepository().updateTags(changedTags, SimpleCallback.NO_OP);
	}

	protected void setPendingScrollTag(Tag tag) {
		this.pendingScrollTag = tag;
	}

	/**
	 * Event names and the layout are separate hooks so subclasses can report and render
	 * differently.
	 */
	protected String getArchivedEventName() {
		return "tag_archived_from_tag_list";
	}

	protected String getDeletedEventName() {
		return "tag_deleted_from_tag_list";
	}

	protected String getMovedEventName() {
		return "tag_moved_in_tag_list";
	}

	protected String getRestoredEventName() {
		return "tag_restore_from_tag_list";
	}

	protected int getLayoutResId() {
		return R.layout.activity_tags_list;
	}

}
