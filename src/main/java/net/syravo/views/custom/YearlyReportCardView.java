/*
 * A card view that meets the ShareableCard contract by returning its bottom share button, looked
 * up by ID on each call. Both constructors only pass their arguments on to the base card.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.BaseCardView;
import unnamed.BottomShareButton;
import unnamed.ShareableCard;

public class YearlyReportCardView extends BaseCardView implements ShareableCard {

    public YearlyReportCardView(Context context) {
        super(context);
    }

    public YearlyReportCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The share button along the card's bottom edge (R.id.btn_share_bottom). */
    @Override
    public BottomShareButton getBottomShareButton() {
        return findViewById(net.syravo.R.id.btn_share_bottom);
    }
}
