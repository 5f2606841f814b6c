/*
 * Single-threshold achievement that counts the user's tag groups and passes the count, with 3 as
 * its threshold, to the inherited unlockIfReached. Its text and icon switch on the unlock state.
 */
package net.syravo.achievement;

import java.util.List;

import net.syravo.R;
import net.syravo.callback.ListCallback;
import net.syravo.model.tag.TagGroup;
import net.syravo.presenter.Modules;

public class GroupsAchievement extends LeveledAchievement {

    public GroupsAchievement() {
        super("AC_GROUPS");
    }

    @Override
    public void execute() {
        Modules.getInstance().getEntryModule().getTagGroups(
                new ListCallback<TagGroup>() {
                    @Override
                    public void onList(List<TagGroup> tagGroups) {
                        // The value is the size of the whole list, so an empty list passes 0.
                        unlockIfReached(tagGroups.size());
                    }
                }
        );
    }

    @Override
    protected int[] getLevelTextRes() {
        // The resource is chosen each time this is called, so it reflects isUnlocked at that
        // moment.
        return new int[]{
                isUnlocked() ?
                        R.string.achievement_groups_text_unlocked :
                        R.string.achievement_groups_text_locked
        };
    }

    @Override
    public int getIconRes() {
        return isUnlocked() ?
                R.drawable.pic_achievement_good_group_unlocked :
                R.drawable.pic_achievement_good_group_locked;
    }

    @Override
    protected int getLevelThreshold() {
        return 3;
    }

    @Override
    protected int getHeaderRes() {
        return R.string.achievement_groups_header;
    }
}
