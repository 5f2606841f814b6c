/*
 * Holds the views of a yearly report screen: a RelativeLayout root, two HeaderViews (headerNormal
 * and headerSimple), the LinearLayout headerNormalLayout, a ScrollViewWithScrollListener, and
 * nested bindings for the cards, the header layout, the thanks section and the what-a-year
 * section. The constructor stores each one exactly as passed, with no lookup or null check, and
 * getRoot returns root, so each field is only as complete as the caller that builds the binding
 * makes it.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.common.ScrollViewWithScrollListener;
import net.syravo.views.custom.HeaderView;

/**
 * Binding of activity_yearly_report_2023.
 */
public final class YearlyReport2023Binding implements ViewBinding {
    public final RelativeLayout root;
    public final HeaderView headerNormal;
    public final HeaderView headerSimple;
    public final CardsBinding cards;
    public final HeaderLayoutBinding headerLayout;
    public final LinearLayout headerNormalLayout;
    public final ThanksBinding thanks;
    public final HeaderBinding2 whatAYear;
    public final ScrollViewWithScrollListener scrollView;

    public YearlyReport2023Binding(RelativeLayout root, HeaderView headerNormal, HeaderView headerSimple, CardsBinding cards,
                                   HeaderLayoutBinding headerLayout, LinearLayout headerNormalLayout, ThanksBinding thanks,
                                   HeaderBinding2 whatAYear, ScrollViewWithScrollListener scrollView) {
        this.root = root;
        this.headerNormal = headerNormal;
        this.headerSimple = headerSimple;
        this.cards = cards;
        this.headerLayout = headerLayout;
        this.headerNormalLayout = headerNormalLayout;
        this.thanks = thanks;
        this.whatAYear = whatAYear;
        this.scrollView = scrollView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
