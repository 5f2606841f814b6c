/*
 * A ViewHolderCallback for a row of picture thumbnails. createViewHolder builds a square ImageView
 * in code. bindViewHolder fills it from a ListItem, showing either the entry photo's file or a
 * drawable resource. A tap reaches the share manager through the ListController's listener, which
 * must be a PhotoMenu whose arg1 is the SettingsController.
 */
package unnamed;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

/**
 * Draws the pictures row of the share entry settings (ListItem: an entry photo or a picture
 * resource on the card colour, faded unless selected); a tap shows that picture on the card.
 */
public class PhotoCallback extends ViewHolderCallback {
    public final ListController photos;

    public PhotoCallback(Object arg0, ListController photos) {
        super(arg0, null, null, false);
        this.photos = photos;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Converts 56 dp to pixels and rounds; at density 2 that is 112 px.
        int size = Math.round(56 * parent.getResources().getDisplayMetrics().density);
        ImageView view = new ImageView(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        // Side margins of one eighth of the size (14 px at that density) space the thumbnails
        // apart.
        params.setMargins(size / 8, 0, size / 8, 0);
        view.setLayoutParams(params);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Items other than ListItem leave the holder as it was.
        if (!(item instanceof ListItem)) {
            return;
        }
        ListItem listItem = (ListItem) item;
        ImageView view = (ImageView) holder.itemView;
        // When item is set, it is an entry photo loaded from its file path; otherwise itemId is
        // used as a drawable resource.
        if (listItem.item != null) {
            view.setImageURI(Uri.fromFile(new File(listItem.item.path)));
        } else {
            view.setImageResource(listItem.itemId);
        }
        view.setBackgroundColor(listItem.color);
        // Unselected pictures are drawn at half opacity.
        view.setAlpha(listItem.selected ? 1f : 0.5f);
        view.setOnClickListener(v -> {
            // The tap does nothing unless the listener is a PhotoMenu holding a SettingsController
            // and that controller returns a manager.
            if (photos.listener instanceof PhotoMenu && ((PhotoMenu) photos.listener).arg1 instanceof SettingsController) {
                SettingsController settings = (SettingsController) ((PhotoMenu) photos.listener).arg1;
                ShareManagerImpl manager = settings.getManager();
                if (manager != null) {
                    manager.selectPicture(settings.getActivity().shareData, listItem.item, listItem.itemId);
                }
            }
        });
    }
}
