/*
 * Wraps a card's view in a ShareButtonHolder, exposes it to ShareableStatsCard through
 * getShareHolder, and sets up the share button during construction.
 */
package net.syravo.ui;

import android.view.View;

import net.syravo.views.stats.common.CollapsibleView;
import net.syravo.views.stats.common.ShareButtonHolder;
import net.syravo.views.stats.common.ShareableStatsCard;

public abstract class StatsViewHolder extends ShareableStatsCard {

    private ShareButtonHolder statsView;

    public StatsViewHolder(View view) {
        statsView = new ShareButtonHolder(view);
        setupShareButton();
    }

    @Override
    protected CollapsibleView getShareHolder() {
        return statsView;
    }
}
