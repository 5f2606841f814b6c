/*
 * Wraps an OccurrenceBarChartHolder, built on the given parent, in an AdvancedStatsCard with a
 * fixed title, so that weekday results feed its bar chart.
 */
package net.syravo.q.advancedstats;

import android.view.ViewGroup;

import net.syravo.g.advancedstats.WeekdayStatsLoader;

public class AdvancedStatsOccurrenceHolder extends AdvancedStatsCard<WeekdayStatsLoader.WeekdayResult> {

    public AdvancedStatsOccurrenceHolder(ViewGroup parent) {
        super(new OccurrenceBarChartHolder(parent), "Advanced Stats Occurrence During Week");
    }
}
