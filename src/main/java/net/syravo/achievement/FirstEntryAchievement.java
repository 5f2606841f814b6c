/*
 * One-step achievement that unlocks once the entry module reports at least one entry, and stays
 * visible only while it is still locked.
 */
package net.syravo.achievement;

import android.content.Context;

import net.syravo.R;
import net.syravo.callback.ValueListener;
import net.syravo.presenter.Modules;

public class FirstEntryAchievement extends Achievement {

    public FirstEntryAchievement() {
        super("AC_FIRST_ENTRY");
    }

    @Override
    public void execute() {
        Modules.getInstance().getEntryModule().countEntries(new ValueListener<Integer>() {
            @Override
            public void onValue(Integer count) {
                // The isUnlocked check keeps unlock from being called again on every later count;
                // a count of 0 leaves the achievement locked.
                if (!isUnlocked() && count >= 1) {
                    unlock();
                }
            }
        });
    }

    @Override
    public boolean isVisible() {
        return !isUnlocked();
    }

    @Override
    public int getIconRes() {
        // With no levels, the icon depends on the unlock state alone.
        return isUnlocked() ?
                R.drawable.pic_achievement_first_entry :
                R.drawable.pic_achievement_first_entry_locked;
    }

    @Override
    public String getText(Context context) {
        return context.getString(R.string.achievement_first_entry_text);
    }

    @Override
    protected int getHeaderRes() {
        return R.string.achievement_first_entry_header;
    }
}
