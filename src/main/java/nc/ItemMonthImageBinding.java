/*
 * Inflates one month-image row and requires both its image and title views. The first absent one
 * is reported by resource name.
 */
package nc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

import unnamed.ErrorReporter;
import unnamed.ViewFinder;

/**
 * Binding of item_month_image: a month's image and its name.
 */
public final class ItemMonthImageBinding implements ViewBinding {
    public final View root;
    public final ImageView image;
    public final TextView title;

    public ItemMonthImageBinding(View root, ImageView image, TextView title) {
        this.root = root;
        this.image = image;
        this.title = title;
    }

    public static ItemMonthImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // `parent` supplies layout params even when `attachToParent` is false. With true, the row
        // is added to `parent` right away.
        View view = inflater.inflate(R.layout.item_month_image, parent, attachToParent);
        // Same missing-id tracking as the other `nc` binding: the image is checked first, then the
        // title.
        int missingId = R.id.image;
        ImageView image = ViewFinder.findChildViewById(view, R.id.image);
        if (image != null) {
            missingId = R.id.title;
            TextView title = ViewFinder.findChildViewById(view, R.id.title);
            if (title != null) {
                return new ItemMonthImageBinding(view, image, title);
            }
        }
        // Reached only when a lookup failed. If `ErrorReporter.fail` returns, the caller gets
        // null.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
