package unnamed;

import android.view.View;
import android.widget.Toast;

import net.syravo.R;
import net.syravo.views.photos.PhotoView;

/**
 * Clicks inside a PhotoView, told apart by action: 0 the photo, 1 and 5 the remove button (loaded
 * and error state), 2 the downloading placeholder, 3 the error's "learn more", 4 the error layout.
 */
public class PhotoViewClickListener implements View.OnClickListener {

    private final PhotoView photoView;
    private final int action;

    public PhotoViewClickListener(PhotoView photoView, int action) {
        this.photoView = photoView;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        OnPhotoClickListener listener = photoView.photoClickListener;
        switch (action) {
            case 0:
                if (listener != null) {
                    listener.onPhotoClicked();
                }
                break;
            case 1:
            case 5:
                if (listener != null) {
                    listener.onRemoveClicked();
                }
                break;
            case 2:
                Toast.makeText(view.getContext(), R.string.waiting_for_download, Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(view.getContext(), R.string.photo_could_not_be_loaded, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
