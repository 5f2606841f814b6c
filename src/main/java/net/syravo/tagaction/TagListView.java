/*
 * Builds a grid of toggleable tag buttons inside a LinearLayout, optionally split into collapsible
 * group sections. renderTags rebuilds everything from a group-to-tags map: for each group it
 * creates a section, fills rows of columns toggles, pads the last row with expander views and
 * records each toggle in tagToggles. A checked change flows to the injected listener, to a
 * per-group selected count kept in the group view's tag, and to the tick badge. Expand clicks only
 * report to groupExpandListener, and a section animates when setGroupExpanded is called.
 * setHighlighted must come before renderTags to take effect.
 */
package net.syravo.tagaction;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.syravo.R;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.helpers.animation.CollapseAnimation;
import net.syravo.helpers.animation.ExpandAnimation;
import net.syravo.theme.ColorPalette;
import net.syravo.ui.ToggleStyler;
import net.syravo.util.ColorHelper;
import net.syravo.util.ViewUtils;
import net.syravo.views.custom.CircleButton2;

public class TagListView {

	private LinearLayout container;
	private List<ToggleButton> tagToggles = new ArrayList<>(); // All of the tags in the container
	private AddTagListener addTagListener;
	private boolean groupsEnabled;

	private CompoundButton.OnCheckedChangeListener checkedListener;
	/**
	 * Holds only named groups in non-flat mode. NO_GROUP and flat sections are never added, so
	 * counts and expand calls ignore them.
	 */
	private Map<TagGroup, ViewGroup> groupViews = new HashMap<>();
	private TagPicker.GroupExpandListener groupExpandListener;
	private boolean tickable;
	/**
	 * Only highlighted tags get a visible tick badge; this set is read only during renderTags.
	 */
	private Set<Tag> highlightedTags = Collections.emptySet();
	private boolean flatMode;
	private boolean fillFromStart;
	/**
	 * Tags per row; must be non-zero, since every row and padding step takes a remainder by it.
	 */
	private int columns;

	public TagListView(LinearLayout container, boolean groupsEnabled, boolean flatMode, boolean tickable, CompoundButton.OnCheckedChangeListener checkedListener, TagPicker.GroupExpandListener groupExpandListener, boolean fillFromStart, int columns) {
		this.container = container;
		this.groupsEnabled = groupsEnabled;
		this.checkedListener = checkedListener;
		this.groupExpandListener = groupExpandListener;
		this.flatMode = flatMode;
		this.tickable = tickable;
		this.fillFromStart = fillFromStart;
		this.columns = columns;
	}

	/**
	 * Fills the free slots of the last row. For example, with columns 4 and tagCount 5 the last
	 * row holds one tag and 3 slots are free. The loop runs once (i=3) and adds a weight-one pair,
	 * then the odd remainder adds a half-weight pair. With fillFromStart the first view of each
	 * pair is inserted at index 0, so padding sits on both sides; otherwise both views are
	 * appended after the tags.
	 */
	private void addPlaceholderViews(LayoutInflater inflater, LinearLayout tagRowLayout, int tagCount) {
		int numberOfTagsInLastRow = tagCount % columns;
		if (numberOfTagsInLastRow > 0) {
			for (int i = columns - numberOfTagsInLastRow; i >= 2; i -= 2) {
				View expanderHalf1 = inflater.inflate(R.layout.expander_weight_one, tagRowLayout, false);
				View expanderHalf2 = inflater.inflate(R.layout.expander_weight_one, tagRowLayout, false);
				tagRowLayout.addView(expanderHalf1, fillFromStart ? 0 : -1);
				tagRowLayout.addView(expanderHalf2);
			}
			// An odd number of free slots is filled with two half-weight expanders
			if ((columns - numberOfTagsInLastRow) % 2 == 1) {
				View expanderHalf1 = inflater.inflate(R.layout.expander_weight_half, tagRowLayout, false);
				View expanderHalf2 = inflater.inflate(R.layout.expander_weight_half, tagRowLayout, false);
				tagRowLayout.addView(expanderHalf1, fillFromStart ? 0 : -1);
				tagRowLayout.addView(expanderHalf2);
			}
		}
	}

	/**
	 * Runs a CollapseAnimation over 200 ms; setGroupExpanded uses it when collapsing.
	 */
	private void animateFadeIn(View group) {
		Animation animation = new CollapseAnimation(group);
		animation.setDuration(200L);
		group.startAnimation(animation);
	}

