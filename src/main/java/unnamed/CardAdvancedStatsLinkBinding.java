/*
 * bind wraps the given view as the row and looks up its title by id. Unlike
 * CardInsightBinding.bind, it doesn't check whether the title was found.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

/**
 * Binding of card_advanced_stats_link_reports: the clickable row and its title.
 */
public final class CardAdvancedStatsLinkBinding implements ViewBinding {

    public final View root;
    public final TextView textTitle;

    public CardAdvancedStatsLinkBinding(View root, TextView textTitle) {
        this.root = root;
        this.textTitle = textTitle;
    }

    public static CardAdvancedStatsLinkBinding bind(View view) {
        // The result of the lookup is cast to TextView and stored as is.
        return new CardAdvancedStatsLinkBinding(view, (TextView) ViewFinder.findChildViewById(view, R.id.text_title));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
