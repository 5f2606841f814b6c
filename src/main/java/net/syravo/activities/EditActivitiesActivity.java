/*
 * Screen for editing tag groups and scales. inflateBinding builds the view binding, and onCreate
 * wires the action menu, dialog holders, bulk bar and list adapter to it. Each onResume reloads
 * the entities and registers the activity with the presenter, and onPause unregisters it. Bulk
 * mode and the per-group tag selection live in inBulkMode and selectedTags, are passed into every
 * reload, and survive recreation through the saved-state bundle. List and menu callbacks go to
 * presenter or data-module calls, confirmation dialogs, colour pickers or other activities.
 */
package net.syravo.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.syravo.R;
import net.syravo.common.Color;
import net.syravo.data.scales.Scale;
import net.syravo.modules.DataModule;
import net.syravo.views.custom.EmptyPlaceholderView;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.entities.GroupAndScaleStoreData;
import net.syravo.views.insets.InsetAwareLinearLayout;
import net.syravo.views.insets.InsetAwareRelativeLayout;
import net.syravo.views.insets.RecyclerScreenView;

import unnamed.ActionMenu;
import unnamed.ActionModeHelper;
import unnamed.ActivitiesAdapter;
import unnamed.ActivityCallback;
import unnamed.ActivityEditActivitiesBinding;
import unnamed.ActivityListener;
import unnamed.AppDialog;
import unnamed.BaseActivity;
import unnamed.BulkBarBinding;
import unnamed.ColorPalette;
import unnamed.ColorPickerArgs;
import unnamed.ColorSelectedListener;
import unnamed.DataCallback;
import unnamed.DataCallbackAction;
import unnamed.DialogCallback;
import unnamed.DialogFactory;
import unnamed.DialogFragmentFactory;
import unnamed.DialogHolder;
import unnamed.DragCallbackAdapter;
import unnamed.DragHelper;
import unnamed.DragItemCallback;
import unnamed.DragItemHandler;
import unnamed.EditActivitiesPresenter;
import unnamed.EditPresenter;
import unnamed.EntitiesModule;
import unnamed.EntitiesModuleImpl;
import unnamed.ErrorReporter;
import unnamed.EventLogger;
import unnamed.Exceptions;
import unnamed.IconSelector;
import unnamed.IntentLauncher;
import unnamed.ItemActionCallback;
import unnamed.ItemBinding;
import unnamed.ItemsProvider;
import unnamed.JsonSerializer;
import androidx.viewbinding.ViewBinding;
import unnamed.ObservableModule;
import unnamed.PhotoDataModule;
import unnamed.PremiumManager;
import unnamed.PremiumManagerImpl;
import unnamed.ProfileManager;
import unnamed.ResultContract;
import unnamed.ScaleCallback;
import unnamed.ScaleCallbacks;
import unnamed.ScaleGroupCallback;
import unnamed.ScaleHelper;
import unnamed.ScaleManager;
import unnamed.ScaleManagerImpl;
import unnamed.ScaleUpdateCallback;
import unnamed.SelectionCallbacks;
import unnamed.ServiceLocator;
import net.syravo.model.tag.Tag;
import unnamed.TagActionListener;
import unnamed.TagCallbacks;
import unnamed.TagDataCallback;
import net.syravo.model.tag.TagGroup;
import unnamed.TagLongClickListener;
import unnamed.TagUtils;
import unnamed.TagsCallback;
import unnamed.TagsLoadCallback;
import unnamed.ValueCallback;
import unnamed.ViewClickListener;
import unnamed.ViewFinder;

/**
 * The interfaces let the adapter and helpers call back into this one instance; onCreate passes
 * this four times to ActivitiesAdapter.
 */
public class EditActivitiesActivity extends BaseActivity implements ActivityListener, TagCallbacks, ScaleCallbacks, SelectionCallbacks {

	public static final int DEFAULT_MODE = 0;

