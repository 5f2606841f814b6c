/*
 * Shows a drag list for reordering either all tag groups or the tags of one group. Which one
 * depends on whether a "TAG_GROUP" parcelable was present in state. That group is saved back in
 * onSaveInstanceState. While resumed, the activity listens on the tag group manager and reloads
 * through refreshItems. Both load paths report to the same ClickHandler callback.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Collections;

import net.syravo.R;
import net.syravo.data.scales.Scale;
import net.syravo.modules.DataModule;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.InsetAwareDragListView;

import unnamed.ActivityCallbacks;
import unnamed.ActivityLink;
import unnamed.Action;
import unnamed.BaseActivity;
import unnamed.ClickHandler;
import unnamed.DragListHandler;
import unnamed.FetchTagGroupCallback;
import unnamed.FetchTagsCallback;
import unnamed.GoalsAdapter;
import unnamed.ItemMover;
import unnamed.ModuleBase;
import unnamed.ReorderTagEntitiesBinding;
import unnamed.ServiceLocator;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import unnamed.TagGroupManager;
import unnamed.TagGroupManagerImpl;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;
import unnamed.ErrorReporter;
import unnamed.LifecycleListener;
import unnamed.ReorderTagsDragCallback;

public class ReorderTagEntitiesActivity extends BaseActivity implements ActivityCallbacks {

    public TagGroupManager tagGroupManager;

    public GoalsAdapter adapter;
    public ItemMover itemMover;

    /**
     * When null, the screen lists tag groups; otherwise it lists the tags in this group.
     */
    public TagGroup tagGroup;
    public ActivityLink activityTag;
    public Scale scale;

    public int selectedPosition = -1;

    public static final int DEFAULT_MODE = 0;

    public ReorderTagEntitiesActivity() {
        super(0);
    }

    @Override
    public final void onDataChanged() {
        refreshItems();
    }

    @Override
    public final String getScreenName() {
        return "ReorderTagEntitiesActivity";
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_reorder_tag_entities, null, false);
        // Bind the required views; the first missing one is reported
        int id = R.id.header;
        HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, R.id.header);
        if (header != null) {
            id = R.id.recycler_view;
            InsetAwareDragListView recyclerView =
                    (InsetAwareDragListView) ViewFinder.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                return new ReorderTagEntitiesBinding((RelativeLayout) view, header, recyclerView);
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void readState(Bundle bundle) {
        // getParcelable returns null when the key is absent, which selects group-list mode.
        this.tagGroup = bundle.getParcelable("TAG_GROUP");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar();
        tagGroupManager = (TagGroupManager) ServiceLocator.get(TagGroupManager.class);

        // Set title
        ((ReorderTagEntitiesBinding) viewBinding).header.setBackClickListener(new Action(0, this));
        ((ReorderTagEntitiesBinding) viewBinding).header.setTitle(getString(tagGroup == null ? R.string.reorder : R.string.reorder_activities));

        // Set adapter
        adapter = new GoalsAdapter(1);
        adapter.setItems(Collections.EMPTY_LIST);
        adapter.prepare();
        adapter.inflater = LayoutInflater.from(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ((ReorderTagEntitiesBinding) viewBinding).recyclerView.setLayoutManager(layoutManager);
        ((ReorderTagEntitiesBinding) viewBinding).recyclerView.setCanDragHorizontally(false);
        ((ReorderTagEntitiesBinding) viewBinding).recyclerView.setDragListListener(new DragListHandler(23, this));
        ((ReorderTagEntitiesBinding) viewBinding).recyclerView.setDragListCallback(new ReorderTagsDragCallback(this));
        ((ReorderTagEntitiesBinding) viewBinding).recyclerView.setAdapter(adapter, false);

        ((ReorderTagEntitiesBinding) viewBinding).recyclerView.getRecyclerView().setClipToPadding(false);
        ((ReorderTagEntitiesBinding) viewBinding).recyclerView.getRecyclerView().setPadding(
                getResources().getDimensionPixelSize(R.dimen.page_margin),
                0,
                getResources().getDimensionPixelSize(R.dimen.page_margin),
                getResources().getDimensionPixelSize(R.dimen.normal_margin));
    }

    @Override
    public final void onPause() {
        ((LifecycleListener) tagGroupManager).removeListener(this);

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Items load before the listener is registered, so changes made while paused still show.
        refreshItems();

        ((LifecycleListener) tagGroupManager).addListener(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The group is stored under the key readState uses, so the mode survives recreation.
        savedInstanceState.putParcelable("TAG_GROUP", tagGroup);
    }

    public final void refreshItems() {
        // Load items
        TagGroupManager manager = tagGroupManager;
        TagGroup group = tagGroup;
        ClickHandler callback = new ClickHandler(19, this);
        TagGroupManagerImpl managerImpl = (TagGroupManagerImpl) manager;
        // Both branches use the manager's data module. They differ only in the query and the
        // callback wrapper, and both end at the same ClickHandler.
        if (group != null) {
            ModuleBase module = managerImpl.getDataModule();
            ((DataModule) module).getTagsForGroup(group, new FetchTagsCallback(managerImpl, this, callback));
        } else {
            ModuleBase module = managerImpl.getDataModule();
            ((DataModule) module).getTagGroups(new FetchTagGroupCallback(managerImpl, this, callback));
        }
    }
}
