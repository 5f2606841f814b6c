/*
 * Drives a drag-to-reorder list whose items are Tags, String headers and other objects that act as
 * delimiters. Active Tags and inactive Tags use the same row layout, with inactive ones drawn in
 * gray. Stable ids come from getUniqueItemId so that the drag library can track rows. Tags passed
 * to setHighlightedItems flash an overlay the next time they are bound, and are then dropped from
 * that set so the flash plays only once. Row holders read the adapter's item list and the
 * RecyclerView saved in onAttachedToRecyclerView when they are clicked.
 */
package net.syravo.adapters;

import android.content.Context;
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
import net.syravo.model2.SimpleAnimationListener;
import net.syravo.util.ColorHelper;
import net.syravo.util.ViewUtils;

public class TagListAdapter extends DragItemAdapter<Object, DragItemAdapter.ViewHolder> {

    private TagListener listener;

    private RecyclerView recyclerView;
    /**
     * Starts as an immutable empty list. setHighlightedItems replaces it with a mutable copy,
     * which onBindViewHolder can then shrink.
     */
    private List<Tag> highlightedItems = Collections.emptyList();

    public TagListAdapter(TagListener itemClickListener) {
        this.listener = itemClickListener;

        setItemList(Collections.emptyList());
        // Stable ids must be enabled for the ids from getUniqueItemId to be used.
        setHasStableIds(true);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Type numbers match getItemViewType: 1 is an active Tag, 2 an inactive Tag, 3 a String
        // header, and anything else a delimiter.
        if (1 == viewType) {
            View itemView = inflater.inflate(R.layout.list_item_tag, parent, false);
            return new ItemViewHolder(itemView, listener);
        } else if (2 == viewType) {
            View itemView = inflater.inflate(R.layout.list_item_tag, parent, false);
            return new TagViewHolder(itemView, listener);
        } else if (3 == viewType) {
            View itemView = inflater.inflate(R.layout.list_item_header, parent, false);
            return new HeaderViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.list_item_delimiter, parent, false);
            return new DelimiterViewHolder(itemView);
        }
    }

    public void setHighlightedItems(List<Tag> items) {
        // Copying the list means later changes to the caller's list have no effect here, and
        // onBindViewHolder can remove entries from the copy.
        this.highlightedItems = new ArrayList<>(items);
    }

    @Override
    public long getUniqueItemId(int position) {
        Object object = getItemList().get(position);

        int type = getItemViewType(position);

        if (1 == type || 2 == type) {
            // Tags use their own long id for both active and inactive rows, so a tag keeps its id
            // when it switches between the two types.
            return ((Tag) object).getLongId();
        } else if (3 == type) {
            // Header ids derive from the title's hash, shifted by a fixed offset
            return 20000000000L + object.hashCode();
        } else {
            // Every delimiter gets this same fixed id.
            return 10000000000L;
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object object = getItemList().get(position);
        if (object instanceof Tag) {
            Tag tag = (Tag) object;
            if (!tag.isActive()) {
                // The active flag alone picks the type. An inactive Tag becomes type 2 and is
                // bound by TagViewHolder.
                return 2;
            } else {
                return 1;
            }
        } else if (object instanceof String) {
            return 3;
        } else {
            return 4;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The RecyclerView is kept so that icon clicks can report a location relative to it.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        final Object object = getItemList().get(position);

        int type = getItemViewType(position);

        if (1 == type) {
            Tag tag = (Tag) object;
            // A row is last in its group when it is at the end of the list or the next row has a
            // different type. For example, active Tags at positions 3 and 4 followed by a header
            // at 5 means only position 4 shows the bottom divider.
            boolean isLast = position == getItemCount() - 1 || getItemViewType(position + 1) != 1;
            boolean animateClick = highlightedItems.contains(tag);
            // Removing the Tag after use means the highlight runs only on this bind, not on later
            // rebinds of the same row.
            if (animateClick) {
                highlightedItems.remove(tag);
            }
            ((ItemViewHolder) holder).bind(tag, isLast, animateClick);
        } else if (2 == type) {
            Tag tag = (Tag) object;
            boolean isLast = position == getItemCount() - 1 || getItemViewType(position + 1) != 2;
            boolean animateClick = highlightedItems.contains(tag);
            if (animateClick) {
                highlightedItems.remove(tag);
            }
            ((ItemViewHolder) holder).bind(tag, isLast, animateClick);
        } else if (3 == type) {
            ((HeaderViewHolder) holder).setTitle((String) object);
        }
    }


    private static class HeaderViewHolder extends DragItemAdapter.ViewHolder {
        private TextView titleView;

        public HeaderViewHolder(View itemView) {
            // Header rows pass the reorder handle id to the drag library's holder, like every
            // other holder here.
            super(itemView, R.id.reorder_handle, false);

            this.titleView = (TextView) itemView.findViewById(R.id.header);
        }

        public void  setTitle(String text) {
            titleView.setText(text);
        }
    }

    /**
     * This is an inner class, not static, because its click handlers read the adapter's item list
     * and RecyclerView.
     */
    private class ItemViewHolder extends DragItemAdapter.ViewHolder {

        protected ImageView iconView;
        protected TextView nameView;
        protected View bottomDividerView;
        private View highlightOverlay;
        private TagListener listener;

        public ItemViewHolder(View itemView, TagListener listener) {
            super(itemView, R.id.reorder_handle, false);

            this.iconView =  itemView.findViewById(R.id.icon);
            this.nameView =  itemView.findViewById(R.id.name);
            this.bottomDividerView = itemView.findViewById(R.id.bottom_divider);

            final View handleView =  itemView.findViewById(R.id.reorder_handle);
            final View iconContextMenu = itemView.findViewById(R.id.icon_context_menu);
            this.highlightOverlay =  itemView.findViewById(R.id.highlight_overlay);
            // The overlay starts hidden and becomes visible only while a highlight animation
            // plays.
            this.highlightOverlay.setVisibility(View.GONE);

            this.listener = listener;

            ColorHelper.tintViewAsIcon(handleView);

            iconContextMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // -1 means the holder no longer has an adapter position, for example while its
                    // row is being removed, so the click is ignored.
                    if (getAdapterPosition() == -1) {
                        return;
                    }
                    Tag tag = (Tag) getItemList().get(getAdapterPosition());
                    // The location is measured relative to the RecyclerView saved in
                    // onAttachedToRecyclerView, which places the context menu over the tapped
                    // icon.
                    ItemViewHolder.this.listener.onIconClick(tag, ViewUtils.getRelativeLocation(iconContextMenu, recyclerView));
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == -1) {
                        return;
                    }
                    Tag tag = (Tag) getItemList().get(getAdapterPosition());

                    ItemViewHolder.this.listener.onItemClick(tag);
                }
            });
        }

        protected void animateHighlight(boolean turnedOn) {
            if (turnedOn) {
                highlightOverlay.setVisibility(View.VISIBLE);
                // The overlay is shown at once and then faded out. The end callback hides it again
                // so that it does not stay visible after the fade.
                Animation fadeOutAnimation = AnimationUtils.loadAnimation(
                        highlightOverlay.getContext(),
                        R.anim.fade_out_long);
                fadeOutAnimation.setAnimationListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        highlightOverlay.setVisibility(View.GONE);
                    }
                });
                highlightOverlay.startAnimation(fadeOutAnimation);
            } else {
                // Hiding the overlay when no highlight is due stops a recycled holder from showing
                // a flash left over from another row.
                highlightOverlay.setVisibility(View.GONE);
            }
        }

        public void bind(Tag tag, boolean lastInGroup, boolean turnedOn) {
            nameView.setText(tag.getName());
            iconView.setImageDrawable(tag.getIcon().getDrawable(nameView.getContext()));
            // The bottom divider appears only on the last row of a group of same-type rows.
            bottomDividerView.setVisibility(lastInGroup ? View.VISIBLE : View.GONE);

            animateHighlight(turnedOn);
        }
    }

    private class TagViewHolder extends ItemViewHolder {

        public TagViewHolder(View itemView, TagListener itemClickListener) {
            super(itemView, itemClickListener);
        }

        @Override
        public void bind(Tag tag, boolean lastInGroup, boolean turnedOn) {
            Context context = nameView.getContext();
            nameView.setText(tag.getName());
            // Inactive Tags get gray text and a gray-tinted icon in place of the tag's own
            // drawable.
            nameView.setTextColor(ContextCompat.getColor(context, R.color.gray_light));
            iconView.setImageDrawable(tag.getIcon(context, R.color.icon_gray));
            bottomDividerView.setVisibility(lastInGroup ? View.VISIBLE : View.GONE);

            animateHighlight(turnedOn);
        }
    }

    private static class DelimiterViewHolder extends DragItemAdapter.ViewHolder {

        public DelimiterViewHolder(View itemView) {
            super(itemView, R.id.reorder_handle, false);
        }
    }

    public interface TagListener {
        public void onItemClick(Tag tag);

        public void onIconClick(Tag tag, int[] location);
    }
}
