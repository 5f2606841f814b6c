/*
 * Binds a section's root view to its title TextView: bind finds the title by R.id.title under the
 * given view and builds the binding, and getRoot returns that same view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

/**
 * Binding of layout_yearly_report_what_a_year: the section title above the cards.
 */
public final class WhatAYearLayoutBinding implements ViewBinding {
    public final View root;
    public final TextView title;

    public WhatAYearLayoutBinding(View root, TextView title) {
        this.root = root;
        this.title = title;
    }

    public static WhatAYearLayoutBinding bind(View view) {
        TextView title = ViewFinder.findChildViewById(view, R.id.title);
        // When the title is absent, the message names the missing id by its resource name, read
        // from the view's own resources.
        if (title == null) {
            ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.title)));
        }
        return new WhatAYearLayoutBinding(view, title);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
