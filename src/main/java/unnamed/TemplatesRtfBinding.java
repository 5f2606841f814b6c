/*
 * Binds layout_templates_and_rtf by finding its toolbar under the given root view.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

/** Views of layout_templates_and_rtf: the bar above the keyboard holding the rich-text toolbar. */
public final class TemplatesRtfBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout rtfToolbar;

    private TemplatesRtfBinding(LinearLayout rootView, LinearLayout rtfToolbar) {
        this.rootView = rootView;
        this.rtfToolbar = rtfToolbar;
    }

    public static TemplatesRtfBinding bind(View view) {
        LinearLayout rtfToolbar = view.findViewById(R.id.rtf_toolbar);
        // If the toolbar is missing, binding stops with an exception that names the missing
        // resource instead of returning a half-filled binding.
        if (rtfToolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.rtf_toolbar)));
        }
        // The root is cast directly, so a root that is not a LinearLayout throws
        // ClassCastException.
        return new TemplatesRtfBinding((LinearLayout) view, rtfToolbar);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
