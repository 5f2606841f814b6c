/*
 * Shows items of one type (tags or groups) as a list in a RecyclerView that is built in code.
 * setData asks the subclass's pick for the items, replaces the shared items list and refreshes the
 * adapter. Each row is a TextView titled by getTitle, and a tap calls onItemClicked. The scroll
 * position lives in a field so it outlasts the view: getScrollPosition (also run by onStop) reads
 * the first visible row while a view exists, and createView scrolls back to it. After destroy
 * drops the view, reads return the last stored position.
 */
package net.syravo.ui.tags;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;

/**
 * A page of the old tags-and-groups screen: a list of items (tags or groups) that keeps its
 * scroll position; tapping an item edits it.
 */
public abstract class BaseListPresenter<T> {

    /**
     * The adapter reads its count and its rows straight from this list, and subclasses change it
     * in place.
     */
    protected final List<T> items = new ArrayList<>();
    /**
     * Row index that createView restores; it is refreshed from the view only inside
     * getScrollPosition.
     */
    private int scrollPosition;
    private RecyclerView recyclerView;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            int padding = parent.getResources().getDimensionPixelSize(net.syravo.R.dimen.normal_margin);
            view.setPadding(padding, padding, padding, padding);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // TextView.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            T item = items.get(position);
            ((TextView) holder.itemView).setText(getTitle(item));
            // Captures the item of this bind; when a recycled view is bound again, its listener is
            // replaced by one for the new item.
            holder.itemView.setOnClickListener(v -> onItemClicked(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };

    protected abstract List<T> pick(List<Tag> tags, List<TagGroup> groups);

    protected abstract String getTitle(T item);

    protected abstract int getOrder(T item);

    protected abstract void onItemClicked(T item);

    /** The page's view. */
    public View createView(ViewGroup parent) {
        recyclerView = new RecyclerView(parent.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        recyclerView.setAdapter(adapter);
        // Before any position is saved the field is 0, so a fresh page starts at the top.
        recyclerView.scrollToPosition(scrollPosition);
        return recyclerView;
    }

    public void setData(List<Tag> tags, List<TagGroup> groups) {
        items.clear();
        items.addAll(pick(tags, groups));
        adapter.notifyDataSetChanged();
    }

    /** The highest order number of the items (0 with none), so a new item goes last. */
    public int getLastOrderId() {
        // Starting at 0 means a negative order is never returned; orders 3, 7 and 5 give 7, and an
        // empty list gives 0.
        int last = 0;
        for (T item : items) {
            last = Math.max(last, getOrder(item));
        }
        return last;
    }

    /** Marks the shown items out of date; the next setData replaces them. */
    public void invalidate() {
        adapter.notifyDataSetChanged();
    }

    public int getScrollPosition() {
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            // findFirstVisibleItemPosition returns -1 (NO_POSITION) when no row is visible, for
            // example with an empty list; Math.max clamps that to 0.
            scrollPosition = Math.max(0, ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
        }
        return scrollPosition;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    public void onStop() {
        // Called only for its side effect, saving the position while the view still exists.
        getScrollPosition();
    }

    public void destroy() {
        // From here on getScrollPosition skips the view and returns the stored value.
        recyclerView = null;
    }
}
