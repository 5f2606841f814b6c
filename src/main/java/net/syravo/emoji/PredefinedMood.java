/*
 * Describes the five built-in moods and builds Mood objects from them. Each constant fixes an id,
 * a preference key for the user's custom title, its group, its title and a selector that picks its
 * slot from the current MoodVariant. The variant is read from preferences once and shared by all
 * constants until clearCache runs.
 */
package net.syravo.emoji;

import net.syravo.AppPreferences;
import net.syravo.AppPreferences.PreferenceKey;

public enum PredefinedMood {
    GREAT(1L, AppPreferences.customMoodGreat, MoodGroup.GREAT, MoodTitle.GREAT, MoodVariant::getIcon1),
    GOOD(2L, AppPreferences.customMoodGood, MoodGroup.GOOD, MoodTitle.GOOD, MoodVariant::getIcon2),
    MEH(3L, AppPreferences.customMoodMeh, MoodGroup.MEH, MoodTitle.MEH, MoodVariant::getIcon3),
    FUGLY(4L, AppPreferences.customMoodFugly, MoodGroup.FUGLY, MoodTitle.FUGLY, MoodVariant::getIcon4),
    AWFUL(5L, AppPreferences.customMoodAwful, MoodGroup.AWFUL, MoodTitle.AWFUL, MoodVariant::getIcon5);

    private long id;
    private PreferenceKey<String> titleKey;
    private MoodGroup group;
    private MoodTitle iconGroup;
    private IconSelector selector;

    PredefinedMood(long id, PreferenceKey<String> titleKey, MoodGroup group, MoodTitle iconGroup, IconSelector selector) {
        this.id = id;
        this.titleKey = titleKey;
        this.group = group;
        this.iconGroup = iconGroup;
        this.selector = selector;
    }

    public Mood toMood() {
        Mood mood = new Mood();

        mood.setId(id);
        // If the stored title is null or empty, getLabel falls back to the MoodTitle name set
        // below.
        mood.setCustomName(AppPreferences.getValue(titleKey));
        mood.setOrder(0);
        mood.setMoodGroup(group);
        // setIcon also evicts the drawable cache entry for this new Mood. createdAt is never set
        // here, so it stays 0.
        mood.setIcon(getIcon());
        mood.setPredefinedMood(iconGroup);
        mood.setActive(true);

        return mood;
    }

    public PreferenceKey<String> getTitleKey() {
        return titleKey;
    }

    private interface IconSelector {

        MoodIcon select(MoodVariant iconVariant);
    }

    public MoodIcon getIcon() {
        // The static cache is shared by all five constants, so a changed variant preference shows
        // new icons only after clearCache.
        if (moodCache == null) {
            moodCache = MoodVariant.fromCode(AppPreferences.getValue(AppPreferences.predefinedMoodsVariant));
        }
        return selector.select(moodCache);
    }

    public long getId() {
        return id;
    }

    public MoodGroup getMoodGroup() {
        return group;
    }

    private static MoodVariant moodCache = null;

    public static void clearCache() {
        moodCache = null;
    }

    /**
     * Compares against the long id and returns null when no constant matches, e.g. for 0.
     */
    public static PredefinedMood findById(int predefinedNameId) {
        PredefinedMood predefinedMood = null;
        for (PredefinedMood pMood : PredefinedMood.values()) {
            if (pMood.getId() == predefinedNameId) {
                predefinedMood = pMood;
                break;
            }
        }
        return predefinedMood;
    }
}
