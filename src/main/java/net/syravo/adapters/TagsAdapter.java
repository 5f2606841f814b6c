package net.syravo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.woxthebox.draglistview.DragItemAdapter;

import java.util.List;

import net.syravo.R;
import net.syravo.model.tag.Tag;

/**
 * The draggable tag list of the old edit-tags screen: icon, name and a delete button per tag; the
 * whole row is the drag handle.
 */
public class TagsAdapter extends DragItemAdapter<Tag, TagsAdapter.TagViewHolder> {

    private final TagDeleteRequestListener listener;

    public TagsAdapter(List<Tag> tags, TagDeleteRequestListener listener) {
        this.listener = listener;
        setItemList(tags);
    }

    @Override
    public long getUniqueItemId(int position) {
        return mItemList.get(position).getId();
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_edit_tag, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Tag tag = mItemList.get(position);
        holder.icon.setImageResource(tag.getIcon().getIconRes());
        holder.name.setText(tag.getName());
    }

    class TagViewHolder extends DragItemAdapter.ViewHolder {

        final ImageView icon;
        final TextView name;

        TagViewHolder(View itemView) {
            super(itemView, R.id.tag_row, true);
            icon = itemView.findViewById(R.id.tag_icon);
            name = itemView.findViewById(R.id.tag_name);
            itemView.findViewById(R.id.delete_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteRequested(getAdapterPosition());
                }
            });
        }
    }
}
