/*
 * Lets the user tick tags to move into one TagGroup. The group and any previously ticked tags are
 * read from saved state or intent extras under the same keys that onSaveInstanceState writes.
 * onResume loads all tags sorted by name, then the group's current tags, and gives both lists plus
 * the ticked list to the adapter. The move button reloads the group's tags to find the next free
 * order, assigns the ticked tags to the group with consecutive orders, saves them, and finishes.
 * The moved tags are returned for highlighting.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.adapters.CheckableTagAdapter;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.util.TagUtils;
import net.syravo.util.AppLogger;
import net.syravo.callback.ListCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.presenter.Modules;
import net.syravo.views.common.HeaderView2;

public class MoveTagsActivity extends PinProtectedActivity {

    private TagGroup tagGroup;
    private List<Tag> tagEntries;
    private CheckableTagAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // RESTORE STATE
        if (savedInstanceState != null) {
            // Saved state takes priority over the launching intent's extras, so ticks made before
            // recreation are kept.
            restoreState(savedInstanceState);
        } else if (getIntent().getExtras() != null) {
            restoreState(getIntent().getExtras());
        }

        // Without a group the activity logs the error and closes before any view is set up.
        if (tagGroup == null) {
            AppLogger.logRuntimeError(new RuntimeException("TagGroup was not found in intent extra!"));
            finish();
            return;
        }

        // Set content view
        setContentView(R.layout.activity_move_tags);

        new HeaderView2(this, R.string.move_activities);
        updateLabel(tagGroup);
        initRecyclerView();
        setupMoveButton(tagGroup);
    }

    private void setupMoveButton(final TagGroup tagGroup) {
        View platPrimaryButton = findViewById(R.id.button_primary);
        platPrimaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDatabase().loadTagsForGroup(tagGroup, new ListCallback<Tag>() {
                    @Override
                    public void onList(List<Tag> entriesInTagGroup) {
                        // The order is computed from the group's tags at click time. If it comes
                        // back as 5, three ticked tags get the orders 5, 6 and 7, in the adapter's
                        // order.
                        int nextTagOrder = TagUtils.getNextTagOrder(entriesInTagGroup);

                        final List<Tag> checkedTags = adapter.getCheckedTags();
                        for (Tag tag : checkedTags) {
                            tag.setTagGroup(tagGroup);
                            tag.setOrder(nextTagOrder);
                            nextTagOrder++;
                        }

                        // Edit tags
                        getDatabase().updateTags(checkedTags, new SimpleCallback() {
                            @Override
                            public void run() {
                                // Data to return
                                Intent data = new Intent();
                                // The cast needs getCheckedTags to return an ArrayList.
                                data.putParcelableArrayListExtra("TAGS_TO_HIGHLIGHT", (ArrayList<? extends Parcelable>) checkedTags);
                                setResult(RESULT_OK, data);

                                // Logs the fixed event name before the activity closes.
                                AppLogger.logInfo("tags_moved_to_tag_group");
                                finish();
                            }
                        });

                    }
                });
            }
        });
    }

    private void updateLabel(TagGroup tagGroup) {
        TextView labelSelectTags = findViewById(R.id.label_select_activities);
        labelSelectTags.setText(getString(R.string.select_activities_to_move_to_group, tagGroup.getName()));
    }

    private void initRecyclerView() {
        RecyclerView recyclerViewSelectTags = findViewById(R.id.recycler_view);
        recyclerViewSelectTags.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CheckableTagAdapter();
        recyclerViewSelectTags.setAdapter(adapter);
    }

    private void restoreState(Bundle savedInstanceState) {
        // Both keys are shared with onSaveInstanceState and with the caller's intent extras;
        // either value may be absent and then reads as null.
        tagGroup = savedInstanceState.getParcelable("TAG_GROUP");
        tagEntries = savedInstanceState.getParcelableArrayList("TAG_ENTRIES");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The two loads are nested, so the adapter is filled only once both the full sorted list
        // and the group's own tags have arrived.
        getDatabase().loadTags(new ListCallback<Tag>() {
            @Override
            public void onList(final List<Tag> tags) {
                TagUtils.sortTagsByName(tags);
                getDatabase().loadTagsForGroup(tagGroup, new ListCallback<Tag>() {
                    @Override
                    public void onList(List<Tag> selectedTags) {
                        adapter.setTags(tags, selectedTags, tagEntries);
                        // Redraws the whole list after each load.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private YearlyReportDataContract getDatabase() {
        return Modules.getInstance().getEntryModule();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save needed state
        outState.putParcelable("TAG_GROUP", tagGroup);
        // Stores the current ticks under the key restoreState reads back, with the same ArrayList
        // cast as the result intent.
        outState.putParcelableArrayList("TAG_ENTRIES", (ArrayList<? extends Parcelable>) adapter.getCheckedTags());
    }
}
