/*
 * Unlocks once the tracking module reports that automatic backups are enabled. After the unlock
 * time is stored, execute does no further checks. It is visible only while locked, and its icon
 * and text switch between the locked and unlocked resources.
 */
package net.syravo.achievement;

import android.content.Context;

import net.syravo.R;
import net.syravo.presenter.Modules;

public class AutoBackupAchievement extends Achievement {
    public AutoBackupAchievement() {
        super("AC_AUTO_BACKUP");
    }

    @Override
    public void execute() {
        if (!isUnlocked()) {
            if (Modules.getInstance().getTrackingModule().isAutoBackupEnabled()) {
                unlock();
            }
        }
    }

    @Override
    public boolean isVisible() {
        return !isUnlocked();
    }

    @Override
    public int getIconRes() {
        return isUnlocked() ? R.drawable.pic_achievement_automatic_backups_unlocked : R.drawable.pic_achievement_automatic_backups_locked;
    }

    @Override
    public String getText(Context context) {
        return context.getString(isUnlocked() ? R.string.achievement_automatic_backups_text_unlocked : R.string.achievement_automatic_backups_text_locked);
    }

    @Override
    protected int getHeaderRes() {
        return R.string.achievement_automatic_backups_header;
    }

}
