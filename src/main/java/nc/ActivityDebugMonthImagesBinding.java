/*
 * Inflates the debug month-images layout and checks that its toolbar and list both exist before
 * building the binding. The first absent one is reported by resource name.
 */
package nc;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.custom.HeaderView;

import unnamed.ErrorReporter;
import unnamed.ViewFinder;

/**
 * Binding of activity_debug_month_images.
 */
public final class ActivityDebugMonthImagesBinding implements ViewBinding {
    public final LinearLayout root;
    public final HeaderView toolbar;
    public final RecyclerView recyclerView;

    public ActivityDebugMonthImagesBinding(LinearLayout root, HeaderView toolbar, RecyclerView recyclerView) {
        this.root = root;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    public static ActivityDebugMonthImagesBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root comes back detached.
        View view = inflater.inflate(R.layout.activity_debug_month_images, null, false);
        // `missingId` follows the lookup in progress. On failure the message names the first
        // absent view: the toolbar if it is missing, otherwise the recycler view.
        int missingId = R.id.toolbar;
        HeaderView toolbar = ViewFinder.findChildViewById(view, R.id.toolbar);
        if (toolbar != null) {
            missingId = R.id.recycler_view;
            RecyclerView recyclerView = ViewFinder.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                // The cast requires the layout's root to be a `LinearLayout`.
                return new ActivityDebugMonthImagesBinding((LinearLayout) view, toolbar, recyclerView);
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
