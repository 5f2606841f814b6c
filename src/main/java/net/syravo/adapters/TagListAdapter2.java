/*
 * Shows mood icons plus an add banner and lets one icon be highlighted as selected. A TagItem is
 * view type 1, and any other object is type 2 and is drawn as the banner; getItemViewType,
 * getItemId and onCreateViewHolder all go through resolveViewType. setItems, setSelectedColor and
 * setSelectedTag each store their value and redraw every row, and binding compares each icon with
 * the selected one. Taps on selectable icons and on the banner are passed to the TagListener.
 */
package net.syravo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import net.syravo.R;
import net.syravo.binding.SyravoBannerBinding;
import net.syravo.binding.NewMoodIconBinding;
import net.syravo.emoji.MoodIcon;
import net.syravo.util.BannerBinder;
import net.syravo.util.ColorHelper;
import net.syravo.util.ResourceUtils;

public class TagListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private int selectedColor;
	private LayoutInflater inflater;
	private TagListener listener;

	private MoodIcon selectedTag;
	/**
	 * Any non-TagItem entry, EmptyItem included, resolves to type 2 and is shown as the add
	 * banner.
	 */
	private List<Object> items = Collections.emptyList();

	public static class TagItem {
		private MoodIcon tag;
		private boolean selectable;

		public TagItem(MoodIcon tag, boolean selectable) {
			this.tag = tag;
			this.selectable = selectable;
		}
	}

	public static class EmptyItem {}

	private static class TagViewHolder extends RecyclerView.ViewHolder {

		private NewMoodIconBinding binding;
		private TagListener tagListener;

		public TagViewHolder(NewMoodIconBinding binding, TagListener tagListener) {
			super(binding.getRoot());
			this.binding = binding;
			this.tagListener = tagListener;
		}

		/**
		 * Only the icon is passed on; the clicked view is not used.
		 */
		private void onItemClick(TagItem item, View view) {
			tagListener.onTagClicked(item.tag);
		}

		public void bind(TagItem item, boolean isItemSelected, int selectedColor) {
			Context context = binding.getRoot().getContext();

			// Selected icons take selectedColor on a paper_gray background, and unselected ones
			// are medium gray with a ripple. Non-selectable icons are light gray with the click
			// listener and both backgrounds cleared, because a recycled holder may still carry a
			// selectable row's listener.
			if (item.selectable) {
				if (isItemSelected) {
					ColorHelper.setImageWithTint(binding.icon, item.tag.getIconRes(), selectedColor);
					binding.icon.setBackgroundColor(ResourceUtils.getColor(context, R.color.paper_gray));
				} else {
					ColorHelper.setImageWithTint(binding.icon, item.tag.getIconRes(), R.color.medium_gray);
					binding.icon.setBackground(ResourceUtils.getDrawable(context, R.drawable.ripple_rectangle));
				}
				// The listener is set again on each bind so it refers to the item now bound.
				binding.icon.setOnClickListener(v -> onItemClick(item, v));
			} else {
				ColorHelper.setImageWithTint(binding.icon, item.tag.getIconRes(), R.color.light_gray);
				binding.icon.setBackground(null);
				binding.icon.setOnClickListener(null);
				binding.getRoot().setBackground(null);
			}
		}
	}

	private static class AddButtonViewHolder extends RecyclerView.ViewHolder {

		public AddButtonViewHolder(SyravoBannerBinding binding, TagListener tagListener) {
			super(binding.getRoot());
			BannerBinder.bindEmojisBanner(binding.banner);
			binding.banner.setOnClickListener(v -> tagListener.onAddClicked());
		}
	}

	public TagListAdapter2(Context context, TagListener tagListener) {
		this.inflater = LayoutInflater.from(context);
		this.listener = tagListener;

		setHasStableIds(true);
	}

	public boolean isAddButtonPosition(int position) {
		// Type 2 marks the add banner row.
		return 2 == getItemViewType(position);
	}

	public void setItems(List<Object> items) {
		// The list is stored as given, not copied, and every row is redrawn.
		this.items = items;
		this.notifyDataSetChanged();
	}

	public void setSelectedColor(int selectedColor) {
		this.selectedColor = selectedColor;
		this.notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		Object item = items.get(position);
		// Icon rows use the icon's code as id, and every banner row returns 100000000.
		return 1 == resolveViewType(item) ? ((TagItem) item).tag.getCode() : 100000000L;
	}

	private int resolveViewType(Object item) {
		return (item instanceof TagItem) ? 1 : 2;
	}

	@Override
	public int getItemViewType(int position) {
		return resolveViewType(items.get(position));
	}

	public void setSelectedTag(MoodIcon selectedTag) {
		this.selectedTag = selectedTag;
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Banner rows are not rebound here; their content and click handler are set once in the
		// AddButtonViewHolder constructor.
		if (1 == getItemViewType(position)) {
			TagItem tagItem = (TagItem) items.get(position);
			((TagViewHolder) holder).bind(tagItem, tagItem.tag.equals(selectedTag), selectedColor);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (1 == viewType) {
			return new TagViewHolder(NewMoodIconBinding.inflate(inflater, parent, false), listener);
		} else {
			return new AddButtonViewHolder(SyravoBannerBinding.inflate(inflater, parent, false), listener);
		}
	}

	public interface TagListener {
		void onTagClicked(MoodIcon tag);

		void onAddClicked();
	}
}
