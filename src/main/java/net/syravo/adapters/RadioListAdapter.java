/*
 * Shows a single-choice list of Tags as radio rows, preceded by one divider row. setEntries wraps
 * each Tag with a selected flag and inserts a plain Object at index 0 as the divider.
 * getItemViewType relies on that: position 0 is always the divider, and every later position is a
 * radio row. Tapping a row calls selectAt, which marks only that row as selected and redraws the
 * list; the listener is told only when a Tag was actually selected.
 */
package net.syravo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.syravo.R;
import net.syravo.model.tag.Tag;

public class RadioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Holds one plain Object at index 0 followed by one EntryWrapper per Tag, or nothing at all.
	 * It starts as an immutable empty list until setEntries replaces it.
	 */
	private List<Object> entries;

	private OnEntrySelectedListener listener;

	private LayoutInflater inflater;
	private Context context;

	public RadioListAdapter(Context context, OnEntrySelectedListener listener) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.entries = Collections.emptyList();
		this.listener = listener;
	}

	public Tag getSelected() {
		// Returns the first wrapper marked as selected, or null if none is marked or the list is
		// empty.
		for (Object t : entries) {
			if (!(t instanceof EntryWrapper)) {
				continue;
			}

			EntryWrapper wrapper = (EntryWrapper) t;
			if (wrapper.selected) {
				return wrapper.entry;
			}
		}

		return null;
	}

	private Tag selectAt(int position) {
		Tag tag = null;

		// Clears every other wrapper's flag, so at most one row stays selected. For Tags [A, B],
		// the entries are [divider, A, B]; selectAt(2) selects B and returns it. A position of 0
		// or -1 clears all flags and returns null.
		for (int i = 0; i < entries.size(); i++) {
			Object object = entries.get(i);
			if (object instanceof EntryWrapper) {
				EntryWrapper wrapper = (EntryWrapper)object;
				if (position == i) {
					wrapper.selected = true;
					tag = wrapper.entry;
				} else {
					wrapper.selected = false;
				}
			}
		}

		notifyDataSetChanged();
		return tag;
	}

	public void setSelected(Tag selected) {
		if (selected == null) {
			return;
		}

		if (entries.isEmpty()) {
			return;
		}

		for (Object object : entries) {
			if (object instanceof EntryWrapper) {
				EntryWrapper wrapper = (EntryWrapper) object;
				// Matching uses Tag.equals, so a Tag that equals no entry clears every selection.
				// Null input or an empty list returns early and leaves the flags as they were.
				wrapper.selected = wrapper.entry.equals(selected);
			}
		}

		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return entries.size();
	}

	public void setEntries(List<Tag> entries) {
		List<Object> realEntries = new ArrayList<>();

		for (Tag tag : entries) {
			// Every new wrapper starts unselected, so a selection made before this call must be
			// applied again with setSelected.
			realEntries.add(new EntryWrapper(tag, false));
		}

		if (!realEntries.isEmpty()) {
			// The divider is added only when at least one Tag exists, so an empty input leaves an
			// empty list with no lone divider.
			realEntries.add(0, new Object());
		}

		this.entries = realEntries;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Object object = entries.get(position);
		// The divider at position 0 has nothing to bind.
		if (object instanceof EntryWrapper) {
			RadioViewHolder radioViewHolder = (RadioViewHolder) holder;
			EntryWrapper wrapper = (EntryWrapper) object;
			radioViewHolder.textView.setText(wrapper.entry.getName());
			// The radio state comes from the wrapper's flag on every bind, which keeps recycled
			// rows in step with the selection.
			radioViewHolder.iconView.setImageDrawable(wrapper.entry.getIcon().getDrawable(context));
			radioViewHolder.radioButton.setChecked(wrapper.selected);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (2 == viewType) {
			View view = inflater.inflate(R.layout.list_item_radio_with_icon_and_text, parent, false);
			return new RadioViewHolder(view, this, listener);
		} else {
			View view = inflater.inflate(R.layout.view_list_item_divider, parent, false);
			return new DividerViewHolder(view);
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 is type 1, the divider, and every other position is type 2, a radio row. This
		// works because setEntries always puts the divider first.
		if (position == 0) {
			return 1;
		} else {
			return 2;
		}
	}

	public interface OnEntrySelectedListener {
		void onEntrySelected(Tag entry);
	}

	static class RadioViewHolder extends RecyclerView.ViewHolder {

		RadioButton radioButton;
		TextView textView;
		ImageView iconView;

		RadioViewHolder(View itemView, final RadioListAdapter adapter, final OnEntrySelectedListener listener) {
			super(itemView);
			this.radioButton = (RadioButton)itemView.findViewById(R.id.radio_button);
			this.textView = (TextView)itemView.findViewById(R.id.text);
			this.iconView = (ImageView) itemView.findViewById(R.id.icon);

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Tag selectedEntry = adapter.selectAt(RadioViewHolder.this.getAdapterPosition());
					// A null result, for example from a row whose position is no longer valid,
					// does not reach the listener.
					if (selectedEntry != null) {
						listener.onEntrySelected(selectedEntry);
					}
				}
			});
		}
	}

	static class DividerViewHolder extends RecyclerView.ViewHolder {

		public DividerViewHolder(View itemView) {
			super(itemView);
		}
	}

	private static class EntryWrapper {
		Tag entry;
		boolean selected;

		public EntryWrapper(Tag entry, boolean selected) {
			this.entry = entry;
			this.selected = selected;
		}
	}


}
