/*
 * Hidden achievement that unlocks after a long stretch based on the storage state from the search
 * module, read as days since the last backup, together with the days since start. It is visible
 * only while locked, and its text and icon do not change.
 */
package net.syravo.achievement;

import android.content.Context;

import net.syravo.R;
import net.syravo.presenter.Modules;
import net.syravo.util.DateUtils2;

public class NoBackupAchievement extends Achievement {
    public NoBackupAchievement() {
        super("AC_NO_BACKUP");
    }

    @Override
    public void execute() {
        if (!isUnlocked()) {
            int daysSinceLastBackup = Modules.getInstance().getSearchModule().getStorageState();
            long daysSinceStart= DateUtils2.daysSinceStart();

            // The && binds tighter than ||. A state of -1 unlocks only when more than 30 days have
            // passed since start, and any other state must itself exceed 30. For example, -1 with
            // 31 days unlocks, while a state of 30 does not.
            if (daysSinceLastBackup == -1 && daysSinceStart > 30
                    || daysSinceLastBackup > 30) {
                unlock();
            }
        }
    }

    @Override
    public boolean isVisible() {
        return !isUnlocked();
    }

    @Override
    public String getText(Context context) {
        return context.getString(R.string.achievement_daredevil_text);
    }

    @Override
    protected int getHeaderRes() {
        return R.string.achievement_daredevil_header;
    }

    @Override
    public int getIconRes() {
        return R.drawable.pic_achievement_daredevil;
    }

    @Override
    public boolean isHidden() {
        return true;
    }

}
