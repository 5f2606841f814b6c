/*
 * Levelled achievement tied to one goal, keyed by the goal id and stored under the goals prefix.
 * execute does nothing. A caller passes the goal's current streak to updateStreak, which keeps the
 * best streak in its own preference and advances levels at 7, 30 and 150. The title and icon come
 * from the goal's tag, and the achievement stays hidden while on level 0.
 */
package net.syravo.achievement;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.g.goals.Goal;
import net.syravo.util.ColorHelper;

public class GoalAchievement extends LevelAchievement {

    private Goal goal;
    private AppPreferences.PreferenceKey<Integer> longestStreakSetting;

    public GoalAchievement(Goal goal) {
        super("AC_GOAL_" + goal.getGoalId());
        this.goal = goal;
        // The key is the achievement key plus a suffix, with a default of 0. Because it uses the
        // same prefix, it is stored alongside the inherited level settings.
        this.longestStreakSetting = new AppPreferences.PreferenceKey<>(getKey() + "_LONGEST_STREAK", Integer.class, 0, getPrefix());
    }

    @Override
    public void execute() {
        // Do not do anything, it is updated manually for specific goal
    }

    @Override
    protected AchievementLevel[] createLevels() {
        // Level 0 carries zero resources and a zero threshold; isHidden keeps the achievement out
        // of view while it is on that level.
        return new AchievementLevel[]{
                new AchievementLevel(0, 0, 0, 0),
                new AchievementLevel(7, R.string.achievement_goal_header_1,
                        R.drawable.pic_achievement_getting_it_done,
                        R.string.achievement_goal_text_level_1),
                new AchievementLevel(30, R.string.achievement_goal_header_1,
                        R.drawable.pic_achievement_getting_it_done,
                        R.string.achievement_goal_text_level_1),
                new AchievementLevel(150, R.string.achievement_goal_header_1,
                        R.drawable.pic_achievement_getting_it_done,
                        R.string.achievement_goal_text_level_3_reached)
        };
    }

    @Override
    protected int getNextLevelTextRes() {
        return R.string.achievement_goal_next_level;
    }

    /**
     * LevelAchievement's constructor calls this before the goal field is assigned. Returning a
     * literal means it needs no instance state.
     */
    @Override
    protected String getPrefix() {
        return "goals";
    }


    public Goal getGoal() {
        return goal;
    }

    public Drawable getIcon(Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, goal.getTag().getIcon().getDrawableResId());
        if (drawable != null) {
            ColorHelper.tintDrawableFromResource(context, drawable, R.color.achievement_outline);
        }
        return drawable;
    }

    public void updateStreak(int streak) {
        // The best streak is kept apart from the current value because a streak can fall. A drop
        // from 12 to 3 leaves the saved 12 alone, while updateProgress stores 3 but never lowers
        // the level.
        if (streak > getLongestStreak()) {
            saveLongestStreak(streak);
        }

        // Once level 3 is reached, progress is no longer written, so the stored current value
        // stays where it was.
        if (!isMaxLevel()) {
            updateProgress(streak);
        }
    }

    private Integer getLongestStreak() {
        return AppPreferences.getValue(longestStreakSetting);
    }

    private void saveLongestStreak(int streak) {
        AppPreferences.putValue(longestStreakSetting, streak);
    }

    @Override
    public String getAnalyticsName() {
        // Does not build on the inherited name, so every goal at the same level reports the same
        // name, for example AC_GOAL_2.
        return "AC_GOAL_" + getCurrentLevel();
    }

    @Override
    public String getTitle(Context context) {
        return context.getResources().getString(getHeaderRes(), goal.getCapitalizedTagName());
    }

    @Override
    public List<AppPreferences.PreferenceKey> getSettings() {
        List<AppPreferences.PreferenceKey> result = super.getSettings();
        result.add(longestStreakSetting);
        return result;
    }

    @Override
    public boolean isHidden() {
        return isFirstLevel();
    }
}
