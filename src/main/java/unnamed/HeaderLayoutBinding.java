/*
 * Binds the yearly report header by looking up its year and subtitle texts under the given root.
 * If a lookup fails, it reports the resource name of the first id it could not find.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

/**
 * Binding of layout_yearly_report_header: the report's title block with its year and subtitle.
 */
public final class HeaderLayoutBinding implements ViewBinding {
    public final View root;
    public final TextView textYear;
    public final TextView textSubtitle;

    public HeaderLayoutBinding(View root, TextView textYear, TextView textSubtitle) {
        this.root = root;
        this.textYear = textYear;
        this.textSubtitle = textSubtitle;
    }

    public static HeaderLayoutBinding bind(View view) {
        // missingId tracks the id being looked up, so the error names the first absent one:
        // text_year if both are missing, else text_subtitle.
        int missingId = R.id.text_year;
        TextView textYear = ViewFinder.findChildViewById(view, R.id.text_year);
        if (textYear != null) {
            missingId = R.id.text_subtitle;
            TextView textSubtitle = ViewFinder.findChildViewById(view, R.id.text_subtitle);
            if (textSubtitle != null) {
                return new HeaderLayoutBinding(view, textYear, textSubtitle);
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        // Null is returned only if ErrorReporter.fail returns instead of throwing.
        return null;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
