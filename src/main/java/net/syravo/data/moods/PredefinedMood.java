/*
 * Describes the five built-in moods and turns each one into a Mood object. toMood reads the
 * display name from PinLockPreferences using the constant's key and links the Mood to the emoji
 * MoodGroup that has the same id as this constant's group. It takes the icon from the login
 * module's mood icon pack. fromGroup maps a MoodGroup back to its constant.
 */
package net.syravo.data.moods;

import net.syravo.presenter.Modules;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodTitle;
import net.syravo.AppPreferences.PreferenceKey;
import unnamed.PinLockPreferences;

public enum PredefinedMood {
    GREAT(
            1,
            PinLockPreferences.MOOD_GREAT,
            MoodGroup.GREAT,
            PredefinedMoodName.GREAT),
    GOOD(
            2,
            PinLockPreferences.MOOD_GOOD,
            MoodGroup.GOOD,
            PredefinedMoodName.GOOD),
    MEH(
            3,
            PinLockPreferences.MOOD_MEH,
            MoodGroup.MEH,
            PredefinedMoodName.MEH),
    FUGLY(
            4,
            PinLockPreferences.MOOD_FUGLY,
            MoodGroup.FUGLY,
            PredefinedMoodName.FUGLY),
    AWFUL(
            5,
            PinLockPreferences.MOOD_AWFUL,
            MoodGroup.AWFUL,
            PredefinedMoodName.AWFUL);

    public final long id;
    public final PreferenceKey resourceKey;
    public final MoodGroup group;
    public final PredefinedMoodName moodName;

    PredefinedMood(long id, PreferenceKey key, MoodGroup group, PredefinedMoodName moodName) {
        this.id = id;
        this.resourceKey = key;
        this.group = group;
        this.moodName = moodName;
    }

    public final Mood toMood() {
        String res = (String) PinLockPreferences.get(resourceKey);
        Mood mood = new Mood();
        mood.setId(id);
        mood.setCustomName(res);
        mood.setActive(true);
        net.syravo.emoji.MoodGroup g = net.syravo.emoji.MoodGroup.findById(group.id, null);
        mood.setMoodGroup(g);
        mood.setIcon(Modules.getInstance().getLoginModule().getMoodIconPack().getIcon(g));
        // MoodTitle.valueOf needs a constant with exactly the PredefinedMoodName's name; otherwise
        // it throws IllegalArgumentException.
        mood.setPredefinedMood(MoodTitle.valueOf(moodName.name()));
        return mood;
    }

    /**
     * Each MoodGroup is held by exactly one constant, so any listed group is found. A null
     * argument makes every equals call false and returns null.
     */
    public static PredefinedMood fromGroup(MoodGroup moodGroup) {
        for (PredefinedMood mood : PredefinedMood.values()) {
            if (mood.group.equals(moodGroup)) {
                return mood;
            }
        }
        return null;
    }

}
