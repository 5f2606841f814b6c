/*
 * Holds the views of a yearly report screen: the RelativeLayout root, headerNormal and
 * headerSimple HeaderViews, the LinearLayout layoutHeaderNormal and a
 * ScrollViewWithScrollListener, plus nested bindings for the cards, the header layout, the thanks
 * section and the what-a-year section. The what-a-year binding is a WhatAYearLayoutBinding, which
 * carries that section's title. The constructor only stores the views passed in, with no lookup or
 * null check, and getRoot returns root.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.common.ScrollViewWithScrollListener;
import net.syravo.views.custom.HeaderView;

/**
 * Binding of activity_yearly_report_2025.
 */
public final class YearlyReport2025Binding implements ViewBinding {
    public final RelativeLayout root;
    public final HeaderView headerNormal;
    public final HeaderView headerSimple;
    public final CardsLayoutBinding layoutCards;
    public final HeaderLayoutBinding layoutHeader;
    public final LinearLayout layoutHeaderNormal;
    public final ThanksLayoutBinding layoutThanks;
    public final WhatAYearLayoutBinding layoutWhatAYear;
    public final ScrollViewWithScrollListener scrollView;

    public YearlyReport2025Binding(RelativeLayout root, HeaderView headerNormal, HeaderView headerSimple, CardsLayoutBinding layoutCards,
                                   HeaderLayoutBinding layoutHeader, LinearLayout layoutHeaderNormal, ThanksLayoutBinding layoutThanks,
                                   WhatAYearLayoutBinding layoutWhatAYear, ScrollViewWithScrollListener scrollView) {
        this.root = root;
        this.headerNormal = headerNormal;
        this.headerSimple = headerSimple;
        this.layoutCards = layoutCards;
        this.layoutHeader = layoutHeader;
        this.layoutHeaderNormal = layoutHeaderNormal;
        this.layoutThanks = layoutThanks;
        this.layoutWhatAYear = layoutWhatAYear;
        this.scrollView = scrollView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
