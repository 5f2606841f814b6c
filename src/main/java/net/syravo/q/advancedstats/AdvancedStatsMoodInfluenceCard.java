/*
 * Mood influence card that shows a ComparisonResult through an AdvancedStatsWeekHolder, with its
 * title used as analytics name.
 */
package net.syravo.q.advancedstats;

import android.view.ViewGroup;

import net.syravo.g.advancedstats.MoodComparisonLoader;

public class AdvancedStatsMoodInfluenceCard extends AdvancedStatsCard<MoodComparisonLoader.ComparisonResult> {

    public AdvancedStatsMoodInfluenceCard(ViewGroup parent) {
        super(
                new AdvancedStatsWeekHolder(parent),
                "Advanced Stats Mood Influence"
        );
    }
}
