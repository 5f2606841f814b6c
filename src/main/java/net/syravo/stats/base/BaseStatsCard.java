/*
 * Base for a statistics card that fills a StatsCardView with report content built by subclasses.
 * The constructor fetches the stats and premium modules from Modules and, when the card is
 * enabled, adds a share icon with its behaviour. loadData either shows placeholder content for
 * non-premium users or requests stats asynchronously. It then swaps in real content or placeholder
 * data as the callbacks fire. Placeholder content always comes from a synchronous stats call for
 * the subclass's empty-data report type.
 */
package net.syravo.stats.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.syravo.binding.ViewStatsCardShareIconBinding;
import net.syravo.callback.StatsCallback;
import net.syravo.model.reports.ReportData;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.ReportType;
import net.syravo.n.billing.AchievementManager;
import net.syravo.presenter.MainPresenterComponent;
import net.syravo.presenter.Modules;
import net.syravo.views.custom.StatsCardView;
import net.syravo.views.stats.common.CollapsibleView;
import net.syravo.views.stats.common.ShareableStatsCard;

public abstract class BaseStatsCard<TRequest extends ReportRequest, TResult extends ReportData> {

    protected StatsCardView card;
    private CollapsibleView cardController;
    private Context context;
    private LayoutInflater inflater;

    private AchievementManager premiumManager;
    private MainPresenterComponent dataManager;

    /**
     * setupCard calls the abstract isCardEnabled from this constructor, before subclass fields are
     * initialised, so that method must not depend on subclass constructor state.
     */
    public BaseStatsCard(StatsCardView card) {
        this.card = card;
        dataManager = Modules.getModule(MainPresenterComponent.class);
        premiumManager = Modules.getModule(AchievementManager.class);
        context = card.getContext();
        inflater = LayoutInflater.from(context);

        setupCard();
    }

    private String getSimpleCardName() {
        return getClass().getSimpleName();
    }

    private void setupCard() {
        if (isCardEnabled()) {
            // Inflated with the card as parent for layout parameters but not attached; addIcon
            // places it.
            final ImageView icon = ViewStatsCardShareIconBinding.inflate(inflater, card, false).getRoot();
            card.addIcon(icon);

            // Adapts the card to the share helper: clicks go to the share icon, reset hides the
            // icons container while keeping its space, and setClickable shows it whatever value it
            // is passed.
            cardController = new CollapsibleView() {

                @Override
                public View getView() {
                    return card;
                }

                @Override
                public void setOnClickListener(View.OnClickListener onClickListener) {
                    icon.setOnClickListener(onClickListener);
                }

                @Override
                public void reset() {
                    card.getIconsContainer().setVisibility(View.INVISIBLE);
                }

                @Override
                public void setClickable(boolean isClickable) {
                    card.getIconsContainer().setVisibility(View.VISIBLE);
                }
            };

            // The share button's analytics name is the concrete subclass's simple class name.
            new ShareableStatsCard() {

                @Override
                protected String getAnalyticsName() {
                    return getSimpleCardName();
                }

                @Override
                protected CollapsibleView getShareHolder() {
                    return cardController;
                }

            }.setupShareButton();
        }
    }

    /**
     * Replaces the card's content with a view the subclass builds inside the card's content
     * container.
     */
    private void showContent(TResult result) {
        card.setContent(createContent(card.getContentContainer(), result));
    }

    protected abstract View createContent(ViewGroup contentContainer, TResult result);

    protected abstract boolean isCardEnabled();

    protected final Context getContext() {
        return context;
    }

    protected final LayoutInflater getInflater() {
        return inflater;
    }

    protected final void hideCard() {
        card.setVisibility(View.GONE);
    }

    public void showEmptyState() {
        showContent(dataManager.getStatsSync(getEmptyData()));
        card.showEmptyState();
    }

    protected final void showCard() {
        card.setVisibility(View.VISIBLE);
    }

    protected abstract ReportType getEmptyData();

    protected abstract boolean isEmptyStateAllowed();

    /**
     * A premium lock applies only when the subclass allows an empty state and the user is not
     * premium. Otherwise a delayed loading indicator is shown and the request runs. Its start and
     * finish callbacks show empty-data content with a data placeholder, and a result shows the
     * real content with only the icons.
     */
    public void loadData(TRequest rawRequest) {
        if (isEmptyStateAllowed() && !premiumManager.isPremium()) {
            showContent(dataManager.getStatsSync(getEmptyData()));
            card.showPremiumPlaceholder();
        } else {
            card.showLoadingAfterDelay();

            dataManager.requestStats(rawRequest, new StatsCallback<TResult>() {
                @Override
                public void onStart() {
                    showContent(dataManager.getStatsSync(getEmptyData()));
                    card.showDataPlaceholder();
                }

                @Override
                public void onResult(TResult result) {
                    showContent(result);
                    card.showIconsOnly();
                }

                @Override
                public void onFinish() {
                    showContent(dataManager.getStatsSync(getEmptyData()));
                    card.showDataPlaceholder();
                }
            });
        }
    }

}
