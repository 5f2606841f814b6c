/*
 * A two-page editor for tags (shown as activities) and tag groups. A ViewPager shares one
 * presenter per list, and a page-change listener swaps the bottom add button between add activity
 * and add group. The add and edit actions open NewTagActivity with request code 100 or
 * NewTagGroupActivity with 200, and onActivityResult passes a saved item to the matching
 * presenter. Every onResume reloads tags and groups from the data store, and RefreshListsCallback
 * hands the same lists to each presenter that asked for them. Scroll positions go out through
 * saved state and come back from it or from the launch extras.
 */
package net.syravo.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.syravo.R;
import net.syravo.activities.base.BaseTagsActivity;
import net.syravo.adapters.TagsPagerAdapter;
import net.syravo.data.analytics.AnalyticsScreen;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.events.Analytics;
import net.syravo.helpers.ButtonUtils;
import net.syravo.managers.DataManager;
import net.syravo.managers.DataStore;
import net.syravo.theme.ColorPalette;
import net.syravo.ui.tags.BaseListPresenter;
import net.syravo.ui.tags.TagGroupsListPresenter;
import net.syravo.ui.tags.TagsListPresenter;
import net.syravo.views.common.ToolbarView;

public class EditTagsAndGroupsActivity extends BaseTagsActivity implements TagsListPresenter.Listener, TagGroupsListPresenter.Listener {

    /**
     * Both presenters are created first in onCreate, because restoreScrollPositions, the pager
     * adapter and the result handling all use them.
     */
    private TagsListPresenter tagsPresenter;
    private TagGroupsListPresenter tagGroupsPresenter;

    /**
     * Built in initClickListeners, which must run before setUpViewPager. Otherwise
     * showAddActivityButton would attach a null listener.
     */
    private View.OnClickListener addGroupListener;
    private View.OnClickListener addActivityListener;

    private DataStore getDataManager() {
        return DataManager.getInstance().getDataStore();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_tags_and_groups);

        tagsPresenter = new TagsListPresenter(this);
        tagGroupsPresenter = new TagGroupsListPresenter(this);

        // restore scroll position
        if (savedInstanceState != null) {
            restoreScrollPositions(savedInstanceState);
        } else if (getIntent().getExtras() != null) {
            restoreScrollPositions(getIntent().getExtras());
        }