	/**
	 * Saved and restored under "SCALE_ID_TO_HIGHLIGHT"; tagGroupIdToHighlight is handled the same
	 * way.
	 */
	public long scaleIdToHighlight;
	/**
	 * True while tags are being bulk-selected. startBulkSelection sets it, clearSelection resets
	 * it, and each reload reads its current value.
	 */
	public boolean inBulkMode;
	/**
	 * pickTagColor overwrites this with the group's current colour before opening the picker;
	 * scaleColor is set the same way by pickScaleColor.
	 */
	public Color tagColor;
	public Color defaultTagColor;
	public Color scaleColor;
	public Color defaultScaleColor;
	public Color pendingTagColor;
	public Color pendingScaleColor;

	public EditPresenter presenter;

	public ProfileManager profileManager;

	public ActivitiesAdapter adapter;
	public LinearLayoutManager layoutManager;

	public ActionModeHelper actionModeHelper;
	public DialogHolder dialogHolder;
	public IconSelector iconSelector;
	public ScaleHelper scaleHelper;
	public DragHelper dragHelper;

	public IntentLauncher groupLauncher;
	public IntentLauncher storeLauncher;

	public Tag selectedIconTag;
	public long tagGroupIdToHighlight;

	/**
	 * Each key is a tag group taking part in bulk selection, and its value holds the selected
	 * tags. A group can map to an empty set, because startBulkSelection adds the key before
	 * anything is picked.
	 */
	public HashMap<TagGroup, HashSet<Tag>> selectedTags = new HashMap<>();

	/**
	 * onCreate reads these two flags and then clears them, so each flow starts at most once per
	 * flag value.
	 */
	public boolean shouldOpenAddGroupFlow = false;
	public boolean shouldOpenAddScaleFlow = false;
	/**
	 * -1 means no scale is waiting to be opened. onCreate opens EditScaleActivity only for values
	 * above zero, so both -1 and 0 are skipped.
	 */
	public long scaleIdToOpen = -1L;

	public EditActivitiesActivity() {
		super(0);
	}

