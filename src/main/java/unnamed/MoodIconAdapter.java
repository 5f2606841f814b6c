/*
 * Lists MoodIconItem rows, each showing an icon and its name. The caller must set inflater before
 * the list creates its first row. items starts empty, so nothing shows until it is replaced.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import net.syravo.R;

/** Shows each MoodIconItem's icon with its name (mood icons debug screen). */
public class MoodIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int type;
    public LayoutInflater inflater;
    public List<MoodIconItem> items = Collections.emptyList();

    public MoodIconAdapter(int type) {
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses an empty anonymous subclass because RecyclerView.ViewHolder is abstract. A null
        // inflater throws NullPointerException here.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_debug_mood_icon, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MoodIconItem item = items.get(position);
        // Finds the icon and name views again on every bind, because the holder keeps no
        // references to them.
        View view = holder.itemView;
        ((ImageView) view.findViewById(R.id.icon)).setImageDrawable(item.moodIcon.getIconDrawable(view.getContext(), Color.DKGRAY));
        ((TextView) view.findViewById(R.id.name)).setText(item.moodIcon.name());
    }

    @Override
    public int getItemCount() {
        // Reads items at call time, so assigning a new list changes the count straight away.
        return items.size();
    }
}
