/*
 * Maps predefined title ids 1 to 5 to string resources and caches each resolved name on its
 * constant until clearCache resets all of them. Lookups by id go through a lazily built map.
 */
package net.syravo.emoji;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import net.syravo.R;

public enum MoodTitle {
    GREAT(1, R.string.mood_awesome),
    GOOD(2, R.string.mood_good),
    MEH(3, R.string.mood_meh),
    FUGLY(4, R.string.mood_fugly),
    AWFUL(5, R.string.mood_awful);

    private final int id;
    private final int nameRes;

    MoodTitle(int id, int nameRes) {
        this.id = id;
        this.nameRes = nameRes;
    }

    private String cachedName;

    public static void clearCache() {
        for (MoodTitle moodTitle : MoodTitle.values()) {
            moodTitle.cachedName = null;
        }
    }

    private static Map<Integer, MoodTitle> idMap = null;

    public static MoodTitle fromId(int id) {
        // Returns null for ids outside 1 to 5, such as the -1 that Mood.toJson writes for custom
        // moods.
        return getIdMap().get(id);
    }

    private static Map<Integer, MoodTitle> getIdMap() {
        if (idMap == null) {
            idMap = new HashMap<>();
            for (MoodTitle moodTitle : MoodTitle.values()) {
                idMap.put(moodTitle.id, moodTitle);
            }
        }

        return idMap;
    }

    private int getNameRes() {
        return nameRes;
    }

    public int getId() {
        return id;
    }

    public String getName(Context context) {
        // The first context's resources are used; later calls return the cached string whatever
        // context is passed.
        if (cachedName == null) {
            cachedName = context.getResources().getString(getNameRes());
        }
        return cachedName;
    }
}
