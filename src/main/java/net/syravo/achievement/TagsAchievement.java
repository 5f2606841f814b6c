/*
 * Leveled achievement driven by the number of tags the entry module loads, passed to
 * updateProgress in the callback. Levels need 13, 15, 20 and 30 tags. The lowest level uses the
 * locked icon and its own text, and the other three share one icon and one text.
 */
package net.syravo.achievement;

import java.util.List;

import net.syravo.R;
import net.syravo.callback.ListCallback;
import net.syravo.model.tag.Tag;
import net.syravo.presenter.Modules;

public class TagsAchievement extends LevelAchievement {
    public TagsAchievement() {
        super("AC_TAGS");
    }

    @Override
    public void execute() {
        Modules.getInstance().getEntryModule().loadTags(new ListCallback<Tag>() {
            @Override
            public void onList(List<Tag> tags) {
                // Counts every tag in the loaded list, without any filtering.
                updateProgress(tags.size());
            }
        });
    }

    @Override
    protected AchievementLevel[] createLevels() {
        // The lowest threshold here is 13, whereas the other leveled achievements shown start at
        // 0.
        AchievementLevel level0 = new AchievementLevel(13,
                R.string.achievement_tags_header_1, R.drawable.pic_achievement_busy_bee_locked,
                R.string.achievement_tags_text_level_0);

        AchievementLevel level1 = new AchievementLevel(15,
                R.string.achievement_tags_header_1, R.drawable.pic_achievement_busy_bee,
                R.string.achievement_tags_text_level_1);

        AchievementLevel level2 = new AchievementLevel(20,
                R.string.achievement_tags_header_1, R.drawable.pic_achievement_busy_bee,
                R.string.achievement_tags_text_level_1);

        AchievementLevel level3 = new AchievementLevel(30,
                R.string.achievement_tags_header_1, R.drawable.pic_achievement_busy_bee,
                R.string.achievement_tags_text_level_1);

        return new AchievementLevel[]{level0, level1, level2, level3};
    }

    @Override
    protected int getNextLevelTextRes() {
        return R.string.achievement_tags_next_level;
    }
}
