/*
 * Inflates one remote-config row under a parent and checks its four text views in order: key,
 * value, source, implemented. If one is absent, ErrorReporter.fail names the first missing id and
 * inflate returns null. Otherwise the binding holds the row's root and its four fields.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

import unnamed.ErrorReporter;
import unnamed.ViewFinder;

/**
 * Binding of list_item_remote_config: one key with its value, source and implemented label.
 */
public final class RemoteConfigItemBinding implements ViewBinding {
    public final View root;
    public final TextView textKey;
    public final TextView textValue;
    public final TextView textSource;
    public final TextView textImplemented;

    public RemoteConfigItemBinding(View root, TextView textKey, TextView textValue, TextView textSource, TextView textImplemented) {
        this.root = root;
        this.textKey = textKey;
        this.textValue = textValue;
        this.textSource = textSource;
        this.textImplemented = textImplemented;
    }

    /** Inflated into the parent; when attached, the new row is the parent's last child. */
    public static RemoteConfigItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false gives the row layout parameters suited to that
        // parent without adding it yet.
        View view = inflater.inflate(R.layout.list_item_remote_config, parent, false);
        if (attachToParent) {
            // The row is added before the lookups, so it is already in the parent even if a lookup
            // then fails.
            parent.addView(view);
        }
        // Tracks the id being looked up, so the failure message names the first missing view.
        int missingId = R.id.text_key;
        TextView key = ViewFinder.findChildViewById(view, R.id.text_key);
        if (key != null) {
            missingId = R.id.text_value;
            TextView value = ViewFinder.findChildViewById(view, R.id.text_value);
            if (value != null) {
                missingId = R.id.text_source;
                TextView source = ViewFinder.findChildViewById(view, R.id.text_source);
                if (source != null) {
                    missingId = R.id.text_implemented;
                    TextView implemented = ViewFinder.findChildViewById(view, R.id.text_implemented);
                    if (implemented != null) {
                        return new RemoteConfigItemBinding(view, key, value, source, implemented);
                    }
                }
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
