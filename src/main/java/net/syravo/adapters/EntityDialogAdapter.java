/*
 * Backs a dialog list that mixes four kinds of rows: delimiters, headers, plain Displayable
 * entries, and ItemWrapper entries that also show a multiplier. Callers fill the list with the add
 * methods and register one click listener per entity class with setListener. At bind time, each
 * entity row takes the listener registered for its exact runtime class. getItemViewType maps each
 * object to a type number, and onCreateViewHolder and onBindViewHolder switch on that same number.
 * The adapter also remembers the first visible row whenever scrolling stops, and scrolls back to
 * it when attached to a RecyclerView again.
 */
package net.syravo.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.syravo.R;
import net.syravo.g.wrappers.Displayable;
import net.syravo.g.wrappers.ItemWrapper;
import net.syravo.theme.ColorPalette;
import net.syravo.util.AppLogger;

public class EntityDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds DelimiterItem, HeaderItem, Displayable and ItemWrapper objects in display order. No
     * add method notifies the RecyclerView, so callers must refresh it themselves.
     */
    private List<Object> items;
    /**
     * The key is the entity's exact class. A subclass of a registered class finds no listener,
     * because lookup uses getClass() rather than a type check.
     */
    private Map<Class<? extends Displayable>, ItemListener> listeners;
    private LayoutInflater inflater;

    /**
     * -1 means no position has been saved yet. Otherwise it holds the first visible row recorded
     * when scrolling last went idle.
     */
    private int selectedPosition;

    /**
     * Created once on the first attach and reused afterwards, so the same instance can be removed
     * on detach and added again later.
     */
    private RecyclerView.OnScrollListener scrollListener;

    public EntityDialogAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.selectedPosition = -1;
        this.listeners = new HashMap<>();
        this.items = new ArrayList<>();
    }

    @SuppressLint("SetTextI18n")
    private void bindMultipliedItem(ItemViewHolder itemViewHolder, ItemWrapper itemWrapper, ItemListener itemListener) {
        Context context = itemViewHolder.nameView.getContext();

        String name = itemWrapper.getLabel(context);

        // A null label hides the name view. Otherwise the view is made visible again, because a
        // recycled holder may have been hidden by an earlier bind.
        if (name == null) {
            itemViewHolder.nameView.setVisibility(View.GONE);
        } else {
            itemViewHolder.nameView.setVisibility(View.VISIBLE);
            itemViewHolder.nameView.setText(name);
        }

        // The icon is drawn in the current palette's primary color. A null icon hides the image
        // view, and the else branch restores visibility for recycled holders.
        Drawable icon = itemWrapper.getIcon(context, ColorPalette.getCurrent().getPrimaryColor());
        if (icon == null) {
            itemViewHolder.iconView.setVisibility(View.GONE);
        } else {
            itemViewHolder.iconView.setVisibility(View.VISIBLE);
            itemViewHolder.iconView.setImageDrawable(icon);
        }

        itemViewHolder.countView.setVisibility(View.VISIBLE);
        // The multiplier text is the wrapper's getItemId followed by "x", so an id of 3 reads
        // "3x".
        itemViewHolder.countView.setText(itemWrapper.getItemId() + "x");

        if (itemListener != null) {
            // The listener is stored on the holder rather than looked up on click, so a listener
            // registered after binding takes effect only on the next bind.
            itemViewHolder.listener = itemListener;
        } else {
            // When no listener is registered, the holder's listener is cleared.
            itemViewHolder.listener = null;
            AppLogger.logRuntimeError(new IllegalStateException("Listener is null. Suspicious!"));
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindItem(ItemViewHolder itemViewHolder, Displayable displayable, ItemListener itemListener) {
        Context context = itemViewHolder.nameView.getContext();

        String name = displayable.getLabel(context);

        if (name == null) {
            itemViewHolder.nameView.setVisibility(View.GONE);
        } else {
            itemViewHolder.nameView.setVisibility(View.VISIBLE);
            itemViewHolder.nameView.setText(name);
        }

        Drawable icon = displayable.getIcon(context, ColorPalette.getCurrent().getPrimaryColor());
        if (icon == null) {
            itemViewHolder.iconView.setVisibility(View.GONE);
        } else {
            itemViewHolder.iconView.setVisibility(View.VISIBLE);
            itemViewHolder.iconView.setImageDrawable(icon);
        }

        // Plain entries hide the count view. This matters because the holder may have last shown a
        // multiplied item, since types 3 and 4 share one layout.
        itemViewHolder.countView.setVisibility(View.GONE);

        if (itemListener != null) {
            itemViewHolder.listener = itemListener;
        } else {
            itemViewHolder.listener = null;
            // Clearing the field stops a recycled holder from firing the listener of the row it
            // showed before.
            AppLogger.logRuntimeError(new IllegalStateException("Listener is null. Suspicious!"));
        }
    }

    private void bindHeader(HeaderViewHolder headerViewHolder, HeaderItem headerItem) {
        // Only the title is bound. Headers have no click handling.
        headerViewHolder.titleView.setText(headerItem.getTitle());
    }

    public void addDelimiter() {
        this.items.add(new DelimiterItem());
    }

    public void addItems(List<? extends Displayable> items) {
        this.items.addAll(items);
    }

    public void addMultipliedItems(List<? extends ItemWrapper> items) {
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object object = items.get(position);
        // ItemWrapper is tested before Displayable, so an object that is both is shown as a
        // multiplied item (type 4) rather than a plain one (type 3).
        if (object instanceof DelimiterItem) {
            return 1;
        } else if (object instanceof HeaderItem) {
            return 2;
        } else if (object instanceof ItemWrapper) {
            return 4;
        } else if (object instanceof Displayable) {
            return 3;
        }

        // An object of any other kind is logged and then treated as a delimiter (type 1), so it
        // renders as a delimiter row instead of crashing.
        AppLogger.logRuntimeError(new RuntimeException("Non-existing ID!"));
        return 1;
    }

    public void addItem(Displayable displayable) {
        this.items.add(displayable);
    }

    public void addHeader(HeaderItem headerItem) {
        this.items.add(headerItem);
    }

    public void clear() {
        this.items.clear();
    }

    public Object getItem(int itemId) {
        // The parameter is a list index, not an entity id. The item click handler passes the
        // holder's adapter position here.
        return items.get(itemId);
    }

    public <T extends Displayable> void setListener(Class<T> clazz, ItemListener<T> listener) {
        // A later call for the same class replaces the earlier listener, because the map holds one
        // entry per class.
        listeners.put(clazz, listener);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Restores the row saved by the scroll listener, for example when the same adapter is
        // attached to a new RecyclerView after the dialog is rebuilt.
        if (selectedPosition != -1) {
            recyclerView.scrollToPosition(selectedPosition);
        }

        if (scrollListener == null) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // The position is saved only when scrolling settles, not on every scroll step.
                    // Only a LinearLayoutManager can report the first visible item here; any other
                    // manager is logged and leaves the saved position unchanged.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            selectedPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        } else {
                            AppLogger.logError(new Throwable("Unsupported type of layout manager!"));
                        }
                    }
                }
            };
        }

        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removing the shared listener stops the detached RecyclerView from updating
        // selectedPosition any further.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Any exception during binding is caught and logged instead of crashing the list, which
        // can leave the row showing stale content from a recycled holder.
        try {
            if (1 == getItemViewType(position)) {
                // Do nothing for delimiter
            } else if (2 == getItemViewType(position)) {
                HeaderItem headerItem = (HeaderItem) items.get(position);
                bindHeader((HeaderViewHolder) viewHolder, headerItem);
            } else if (3 == getItemViewType(position)) {
                Object object = items.get(position);
                if (object instanceof Displayable) {
                    Displayable displayable = (Displayable) object;
                    // The listener is looked up by the entity's exact runtime class. A missing
                    // entry passes null, and bindItem then logs and clears it.
                    bindItem((ItemViewHolder) viewHolder, displayable, listeners.get(displayable.getClass()));
                }
            } else if (4 == getItemViewType(position)) {
                Object object = items.get(position);
                if (object instanceof ItemWrapper) {
                    ItemWrapper itemWrapper = (ItemWrapper) object;
                    bindMultipliedItem((ItemViewHolder) viewHolder, itemWrapper, listeners.get(itemWrapper.getClass()));
                }
            } else {
                AppLogger.logRuntimeError(new RuntimeException("Non-existing ID!"));
            }
        } catch (Throwable t) {
            AppLogger.logError(t);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch here must match a number from getItemViewType. Types 3 and 4 share the item
        // layout and differ only in how they are bound.
        if (1 == viewType) {
            View view = inflater.inflate(R.layout.list_entity_dialog_delimiter, parent, false);
            return new DelimiterViewHolder(view);
        } else if (2 == viewType) {
            View view = inflater.inflate(R.layout.list_entity_dialog_header, parent, false);
            return new HeaderViewHolder(view);
        } else if (3 == viewType || 4 == viewType) {
            View view = inflater.inflate(R.layout.list_entity_dialog_item, parent, false);
            return new ItemViewHolder(view, this);
        } else {
            AppLogger.logRuntimeError(new RuntimeException("Non-existing ID!"));
            // An unknown type still gets a holder, a bare View wrapped as a delimiter, because
            // this method must return one.
            return new DelimiterViewHolder(new View(parent.getContext()));
        }
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        ImageView iconView;
        TextView nameView;
        TextView countView;

        ItemListener listener;

        public ItemViewHolder(View itemView,  final EntityDialogAdapter adapter) {
            super(itemView);
            this.itemView = itemView;
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            nameView = (TextView) itemView.findViewById(R.id.name);
            countView = (TextView) itemView.findViewById(R.id.count);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row with no listener ignores clicks. ItemWrapper is checked first, so a
                    // multiplied entry is passed as the wrapper itself.
                    if (listener != null) {
                        Object object = adapter.getItem(getAdapterPosition());
                        if (object instanceof ItemWrapper) {
                            listener.onItemClick((ItemWrapper) object);
                        } else if (object instanceof Displayable) {
                            listener.onItemClick((Displayable) object);
                        } else {
                            AppLogger.logRuntimeError(new RuntimeException("Entity is of other type. Suspicious!"));
                        }
                    }
                }
            });
        }
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            // Header titles reuse the view with id name from the header layout.
            this.titleView = (TextView) itemView.findViewById(R.id.name);
        }

    }

    private static class DelimiterViewHolder extends RecyclerView.ViewHolder {

        public DelimiterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ItemListener<T extends Displayable> {
        void onItemClick(T entity);
    }

    public static class HeaderItem {
        private String title;

        public HeaderItem(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class DelimiterItem {}
}
