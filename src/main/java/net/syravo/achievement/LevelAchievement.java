/*
 * Base for achievements that climb through ordered levels, each with a threshold. A subclass's
 * execute produces a value and calls updateProgress, which saves the value and moves the stored
 * level to the highest one the value meets, calling unlock. The current value, current level and
 * last seen level live in three preference keys built from the achievement key, and the level is
 * read from preferences on every call. That level index then selects the text, the icons, the
 * progress percentage and the next-threshold text.
 */
package net.syravo.achievement;

import android.content.Context;

import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.util.AppLogger;

public abstract class LevelAchievement extends Achievement {

    /**
     * In-memory copy of the stored value; the constructor loads it, updateProgress rewrites it,
     * and getProgress reads it.
     */
    private int currentValue;
    /**
     * Built lazily once by getLevels. Index 0 is the starting level, and later thresholds must
     * rise so that getProgress never divides by zero or a negative span.
     */
    private AchievementLevel[] levels;
    private AppPreferences.PreferenceKey<Integer> currentValueSetting;
    private AppPreferences.PreferenceKey<Integer> currentLevelSetting;
    private AppPreferences.PreferenceKey<Integer> lastSeenLevelSetting;

    /**
     * Indexed by level. Level 0 has no small star drawable here; getLockedSmallIcon supplies a
     * separate zero-star one.
     */
    private static int[] smallStarIcons = {
            0,
            R.drawable.pic_achievement_small_1_stars,
            R.drawable.pic_achievement_small_2_stars,
            R.drawable.pic_achievement_small_3_stars
    };

    /**
     * Four entries cover levels 0 to 3, matching the four levels that every subclass in these
     * files defines.
     */
    private static int[] bigStarIcons = {
            R.drawable.pic_achievement_big_0_stars,
            R.drawable.pic_achievement_big_1_stars,
            R.drawable.pic_achievement_big_2_stars,
            R.drawable.pic_achievement_big_3_stars
    };

    public LevelAchievement(String key) {
        super(key);
        // getPrefix is an overridable call made while the subclass's own fields are still unset,
        // so overrides must not rely on them.
        this.currentLevelSetting = new AppPreferences.PreferenceKey<>(getKey() + "_CURRENT_LEVEL", Integer.class, 0, getPrefix());
        this.lastSeenLevelSetting = new AppPreferences.PreferenceKey<>(getKey() + "_LAST_SEEN_LEVEL", Integer.class, 0, getPrefix());
        this.currentValueSetting = new AppPreferences.PreferenceKey<>(getKey() + "_CURRENT_VALUE", Integer.class, 0, getPrefix());
        this.currentValue = AppPreferences.getValue(currentValueSetting);
    }

    protected abstract AchievementLevel[] createLevels();

    protected abstract int getNextLevelTextRes();

    @Override
    protected void sendAnalytics() {
        String analyticsEvent = getAnalyticsEvent();
        ExtrasBuilder extras = new ExtrasBuilder();
        extras.putString("analytics_name", getAnalyticsName());
        AppLogger.logEvent(analyticsEvent, extras.getBundle());
    }

    @Override
    public boolean isVisible() {
        return !isMaxLevel();
    }

    @Override
    public boolean isSeen() {
        // markSeen stores the current level, so reaching a new level makes this false until
        // markSeen runs again.
        return AppPreferences.getValue(lastSeenLevelSetting) >= getCurrentLevel();
    }

    public int getCurrentLevel() {
        return AppPreferences.getValue(currentLevelSetting);
    }

    public int getCurrentThreshold() {
        return getLevels()[getCurrentLevel()].getThreshold();
    }