	/**
	 * Returns the ViewGroup that rows are added to. NO_GROUP gets a bare padded vertical layout,
	 * with 8dp bottom padding only when the map has more than one group, and it is not registered
	 * in groupViews. Any other group gets the inflated header and is registered, and its tag
	 * container starts visible or gone according to isExpanded.
	 */
	private ViewGroup createGroupView(Map<TagGroup, List<Tag>> tags, LayoutInflater inflater, final TagGroup tagGroup, boolean shouldShowPlus) {
		ViewGroup tagsGroup;
		if (TagGroup.NO_GROUP == tagGroup) {
			LinearLayout linearLayout = new LinearLayout(container.getContext());
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			Context context = container.getContext();
			int groupSideMargin = context.getResources().getDimensionPixelSize(R.dimen.tags_group_side_padding);
			linearLayout.setPadding(groupSideMargin, 0, groupSideMargin, tags.size() > 1 ? ViewUtils.dpToPx(8, context) : 0);
			container.addView(linearLayout);
			tagsGroup = linearLayout;
		} else {
			ViewGroup groupView = (ViewGroup) inflater.inflate(R.layout.view_tag_group, container, false);
			String groupName = tagGroup.hasName() ? tagGroup.getName() : container.getContext().getString(R.string.new_group);
			TextView groupNameView = groupView.findViewById(R.id.name);
			groupNameView.setText(groupName);
			container.addView(groupView);
			groupViews.put(tagGroup, groupView);
			tagsGroup = groupView.findViewById(R.id.view_tags);
			tagsGroup.setVisibility(tagGroup.isExpanded() ? View.VISIBLE : View.GONE);
			final ViewGroup tagsContainer = tagsGroup;

			View hintCircleView = groupView.findViewById(R.id.hint_circle);
			ColorHelper.setGradientThemeColor(container.getContext(), (GradientDrawable) hintCircleView.getBackground());
			// The selection hint starts hidden; updateGroupCount shows it while the group has
			// checked tags.
			hintCircleView.setVisibility(View.GONE);

			CircleButton2 circleButton = (CircleButton2) groupView.findViewById(R.id.icon_arrow);
			updateArrow(circleButton, tagGroup.isExpanded());
			circleButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (groupExpandListener != null) {
						// The direction comes from the container's current visibility. This
						// handler only reports it; the view changes once the listener calls
						// setGroupExpanded.
						boolean shouldExpand = tagsContainer.getVisibility() == View.GONE;
						groupExpandListener.onExpandChanged(tagGroup, shouldExpand);
					}
				}
			});
			groupView.findViewById(R.id.group_title_box).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (groupExpandListener != null) {
						boolean shouldExpand = tagsContainer.getVisibility() == View.GONE;
						groupExpandListener.onExpandChanged(tagGroup, shouldExpand);
					}
				}
			});

			CircleButton2 plus = (CircleButton2) groupView.findViewById(R.id.icon_plus);
			if (shouldShowPlus) {
				plus.setVisibility(View.VISIBLE);
				plus.setIconAndColor(R.drawable.ic_16_plus, ColorPalette.getCurrent().getPrimaryColor());
				plus.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (addTagListener != null)
							addTagListener.onAddTagClicked(tagGroup);
					}
				});
			} else {
				plus.setVisibility(View.GONE);
			}
		}
		return tagsGroup;
	}

	/**
	 * Builds a flat-mode section: a vertical layout headed by the group name (or the unassigned
	 * label), with no collapse, no plus button and no groupViews entry.
	 */
	private ViewGroup createUngroupedContainer(LayoutInflater inflater, TagGroup tagGroup) {
		Context context = container.getContext();

		LinearLayout groupLayout = new LinearLayout(context);
		groupLayout.setOrientation(LinearLayout.VERTICAL);
		groupLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		TextView name = (TextView) inflater.inflate(R.layout.view_tag_group_name, container, false);
		String groupName = tagGroup.hasName() ? tagGroup.getName() : context.getString(R.string.unassigned);
		name.setText(groupName);
		groupLayout.addView(name);
		container.addView(groupLayout);

		return groupLayout;
	}

	private LinearLayout addRow(ViewGroup tagViews) {
		LinearLayout rowLayout = new LinearLayout(tagViews.getContext());
		rowLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		tagViews.addView(rowLayout);
		return rowLayout;
	}

	private void animateExpand(View group, ViewGroup parentGroup) {
		Animation animation = new ExpandAnimation(group, parentGroup);
		animation.setDuration(200L);
		group.startAnimation(animation);
	}

	/**
	 * Appends the add button after tagsCount tags and opens a new row when the last one is full;
	 * for example, columns 4 and 8 tags puts it alone on row three. It returns the row the button
	 * landed in so the caller can pad that row.
	 */
	private LinearLayout addNewTagButton(LinearLayout tagRowLayout, int tagsCount, LayoutInflater inflater, ViewGroup tagViews) {
		if (tagsCount % columns == 0) {
			tagRowLayout = addRow(tagViews);
		}
		View newTagButton = inflater.inflate(R.layout.tag_new_circular_btn, tagRowLayout, false);
		View addNewTagBtn = newTagButton.findViewById(R.id.add_new_tag_btn);
		addNewTagBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (addTagListener != null)
					addTagListener.onAddTagClicked(TagGroup.NO_GROUP);
			}
		});
		ColorHelper.tintView(addNewTagBtn.findViewById(R.id.icon_cross), R.color.stroke);
		tagRowLayout.addView(newTagButton);
		return tagRowLayout;
	}

	private void updateArrow(CircleButton2 circleButton, boolean expand) {
		circleButton.setIconAndColor(expand ? R.drawable.ic_16_collapse : R.drawable.ic_16_expand, ColorPalette.getCurrent().getPrimaryColor());
	}

	/**
	 * The group's selected count lives in its header view's tag. Without a stored Integer, a check
	 * starts at 1 and an uncheck at 0; check, check, uncheck gives 1, 2, 1. The hint circle shows
	 * while the count is above 0, and groups without a registered view are skipped.
	 */
	private void updateGroupCount(boolean selected, TagGroup tagGroup) {
		int newCount = selected ? 1 : 0;

		ViewGroup groupNode = groupViews.get(tagGroup);
		if (groupNode != null) {
			Object tagTag = groupNode.getTag();
			if (tagTag instanceof Integer) {
				int tagInt = (Integer) tagTag;
				newCount = tagInt + (selected ? 1 : -1);
			}

			groupNode.setTag(newCount);
			groupNode.findViewById(R.id.hint_circle).setVisibility(newCount > 0 ? View.VISIBLE : View.GONE);
		}
	}

	private void updateTickState(View tagTickLayout, boolean checked) {
		// Invisible ticks, which belong to non-highlighted tags, are left untouched, so only
		// highlighted tags show a tick state.
		if (tagTickLayout.getVisibility() == View.VISIBLE) {
			Context context = container.getContext();
			ImageView tickView = tagTickLayout.findViewById(R.id.icon_tick);
			// Checked shows a white circle behind the theme-tinted tick drawable; unchecked shows
			// a stroke-coloured circle around a plain white oval.
			if (checked) {
				GradientDrawable circleShape = new GradientDrawable();
				circleShape.setShape(GradientDrawable.OVAL);
				circleShape.setColor(ContextCompat.getColor(context, R.color.white));
				tagTickLayout.setBackground(circleShape);

				LayerDrawable layerTicked = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.circle_violet_with_tick);
				if (layerTicked != null) {
					Drawable backgroundLayerDrawable = layerTicked.findDrawableByLayerId(R.id.background);
					ColorHelper.tintDrawableForTheme(context, backgroundLayerDrawable);
					tickView.setImageDrawable(layerTicked);
				}
			} else {
				// Unticked
				GradientDrawable circleShape = new GradientDrawable();
				circleShape.setShape(GradientDrawable.OVAL);
				circleShape.setColor(ContextCompat.getColor(container.getContext(), R.color.stroke));
				tagTickLayout.setBackground(circleShape);

				GradientDrawable tickShape = new GradientDrawable();
				tickShape.setShape(GradientDrawable.OVAL);
				tickShape.setColor(ContextCompat.getColor(container.getContext(), R.color.white));
				tickView.setImageDrawable(tickShape);
			}
		}
	}


	/**
	 * Discards all views, groups and toggles, so checked states and group counts start fresh and
	 * must be reapplied afterwards, as TagPicker does.
	 */
	public void renderTags(Map<TagGroup, List<Tag>> result) {
		container.removeAllViews();
		groupViews.clear();

		LayoutInflater inflater = LayoutInflater.from(container.getContext());
		this.tagToggles = new ArrayList<>();
		// The flag is 1 only when groups are enabled and the map holds just NO_GROUP; the add-tag
		// button is then drawn in that one grid. Otherwise, with groups enabled, each named group
		// gets a plus button.
		int hasTagsWithGroups = groupsEnabled && result.size() == 1 && result.containsKey(TagGroup.NO_GROUP) ? 1 : 0;

		boolean shouldShowPlus = groupsEnabled && hasTagsWithGroups == 0;
		boolean newTagButtonShown = false;

		for (final TagGroup tagGroup : result.keySet()) {
			List<Tag> tags = result.get(tagGroup);
			// Groups whose list is null or empty get no section at all.
			if (tags != null && !tags.isEmpty()) {
				ViewGroup tagViews;
				if (flatMode) {
					tagViews = createUngroupedContainer(inflater, tagGroup);
				} else {
					tagViews = createGroupView(result, inflater, tagGroup, shouldShowPlus);
				}
				LinearLayout tagRowLayout = null;
				for (int i = 0; i < tags.size(); i++) {
					// A new row starts at every multiple of columns, and i=0 always opens one, so
					// tagRowLayout is set before its first use.
					if (i % columns == 0) {
						tagRowLayout = addRow(tagViews);
					}
					final Tag tag = tags.get(i);
					LinearLayout tagLayout = (LinearLayout) inflater.inflate(R.layout.tag_with_name, tagRowLayout, false);
					TextView tagTxt = (TextView) tagLayout.findViewById(R.id.name);
					tagTxt.setText(tag.getName());
					ToggleButton tagBtn = (ToggleButton) tagLayout.findViewById(R.id.icon);
					ToggleStyler.applyStyle(container.getContext(), tagBtn, tag.getIcon());

					final View tagTickLayout = tagLayout.findViewById(R.id.layout_tick);
					// For non-highlighted tags the tick badge is hidden but keeps its space; every
					// badge starts with the unchecked look.
					tagTickLayout.setVisibility(highlightedTags.contains(tag) ? View.VISIBLE : View.INVISIBLE);
					updateTickState(tagTickLayout, false);

					// The Tag stored on the toggle is what getCheckedTags and setCheckedTags read
					// back.
					tagBtn.setTag(tag);

					if (tickable) {
						tagBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								// Inform subscriber if present
								checkedListener.onCheckedChanged(buttonView, isChecked);

								// Set tag counts for group heading
								updateGroupCount(isChecked, tag.getTagGroup());

								// Update tick state
								updateTickState(tagTickLayout, isChecked);
							}
						});
					} else {
						// Non-tickable lists disable the toggles and attach no listener, so the
						// outside listener, the counts and the ticks never react to them.
						tagBtn.setEnabled(false);
					}

					tagToggles.add(tagBtn);

					tagRowLayout.addView(tagLayout);
				}
				// Only the first non-empty group gets the button, and the padding step counts the
				// button as one more tag.
				if (hasTagsWithGroups != 0 && !newTagButtonShown) {
					tagRowLayout = addNewTagButton(tagRowLayout, tags.size(), inflater, tagViews);
					newTagButtonShown = true;
					addPlaceholderViews(inflater, tagRowLayout, tags.size() + 1);
				} else {
					addPlaceholderViews(inflater, tagRowLayout, tags.size());
				}
			}
		}
	}

	/**
	 * Only named groups in groupViews respond. This animates the tag container open or closed and
	 * flips the arrow icon; it does not change tagGroup's expanded flag.
	 */
	public void setGroupExpanded(TagGroup tagGroup, boolean shouldExpand) {
		if (groupViews.containsKey(tagGroup)) {
			ViewGroup parentGroup = groupViews.get(tagGroup);
			ViewGroup group = parentGroup.findViewById(R.id.view_tags);

			if (shouldExpand) {
				animateExpand(group, parentGroup);
			} else {
				animateFadeIn(group);
			}

			CircleButton2 circleButton = (CircleButton2) parentGroup.findViewById(R.id.icon_arrow);
			updateArrow(circleButton, shouldExpand);
		}
	}


	/**
	 * Collects the checked toggles in render order, reading each Tag from the button's tag.
	 */
	public List<Tag> getCheckedTags() {
		List<Tag> result = new ArrayList<>();
		for (ToggleButton toggle : tagToggles) {
			if (toggle.isChecked()) {
				result.add((Tag) toggle.getTag());
			}
		}
		return result;
	}

	/**
	 * Only stored here; the next renderTags applies it.
	 */
	public void setHighlighted(Set<Tag> highlightedTags) {
		this.highlightedTags = highlightedTags;
	}

	public void setAddTagListenerInternal(AddTagListener addTagListener) {
		this.addTagListener = addTagListener;
	}

	/**
	 * setChecked fires each toggle's listener when its state changes, so the outside listener,
	 * group counts and ticks update as if tapped. Tags absent from the list are unchecked.
	 */
	public void setCheckedTags(List<Tag> tags) {
		Set<Tag> tagSet = new HashSet<>(tags);
		for (ToggleButton toggle : tagToggles) {
			toggle.setChecked(tagSet.contains(toggle.getTag()));
		}
	}
}
