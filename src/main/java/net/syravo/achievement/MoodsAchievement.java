/*
 * Levelled achievement that takes the moods list the sync state module provides once entries are
 * loaded, and feeds its size to updateProgress.
 */
package net.syravo.achievement;

import java.util.List;

import net.syravo.R;
import net.syravo.callback.ListCallback;
import net.syravo.emoji.Mood;
import net.syravo.presenter.Modules;

public class MoodsAchievement extends LevelAchievement {
    public MoodsAchievement() {
        super("AC_MOODS");
    }

    @Override
    public void execute() {
        Modules.getInstance().getSyncStateModule().whenEntriesLoaded(
                new ListCallback<Mood>() {
                    @Override
                    public void onList(List<Mood> moodList) {
                        // The value is the list size, so progress follows how many moods the list
                        // holds rather than how many entries exist.
                        updateProgress(moodList.size());
                    }
                }
        );
    }

    @Override
    protected AchievementLevel[] createLevels() {
        // Level 0 starts at 5 rather than 0, so a count at or below 5 shows 0 progress through
        // Math.max in getProgress. Counts of 6, 9 and 15 set levels 1 to 3, and 7 moods at level 1
        // gives 33 + (1 / 3) * 33 = 44.
        return new AchievementLevel[]{
                new AchievementLevel(5, R.string.achievement_moods_header_1,
                        R.drawable.pic_achievement_complex_dude_locked,
                        R.string.achievement_moods_text_level_0),
                new AchievementLevel(6, R.string.achievement_moods_header_1,
                        R.drawable.pic_achievement_complex_dude,
                        R.string.achievement_moods_text_level_1),
                new AchievementLevel(9, R.string.achievement_moods_header_1,
                        R.drawable.pic_achievement_complex_dude,
                        R.string.achievement_moods_text_level_1),
                new AchievementLevel(15, R.string.achievement_moods_header_1,
                        R.drawable.pic_achievement_complex_dude,
                        R.string.achievement_moods_text_level_1)
        };
    }

    @Override
    protected int getNextLevelTextRes() {
        return R.string.achievement_moods_next_level;
    }
}
