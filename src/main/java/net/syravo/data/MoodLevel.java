package net.syravo.data;

import android.content.Context;
import android.text.TextUtils;

import net.syravo.AppPreferences;
import net.syravo.emoji.MoodTitle;
import net.syravo.emoji.PredefinedMood;

/**
 * The five fixed moods of the old-version screens. Each is the predefined mood of the same name:
 * its custom name is stored under the predefined mood's title preference, its icon is that mood's.
 */
public enum MoodLevel {
    GREAT(PredefinedMood.GREAT, MoodTitle.GREAT),
    GOOD(PredefinedMood.GOOD, MoodTitle.GOOD),
    MEH(PredefinedMood.MEH, MoodTitle.MEH),
    FUGLY(PredefinedMood.FUGLY, MoodTitle.FUGLY),
    AWFUL(PredefinedMood.AWFUL, MoodTitle.AWFUL);

    private final PredefinedMood predefinedMood;
    private final MoodTitle title;

    MoodLevel(PredefinedMood predefinedMood, MoodTitle title) {
        this.predefinedMood = predefinedMood;
        this.title = title;
    }

    public PredefinedMood getPredefinedMood() {
        return predefinedMood;
    }

    public int getIconResource() {
        return predefinedMood.getIcon().getIconRes();
    }

    public String getDefaultName(Context context) {
        return title.getName(context);
    }

    /** The stored custom name, or the default name when none is stored. */
    public String getCustomName(Context context) {
        String custom = AppPreferences.getValue(predefinedMood.getTitleKey());
        return TextUtils.isEmpty(custom) ? getDefaultName(context) : custom;
    }

    /** Null clears the custom name. */
    public void setCustomName(String name) {
        AppPreferences.putValue(predefinedMood.getTitleKey(), name);
    }
}
