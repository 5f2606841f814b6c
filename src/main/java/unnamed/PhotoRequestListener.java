package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import net.syravo.views.photos.PhotoView;

/**
 * Glide listener of a PhotoView's photo request: a failure switches the view to its error state,
 * and either outcome is passed to the view's photo loaded listener.
 */
public class PhotoRequestListener implements RequestListener<Drawable> {

    private final PhotoView photoView;

    public PhotoRequestListener(PhotoView photoView) {
        this.photoView = photoView;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        photoView.post(photoView::updateErrorState);
        if (photoView.photoLoadedListener != null) {
            photoView.photoLoadedListener.onPhotoLoaded(false);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (photoView.photoLoadedListener != null) {
            photoView.photoLoadedListener.onPhotoLoaded(true);
        }
        return false;
    }
}
