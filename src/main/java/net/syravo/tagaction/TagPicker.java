/*
 * Wraps TagListView as a tag selector: it feeds tag maps to the view, re-applies the remembered
 * selection after each render and turns checked changes into SelectionListener calls. Expand
 * clicks from the view update the group's expanded flag, animate the section and save the group.
 */
package net.syravo.tagaction;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.syravo.R;
import net.syravo.callback.SimpleCallback;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.presenter.Modules;

public class TagPicker {
	private TagListView tagListView;

	private List<Tag> preselectedTags;
	private List<Tag> allTags;
	private SelectionListener selectionListener;

	public interface SelectionListener {
		void onSelectionChanged();
	}

	public interface GroupExpandListener {
		void onExpandChanged(TagGroup tagGroup, boolean expandTagGroup);
	}

	/**
	 * Defaults to groups enabled, grouped layout, selectable toggles, no selection listener and
	 * filling from the start. The integer from tag_picker_number_of_rows is passed as rowCount,
	 * which TagListView uses as its column count.
	 */
	public TagPicker(LinearLayout tagsContainer) {
		this(tagsContainer,
				true,
				false,
				true,
				null,
				true,
				tagsContainer.getContext().getResources().getInteger(R.integer.tag_picker_number_of_rows));
	}

	public TagPicker(LinearLayout tagsContainer, boolean canExpandOrCollapse, boolean flatMode,
					 boolean isSelectable, SelectionListener listener,
					 boolean fillFromStart, int rowCount) {
		this.selectionListener = listener;
		// Checks reach selectionListener only when one was given. Expand clicks save the new state
		// without waiting for the result (SimpleCallback.NO_OP).
		tagListView = new TagListView(tagsContainer, canExpandOrCollapse, flatMode, isSelectable, new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (selectionListener != null)
					selectionListener.onSelectionChanged();
			}
		}, new GroupExpandListener() {
			@Override
			public void onExpandChanged(TagGroup tagGroup, boolean expand) {
				// Set new value and update the view
				tagGroup.setExpanded(expand);
				tagListView.setGroupExpanded(tagGroup, expand);

				// Based on current expansion - Update in database
				Modules.getInstance().getEntryModule().saveTagGroup(tagGroup, SimpleCallback.NO_OP);
			}
		}, fillFromStart, rowCount);
	}

	/**
	 * The selection is re-applied after every render because renderTags creates fresh toggles.
	 */
	private void renderGroups(Map<TagGroup, List<Tag>> tags) {
		tagListView.renderTags(tags);
		if (preselectedTags != null) {
			tagListView.setCheckedTags(preselectedTags);
		}
	}

	public List<Tag> getSelectedTags() {
		return tagListView.getCheckedTags();
	}

	/**
	 * The list is stored and reused on every later render; it is applied now only if tags were
	 * already set, since before that no toggles exist.
	 */
	public void setSelectedTags(List<Tag> tags) {
		this.preselectedTags = tags;
		if (allTags != null) {
			tagListView.setCheckedTags(tags);
		}
	}

	public void setHighlightedTags(Set<Tag> highlightedTags) {
		tagListView.setHighlighted(highlightedTags);
	}

	public void setAddTagListener(AddTagListener listener) {
		this.tagListView.setAddTagListenerInternal(listener);
	}

	/**
	 * All tags go under NO_GROUP, which with groups enabled makes TagListView draw the add-tag
	 * button in the grid.
	 */
	public void setTags(List<Tag> tags) {
		HashMap<TagGroup, List<Tag>> result = new HashMap<>();
		result.put(TagGroup.NO_GROUP, tags);

		setTagsByGroup(result);
	}

	/**
	 * Every list must be non-null, since addAll rejects null. A non-null allTags tells
	 * setSelectedTags that toggles exist.
	 */
	public void setTagsByGroup(Map<TagGroup, List<Tag>> result) {
		this.allTags = new ArrayList<>();
		for (Map.Entry<TagGroup, List<Tag>> entry : result.entrySet()) {
			allTags.addAll(entry.getValue());
		}

		renderGroups(result);
	}

}
