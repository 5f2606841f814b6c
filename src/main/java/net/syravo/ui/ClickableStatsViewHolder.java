/*
 * Adapts a stats card to ShareableStatsCard by wrapping two views in an anonymous CollapsibleView.
 * getView returns the card's root view, while the click listener and clickability go to a separate
 * clickable view. reset does nothing here.
 */
package net.syravo.ui;

import android.view.View;

import net.syravo.views.stats.common.CollapsibleView;
import net.syravo.views.stats.common.ShareableStatsCard;

public abstract class ClickableStatsViewHolder extends ShareableStatsCard {

    private CollapsibleView clickable;

    public ClickableStatsViewHolder(final View view, final View clickableView) {
        clickable = new CollapsibleView() {

            @Override
            public void reset() {
            }

            // The flag is inverted: passing true makes clickableView unclickable.
            @Override
            public void setClickable(boolean disabled) {
                clickableView.setClickable(!disabled);
            }

            @Override
            public View getView() {
                return view;
            }

            @Override
            public void setOnClickListener(View.OnClickListener listener) {
                clickableView.setOnClickListener(listener);
            }
        };
    }

    @Override
    protected CollapsibleView getShareHolder() {
        return clickable;
    }
}