	@Override
	public final ViewBinding inflateBinding() {
		// Inflated without a parent; the root is cast to RelativeLayout when the binding is built.
		View view = getLayoutInflater().inflate(R.layout.activity_edit_activities, null, false);
		// id always holds the last view ID looked up. When any lookup fails, the final message
		// names the first missing view. For example, if header is null, id is R.id.header at that
		// point.
		int id = R.id.button_bulk_cancel;
		TextView buttonBulkCancel = (TextView) ViewFinder.findChildById(view, R.id.button_bulk_cancel);
		if (buttonBulkCancel != null) {
			id = R.id.button_primary;
			RectangleButton buttonPrimary = (RectangleButton) ViewFinder.findChildById(view, R.id.button_primary);
			if (buttonPrimary != null) {
				id = R.id.button_reorder;
				TextView buttonReorder = (TextView) ViewFinder.findChildById(view, R.id.button_reorder);
				if (buttonReorder != null) {
					id = R.id.button_secondary;
					RectangleButton buttonSecondary = (RectangleButton) ViewFinder.findChildById(view, R.id.button_secondary);
					if (buttonSecondary != null) {
						id = R.id.context_menu_container;
						InsetAwareRelativeLayout contextMenuContainer = (InsetAwareRelativeLayout) ViewFinder.findChildById(view,
								R.id.context_menu_container);
						if (contextMenuContainer != null) {
							id = R.id.divider;
							if (ViewFinder.findChildById(view, R.id.divider) != null) {
								id = R.id.header;
								HeaderView header = (HeaderView) ViewFinder.findChildById(view, R.id.header);
								if (header != null) {
									id = R.id.icon_bulk;
									ImageView iconBulk = (ImageView) ViewFinder.findChildById(view, R.id.icon_bulk);
									if (iconBulk != null) {
										id = R.id.layout_bulk_bar;
										View bulkBarView = ViewFinder.findChildById(view, R.id.layout_bulk_bar);
										if (bulkBarView != null) {
											// The four bulk-bar items are searched inside
											// bulkBarView rather than the root. A failure here
											// reports itemId through the bar's resources and
											// returns early.
											int itemId = R.id.item_archive;
											View archiveView = ViewFinder.findChildById(bulkBarView, R.id.item_archive);
											if (archiveView == null) {
												Exceptions.fail("Missing required view with ID: "
														.concat(bulkBarView.getResources().getResourceName(itemId)));
												return null;
											}
											ItemBinding archiveItem = ItemBinding.bind(archiveView);
											itemId = R.id.item_color;
											View colorView = ViewFinder.findChildById(bulkBarView, R.id.item_color);
											if (colorView == null) {
												Exceptions.fail("Missing required view with ID: "
														.concat(bulkBarView.getResources().getResourceName(itemId)));
												return null;
											}
											ItemBinding colorItem = ItemBinding.bind(colorView);
											itemId = R.id.item_delete;
											View deleteView = ViewFinder.findChildById(bulkBarView, R.id.item_delete);
											if (deleteView == null) {
												Exceptions.fail("Missing required view with ID: "
														.concat(bulkBarView.getResources().getResourceName(itemId)));
												return null;
											}
											ItemBinding deleteItem = ItemBinding.bind(deleteView);
											itemId = R.id.item_move;
											View moveView = ViewFinder.findChildById(bulkBarView, R.id.item_move);
											if (moveView == null) {
												Exceptions.fail("Missing required view with ID: "
														.concat(bulkBarView.getResources().getResourceName(itemId)));
												return null;
											}
											ItemBinding moveItem = ItemBinding.bind(moveView);
											BulkBarBinding bulkBar = new BulkBarBinding((RelativeLayout) bulkBarView, archiveItem, colorItem,
													deleteItem, moveItem, 21);
											id = R.id.layout_empty;
											EmptyPlaceholderView layoutEmpty = (EmptyPlaceholderView) ViewFinder.findChildById(view,
													R.id.layout_empty);
											if (layoutEmpty != null) {
												id = R.id.layout_header;
												InsetAwareLinearLayout layoutHeader = (InsetAwareLinearLayout) ViewFinder.findChildById(view,
														R.id.layout_header);
												if (layoutHeader != null) {
													id = R.id.recycler_view;
													RecyclerScreenView recyclerView = (RecyclerScreenView) ViewFinder.findChildById(view,
															R.id.recycler_view);
													if (recyclerView != null) {
														// Reached only when every required view was found;
														// each other path ends at the failure report with a
														// null result.
														return new ActivityEditActivitiesBinding((RelativeLayout) view, buttonBulkCancel,
																buttonPrimary, buttonReorder, buttonSecondary, contextMenuContainer, header,
																iconBulk, bulkBar, layoutEmpty, layoutHeader, recyclerView);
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
		Exceptions.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
		return null;
	}

	//// BACK MANAGER

	@Override
	public final void handleBackPressed() {
		// Sends system back through the same priority logic as the header back button.
		handleBackAction();
	}

	//// LINKING WITH COMPONENTS

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The presenter fetched here is later cast to both EditActivitiesPresenter and
		// ObservableModule, so the registered instance must implement both.
		this.presenter = (EditPresenter) ServiceLocator.get(EditPresenter.class);
		this.profileManager = (ProfileManager) ServiceLocator.get(ProfileManager.class);

		// CONFIGURE BACK BUTTON
		((ActivityEditActivitiesBinding) binding).header.setBackClickListener(new ActivityCallback(this, 1));

		// DIFFERENT LISTENERS
		this.iconSelector = new IconSelector(this, selectedIconTag);
		// The helper's activity, scale manager and data module are set after construction.
		// unarchiveScale relies on scaleManager being a ScaleManagerImpl.
		ScaleHelper helper = new ScaleHelper(9, false);
		helper.activity = this;
		helper.scaleManager = (ScaleManager) ServiceLocator.get(ScaleManager.class);
		helper.dataModule = (PhotoDataModule) ServiceLocator.get(PhotoDataModule.class);
		this.scaleHelper = helper;
		// The action menu is anchored in contextMenuContainer. onPause, startBulkSelection and
		// handleBackAction dismiss it through actionMenu when it is shown.
		this.actionModeHelper = new ActionModeHelper(iconSelector, new TagActionListener(20, this), new TagLongClickListener(20, this));
		this.actionModeHelper.container = ((ActivityEditActivitiesBinding) binding).contextMenuContainer;
		// Holds up to three dialogs that onStop dismisses and forgets.
		DialogHolder holder = new DialogHolder(4);
		holder.activity = this;
		this.dialogHolder = holder;

		// BULK BAR SETUP
		ItemsProvider itemsProvider = new ItemsProvider(21, this);
		// Four drag adapters share one ItemsProvider. Each adapter is stored on the helper and
		// bound to its matching bulk-bar item view, and setup() runs only after the bar and all
		// four items are attached.
		DragHelper bulkHelper = new DragHelper(2, false);
		DragCallbackAdapter deleteItem = new DragCallbackAdapter(17, new DragItemHandler(itemsProvider, 1));
		bulkHelper.deleteItem = deleteItem;
		DragCallbackAdapter archiveItem = new DragCallbackAdapter(17, new DragItemCallback(4, bulkHelper, itemsProvider));
		bulkHelper.archiveItem = archiveItem;
		DragCallbackAdapter moveItem = new DragCallbackAdapter(17, new DragItemHandler(itemsProvider, 2));
		bulkHelper.moveItem = moveItem;
		DragCallbackAdapter colorItem = new DragCallbackAdapter(17, new DragItemHandler(itemsProvider, 3));
		bulkHelper.colorItem = colorItem;
		this.dragHelper = bulkHelper;
		BulkBarBinding bulkBar = ((ActivityEditActivitiesBinding) binding).layoutBulkBar;
		bulkHelper.bulkBar = bulkBar;
		deleteItem.bind((ItemBinding) bulkBar.deleteItem);
		archiveItem.bind((ItemBinding) bulkBar.archiveItem);
		moveItem.bind((ItemBinding) bulkBar.moveItem);
		colorItem.bind((ItemBinding) bulkBar.colorItem);
		dragHelper.setup();

		// RV SETUP
		adapter = new ActivitiesAdapter(this, this, this, this);
		// The list starts hidden with item animations turned off. The empty placeholder and the
		// action buttons below also start hidden, and nothing in onCreate shows them.
		layoutManager = new LinearLayoutManager(this);
		((ActivityEditActivitiesBinding) binding).recyclerView.setLayoutManager(layoutManager);
		((ActivityEditActivitiesBinding) binding).recyclerView.setAdapter(adapter);
		((ActivityEditActivitiesBinding) binding).recyclerView.setVisibility(View.GONE);
		((ActivityEditActivitiesBinding) binding).recyclerView.setItemAnimator(null);

		// EMPTY PLACEHOLDER SETUP
		((ActivityEditActivitiesBinding) binding).layoutEmpty.setVisibility(View.GONE);
		((ActivityEditActivitiesBinding) binding).layoutEmpty.setDescription(getString(R.string.no_activities_open_to_create_new_ones,
				getString(R.string.add_group_or_scale)));

		// BUTTONS SETUP
		((ActivityEditActivitiesBinding) binding).buttonPrimary.setVisibility(View.GONE);
		((ActivityEditActivitiesBinding) binding).buttonSecondary.setVisibility(View.GONE);
		// Both launchers use the same ResultContract(5) but different ActivityCallback modes, so
		// each result is told apart by its callback.
		groupLauncher = (IntentLauncher) registerForResult(new ActivityCallback(this, 2), new ResultContract(5));
		storeLauncher = (IntentLauncher) registerForResult(new ActivityCallback(this, 3), new ResultContract(5));
		((ActivityEditActivitiesBinding) binding).iconBulk.setOnClickListener(new ViewClickListener(this, 2));
		((ActivityEditActivitiesBinding) binding).iconBulk.setVisibility(View.GONE);
		((ActivityEditActivitiesBinding) binding).buttonReorder.setOnClickListener(new ViewClickListener(this, 0));
		((ActivityEditActivitiesBinding) binding).buttonReorder.setVisibility(View.GONE);
		((ActivityEditActivitiesBinding) binding).buttonBulkCancel.setOnClickListener(new ViewClickListener(this, 1));
		((ActivityEditActivitiesBinding) binding).buttonBulkCancel.setVisibility(View.GONE);

		// Pending flows are consumed here and then reset, so running onCreate again with the flag
		// already cleared does not relaunch the store.
		if (shouldOpenAddGroupFlow) {
			storeLauncher.launch(new Intent(this, GroupAndScaleStoreActivity.class));
			shouldOpenAddGroupFlow = false;
		}

		if (shouldOpenAddScaleFlow) {
			Intent intent = new Intent(this, GroupAndScaleStoreActivity.class);
			// The scale flow opens the same store activity as the group flow. The only difference
			// is a "DATA" extra: JSON of GroupAndScaleStoreData with the group tab not selected.
			intent.putExtra("DATA", JsonSerializer.serialize(new GroupAndScaleStoreData().withGroupTabSelected(false)));
			storeLauncher.launch(intent);
			shouldOpenAddScaleFlow = false;
		}

		// Opens the requested scale the same way openEditScale does, then resets the field to the
		// -1 sentinel.
		long scaleId = scaleIdToOpen;
		if (scaleId > 0L) {
			Intent intent = new Intent(this, EditScaleActivity.class);
			intent.putExtra("SCALE_ID", scaleId);
			startActivity(intent);

			scaleIdToOpen = -1L;
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		// The data is refreshed before the presenter observer is added; onPause removes the
		// observer, so notifications arrive only while resumed.
		reloadData();
		((ObservableModule) presenter).addObserver(this);
	}

	@Override
	public final void onPause() {
		((ObservableModule) presenter).removeObserver(this);
		// An open action menu is dismissed on pause so it is not left anchored over a paused
		// screen.
		ActionModeHelper helper = this.actionModeHelper;
		ActionMenu menu = (ActionMenu) helper.actionMenu;
		if (menu != null && menu.isShown()) {
			((ActionMenu) helper.actionMenu).dismiss();
		}

		// Cleanup happens before the superclass pause.
		super.onPause();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The icon tag is taken from iconSelector, not from selectedIconTag, so the current
		// selection is saved rather than the value passed in at creation.
		outState.putParcelable("SELECT_ICON_TAG", (Tag) iconSelector.selectedTag);
		outState.putLong("TAG_GROUP_ID_TO_HIGHLIGHT", tagGroupIdToHighlight);
		outState.putLong("SCALE_ID_TO_HIGHLIGHT", scaleIdToHighlight);
		// Bulk mode is stored under the key "PARAM_1", and restoreState reads the same key.
		outState.putBoolean("PARAM_1", inBulkMode);

		// Each HashSet is copied into an ArrayList before putSerializable; restoreState turns the
		// lists back into HashSets. A group with an empty selection is kept as an empty list.
		HashMap<TagGroup, ArrayList<Tag>> temp = new HashMap<>();
		for (Map.Entry<TagGroup, HashSet<Tag>> entry : selectedTags.entrySet()) {
			temp.put(entry.getKey(), new ArrayList<>(entry.getValue()));
		}

		outState.putSerializable("SELECTED_TAGS", temp);
	}

	@Override
	public final void restoreState(Bundle savedInstanceState) {
		// getLong without a default yields 0 for a missing key, both here and for scaleIdToOpen
		// below. A 0 there means no scale is opened.
		selectedIconTag = (Tag) savedInstanceState.getParcelable("SELECT_ICON_TAG");
		tagGroupIdToHighlight = savedInstanceState.getLong("TAG_GROUP_ID_TO_HIGHLIGHT");
		scaleIdToHighlight = savedInstanceState.getLong("SCALE_ID_TO_HIGHLIGHT");
		inBulkMode = savedInstanceState.getBoolean("PARAM_1", false);

		// The map is replaced with a new one, not merged. If the bundle holds no "SELECTED_TAGS"
		// entry, the selection stays empty.
		selectedTags = new HashMap<>();
		HashMap<TagGroup, Collection<Tag>> temp = (HashMap<TagGroup, Collection<Tag>>) savedInstanceState.getSerializable("SELECTED_TAGS");
		if (temp != null) {
			for (Map.Entry<TagGroup, Collection<Tag>> entry : temp.entrySet()) {
				selectedTags.put(entry.getKey(), new HashSet<>(entry.getValue()));
			}
		}

		// Both flags default to false when absent, so no flow is launched.
		shouldOpenAddGroupFlow = savedInstanceState.getBoolean("SHOULD_OPEN_ADD_GROUP_FLOW", false);
		shouldOpenAddScaleFlow = savedInstanceState.getBoolean("SHOULD_OPEN_ADD_SCALE_FLOW", false);
		scaleIdToOpen = savedInstanceState.getLong("SCALE_ID_TO_OPEN");
	}

	@Override
	public final void onStop() {
		super.onStop();
		// Each dialog is dismissed only if it is showing, and its reference is then cleared. A
		// dialog that exists but is hidden keeps its reference.
		DialogHolder holder = this.dialogHolder;
		Dialog dialog = (AppDialog) holder.mainDialog;
		if (dialog != null && dialog.isShowing()) {
			((AppDialog) holder.mainDialog).dismiss();
			holder.mainDialog = null;
		}
		Dialog secondDialog = (AppDialog) holder.secondaryDialog;
		if (secondDialog != null && secondDialog.isShowing()) {
			((AppDialog) holder.secondaryDialog).dismiss();
			holder.secondaryDialog = null;
		}
		Dialog thirdDialog = (AppDialog) holder.extraDialog;
		if (thirdDialog != null && thirdDialog.isShowing()) {
			((AppDialog) holder.extraDialog).dismiss();
			holder.extraDialog = null;
		}
		// The icon selector is released between the holder dialogs and the scale helper's two
		// dialogs, which are handled with the same show-check-and-clear rule.
		iconSelector.release();
		ScaleHelper helper = this.scaleHelper;
		Dialog scaleDialog = (AppDialog) helper.mainDialog;
		if (scaleDialog != null && scaleDialog.isShowing()) {
			((AppDialog) helper.mainDialog).dismiss();
			helper.mainDialog = null;
		}
		Dialog otherScaleDialog = (AppDialog) helper.secondaryDialog;
		if (otherScaleDialog != null && otherScaleDialog.isShowing()) {
			((AppDialog) helper.secondaryDialog).dismiss();
			helper.secondaryDialog = null;
		}
	}

	//// DATA

	public final void reloadData() {
		// Every reload passes the current bulk flag, the selectedTags map and a DataCallbackAction
		// in mode 1 to TagsLoadCallback. EntitiesModuleImpl.loadEntities starts the load.
		EditPresenter presenter = this.presenter;
		boolean bulkMode = inBulkMode;
		HashMap<TagGroup, HashSet<Tag>> tags = selectedTags;
		DataCallback callback = new DataCallbackAction(this, 1);
		EditActivitiesPresenter presenterImpl = (EditActivitiesPresenter) presenter;
		EntitiesModule entitiesModule = (EntitiesModule) ServiceLocator.get(EntitiesModule.class);
		TagsLoadCallback loadCallback = new TagsLoadCallback(presenterImpl, this, bulkMode, tags, callback);
		((EntitiesModuleImpl) entitiesModule).loadEntities(loadCallback);
	}

	//// LISTENER CALLBACKS

	@Override
	public final void onReloadRequested() {
		// Presenter-driven refreshes reuse the same path as onResume, so the current selection
		// state is applied.
		reloadData();
	}

	//// TAG CALLBACKS

	@Override
	public final void startBulkSelection(TagGroup tagGroup) {
		// Adds an empty set only when the group has none, so a repeated call keeps tags already
		// selected in that group.
		if (selectedTags.get(tagGroup) == null) {
			HashSet<Tag> set = new HashSet<>();
			selectedTags.put(tagGroup, set);
		}

		ActionModeHelper helper = this.actionModeHelper;
		ActionMenu menu = (ActionMenu) helper.actionMenu;
		if (menu != null && menu.isShown()) {
			((ActionMenu) helper.actionMenu).dismiss();
		}

		// Bulk mode is set before the reload so the load callback receives true.
		inBulkMode = true;
		reloadData();
	}

	@Override
	public final void onTagSelectionChanged(TagGroup tagGroup, HashSet tags) {
		// The group's whole set is replaced by the one given, and even an empty set keeps the
		// group as a key.
		selectedTags.put(tagGroup, tags);
		reloadData();
	}

	@Override
	public final void updateIconForSelected(Tag tag, int[] selectedIds) {
		EditPresenter presenter = this.presenter;
		// Mode 5 of ItemActionCallback receives the result after the data module's getTags lookup,
		// which goes through TagDataCallback.
		ItemActionCallback callback = new ItemActionCallback(this, tag, selectedIds, 5);
		EditActivitiesPresenter presenterImpl = (EditActivitiesPresenter) presenter;
		PhotoDataModule dataModule = presenterImpl.getDataModule();
		TagDataCallback tagCallback = new TagDataCallback(presenterImpl, tag, callback);
		((DataModule) dataModule).getTags(tagCallback);
	}

	@Override
	public final void onSelectIconTag(Tag tag, int[] selectedIds) {
		// Delegates so the icon selection and the direct call share one load path.
		updateIconForSelected(tag, selectedIds);
	}

	@Override
	public final void confirmDeleteTag(TagGroup tagGroup) {
		// The confirmation dialog is titled with the group name. Its DialogCallback in mode 18
		// carries the group for the follow-up action.
		DialogCallback callback = new DialogCallback(18, this, tagGroup);
		DialogFactory.create(this, tagGroup.getName(), true, 22, callback).show();
	}

	@Override
	public final void requestDelete(TagGroup tagGroup) {
		EditPresenter presenter = this.presenter;
		// DataCallbackAction in mode 0 handles the presenter's delete result; reloads use mode 1.
		DataCallback callback = new DataCallbackAction(this, 0);
		((EditActivitiesPresenter) presenter).requestDelete(tagGroup, callback);
	}

	@Override
	public final void archiveTag(TagGroup tagGroup) {
		// TagUtils performs the archive and reports back through ValueCallback mode 15.
		ValueCallback callback = new ValueCallback(15, this);
		TagUtils.archiveTagGroup(this, tagGroup, callback);
	}

	@Override
	public final void onArchiveClicked(TagGroup tagGroup) {
		archiveTag(tagGroup);
	}

	@Override
	public final void handleSelectedTagsAction(TagGroup tagGroup, int[] selectedIds) {
		EditPresenter presenter = this.presenter;
		// Like updateIconForSelected, but it loads tag groups through getTagGroups and finishes in
		// ItemActionCallback mode 4.
		ItemActionCallback callback = new ItemActionCallback(this, tagGroup, selectedIds, 4);
		EditActivitiesPresenter presenterImpl = (EditActivitiesPresenter) presenter;
		PhotoDataModule dataModule = presenterImpl.getDataModule();
		TagsCallback tagsCallback = new TagsCallback(presenterImpl, tagGroup, callback);
		((DataModule) dataModule).getTagGroups(tagsCallback);
	}

	@Override
	public final void onTagColorClicked(TagGroup tagGroup) {
		pickTagColor(tagGroup);
	}

	@Override
	public final void openMoveToGroup(TagGroup tagGroup) {
		Intent intent = new Intent(this, MoveToGroupActivity.class);
		// The tag group is sent under "TAG_GROUP"; openReorderTagEntities uses the same key.
		intent.putExtra("TAG_GROUP", tagGroup);
		startActivity(intent);
	}

	@Override
	public final void openReorderTagEntities(TagGroup tagGroup) {
		Intent intent = new Intent(this, ReorderTagEntitiesActivity.class);
		intent.putExtra("TAG_GROUP", tagGroup);
		startActivity(intent);
	}

	//// SCALE CALLBACKS

	@Override
	public final void openEditScale(Scale scale) {
		// Opens the editor with the same "SCALE_ID" extra used by the pending-open path in
		// onCreate.
		long scaleId = scale.getId();
		Intent intent = new Intent(this, EditScaleActivity.class);
		intent.putExtra("SCALE_ID", scaleId);
		startActivity(intent);
	}

	@Override
	public final void unarchiveScale(Scale scale) {
		ScaleHelper helper = this.scaleHelper;
		ActivityCallback callback = new ActivityCallback(this, 0);
		ScaleManager scaleManager = (ScaleManagerImpl) helper.scaleManager;
		// Only a scale archived by the user is saved again, as a one-element list holding a copy
		// with state 0. The same ActivityCallback is used on both branches, so the caller's
		// follow-up runs either way.
		if (scale.isArchivedByUser()) {
			PhotoDataModule dataModule = scaleManager.getDataModule();
			List<Scale> scales = Collections.singletonList(scale.withState(0));
			ScaleUpdateCallback updateCallback = new ScaleUpdateCallback(7, scaleManager, callback);
			((DataModule) dataModule).saveScales(scales, updateCallback);
			return;
		}
		// Only scales archived by the user can be unarchived here; report and finish anyway
		ErrorReporter.report(new RuntimeException("Scale is not archived by user. Should not happen!"));
		callback.call();
	}

	@Override
	public final void confirmDeleteScale(Scale scale) {
		// Same dialog setup as confirmDeleteTag, with DialogCallback mode 19 carrying the scale.
		DialogFactory.create(this, scale.getName(), true, 22, new DialogCallback(19, this, scale)).show();
	}

	@Override
	public final void applyScaleGroupSelection(Scale scale, int[] selectedIds) {
		EditPresenter presenter = this.presenter;
		// The chain runs as getAllScales, then ScaleGroupCallback, then ScaleCallback, ending in
		// ItemActionCallback mode 6 with the scale and the selected IDs.
		ItemActionCallback callback = new ItemActionCallback(this, scale, selectedIds, 6);
		EditActivitiesPresenter presenterImpl = (EditActivitiesPresenter) presenter;
		ScaleCallback scaleCallback = new ScaleCallback(presenterImpl, scale, callback);
		PhotoDataModule dataModule = presenterImpl.getDataModule();
		ScaleGroupCallback groupCallback = new ScaleGroupCallback(presenterImpl, scaleCallback);
		((DataModule) dataModule).getAllScales(groupCallback);
	}

	@Override
	public final void onScaleColorClicked(Scale scale) {
		pickScaleColor(scale);
	}

	@Override
	public final void onUnlockScaleClicked() {
		// Only records an analytics event; nothing on this screen changes.
		EventLogger.logEvent(this, "scale_unlock");
	}

	//// DIFFERENT

	@Override
	public final String getScreenName() {
		return "EditActivitiesActivity";
	}

	public final void handleBackAction() {
		// Three levels in order: an open action menu is dismissed first; otherwise bulk mode is
		// left; otherwise normal back handling runs. With the menu open and bulk mode on, the
		// first press closes the menu, the second leaves bulk mode and the third leaves the
		// screen.
		ActionModeHelper helper = this.actionModeHelper;
		ActionMenu menu = (ActionMenu) helper.actionMenu;
		if (menu != null && menu.isShown()) {
			// First priority: Dismiss panel
			((ActionMenu) helper.actionMenu).dismiss();
			return;
		}

		// Leaving bulk mode clears the selection and reloads, and the activity stays open.
		if (inBulkMode) {
			clearSelection();
			reloadData();
			return;
		}
		super.handleBackPressed();
	}

	public final void clearSelection() {
		// Clears the shared map in place rather than replacing it, so any holder of the same map
		// instance sees it empty.
		selectedTags.clear();
		inBulkMode = false;
	}

	public final void pickTagColor(TagGroup tagGroup) {
		// The group's current colour is stored in tagColor and becomes the picker's starting
		// palette. EntitiesModuleImpl decides whether every colour is offered.
		Color color = tagColor = TagUtils.getColor(tagGroup);
		ColorPalette palette = TagUtils.toColorPalette(color);
		boolean canUseAllColors = ((EntitiesModuleImpl) (EntitiesModule) ServiceLocator.get(EntitiesModule.class)).canUseAllColors();
		DialogFragmentFactory.create(new ColorPickerArgs(11, palette, canUseAllColors),
				new ColorSelectedListener(6, this, tagGroup, false)).show(this);
	}

	public final void pickScaleColor(Scale scale) {
		Color color = scaleColor = scale.getColor();
		ColorPalette palette = TagUtils.toColorPalette(color);
		// For scales, the full palette is offered only when the premium manager reports no
		// restriction. The listener uses mode 7, where the tag picker uses 6.
		boolean canUseAllColors = !((PremiumManagerImpl) (PremiumManager) ServiceLocator.get(PremiumManager.class)).isRestricted();
		DialogFragmentFactory.create(new ColorPickerArgs(11, palette, canUseAllColors),
				new ColorSelectedListener(7, this, scale, false)).show(this);
	}

}
