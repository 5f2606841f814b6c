/*
 * Hidden single-threshold achievement that passes the size of the moods list, available once
 * entries are loaded, to the inherited unlockIfReached with 25 as its threshold.
 */
package net.syravo.achievement;

import java.util.List;

import net.syravo.R;
import net.syravo.callback.ListCallback;
import net.syravo.emoji.Mood;
import net.syravo.presenter.Modules;

public class MoodsBonusAchievement extends LeveledAchievement {

    public MoodsBonusAchievement() { super("AC_MOODS_BONUS"); }

    @Override
    public void execute() {
        Modules.getInstance().getSyncStateModule().whenEntriesLoaded(new ListCallback<Mood>() {
            @Override
            public void onList(List<Mood> moods) {
                // This runs inside the callback, so nothing is checked until the sync state module
                // delivers the list.
                unlockIfReached(moods.size());
            }
        });
    }

    @Override
    public int getIconRes() {
        return isUnlocked() ?
                R.drawable.pic_achievement_living_to_the_fullest :
                R.drawable.pic_achievement_living_to_the_fullest;
    }

    @Override
    protected int[] getLevelTextRes() {
        return new int[] {
                R.string.achievement_moods_bonus_text
        };
    }

    @Override
    protected int getLevelThreshold() {
        return 25;
    }

    @Override
    protected int getHeaderRes() {
        return R.string.achievement_moods_bonus_header;
    }

    @Override
    public boolean isHidden() {
        return true;
    }
}