        initClickListeners();
        setUpViewPager();
    }

    @Override
    protected void onDestroy() {
        // Guards against onCreate not having reached the presenter's creation. Only the tags
        // presenter is destroyed here.
        if (tagsPresenter != null) {
            tagsPresenter.destroy();
        }

        super.onDestroy();
    }

    private void initClickListeners() {
        addActivityListener = new AddActivityClickListener(this);
        addGroupListener = new AddGroupClickListener(this);
    }

    private void setUpViewPager() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);

        viewPager.setAdapter(new TagsPagerAdapter(this, tagsPresenter, tagGroupsPresenter));
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        // Page 0 is the activities page, so the matching add button is shown directly below
        // instead of waiting for a page-change event.
        viewPager.setCurrentItem(0);

        showAddActivityButton();

        new ToolbarView(this, R.string.edit_activities_title);

        // The tab header is looked up inside the pager's own view tree and then coloured: the
        // theme's primary colour as background, with a white indicator and white text for both tab
        // states.
        TabLayout tabLayout = (TabLayout) viewPager.findViewById(R.id.tab_header);
        tabLayout.setSelectedTabIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.tab_header_indicator_height));
        tabLayout.setBackgroundColor(ContextCompat.getColor(this, ColorPalette.getCurrent().getPrimaryColor()));
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        tabLayout.setTabTextColors(Color.WHITE, Color.WHITE);
    }

    final void openNewTagScreen() {
        Intent intent = new Intent(this, NewTagActivity.class);
        // The new tag's order goes after the current last one. For example, a last order id of 4
        // sends ORDER_ID 5.
        intent.putExtra("ORDER_ID", tagsPresenter.getLastOrderId() + 1);
        // Request code 100 marks tag results and 200 marks group results, and onActivityResult
        // dispatches on these codes.
        startActivityForResult(intent, 100);
    }

    final void openNewTagGroupScreen() {
        Intent intent = new Intent(this, NewTagGroupActivity.class);
        intent.putExtra("ORDER_ID", tagGroupsPresenter.getLastOrderId() + 1);
        startActivityForResult(intent, 200);
    }

    final void showAddGroupButton() {
        ButtonUtils.setUpButton(findViewById(R.id.button_layout),
                R.drawable.ic_folder_with_plus_white,
                R.string.add_group, addGroupListener);
    }

    final void showAddActivityButton() {
        ButtonUtils.setUpButton(findViewById(R.id.button_layout),
                R.drawable.ic_rounded_plus_white,
                R.string.add_activity, addActivityListener);
    }

    @Override
    public void onTagGroupsChanged() {
        refreshLists(tagGroupsPresenter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed results are ignored. Android calls this before onResume, so the
        // reload in onResume also picks up anything that was saved.
        if (Activity.RESULT_OK == resultCode) {
            if (100 == requestCode) {
                Bundle extras = intent.getExtras();
                // Needs both the created-or-updated flag and the TAG_ENTRY parcel that
                // TagSavedCallback puts into the result.
                if (extras != null && extras.getBoolean("TAG_ENTRY_CREATED_OR_UPDATED", false)) {

                    Tag tagEntry = extras.getParcelable("TAG_ENTRY");
                    tagsPresenter.onTagSaved(tagEntry);
                    tagsPresenter.invalidate();
                }

            }
            if (200 == requestCode) {
                Bundle extras = intent.getExtras();
                if (extras != null && extras.getBoolean("TAG_GROUP_CREATED_OR_UPDATED", false)) {
                    TagGroup tagGroup = extras.getParcelable("TAG_GROUP");
                    tagGroupsPresenter.onTagGroupSaved(tagGroup);
                    // After a group is saved, the tags presenter is the one invalidated. The group
                    // list gets its new data from the reload in onResume.
                    tagsPresenter.invalidate();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(AnalyticsScreen.EDIT_ACTIVITIES);

        // Both presenters are refreshed on each resume, so changes made in the forms appear when
        // the user returns.
        refreshLists(tagsPresenter, tagGroupsPresenter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match those read in restoreScrollPositions.
        outState.putInt("TAG_LIST_SCROLL_POSITION_KEY", tagsPresenter.getScrollPosition());
        outState.putInt("TAG_GROUP_LIST_SCROLL_POSITION_KEY", tagGroupsPresenter.getScrollPosition());
    }

    @Override
    protected void onStop() {
        tagsPresenter.onStop();
        super.onStop();
    }

    @Override
    public void onTagGroupsReordered() {
        refreshLists(tagGroupsPresenter);
    }

    @Override
    public void onTagsChanged() {
        // Invalidated before the reload, so the presenter drops its stale state before setData
        // arrives.
        tagsPresenter.invalidate();
        refreshLists(tagsPresenter);
    }

    @Override
    public void onTagsReordered() {
        tagsPresenter.invalidate();
        refreshLists(tagsPresenter);
    }

    @Override
    public void onEditTag(Tag entry) {
        Intent intent = new Intent(this, NewTagActivity.class);
        intent.putExtra("TAG_ENTRY", entry);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onEditTagGroup(TagGroup group) {
        Intent intent = new Intent(this, NewTagGroupActivity.class);
        intent.putExtra("TAG_GROUP", group);
        startActivityForResult(intent, 200);
    }

    private void restoreScrollPositions(Bundle inState) {
        // restore scroll position
        tagsPresenter.setScrollPosition(inState.getInt("TAG_LIST_SCROLL_POSITION_KEY", 0));
        tagGroupsPresenter.setScrollPosition(inState.getInt("TAG_GROUP_LIST_SCROLL_POSITION_KEY", 0));
    }

    /**
     * A call with no presenters does nothing. Otherwise one store load serves all the presenters
     * passed in.
     */
    private void refreshLists(BaseListPresenter... listPresenters) {
        if (listPresenters.length > 0) {
            getDataManager().loadTagsAndGroups(new RefreshListsCallback(this, listPresenters));
        }
    }

}

/** The add button on the activities page opens the new-tag form. */
class AddActivityClickListener implements View.OnClickListener {
    private final EditTagsAndGroupsActivity activity;

    AddActivityClickListener(EditTagsAndGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openNewTagScreen();
    }
}

/** The add button on the groups page opens the new-group form. */
class AddGroupClickListener implements View.OnClickListener {
    private final EditTagsAndGroupsActivity activity;

    AddGroupClickListener(EditTagsAndGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openNewTagGroupScreen();
    }
}

/** The add button follows the page: add activity on the first, add group on the second. */
class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final EditTagsAndGroupsActivity activity;

    TabPageChangeListener(EditTagsAndGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 is treated as the groups page.
        if (position == 0) {
            activity.showAddActivityButton();
        } else {
            activity.showAddGroupButton();
        }
    }
}

/** Hands the loaded tags and groups to the pages that asked for a refresh. */
class RefreshListsCallback implements net.syravo.callbacks.PairCallback<Tag, TagGroup> {
    private final EditTagsAndGroupsActivity activity;
    private final BaseListPresenter[] presenters;

    RefreshListsCallback(EditTagsAndGroupsActivity activity, BaseListPresenter... presenters) {
        this.activity = activity;
        this.presenters = presenters;
    }

    @Override
    public void onResult(java.util.List<Tag> tags, java.util.List<TagGroup> groups) {
        // A load that finishes after the screen has started closing is dropped, so no closing
        // screen gets new data.
        if (activity.isFinishing()) {
            return;
        }
        for (BaseListPresenter presenter : presenters) {
            presenter.setData(tags, groups);
        }
    }
}
