/*
 * Keeps the selection as a set of tag ids rather than in the views, so it outlives a rebuild.
 * setTags redraws one check box per tag plus a trailing manage button, and each box's change
 * listener edits the id set. getSelectedTags maps the ids back onto the current tag list. The
 * manage button goes through onManageClicked, which a subclass can override.
 */
package net.syravo.views.tags;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.syravo.R;
import net.syravo.model.tag.Tag;

/**
 * The tags of an entry form as check boxes in a container, followed by a button to manage the
 * tags. The checked tags are the entry's tags.
 */
public class TagRows {

    protected final LinearLayout container;
    private final List<Tag> tags = new ArrayList<>();
    private final Set<Long> selectedIds = new HashSet<>();
    private TagRowsListener listener;

    public TagRows(LinearLayout container) {
        this.container = container;
    }

    public void setListener(TagRowsListener listener) {
        this.listener = listener;
    }

    /** Shows all tags, with the given ones checked (a tag checked earlier stays checked). */
    public void setTags(List<Tag> allTags, List<Tag> selectedTags) {
        // A null selectedTags adds nothing, and the ids are merged into the existing set instead
        // of replacing it.
        if (selectedTags != null) {
            for (Tag tag : selectedTags) {
                selectedIds.add(tag.getId());
            }
        }
        tags.clear();
        tags.addAll(allTags);
        // Clearing first keeps repeated calls from stacking a second set of boxes and a second
        // manage button.
        container.removeAllViews();
        for (final Tag tag : allTags) {
            CheckBox box = new CheckBox(container.getContext());
            box.setText(tag.getName());
            // The checked state is set before the listener is attached, so this initial setChecked
            // does not change selectedIds.
            box.setChecked(selectedIds.contains(tag.getId()));
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectedIds.add(tag.getId());
                    } else {
                        selectedIds.remove(tag.getId());
                    }
                }
            });
            container.addView(box);
        }
        Button manage = new Button(container.getContext());
        manage.setText(R.string.edit_activities_title);
        manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onManageClicked();
            }
        });
        container.addView(manage);
    }

    protected void onManageClicked() {
        if (listener != null) {
            listener.onManageTagsClicked();
        }
    }

    public List<Tag> getSelectedTags() {
        List<Tag> selected = new ArrayList<>();
        // Walks the current tag list rather than the id set, so the result follows the order of
        // allTags and leaves out ids of tags no longer listed; for example, ids {2, 9} with tags
        // [9, 4, 2] give [9, 2].
        for (Tag tag : tags) {
            if (selectedIds.contains(tag.getId())) {
                selected.add(tag);
            }
        }
        return selected;
    }
}
