package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import net.syravo.activities.PhotoGalleryActivity;

/**
 * Span sizes of the photo gallery grid: a month header takes the whole row, a photo one cell.
 */
public class GridSpanListener extends GridLayoutManager.SpanSizeLookup {

    private final PhotoGalleryActivity activity;
    private final int spanCount;

    public GridSpanListener(PhotoGalleryActivity activity, int spanCount) {
        this.activity = activity;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        PhotoAdapter adapter = activity.photoAdapter;
        return adapter != null && adapter.getItemViewType(position) == PhotoAdapter.TYPE_HEADER ? spanCount : 1;
    }
}
