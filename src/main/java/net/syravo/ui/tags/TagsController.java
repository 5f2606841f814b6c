package net.syravo.ui.tags;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;

/**
 * The rows of activities of the entry screen: a tap selects or unselects an activity; selected
 * ones are bold, most used ones marked with a star. A row is a tag group's title or a line of tags.
 */
public class TagsController {

    /** One row: a group title (group set, no tags) or a line of tags. */
    public static class Row {
        public final TagGroup group;
        public final List<Tag> tags;

        public Row(TagGroup group, List<Tag> tags) {
            this.group = group;
            this.tags = tags;
        }
    }

    private final LinearLayout container;
    private TagsListener listener;
    private List<Row> rows = new ArrayList<>();
    private final Set<Tag> selectedTags = new LinkedHashSet<>();
    private Set<Tag> mostUsedTags = Collections.emptySet();
    private List<Tag> allTags = new ArrayList<>();
    private List<Object> items;

    public TagsController(LinearLayout container) {
        this.container = container;
    }

    public void setListener(TagsListener listener) {
        this.listener = listener;
    }

    public View getView() {
        return container;
    }

    public List<Tag> getSelectedTags() {
        return new ArrayList<>(selectedTags);
    }

    public void setSelectedTags(List<Tag> tags) {
        selectedTags.clear();
        selectedTags.addAll(tags);
        if (items != null) {
            rebuildRowsFromItems();
        } else {
            render();
        }
    }

    public void setMostUsedTags(Set<Tag> tags) {
        mostUsedTags = tags;
        render();
    }

    /** All tags in their order; the offered tags are shown in this order. */
    public void setAllTags(Set<Tag> tags) {
        allTags = new ArrayList<>(tags);
    }

    /**
     * The items to offer: tag groups (a title row each) and tags (in rows); selected tags are
     * given through setSelectedTags and shown among them, all in the order of setAllTags.
     */
    public void setItems(List<Object> items) {
        this.items = items;
        rebuildRowsFromItems();
    }

    private void rebuildRowsFromItems() {
        List<TagGroup> groups = new ArrayList<>();
        List<Tag> tags = new ArrayList<>(selectedTags);
        for (Object item : items) {
            if (item instanceof TagGroup) {
                groups.add((TagGroup) item);
            } else if (item instanceof Tag && !tags.contains(item)) {
                tags.add((Tag) item);
            }
        }
        tags.sort((a, b) -> Integer.compare(orderOf(a), orderOf(b)));
        setRows(net.syravo.utils.ListUtils.createTagRows(groups, tags));
    }

    private int orderOf(Tag tag) {
        int index = allTags.indexOf(tag);
        return index >= 0 ? index : Integer.MAX_VALUE;
    }

    public void setRows(List<Row> rows) {
        this.rows = rows;
        render();
    }

    private void render() {
        container.removeAllViews();
        for (Row row : rows) {
            LinearLayout line = new LinearLayout(container.getContext());
            line.setOrientation(LinearLayout.HORIZONTAL);
            if (row.group != null) {
                TextView title = new TextView(container.getContext());
                title.setText(row.group.getName());
                title.setTypeface(Typeface.DEFAULT_BOLD);
                line.addView(title);
            }
            for (Tag tag : row.tags) {
                TextView tagView = new TextView(container.getContext());
                int padding = Math.round(8 * container.getResources().getDisplayMetrics().density);
                tagView.setPadding(padding, padding, padding, padding);
                tagView.setText(mostUsedTags.contains(tag) ? "\u2605 " + tag.getName() : tag.getName());
                tagView.setTypeface(selectedTags.contains(tag) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                tagView.setOnClickListener(v -> {
                    if (!selectedTags.remove(tag)) {
                        selectedTags.add(tag);
                    }
                    render();
                });
                line.addView(tagView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
            container.addView(line);
        }
    }
}
