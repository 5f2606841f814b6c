/*
 * Inflates the remote-config debug screen and checks each required child in a fixed order. The
 * order is header, refresh button, key-values header, fetch-info block and key-values container.
 * The two nested blocks come back as plain views and are wrapped in their own bindings. If a
 * lookup comes back null, ErrorReporter.fail gets the resource name of that first absent view and
 * inflate returns null.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.custom.HeaderView;

import unnamed.ErrorReporter;
import unnamed.HeaderBinding2;
import unnamed.ViewFinder;

/**
 * Binding of activity_debug_remote_config.
 */
public final class DebugRemoteConfigBinding implements ViewBinding {
    public final LinearLayout root;
    public final HeaderView header;
    public final TextView buttonRefresh;
    public final HeaderBinding2 keyValuesHeader;
    public final FetchInfoBinding layoutFetchInfo;
    public final LinearLayout containerKeyValues;

    public DebugRemoteConfigBinding(LinearLayout root, HeaderView header, TextView buttonRefresh, HeaderBinding2 keyValuesHeader,
                                    FetchInfoBinding layoutFetchInfo, LinearLayout containerKeyValues) {
        this.root = root;
        this.header = header;
        this.buttonRefresh = buttonRefresh;
        this.keyValuesHeader = keyValuesHeader;
        this.layoutFetchInfo = layoutFetchInfo;
        this.containerKeyValues = containerKeyValues;
    }

    public static DebugRemoteConfigBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller is the one who places the root, for example as
        // the content view.
        View view = inflater.inflate(R.layout.activity_debug_remote_config, null, false);
        // missingId always holds the id being looked up next, so the failure message names the
        // first view not found. For example, if the header is found but button_refresh is not, the
        // message names button_refresh.
        int missingId = R.id.header;
        HeaderView header = ViewFinder.findChildViewById(view, R.id.header);
        if (header != null) {
            missingId = R.id.button_refresh;
            TextView buttonRefresh = ViewFinder.findChildViewById(view, R.id.button_refresh);
            if (buttonRefresh != null) {
                missingId = R.id.key_values_header;
                View keyValuesHeader = ViewFinder.findChildViewById(view, R.id.key_values_header);
                if (keyValuesHeader != null) {
                    missingId = R.id.layout_fetch_info;
                    View fetchInfo = ViewFinder.findChildViewById(view, R.id.layout_fetch_info);
                    if (fetchInfo != null) {
                        missingId = R.id.container_key_values;
                        LinearLayout container = ViewFinder.findChildViewById(view, R.id.container_key_values);
                        if (container != null) {
                            // The root is cast to LinearLayout, so the layout's root element must
                            // be one.
                            return new DebugRemoteConfigBinding((LinearLayout) view, header, buttonRefresh,
                                    HeaderBinding2.bind(keyValuesHeader), FetchInfoBinding.bind(fetchInfo), container);
                        }
                    }
                }
            }
        }
        // This is reached only after a lookup came back null. After fail, null is returned.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
