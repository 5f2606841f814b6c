/*
 * Hidden single-threshold achievement that unlocks once the entry module loads 60 or more tags,
 * checked in the load callback. Its text is one string formatted with 60, and it shows the same
 * icon in both states.
 */
package net.syravo.achievement;

import java.util.List;

import net.syravo.R;
import net.syravo.callback.ListCallback;
import net.syravo.model.tag.Tag;
import net.syravo.presenter.Modules;

public class TagsBonusAchievement extends LeveledAchievement {
    public TagsBonusAchievement() {
        super("AC_TAGS_BONUS");
    }

    @Override
    public void execute() {
        Modules.getInstance().getEntryModule().loadTags(new ListCallback<Tag>() {
            @Override
            public void onList(List<Tag> tags) {
                // Reuses the base check, so exactly 60 tags unlocks, and a second call after the
                // unlock changes nothing.
                unlockIfReached(tags.size());
            }
        });
    }

    @Override
    public int getIconRes() {
        return isUnlocked() ? R.drawable.pic_achievement_i_want_it_all : R.drawable.pic_achievement_i_want_it_all;
    }

    @Override
    protected int[] getLevelTextRes() {
        return new int[]{R.string.achievement_tags_bonus_text};
    }

    @Override
    protected int getLevelThreshold() {
        return 60;
    }

    @Override
    protected int getHeaderRes() {
        return R.string.achievement_tags_bonus_header;
    }

    @Override
    public boolean isHidden() {
        return true;
    }

}
