/*
 * Wraps an inflated fetch-info block and checks that both text views exist, time first and then
 * status. If one is absent, the failure names the first missing id and bind returns null. The view
 * passed in becomes the binding's root.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

import unnamed.ErrorReporter;
import unnamed.ViewFinder;

/**
 * Binding of layout_remote_config_fetch_info: the last fetch's time and status.
 */
public final class FetchInfoBinding implements ViewBinding {
    public final View root;
    public final TextView textLastFetchTime;
    public final TextView textLastFetchStatus;

    public FetchInfoBinding(View root, TextView textLastFetchTime, TextView textLastFetchStatus) {
        this.root = root;
        this.textLastFetchTime = textLastFetchTime;
        this.textLastFetchStatus = textLastFetchStatus;
    }

    public static FetchInfoBinding bind(View view) {
        // Names the view being looked up, so the message points at the first one not found.
        int missingId = R.id.text_last_fetch_time;
        TextView time = ViewFinder.findChildViewById(view, R.id.text_last_fetch_time);
        if (time != null) {
            missingId = R.id.text_last_fetch_status;
            TextView status = ViewFinder.findChildViewById(view, R.id.text_last_fetch_status);
            if (status != null) {
                return new FetchInfoBinding(view, time, status);
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
