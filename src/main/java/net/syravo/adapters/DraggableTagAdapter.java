/*
 * Drives a drag-reorderable list built on DragItemAdapter's item list, mixing tag groups, section
 * headers and delimiters. A Pair2 of a TagGroup and its tags is a tag row, a String is a header,
 * and any other object is a delimiter. getItemViewType maps these to view types 1 to 4, and
 * onCreateViewHolder, getUniqueItemId and onBindViewHolder all switch on that type. Groups whose
 * tags are all hidden use type 2 with grey styling. setNewTags marks groups whose next bind
 * flashes a highlight, and row and menu clicks are passed to the TagActionListener with the item
 * at the clicked position.
 */
package net.syravo.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.syravo.R;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.model2.Pair2;
import net.syravo.model2.SimpleAnimationListener;
import net.syravo.util.ColorHelper;
import net.syravo.util.TagUtils;
import net.syravo.util.ViewUtils;

public class DraggableTagAdapter extends DragItemAdapter<Object, DragItemAdapter.ViewHolder> {

	public interface TagActionListener {
		void onMenuClicked(Pair2<TagGroup, List<Tag>> item, int[] position);
		void onTagClicked(Pair2<TagGroup, List<Tag>> item);
	}

	private TagActionListener listener;
	private List<TagGroup> newTags = Collections.emptyList();
	private RecyclerView recyclerView;

	public DraggableTagAdapter(TagActionListener listener) {
		this.listener = listener;

		// Starting with an empty list means getItemList and getItemCount work before real items
		// are set.
		setItemList(Collections.emptyList());

		// With stable ids on, the ids come from getUniqueItemId.
		setHasStableIds(true);
	}

	/**
	 * Linear scan that compares tagGroup.equals with each pair's first value, skipping headers and
	 * delimiters. It returns -1 when no group matches.
	 */
	public int indexOfTag(TagGroup tagGroup) {
		for (int i = 0; i < getItemCount(); i++) {
			Object object = getItemList().get(i);

			if (object instanceof Pair2) {
				if (tagGroup.equals(((Pair2) object).first)) {
					return i;
				}
			}
		}

		return -1;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		ViewHolder viewHolder;
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		// Types 1 and 2 inflate the same layout and differ only in how their holder binds.
		if (1 == viewType) {
			view = inflater.inflate(R.layout.list_item_tag, parent, false);
			viewHolder = new TagViewHolder(view, listener);
		} else if (2 == viewType) {
			view = inflater.inflate(R.layout.list_item_tag, parent, false);
			viewHolder = new CountedTagViewHolder(view, listener);
		} else if (3 == viewType) {
			view = inflater.inflate(R.layout.list_item_header, parent, false);
			viewHolder = new HeaderViewHolder(view);
		} else {
			view = inflater.inflate(R.layout.list_item_delimiter, parent, false);
			viewHolder = new DelimiterViewHolder(view);
		}

		return viewHolder;
	}

	public void setNewTags(List<TagGroup> newTags) {
		// The list is copied, so the removals made in onBindViewHolder leave the caller's list
		// untouched.
		this.newTags = new ArrayList<>(newTags);
	}

	@Override
	public long getUniqueItemId(int position) {
		Object object = getItemList().get(position);

		// Tag rows use their group id. Every header returns 1000000 and every delimiter returns
		// 2000000.
		int viewType = getItemViewType(position);
		if (1 == viewType || 2 == viewType) {
			return ((TagGroup)((Pair2) object).first).getId();
		} else if (3 == viewType) {
			return 1000000;
		}
		return 2000000;
	}

	@Override
	public int getItemViewType(int position) {
		Object object = getItemList().get(position);

		if (object instanceof Pair2) {
			// Example: a group whose tag list TagUtils.areAllHidden accepts is type 2; any other
			// group is type 1.
			return TagUtils.areAllHidden((List) ((Pair2) object).second) ? 2 : 1;   // ID of tags (non/hidden)
		} else if (object instanceof String) {
			return 3;   // Header ID
		} else {
			return 4;   // Delimiter ID
		}
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		// Kept so a menu click can report the menu button's location relative to this list.
		this.recyclerView = recyclerView;
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int position) {
		// The super call lets DragItemAdapter run its own binding before the row content is filled
		// in.
		super.onBindViewHolder(viewHolder, position);

		Object object = getItemList().get(position);
		int type = getItemViewType(position);

		// TAG
		if (1 == type) {
			Pair2<TagGroup, List<Tag>> tmp = (Pair2<TagGroup, List<Tag>>) object;

			// Is it last tag item?
			boolean isLastTagItem = (position == getItemCount() - 1) || getItemViewType(position + 1) != type;

			// Is it highlighted?
			boolean isHighlighted = false;
			// The mark is removed as soon as it is used, so only the first bind after setNewTags
			// flashes. Later rebinds, such as after scrolling, show no highlight.
			if (newTags.contains(tmp.first)) {
				isHighlighted = true;
				newTags.remove(tmp.first);
			}

			((TagViewHolder) viewHolder).bind(tmp, isLastTagItem, isHighlighted);
		}
		// COUNTED TAG
		else if (2 == type) {
			// Counted rows are always bound with highlighted set to false.
			Pair2<TagGroup, List<Tag>> tmp = (Pair2<TagGroup, List<Tag>>) object;

			// Is it last tag item?
			boolean isLastTagItem = (position == getItemCount() - 1) || getItemViewType(position + 1) != type;

			((CountedTagViewHolder) viewHolder).bind(tmp, isLastTagItem, false);
		}
		// HEADER
		else if (3 == type) {
			String title = (String) object;
			((HeaderViewHolder) viewHolder).setTitle(title);
		}
	}

