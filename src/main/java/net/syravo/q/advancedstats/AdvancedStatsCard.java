/*
 * Base for advanced stats cards that switch one holder between states: loading, no data, data,
 * data with a premium prompt, or hidden. Each show method sets the holder's visibility, no-data,
 * loading, premium and share flags in its own combination. The title passed in doubles as the
 * analytics name, and the holder is also the share target.
 */
package net.syravo.q.advancedstats;

import net.syravo.g.advancedstats.BaseChartData;
import net.syravo.callback.Refresher;
import net.syravo.views.stats.common.CollapsibleView;
import net.syravo.views.stats.common.ShareableStatsCard;

public abstract class AdvancedStatsCard<TResultData extends BaseChartData> extends ShareableStatsCard {

    private AdvancedStatsHolder<TResultData> presenter;
    private String title;

    public AdvancedStatsCard(
            AdvancedStatsHolder<TResultData> presenter,
            String title
    ) {
        this.presenter = presenter;
        this.title = title;

        setupShareButton();
    }

    @Override
    protected String getAnalyticsName() {
        return title;
    }

    @Override
    protected final CollapsibleView getShareHolder() {
        return presenter;
    }

    public final void showNoDataMessage(
            int noDataFoundMessageResId
    ) {
        presenter.setVisible(true);
        presenter.setNoDataVisible(true);
        presenter.setNoDataMessage(noDataFoundMessageResId);
        presenter.setLoading(false);
        presenter.hidePremiumLayout();
        presenter.setShareVisible(false);
    }

    /**
     * Leaves the no-data layout as it was, so a no-data message shown earlier keeps its visibility
     * while loading.
     */
    public final void showLoading() {
        presenter.setVisible(true);
        presenter.setLoading(true);
        presenter.setShareVisible(false);
        presenter.hidePremiumLayout();
    }

    /**
     * Data is bound before the card becomes visible, and only this state shows the share button.
     */
    public final void showData(TResultData resultData) {
        bindData(resultData);
        presenter.setVisible(true);
        presenter.setNoDataVisible(false);
        presenter.setLoading(false);
        presenter.hidePremiumLayout();
        presenter.setShareVisible(true);
    }

    /**
     * Like showData, except the premium layout is shown and calls refreshInterface.refresh() on
     * click, and sharing stays hidden.
     */
    public final void showDataWithPremiumPrompt(
            TResultData resultData,
            Refresher refreshInterface
    ) {
        bindData(resultData);
        presenter.setVisible(true);
        presenter.setNoDataVisible(false);
        presenter.setLoading(false);
        presenter.showPremiumPrompt(refreshInterface);
        presenter.setShareVisible(false);
    }

    public final void hideContent() {
        presenter.setVisible(false);
    }

    /**
     * Not final, so subclasses can bind extra views; by default the data goes to the holder.
     */
    public void bindData(TResultData data) {
        presenter.bindData(data);
    }
}
