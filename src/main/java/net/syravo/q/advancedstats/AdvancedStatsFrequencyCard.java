/*
 * Frequency card that pairs AdvancedStatsResult data with an AdvancedStatsFrequencyHolder built on
 * parentView.
 */
package net.syravo.q.advancedstats;

import android.view.ViewGroup;

import net.syravo.g.advancedstats.AdvancedStatsLoader;

public class AdvancedStatsFrequencyCard extends AdvancedStatsCard<AdvancedStatsLoader.AdvancedStatsResult> {
    public AdvancedStatsFrequencyCard(ViewGroup parentView) {
        super(new AdvancedStatsFrequencyHolder(parentView), "Advanced Stats Frequency");
    }
}
