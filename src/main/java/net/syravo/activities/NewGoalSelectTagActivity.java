/*
 * Lists tags so one can be chosen for a new goal, and returns the chosen entry when the screen
 * closes. onCreate inflates the list content into the container of the collapsing-header layout.
 * It adds a divider decoration and a TagsAdapter that starts with no items. Each onResume asks the
 * DataModule for tags through a TagsLoadCallback. closeScreen reads the selection back from the
 * adapter's items and puts it into the result under TAG_ENTRY before the base class closes the
 * screen.
 */
package net.syravo.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;

import java.util.Collections;
import java.util.Iterator;

import net.syravo.R;
import net.syravo.modules.DataModule;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.InsetAwareNestedScrollView;

import unnamed.ChallengeListener;
import unnamed.NewGoalSelectTagBinding;
import unnamed.TagsAdapter;
import unnamed.ItemDecoration;
import unnamed.DataCallback;
import unnamed.DataCallbackAction;
import unnamed.TagsLoadCallback;
import androidx.viewbinding.ViewBinding;
import unnamed.ActivityClickListener;
import unnamed.TagSelection;
import unnamed.ServiceLocator;
import unnamed.BaseActivity;
import unnamed.DividerItemDecoration;
import unnamed.ErrorReporter;
import unnamed.ViewFinder;
import unnamed.ChallengeDataSource;
import unnamed.DrawableLogger;
import unnamed.ItemCallbackFactory;
import unnamed.ActivityLink;
import unnamed.CollapsingHeaderHelper;
import unnamed.ChallengeDataProvider;

public class NewGoalSelectTagActivity extends BaseActivity {
    public static final int DEFAULT_ID = 0;

    /**
     * Assigned in onCreate only when the divider drawable loads; closeScreen reads its items.
     */
    public TagsAdapter tagsAdapter;

    public NewGoalSelectTagActivity() {
        super(0);
    }

    @Override
    public final ViewBinding createBinding() {
        View v = getLayoutInflater().inflate(R.layout.activity_new_goal_select_tag, null, false);
        // Nine views are checked, but only the app bar, the container and the scroll view are kept
        // in the binding; the others only need to exist.
        int i = R.id.app_bar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(v, i);
        if (appBarLayout != null) {
            i = R.id.background_image_header;
            if (((RelativeLayout) ViewFinder.findChildViewById(v, i)) != null) {
                i = R.id.collapsing_toolbar;
                if (((CollapsingToolbarLayout) ViewFinder.findChildViewById(v, i)) != null) {
                    i = R.id.container;
                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(v, i);
                    if (linearLayout != null) {
                        i = R.id.header_disappearing;
                        if (((HeaderView) ViewFinder.findChildViewById(v, i)) != null) {
                            i = R.id.icon_arrow_stable;
                            if (((ImageView) ViewFinder.findChildViewById(v, i)) != null) {
                                i = R.id.image_header;
                                if (((ImageView) ViewFinder.findChildViewById(v, i)) != null) {
                                    i = R.id.scroll_view;
                                    InsetAwareNestedScrollView insetAwareNestedScrollView = (InsetAwareNestedScrollView) ViewFinder.findChildViewById(v, i);
                                    if (insetAwareNestedScrollView != null) {
                                        i = R.id.toolbar;
                                        if (((Toolbar) ViewFinder.findChildViewById(v, i)) != null) {
                                            return new NewGoalSelectTagBinding((CoordinatorLayout) v, appBarLayout, linearLayout, insetAwareNestedScrollView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the nine views is missing, and names the first one found absent.
        ErrorReporter.raise(
                "Missing required view with ID: ".concat(v.getResources().getResourceName(i))
        );
        return null;
    }

    @Override
    public final String getScreenName() {
            return "NewGoalSelectTagActivity";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();

        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup viewGroup = ((NewGoalSelectTagBinding) binding).container;
        // Inflated against the container for its layout params but with attachToRoot false, so it
        // must be added explicitly on the next line.
        View tagView = layoutInflater.inflate(R.layout.layout_new_goal_select_tag_content, viewGroup, false);
        viewGroup.addView(tagView);
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(tagView, R.id.recycler_view_tags);
        // If the recycler view is missing, the error is raised below and none of the list setup
        // runs.
        if (recyclerView != null) {
            MaterialCardView cardView = (MaterialCardView) tagView;

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            ItemDecoration itemDecoration = new DividerItemDecoration(this);
            Drawable drawable = getDrawable(R.drawable.list_item_divider_gray);
            // A null divider drawable stops setup here: no adapter is created, tagsAdapter stays
            // null and CollapsingHeaderHelper is never constructed.
            if (drawable != null) {
                itemDecoration.divider = drawable;
                recyclerView.addItemDecoration(itemDecoration);

                ItemCallbackFactory itemCallback = new ItemCallbackFactory(10, this);
                // The adapter's fields are filled directly. items starts as the empty list, so no
                // rows appear until tags are loaded.
                TagsAdapter adapter = new TagsAdapter(3);
                adapter.context = this;
                adapter.inflater = LayoutInflater.from(this);
                adapter.items = Collections.EMPTY_LIST;
                adapter.callback = itemCallback;
                tagsAdapter = adapter;
                recyclerView.setAdapter(adapter);

                AppBarLayout appBar = ((NewGoalSelectTagBinding) binding).appBar;
                ActivityClickListener clickListener = new ActivityClickListener(3, this);
                // The helper receives this activity, the app bar and a click listener; no
                // reference to it is kept.
                new CollapsingHeaderHelper(this, appBar, clickListener);
                return;
            }
            DrawableLogger.reportError("Drawable cannot be null.");
            return;
        }
        ErrorReporter.raise(
                "Missing required view with ID: ".concat(
                        tagView.getResources().getResourceName(R.id.recycler_view_tags)
                )
        );
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Tags are requested again on every resume, through the DataModule that the
        // ChallengeDataSource exposes.
        ChallengeDataProvider provider = (ChallengeDataProvider) ServiceLocator.get(ChallengeDataProvider.class);
        DataCallback callback = new DataCallbackAction(18, this);
        ChallengeDataSource dataSource = (ChallengeDataSource) provider;
        ChallengeListener dataModule = dataSource.getDataModule();
        // The data source and the callback are wrapped into a TagsLoadCallback, which is passed to
        // getTags.
        TagsLoadCallback loadCallback = new TagsLoadCallback(dataSource, callback);
        ((DataModule) dataModule).getTags(loadCallback);
    }

    // Returns the selected tag entry, or null when nothing is selected.
    @Override
    public final void closeScreen() {
        Intent intent = new Intent();
        // Items are scanned in order. Entries that are not a TagSelection are skipped, and the
        // first selected one wins. For example, [other, S1 unselected, S2 selected, S3 selected]
        // gives S2's tagEntry.
        Iterator it = ((java.util.List) this.tagsAdapter.items).iterator();
        ActivityLink selectedEntry;
        while (true) {
            if (!it.hasNext()) {
                selectedEntry = null;
                break;
            }
            Object item = it.next();
            if (!(item instanceof TagSelection)) {
                continue;
            }
            TagSelection selection = (TagSelection) item;
            if (selection.selected) {
                selectedEntry = selection.tagEntry;
                break;
            }
        }
        intent.putExtra("TAG_ENTRY", selectedEntry);
        // RESULT_OK (-1) is set even when selectedEntry is null, so the caller then receives a
        // null TAG_ENTRY extra.
        setResult(-1, intent);
        // Runs after setResult, so the result is in place before the base class closes the screen.
        super.closeScreen();
    }
}
