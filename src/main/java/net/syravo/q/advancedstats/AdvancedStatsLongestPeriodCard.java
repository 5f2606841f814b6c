/*
 * Longest-streak card that shows StreakData through an AdvancedStatsLongestPeriodHolder, with its
 * title used as analytics name.
 */
package net.syravo.q.advancedstats;

import android.view.ViewGroup;

import net.syravo.g.advancedstats.StreakLoader;

public class AdvancedStatsLongestPeriodCard extends AdvancedStatsCard<StreakLoader.StreakData> {

    public AdvancedStatsLongestPeriodCard(ViewGroup parent) {
        super(
                new AdvancedStatsLongestPeriodHolder(parent),
                "Advanced Stats Longest Period"
        );
    }
}