	/**
	 * Like the other holders, this passes reorder_handle as the drag handle id and false for
	 * long-press dragging.
	 */
	private static class HeaderViewHolder extends ViewHolder {

		private TextView titleView;

		public HeaderViewHolder(View itemView) {
			super(itemView, R.id.reorder_handle, false);

			titleView = itemView.findViewById(R.id.header);
		}

		public void setTitle(String title) {
			titleView.setText(title);
		}
	}

	/**
	 * Reuses TagViewHolder's views and click wiring, but bind greys out the name, the count and
	 * the icon and ignores the highlighted flag.
	 */
	private class CountedTagViewHolder extends TagViewHolder {

		public CountedTagViewHolder(View itemView, TagActionListener listener) {
			super(itemView, listener);
		}

		@Override
		public void bind(Pair2<TagGroup, List<Tag>> counted, boolean isLastItem, boolean highlighted) {
			Context context = nameView.getContext();

			// Gather data about tag
			String name = counted.first.getName();
			// The count is the size of the group's tag list. Example: "Work" with 3 tags shows
			// "Work (3x)", with the "(3x)" part styled by the spans below.
			String usages = String.valueOf((counted.second).size());

			// Update view
			SpannableString primarySpannable = new SpannableString(name == null ? "" : name);
			Spannable secondarySpannable = new SpannableString(" (" + usages + "x)");

			// Set count color
			secondarySpannable.setSpan(new ForegroundColorSpan(
							ContextCompat.getColor(nameView.getContext(), R.color.gray_light)),
					0, secondarySpannable.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// Set count font
			secondarySpannable.setSpan(new TypefaceSpan("sans-serif"),
					0, secondarySpannable.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			nameView.setText(TextUtils.concat(primarySpannable, secondarySpannable));
			// The whole text, name included, is set to gray_light, which greys the name as well as
			// the count.
			nameView.setTextColor(ContextCompat.getColor(context, R.color.gray_light));

			// Image
			ColorHelper.tintView(iconView, R.color.icon_gray);

			bottomDivider.setVisibility(isLastItem ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * A non-static inner class, so its click handlers can read the adapter's item list and
	 * recyclerView.
	 */
	private class TagViewHolder extends ViewHolder {

		protected ImageView iconView;
		protected TextView nameView;
		protected View bottomDivider;
		private View highlightOverlay;

		private TagActionListener listener;

		public TagViewHolder(View itemView, TagActionListener listener) {
			super(itemView, R.id.reorder_handle, false);

			iconView = itemView.findViewById(R.id.icon);
			nameView = itemView.findViewById(R.id.name);
			bottomDivider = itemView.findViewById(R.id.bottom_divider);

			View tagDragIcon = itemView.findViewById(R.id.reorder_handle);
			final View menuButton = itemView.findViewById(R.id.icon_context_menu);
			highlightOverlay = itemView.findViewById(R.id.highlight_overlay);
			this.listener = listener;

			ColorHelper.tintViewAsIcon(tagDragIcon);

			menuButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// -1 means the holder has no current adapter position, so the click is dropped
					// instead of indexing the list.
					if (getAdapterPosition() == -1) {
						return;
					}
					// The item is read again at click time, so after a drag the callback gets the
					// item now at this position.
					Pair2<TagGroup, List<Tag>> tmp = (Pair2<TagGroup, List<Tag>>) getItemList().get(getAdapterPosition());
					// The int[] passed on is ViewUtils.getRelativeLocation for the menu button
					// measured against the attached RecyclerView.
					TagViewHolder.this.listener.onMenuClicked(tmp, ViewUtils.getRelativeLocation(menuButton, recyclerView));
				}
			});

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (getAdapterPosition() == -1) {
						return;
					}
					Pair2<TagGroup, List<Tag>> tmp = (Pair2<TagGroup, List<Tag>>) getItemList().get(getAdapterPosition());
					TagViewHolder.this.listener.onTagClicked(tmp);
				}
			});
		}

		public void bind(Pair2<TagGroup, List<Tag>> counted, boolean isLastItem, boolean highlighted) {
			// Gather data about tag
			String name = counted.first.getName();
			String usages = String.valueOf(counted.second.size());

			// Update view
			SpannableString primarySpannable = new SpannableString(name == null ? "" : name);
			Spannable secondarySpannable = new SpannableString(" (" + usages + "x)");

			// Set count color
			secondarySpannable.setSpan(new ForegroundColorSpan(
							ContextCompat.getColor(nameView.getContext(), R.color.text_gray)),
					0, secondarySpannable.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// Set count font
			secondarySpannable.setSpan(new TypefaceSpan("sans-serif"),
					0, secondarySpannable.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			nameView.setText(TextUtils.concat(primarySpannable, secondarySpannable));

			// Image
			ColorHelper.tintViewForTheme(iconView);

			bottomDivider.setVisibility(isLastItem ? View.VISIBLE : View.GONE);

			// Hide highlight overlay if needed
			if (highlighted) {
				highlightOverlay.setVisibility(View.VISIBLE);
				Animation fadeOutLong = AnimationUtils.loadAnimation(highlightOverlay.getContext(), R.anim.fade_out_long);
				fadeOutLong.setAnimationListener(new SimpleAnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {
						highlightOverlay.setVisibility(View.GONE);
					}
				});
				highlightOverlay.startAnimation(fadeOutLong);
			} else {
				highlightOverlay.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Delimiter rows bind no content; onBindViewHolder only runs the super binding for them.
	 */
	private static class DelimiterViewHolder extends ViewHolder {

		public DelimiterViewHolder(View itemView) {
			super(itemView, R.id.reorder_handle, false);
		}
	}
}