    /**
     * @return overall progress, 33 points for each reached level plus the part towards the next level
     */
    public int getProgress() {
        AchievementLevel[] levels = getLevels();
        int currentLevel = getCurrentLevel();
        int achievementLevelValue = levels[currentLevel].getThreshold();
        // Reads the level above the current one, so this needs the current level to be below the
        // last.
        int nextLevelValue = levels[currentLevel + 1].getThreshold();

        // Worked case: EntriesBonus at level 1 (350), heading for 500 with a value of 425, gives
        // 75 / 150 = 0.5. That yields 16.5 + 33 = 49.5, which rounds to 50. Math.max turns values
        // below the level's threshold into 0 progress.
        float currentLevelProgress = (float) Math.max((currentValue - achievementLevelValue), 0) / (nextLevelValue - achievementLevelValue);
        return Math.round(currentLevelProgress * 33.0F + currentLevel * 33);
    }

    protected AchievementLevel[] getLevels() {
        if (levels == null) {
            levels = createLevels();
        }
        return levels;
    }

    public String getNextLevelText(Context context) {
        return context.getResources().getString(getNextLevelTextRes(),
                getNextThreshold()
        );
    }

    public int getNextThreshold() {
        return !isMaxLevel() ? getLevels()[getCurrentLevel() + 1].getThreshold() : 0;
    }

    public boolean isMaxLevel() {
        return getCurrentLevel() == getLevels().length - 1;
    }

    public boolean isFirstLevel() {
        return getCurrentLevel() == 0;
    }

    protected void updateProgress(int currentValue) {
        // The value is saved before the level check, even at the top level.
        this.currentValue = currentValue;
        AppPreferences.putValue(currentValueSetting, currentValue);

        if (!isMaxLevel()) {
            // Scanning from the top down stops at the first threshold met, so a jump skips levels.
            // At MegaStreak level 0, a value of 750 fails 1000, meets 700, saves level 2 and calls
            // unlock once. Levels at or below the current one are never checked, so the level
            // never drops.
            int currentLevel = getCurrentLevel();
            // Maximal reachable level
            for (int level = (getLevels().length - 1); level > currentLevel; level--) {
                if (this.currentValue >= getLevels()[level].getThreshold()) {
                    // Save current level
                    AppPreferences.putValue(currentLevelSetting, level);
                    unlock();
                    break;
                }
            }
        }
    }

    @Override
    public String getAnalyticsName() {
        return super.getAnalyticsName() + "_" + getCurrentLevel();
    }

    @Override
    protected int getHeaderRes() {
        return getLevels()[getCurrentLevel()].getHeaderRes();
    }

    @Override
    public int getIconRes() {
        return getLevels()[getCurrentLevel()].getIconRes();
    }

    @Override
    public int getBigIcon() {
        return bigStarIcons[getCurrentLevel()];
    }

    @Override
    public int getLockedSmallIcon() {
        return R.drawable.pic_achievement_small_0_stars;
    }

    @Override
    public int getSmallIcon() {
        return smallStarIcons[getCurrentLevel()];
    }

    @Override
    public List<AppPreferences.PreferenceKey> getSettings() {
        List<AppPreferences.PreferenceKey> result = super.getSettings();
        result.add(currentLevelSetting);
        result.add(currentValueSetting);
        result.add(lastSeenLevelSetting);
        return result;
    }

    @Override
    public String getText(Context context) {
        StringBuilder result = new StringBuilder();
        int[] stringResources = getLevels()[getCurrentLevel()].getTextRes();

        if (stringResources.length > 0) {
            for (int i = 0; i < stringResources.length; i++) {
                int stringResource = stringResources[i];

                if (i == 0) {
                    // At level 0 the first string shows the threshold still to reach, such as 2300
                    // for Eternity; above level 0 it shows the threshold already reached.
                    int threshold = isFirstLevel() ?
                            getNextThreshold() : getCurrentThreshold();
                    result.append(context.getString(stringResource, threshold));
                } else {
                    result.append(context.getString(stringResource));
                }

                // Append space if needed
                if (i < (stringResources.length - 1)) {
                    result.append(" ");
                }
            }
        } else {
            // With no text resources the error is logged and an empty string is returned.
            AppLogger.logRuntimeError(new RuntimeException("Achievement level strings is not defined. Should not happen!"));
        }

        return result.toString();
    }


    @Override
    public void markSeen() {
        AppPreferences.putValue(lastSeenLevelSetting, getCurrentLevel());
    }
}
