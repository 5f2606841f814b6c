/*
 * Lets the user pick a tag and returns it to the caller as TAG_ENTRY, together with the
 * SHOW_EXISTING_TAGS mode it was opened with. In existing mode the list shows the active stored
 * tags; otherwise it shows the main module's goal suggestions. The list is reloaded on each start,
 * and the remembered selection is applied again. Picking a tag that has no id first looks for a
 * matching stored tag, so the caller receives the stored tag when one exists.
 */
package net.syravo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.adapters.RadioListAdapter;
import net.syravo.callback.ListCallback;
import net.syravo.model.tag.Tag;
import net.syravo.presenter.Modules;
import net.syravo.util.CollectionUtils2;
import net.syravo.views.common.HeaderView2;

public class GoalSelectTagActivity extends PinProtectedActivity {

    private RadioListAdapter tagAdapter;

    /**
     * Current choice. It is restored from state and selected in the adapter again after every
     * reload.
     */
    private Tag selectedTag;
    /**
     * Defaults to true when the bundle lacks the key. It selects both the header text and the tag
     * source.
     */
    private boolean showExistingTags;

    private void setupTagList() {
        RecyclerView tagList = findViewById(R.id.recycler_view_tags);
        tagList.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.list_item_divider_gray));
        tagList.addItemDecoration(divider);

        tagAdapter = new RadioListAdapter(this, new RadioListAdapter.OnEntrySelectedListener() {
            @Override
            public void onEntrySelected(final Tag tag) {
                // A tag without an id, such as a suggestion, is replaced by the first stored tag
                // that isSameAs it. If none matches, the unsaved tag itself is returned.
                if (!tag.hasId()) {
                    Modules.getInstance().getEntryModule().loadTags(new ListCallback<Tag>() {
                        @Override
                        public void onList(List<Tag> tags) {
                            selectedTag = tag;
                            for (Tag databaseTag : tags) {
                                if (databaseTag.isSameAs(tag)) {
                                    selectedTag = databaseTag;
                                    break;
                                }
                            }
                            returnSelectedTag();
                        }
                    });
                } else {
                    selectedTag = tag;
                    returnSelectedTag();
                }
            }
        });
        tagList.setAdapter(tagAdapter);
    }

    /**
     * Reports RESULT_OK and closes, echoing the mode flag unchanged.
     */
    private void returnSelectedTag() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("TAG_ENTRY", selectedTag);
        returnIntent.putExtra("SHOW_EXISTING_TAGS", showExistingTags);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    private void restoreState(Bundle savedInstanceState) {
        selectedTag = savedInstanceState.getParcelable("TAG_ENTRY");
        showExistingTags = savedInstanceState.getBoolean("SHOW_EXISTING_TAGS", true);
    }

    /**
     * Back also reports RESULT_OK. It carries the adapter's current selection rather than
     * selectedTag.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("TAG_ENTRY", tagAdapter.getSelected());
        intent.putExtra("SHOW_EXISTING_TAGS", showExistingTags);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_tag);

        // Saved state wins over the launch extras. With neither, showExistingTags keeps its field
        // default of false and selectedTag stays null.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else if (getIntent().getExtras() != null) {
            restoreState(getIntent().getExtras());
        }

        int labelResId = showExistingTags ? R.string.dialog_header_choose_activity : R.string.our_suggestions;
        new HeaderView2(this, labelResId);

        setupTagList();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable("TAG_ENTRY", selectedTag);
        outState.putBoolean("SHOW_EXISTING_TAGS", showExistingTags);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Used by both sources: it replaces the rows, then applies selectedTag again.
        ListCallback<Tag> onTagsReady = new ListCallback<Tag>() {
            @Override
            public void onList(List<Tag> list) {
                tagAdapter.setEntries(list);
                tagAdapter.setSelected(selectedTag);
            }
        };

        // Existing mode keeps only active tags. For example, 5 stored tags of which 2 are inactive
        // leave 3 rows.
        if (showExistingTags) {
            Modules.getInstance().getEntryModule().loadTags(tags -> onTagsReady.onList(CollectionUtils2.filter(tags, Tag::isActive)));
        } else {
            Modules.getInstance().getMainModule().loadGoalList(onTagsReady, this);
        }
    }
}
