/*
 * Backs a RecyclerView with one flat list that mixes YearMonth headers and PhotoGalleryItem rows.
 * setPhotos rebuilds that list, and a set of photo checksums, from scratch. getItemViewType tells
 * the two kinds of row apart by their type. Binding fills either a header TextView or a PhotoView
 * that opens the photo full screen when tapped. indexOf finds a row either by checksum or by
 * month.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.syravo.R;
import net.syravo.util.LinkOpener;
import net.syravo.views.photos.PhotoView;

/**
 * Rows of the photo gallery: a month header (YearMonth) before the photos (PhotoGalleryItem) of
 * that month, newest first. Tapping a photo opens it full screen.
 */
public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_PHOTO = 1;

    public LayoutInflater inflater;
    public Context context;
    /**
     * A raw list of YearMonth and PhotoGalleryItem objects. setPhotos replaces it rather than
     * editing it.
     */
    public List items = new ArrayList<>();
    /**
     * The checksums of the photos currently shown, rebuilt together with items.
     */
    public Set itemKeys = new HashSet<>();
    public Handler handler;

    /** Replaces the rows with the given photos (newest first), a month header before each month. */
    @SuppressWarnings("unchecked")
    public void setPhotos(List<PhotoGalleryItem> photos) {
        List<Object> rows = new ArrayList<>();
        Set<Object> keys = new HashSet<>();
        YearMonth month = null;
        for (PhotoGalleryItem photo : photos) {
            YearMonth photoMonth = YearMonth.from(photo.date);
            // A header is added whenever the month changes, so the input must be grouped by month.
            // For photos dated May, May, April, the rows are May, p1, p2, April, p3. A month that
            // appears again after another month gets a second header.
            if (!photoMonth.equals(month)) {
                month = photoMonth;
                rows.add(month);
            }
            rows.add(photo);
            // Duplicate checksums collapse into one entry in the set, but both rows stay in items.
            keys.add(photo.photo.getChecksum());
        }
        items = rows;
        itemKeys = keys;
        // Refreshes everything, because the list is rebuilt without a diff.
        notifyDataSetChanged();
    }

    /** Row of the given photo (by its checksum), or -1. */
    public int indexOf(String checksum) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            // Header rows are skipped, and the first photo with an equal checksum wins.
            if (item instanceof PhotoGalleryItem && ((PhotoGalleryItem) item).photo.getChecksum().equals(checksum)) {
                return i;
            }
        }
        return -1;
    }

    /** Row of the header of the given month, or -1. */
    public int indexOf(YearMonth month) {
        // This lookup works because YearMonth compares by value, so any equal month finds the
        // header.
        return items.indexOf(month);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof YearMonth ? TYPE_HEADER : TYPE_PHOTO;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Falls back to the parent's context when inflater was never set.
        LayoutInflater layoutInflater = inflater != null ? inflater : LayoutInflater.from(parent.getContext());
        int layout = viewType == TYPE_HEADER ? R.layout.view_photo_gallery_header : R.layout.view_photo_gallery_photo;
        return new RecyclerView.ViewHolder(layoutInflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        View view = holder.itemView;
        // A header layout must have a TextView as its root, and a photo layout a PhotoView, or the
        // casts throw.
        if (item instanceof YearMonth) {
            ((TextView) view).setText(DateFormatter.formatMonthYear((YearMonth) item));
        } else {
            PhotoGalleryItem photo = (PhotoGalleryItem) item;
            PhotoView photoView = (PhotoView) view;
            // The listener captures this row's item, and rebinding a recycled view replaces it.
            photoView.setPhotoClickListener(() -> LinkOpener.openPhotoFullScreen(view.getContext(),
                    photo.photo.getFile(), photo.date, "photo_full_screen_gallery_clicked"));
            photoView.setPhoto(photo.photo);
        }
    }
}
