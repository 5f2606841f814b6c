/*
 * Shows a list of tags, each row with a checkbox, and tracks the checked state of each row so the
 * caller can read back which tags were picked. setTags builds one row model per tag from three
 * lists. Each view holder turns a checkbox toggle into a call on the shared listener. That
 * listener writes the new state into the row model and rebinds the row. getCheckedTags later
 * collects the enabled, checked rows in list order.
 */
package net.syravo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.syravo.R;
import net.syravo.model.tag.Tag;
import net.syravo.theme.ColorPalette;
import net.syravo.util.ViewUtils;

public class CheckableTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<CheckableTag> items = Collections.emptyList();
	/**
	 * One listener is shared by every view holder. It stores the toggle in the model at that
	 * adapter position, so the state survives view recycling, and then rebinds that row.
	 */
	private final CheckedChangeListener listener = new CheckedChangeListener() {
		@Override
		public void onCheckedChanged(int position, boolean checked) {
			items.get(position).checked = checked;
			notifyItemChanged(position);
		}
	};

	private interface CheckedChangeListener {
		void onCheckedChanged(int position, boolean checked);
	}

	/**
	 * Per-row model. checked is changed by the shared listener; enabled is fixed when setTags
	 * builds the row.
	 */
	private static class CheckableTag {
		private Tag tag;
		private boolean checked;
		private boolean enabled;

		public CheckableTag(Tag tag, boolean checked, boolean enabled) {
			this.tag = tag;
			this.checked = checked;
			this.enabled = enabled;
		}
	}

	public CheckableTagAdapter() {
		// Stable ids let RecyclerView keep views matched to rows; the ids come from getItemId.
		setHasStableIds(true);
	}

	/**
	 * Only enabled rows count, so disabled tags are never returned even though setTags marks them
	 * checked. Example: rows A (enabled, checked), B (disabled) and C (enabled, unchecked) return
	 * [A].
	 */
	public List<Tag> getCheckedTags() {
		List<Tag> checkedTags = new ArrayList<>();

		for (CheckableTag checkableTag : items) {
			if (checkableTag.enabled && checkableTag.checked) {
				checkedTags.add(checkableTag.tag);
			}
		}

		return checkedTags;
	}

	/**
	 * disabled is always searched, while a null checked list means nothing is preselected. The old
	 * rows are replaced by a new list, and no change notification is sent here.
	 */
	public void setTags(List<Tag> newTags, List<Tag> disabled, List<Tag> checked) {
		items = new ArrayList<>();

		for (Tag newTag : newTags) {
			// Membership uses Tag.equals, and each entry of newTags becomes its own row,
			// duplicates included.
			boolean enabled = !disabled.contains(newTag);
			// Disabled tags are always shown as checked
			boolean thisTagChecked = !enabled || (checked != null && checked.contains(newTag));
			items.add(new CheckableTag(newTag, thisTagChecked, enabled));
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		// The stable id is the tag's getTotal value.
		return items.get(position).tag.getTotal();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Only the last row gets a visible bottom divider; bind hides it on every other row.
		boolean isLastItem = (position == getItemCount() - 1);

		((CheckableTagViewHolder) holder).bind(items.get(position), isLastItem);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_tag_checkable, parent, false);

		return new CheckableTagViewHolder(view, listener);
	}

	public static class CheckableTagViewHolder extends RecyclerView.ViewHolder {

		private ImageView iconView;
		private TextView nameView;
		private CompoundButton checkBox;
		private View divider;
		private CompoundButton.OnCheckedChangeListener checkedListener;
		private View itemView;

		public CheckableTagViewHolder(View itemView, final CheckedChangeListener listener) {
			super(itemView);

			this.itemView = itemView;
			this.iconView = itemView.findViewById(R.id.icon);
			this.nameView = itemView.findViewById(R.id.name);
			this.checkBox = itemView.findViewById(R.id.checkbox);
			this.divider = itemView.findViewById(R.id.bottom_divider);
			// Turns the checkbox callback into an adapter-position callback. getAdapterPosition is
			// read when the toggle happens, not when the row is bound.
			this.checkedListener = new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					listener.onCheckedChanged(getAdapterPosition(), isChecked);
				}
			};

			// A tap anywhere on the row toggles the checkbox, which then fires checkedListener
			// just as a direct tap on the box would.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//	Just use the inverse value of what it was
					checkBox.setChecked(!checkBox.isChecked());
				}
			});
		}

		public void bind(CheckableTag tag, boolean isLastItem) {
			nameView.setText(tag.tag.getName());
			iconView.setImageDrawable(tag.tag.getIcon().getDrawable(iconView.getContext()));
			divider.setVisibility(isLastItem ? View.VISIBLE : View.GONE);
			// The listener is detached while the stored state is applied. Otherwise the
			// programmatic setChecked would call back into the model and call notifyItemChanged
			// during binding. It is reattached afterwards.
			checkBox.setOnCheckedChangeListener(null);
			checkBox.setChecked(tag.checked);
			checkBox.setOnCheckedChangeListener(checkedListener);
			itemView.setEnabled(tag.enabled);
			checkBox.setEnabled(tag.enabled);
			// Enabled rows are tinted with the current palette's primary color; disabled rows pass
			// checkable_element for both tint arguments.
			ViewUtils.tintCompoundButton(checkBox,
					tag.enabled ? ColorPalette.getCurrent().getPrimaryColor() : R.color.checkable_element,
					R.color.checkable_element);
		}
	}
}
