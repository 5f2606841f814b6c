/*
 * Shows the tags of one tag group in a list and records the user's picks per tag in selectedTags,
 * which survives reloads and activity recreation. The group and the picks come back from the saved
 * Bundle through restoreState. If no group is found, the screen reports the problem and finishes.
 * Each resume loads the list through a GroupTagsQuery that is handed to the DataModule, then
 * registers with the data manager so that onDataChanged reloads the list; onPause removes that
 * registration. Picks arrive through onTagsSelected, which replaces that tag's set and reloads. Of
 * the list callbacks, only onTagsSelected and onDataChanged act; the rest log an error.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import net.syravo.R;
import net.syravo.data.scales.Scale;
import net.syravo.modules.DataModule;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.insets.RecyclerScreenView;

import unnamed.ChallengeListener;
import unnamed.SelectionListener;
import unnamed.ItemListener;
import unnamed.AnalyticsLogger;
import unnamed.DataCallback;
import unnamed.DataCallbackAction;
import unnamed.GroupListener;
import unnamed.BackClickListener;
import unnamed.GroupTagsQuery;
import unnamed.MoveToGroupBinding;
import androidx.viewbinding.ViewBinding;
import unnamed.TagsGroupAdapter;
import unnamed.DataManagerImpl;
import unnamed.ServiceLocator;
import unnamed.ClickListenerFactory;
import unnamed.BaseActivity;
import unnamed.ActivityInterface;
import unnamed.Logger;
import unnamed.ErrorReporter;
import unnamed.LifecycleListener;
import unnamed.ViewFinder;
import unnamed.ActivityLink;
import unnamed.DataManager;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;

public class MoveToGroupActivity extends BaseActivity implements ActivityInterface, SelectionListener, ItemListener, GroupListener {
    public static final int DEFAULT_ID = 0;

    public DataManager dataManager;

    public TagGroup tagGroup;

    public TagsGroupAdapter tagsAdapter;

    /**
     * Maps each Tag to the set of tags picked under it. onTagsSelected replaces a tag's whole set,
     * and the map is passed to every GroupTagsQuery that loadTags builds.
     */
    public HashMap selectedTags = new HashMap<>();

    public MoveToGroupActivity() {
        super(0);
    }

    @Override
    public final String getScreenName() {
        return "MoveToGroupActivity";
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent; the root is cast to RelativeLayout when the binding is built.
        View inflate = getLayoutInflater().inflate(R.layout.actviity_move_to_group, null, false);
        // i7 always holds the ID being looked up, so a failed lookup reports the first missing
        // view. For example, if the header is missing, its resource name is reported and the
        // recycler view is never looked up.
        int i7 = R.id.button_primary;
        RectangleButton rectangleButton = (RectangleButton) ViewFinder.findChildViewById(inflate, R.id.button_primary);
        if (rectangleButton != null) {
            i7 = R.id.header;
            HeaderView headerView = (HeaderView) ViewFinder.findChildViewById(inflate, R.id.header);
            if (headerView != null) {
                i7 = R.id.recycler_view;
                RecyclerScreenView recyclerScreenView = (RecyclerScreenView) ViewFinder.findChildViewById(inflate, R.id.recycler_view);
                if (recyclerScreenView != null) {
                    return new MoveToGroupBinding((RelativeLayout) inflate, rectangleButton, headerView, recyclerScreenView);
                }
            }
        }
        // Reached only when one of the three views is absent; null is returned after the report.
        ErrorReporter.raise(
                "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i7))
        );
        return null;
    }

    @Override
    public final void restoreState(Bundle bundle) {
        tagGroup = (TagGroup) bundle.getParcelable("TAG_GROUP");
        // Reset before reading, so a Bundle without SELECTED_TAGS leaves an empty map rather than
        // any earlier picks.
        selectedTags = new HashMap<>();

        HashMap hashMap = (HashMap) bundle.getSerializable("SELECTED_TAGS");
        if (hashMap == null) {
            return;
        }
        // onSaveInstanceState stores each set as an ArrayList, and each one is turned back into a
        // HashSet here. A saved tag A → [x, y] becomes A → {x, y}, and duplicates in a list
        // collapse.
        Iterator it = hashMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            selectedTags.put((Tag) entry.getKey(), new HashSet<>((Collection) entry.getValue()));
        }
    }

    @Override
    public final void onStateRestored() {
        // A Bundle without TAG_GROUP leaves tagGroup null; the exception is sent to analytics and
        // the activity finishes.
        if (tagGroup == null) {
            AnalyticsLogger.reportException(new RuntimeException("Move to group is not defined. Should not happen!"));
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Must be set before onResume, which casts it to LifecycleListener and to DataManagerImpl.
        dataManager = (DataManager) ServiceLocator.get(DataManager.class);

        ((MoveToGroupBinding) binding).header.setBackClickListener(new BackClickListener(this));
        ((MoveToGroupBinding) binding).header.setTitle(getString(R.string.move_to_x, ""));

        ((MoveToGroupBinding) binding).buttonPrimary.setText("");
        ((MoveToGroupBinding) binding).buttonPrimary.setIcon(R.drawable.ic_24_move);
        ((MoveToGroupBinding) binding).buttonPrimary.setOnClickListener(new ClickListenerFactory(27, this));

        tagsAdapter = new TagsGroupAdapter(this, this, this, this);

        ((MoveToGroupBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((MoveToGroupBinding) binding).recyclerView.setAdapter(tagsAdapter);
        ((MoveToGroupBinding) binding).recyclerView.setItemAnimator(null);
    }

    @Override
    public final void onPause() {
        ((LifecycleListener) dataManager).removeListener(this);
        // Unregistering before super.onPause pairs with the registration at the end of onResume,
        // so onDataChanged cannot trigger loadTags while the screen is paused.
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on every resume so the list reflects data that changed while the screen was in
        // the background; the listener is added only after this load is started.
        loadTags();
        ((LifecycleListener) dataManager).addListener(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putParcelable("TAG_GROUP", tagGroup);

        // Values are stored as ArrayLists, the shape that restoreState reads back through
        // Collection casts.
        HashMap hashMap = new HashMap<>();
        Iterator it = selectedTags.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            hashMap.put((Tag) entry.getKey(), new ArrayList<>((Collection) entry.getValue()));
        }
        bundle.putSerializable("SELECTED_TAGS", hashMap);
    }

    public final void loadTags() {
        // Each call builds a fresh query around selectedTags, so a reload after onTagsSelected
        // works from the updated map.
        DataCallback callback = new DataCallbackAction(16, this);
        DataManagerImpl dataManagerImpl = (DataManagerImpl) this.dataManager;
        // The service registered for ChallengeListener must be a DataModule, or the cast on the
        // next line throws ClassCastException.
        ChallengeListener dataModule = (ChallengeListener) ServiceLocator.get(ChallengeListener.class);
        GroupTagsQuery query = new GroupTagsQuery(dataManagerImpl, tagGroup, this, selectedTags, callback);
        ((DataModule) dataModule).getTagGroups(query);
    }

    // Callbacks of the shared list interfaces that this screen never triggers.

    @Override
    public final void onGroupCollapseClicked(Tag tag) {
        Logger.reportError("Should not be invoked!");
    }

    @Override
    public final void onScaleClicked(Scale scale) {
        Logger.reportError("Should not be invoked!");
    }

    @Override
    public final void onGroupClicked(Tag tag) {
        Logger.reportError("Should not be invoked!");
    }

    @Override
    public final void onScaleEditClicked(Scale scale) {
        Logger.reportError("Should not be invoked!");
    }

    @Override
    public final void onGroupEditClicked(Tag tag) {
        Logger.reportError("Should not be invoked!");
    }

    @Override
    public final void onGroupArchiveClicked(Tag tag) {
        Logger.reportError("Should not be invoked!");
    }

    @Override
    public final void onGroupMoved(Tag tag, int[] iArr) {
        Logger.reportError("Should not be invoked!");
    }

    @Override
    public final void onScaleArchiveClicked(Scale scale) {
        Logger.reportError("Should not be invoked!");
    }

    @Override
    public final void onDataChanged() {
        // Any change the data manager reports while this screen is registered triggers a full
        // reload.
        loadTags();
    }

    @Override
    public final void onCreateGroupClicked() {
        Logger.reportError("Should not be invoked!");
    }

    @Override
    public final void onGroupDeleteClicked(Tag tag) {
        Logger.reportError("Should not be invoked!");
    }

    @Override
    public final void onGroupRestoreClicked(Tag tag) {
        Logger.reportError("Should not be invoked!");
    }

    @Override
    public final void onTagMoved(ActivityLink activityLink, int[] iArr) {
        Logger.reportError("Should not be invoked!");
    }

    @Override
    public final void onScaleMoved(Scale scale, int[] iArr) {
        Logger.reportError("Should not be invoked!");
    }

    @Override
    public final void onTagsSelected(Tag tag, HashSet hashSet) {
        // put replaces any set already held for this tag, so the latest pick for a tag wins; the
        // list is then reloaded to show it.
        selectedTags.put(tag, hashSet);
        loadTags();
    }

    @Override
    public final void onGroupExpandClicked(Tag tag) {
        Logger.reportError("Should not be invoked!");
    }

    @Override
    public final void onScaleRestoreClicked(Scale scale) {
        Logger.reportError("Should not be invoked!");
    }

    @Override
    public final void onAddTagClicked(Tag tag) {
        Logger.reportError("Should not be invoked!");
    }

    @Override
    public final void onTagPositionChanged(ActivityLink activityLink, int[] iArr) {
        Logger.reportError("Should not be invoked!");
    }
}
