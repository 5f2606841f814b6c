/*
 * Shows mood icons as padded, tinted ImageViews. setItems replaces the whole list of ImageItem
 * entries. Each entry's icon code is its stable id, and its selected flag picks the tint color.
 */
package net.syravo.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import net.syravo.R;
import net.syravo.emoji.MoodIcon;
import net.syravo.util.ColorHelper;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    /**
     * Pairs a mood icon with whether it is drawn in the selected tint.
     */
    public static final class ImageItem {

        private MoodIcon icon;
        private boolean selected;

        public ImageItem(MoodIcon icon, boolean selected) {
            this.icon = icon;
            this.selected = selected;
        }

    }

    private List<ImageItem> items = Collections.emptyList();

    public ImageAdapter() {
        this.setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imgView = new ImageView(parent.getContext());
        int pad = parent.getResources().getDimensionPixelSize(R.dimen.small_margin);
        imgView.setPadding(pad, pad, pad, pad);
        return new ImageViewHolder(imgView);
    }

    public void setItems(List<ImageItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Icon codes must differ between items for the stable ids enabled in the constructor to
        // stay unique.
        return items.get(position).icon.getCode();
    }

    protected static class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public ImageViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }

        public void bind(ImageItem item) {
            // Selected icons use medium_gray, and all others use light_gray.
            ColorHelper.setImageWithTint(imageView, item.icon.getIconRes(),
                    item.selected ? R.color.medium_gray : R.color.light_gray);
        }

    }

}
