/*
 * Holds shared bar objects for day charts: one empty bar, and one full and one partial bar per
 * MoodGroup. The static maps cache them, so identical bars are the same object. The private
 * constructor means bars come only from these factory methods.
 */
package net.syravo.g.advancedstats;

import java.util.HashMap;
import java.util.Map;

import net.syravo.emoji.MoodGroup;

public class ChartBar {

    /**
     * The single empty bar; it has no mood group.
     */
    private static final ChartBar EMPTY = new ChartBar(2, null);

    /**
     * Plain HashMaps allow a null key, so fullOf(null) and partialOf(null) cache a bar with no
     * group, as fillTrend does for tag subjects.
     */
    private static Map<MoodGroup, ChartBar> partialCache = new HashMap<>();
    private static Map<MoodGroup, ChartBar> fullCache = new HashMap<>();

    // 0 = full, 1 = partial, 2 = empty
    private int type;
    private MoodGroup moodGroup;

    private ChartBar(int type, MoodGroup moodGroup) {
        this.type = type;
        this.moodGroup = moodGroup;
    }

    /**
     * Creates the bar on first use for a group and returns the cached one afterwards.
     */
    public static ChartBar fullOf(MoodGroup moodGroup) {
        ChartBar cachedValue = fullCache.get(moodGroup);
        if (cachedValue == null) {
            cachedValue = new ChartBar(0, moodGroup);
            fullCache.put(moodGroup, cachedValue);
        }
        return cachedValue;
    }

    public static ChartBar emptyInstance() {
        return EMPTY;
    }

    public static ChartBar partialOf(MoodGroup moodGroup) {
        ChartBar cachedValue = partialCache.get(moodGroup);
        if (cachedValue == null) {
            cachedValue = new ChartBar(1, moodGroup);
            partialCache.put(moodGroup, cachedValue);
        }
        return cachedValue;
    }

    public MoodGroup getMoodGroup() {
        return moodGroup;
    }

    public boolean isEmpty() {
        return 2 == type;
    }

    public boolean isFull() {
        return type == 0;
    }

    public boolean isPartial() {
        return 1 == type;
    }

}
