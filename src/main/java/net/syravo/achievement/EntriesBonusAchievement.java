/*
 * Tracks a levelled achievement driven by the total number of entries. execute asks the entry
 * module for a count and passes it to the inherited updateProgress, which picks the highest level
 * whose threshold the count meets. Above a locked level 0, levels unlock at 350, 500 and 1000
 * entries.
 */
package net.syravo.achievement;

import net.syravo.R;
import net.syravo.callback.ValueListener;
import net.syravo.presenter.Modules;

public class EntriesBonusAchievement extends LevelAchievement {

    public EntriesBonusAchievement() {
        super("AC_ENTRIES_BONUS_LVL");
    }

    @Override
    public void execute() {
        // The listener hands the count to updateProgress, so any level change happens whenever the
        // entry module delivers the value, not when execute returns.
        Modules.getInstance().getEntryModule().countEntries(new ValueListener<Integer>() {
            @Override
            public void onValue(Integer count) {
                updateProgress(count);
            }
        });
    }

    @Override
    protected AchievementLevel[] createLevels() {
        // Level 0 has threshold 0 and the locked icon. Because updateProgress checks levels from
        // the top down, 620 entries move level 0 straight to level 2 (500).
        return new AchievementLevel[]{
                new AchievementLevel(0, R.string.achievement_entries_bonus_header,
                        R.drawable.pic_achievement_going_for_ages_locked,
                        R.string.achievement_entries_bonus_locked_text),
                new AchievementLevel(350, R.string.achievement_entries_bonus_header,
                        R.drawable.pic_achievement_going_for_ages,
                        R.string.achievement_entries_bonus_text_level_1),
                new AchievementLevel(500, R.string.achievement_entries_bonus_header,
                        R.drawable.pic_achievement_going_for_ages,
                        R.string.achievement_entries_bonus_text_level_2),
                new AchievementLevel(1000, R.string.achievement_entries_bonus_header,
                        R.drawable.pic_achievement_going_for_ages,
                        R.string.achievement_entries_bonus_text_level_3)
        };
    }

    @Override
    protected int getNextLevelTextRes() {
        return R.string.achievement_entries_next_level;
    }
}
