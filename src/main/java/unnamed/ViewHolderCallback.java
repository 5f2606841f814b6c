/*
 * The row work is split in two. createViewHolder builds a bare, fixed-size View with no content.
 * bindViewHolder then gives it a new circle background and click handler on each call, so a
 * recycled holder never keeps the previous colour or ring.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes and fills the rows of an ItemsAdapter. This one draws the colours row of the share entry
 * settings: a circle per ColorItem, ringed when selected; a tap goes to the ColorCallback (arg2).
 */
public class ViewHolderCallback {
    public Object arg0;
    public ItemsAdapter adapter;
    public Object arg2;
    public boolean arg3;

    public ViewHolderCallback(Object arg0, ItemsAdapter adapter, Object arg2, boolean arg3) {
        this.arg0 = arg0;
        this.adapter = adapter;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // 40dp in pixels; at density 2.0 this is 80 px, and the margins below are then 80 / 5 = 16
        // px on each side.
        int size = Math.round(40 * parent.getResources().getDisplayMetrics().density);
        View view = new View(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 5, size / 5, size / 5, size / 5);
        view.setLayoutParams(params);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Items of other types are skipped, and the view keeps whatever it last showed.
        if (!(item instanceof ColorItem)) {
            return;
        }
        ColorItem colorItem = (ColorItem) item;
        // A ColorItem's arg0 must be an Integer colour int; any other type throws
        // ClassCastException, and null throws NullPointerException on unboxing.
        int color = (Integer) colorItem.arg0;
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        if (colorItem.selected) {
            // A 3dp white ring marks the selected colour; at density 3.0 it is 9 px wide.
            circle.setStroke(Math.round(3 * holder.itemView.getResources().getDisplayMetrics().density), Color.WHITE);
        }
        holder.itemView.setBackground(circle);
        holder.itemView.setOnClickListener(v -> {
            // The colour is captured at bind time; when arg2 is not a ColorCallback, the tap is
            // ignored.
            if (arg2 instanceof ColorCallback) {
                ((ColorCallback) arg2).onColorClicked(color);
            }
        });
    }
}
