/*
 * Pushes each group's count from a map into one container's views through MoodCountsUpdater;
 * groups absent from the map keep their current views.
 */
package net.syravo.views.stats.common;

import android.view.ViewGroup;

import java.util.Map;

import net.syravo.emoji.MoodGroup;

public class MoodCountsController {

    private MoodCountsUpdater countsUpdater;

    public MoodCountsController(ViewGroup topContainer) {
        countsUpdater = new MoodCountsUpdater(topContainer);
    }

    public void updateCounts(Map<MoodGroup, Integer> moodGroupMap) {
        for (MoodGroup mg : moodGroupMap.keySet()) {
            countsUpdater.updateMood(mg, moodGroupMap.get(mg).intValue());
        }
    }

}
