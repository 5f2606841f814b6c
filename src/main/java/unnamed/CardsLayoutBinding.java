/*
 * Binds a report screen's root view to its cards container: bind looks the container up under the
 * root, reports a missing one through ErrorReporter, and wraps both, while getRoot hands back the
 * root as given.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

/**
 * Binding of layout_yearly_report_cards: the container of the report cards.
 */
public class CardsLayoutBinding implements ViewBinding {
    public final View root;
    public final LinearLayout container;

    public CardsLayoutBinding(View root, LinearLayout container) {
        this.root = root;
        this.container = container;
    }

    public static CardsLayoutBinding bind(View view) {
        LinearLayout container = ViewFinder.findChildViewById(view, R.id.cards_container);
        if (container == null) {
            // The message uses the ID's resource name, which is read from the view's resources
            // only in this failing case.
            ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.cards_container)));
        }
        return new CardsLayoutBinding(view, container);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
