/*
 * Shows monthly mood stability as a card. createContent inflates the card layout and fills in the
 * stability percent, the maximum percent, and a chart of the values scaled against the maximum
 * value. The card always allows an empty state and always reports itself enabled. A premium click
 * sends a fixed identifier string to the given callback.
 */
package net.syravo.stats.monthly;

import android.view.View;
import android.view.ViewGroup;

import net.syravo.binding.CardContentMoodStabilityBinding;
import net.syravo.callback.ValueCallback;
import net.syravo.model.reports.ReportType;
import net.syravo.g.m0.monthly.MonthlyMoodStabilityStats;
import net.syravo.stats.base.BaseStatsCard;
import net.syravo.views.custom.StatsCardView;
import net.syravo.views.stats.common.StatsPercentData;

public class MonthlyMoodStabilityCard extends BaseStatsCard<MonthlyMoodStabilityStats.MoodStabilityParams, MonthlyMoodStabilityStats.MoodStabilityData> {

    public MonthlyMoodStabilityCard(StatsCardView cardView, ValueCallback<String> premiumCallback) {
        super(cardView);
        // Every premium click reports this same fixed string, whatever the card currently shows.
        cardView.setPremiumClickListener(() -> premiumCallback.onValue("mood_stability_card"));
    }

    @Override
    protected ReportType getEmptyData() {
        return ReportType.STATS_MONTHLY_MOOD_STABILITY;
    }

    @Override
    protected View createContent(ViewGroup parent, MonthlyMoodStabilityStats.MoodStabilityData data) {
        CardContentMoodStabilityBinding binding = CardContentMoodStabilityBinding.inflate(getInflater(), parent, false);

        StatsPercentData moodStability = data.getStability();
        // Both percents are shown as plain numbers through String.valueOf, with no formatting or
        // percent sign added here.
        binding.valueStability.setText(String.valueOf(moodStability.getPercent()));
        binding.valueMaxStability.setText(String.valueOf(moodStability.getMaxPercent()));
        binding.chartView.setValues(moodStability.getValues(), moodStability.getMaxValue());

        return binding.getRoot();
    }

    @Override
    protected boolean isEmptyStateAllowed() {
        return true;
    }

    @Override
    protected boolean isCardEnabled() {
        return true;
    }

}
