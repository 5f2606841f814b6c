/*
 * Adapts a list of items of any type to page_memory views, each with an image and a text. Callers
 * assign inflater and items directly, then call refresh to redraw. Binding chooses photo, note or
 * plain-text display by the item's runtime type.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import net.syravo.R;

/**
 * Pages of a pager or list: a memory's photo or note, or any other item as text (the debug
 * quotes).
 */
public class MemoryPagerAdapter extends RecyclerView.Adapter<MemoryPagerAdapter.Holder> {
    public Object arg0;
    /**
     * Must be set before the first holder is created, because onCreateViewHolder uses it without a
     * check.
     */
    public LayoutInflater inflater;
    /**
     * Starts empty, so the adapter shows zero pages until a list is assigned.
     */
    public List items = Collections.EMPTY_LIST;

    public MemoryPagerAdapter(Object arg0) {
        this.arg0 = arg0;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.page_memory, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Object item = items.get(position);
        // Holders are reused, so the image is hidden first; otherwise a photo page's image would
        // stay visible on a recycled text page.
        holder.image.setVisibility(View.GONE);
        // A ShareableMemory with no file falls through to the note and text branches.
        if (item instanceof ShareableMemory && ((ShareableMemory) item).file != null) {
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setImageBitmap(BitmapFactory.decodeFile(((ShareableMemory) item).file.getPath()));
            holder.text.setText(null);
        } else if (item instanceof JournalMemory) {
            JournalMemory memory = (JournalMemory) item;
            holder.text.setText(DateHelper.formatNote(holder.text.getContext(), memory.getNote(), null));
        } else {
            // Any other item shows its toString, and a null item shows "null".
            holder.text.setText(String.valueOf(item));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView text;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            text = itemView.findViewById(R.id.text);
        }
    }
}
