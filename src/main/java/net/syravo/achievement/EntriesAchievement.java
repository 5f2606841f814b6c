/*
 * Leveled achievement driven by the total number of entries. The entry module counts them
 * asynchronously and hands the count to updateProgress in the callback. Levels need 0, 3, 15 and
 * 50 entries. Only level 0 uses the locked icon and its own text; the three higher levels share
 * one icon and one text.
 */
package net.syravo.achievement;

import net.syravo.R;
import net.syravo.callback.ValueListener;
import net.syravo.presenter.Modules;

public class EntriesAchievement extends LevelAchievement {
    public EntriesAchievement() {
        super("AC_ENTRIES");
    }

    @Override
    public void execute() {
        Modules.getInstance().getEntryModule().countEntries(new ValueListener<Integer>() {
            @Override
            public void onValue(Integer totalEntries) {
                // Runs whenever the count arrives, which may be after execute has already
                // returned.
                updateProgress(totalEntries);
            }
        });
    }

    @Override
    protected AchievementLevel[] createLevels() {
        AchievementLevel level0 = new AchievementLevel(0,
                R.string.achievement_entries_header, R.drawable.pic_achievement_going_strong_locked,
                R.string.achievement_entries_text_level_0);

        AchievementLevel level1 = new AchievementLevel(3,
                R.string.achievement_entries_header, R.drawable.pic_achievement_going_strong,
                R.string.achievement_entries_text_level_1);

        AchievementLevel level2 = new AchievementLevel(15,
                R.string.achievement_entries_header, R.drawable.pic_achievement_going_strong,
                R.string.achievement_entries_text_level_1);

        AchievementLevel level3 = new AchievementLevel(50,
                R.string.achievement_entries_header, R.drawable.pic_achievement_going_strong,
                R.string.achievement_entries_text_level_1);

        return new AchievementLevel[]{level0, level1, level2, level3};
    }

    @Override
    protected int getNextLevelTextRes() {
        return R.string.achievement_entries_next_level;
    }
}
