/*
 * Hidden achievement that unlocks once the settings module returns a non-null PIN, and it is
 * visible only while locked. Its text and icon are the same before and after the unlock.
 */
package net.syravo.achievement;

import android.content.Context;

import net.syravo.R;
import net.syravo.presenter.Modules;

public class KeeperOfSecretsAchievement extends Achievement {
    public KeeperOfSecretsAchievement() {
        super("AC_PIN_CODE");
    }

    @Override
    public void execute() {
        if (!isUnlocked()) {
            if (Modules.getInstance().getSettingsModule().getPin() != null) {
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
        return context.getString(R.string.achievement_keeper_of_secrets_text);
    }

    @Override
    protected int getHeaderRes() {
        return R.string.achievement_keeper_of_secrets_header;
    }

    @Override
    public int getIconRes() {
        return R.drawable.pic_achievement_keeper_of_secrets;
    }

    @Override
    public boolean isHidden() {
        return true;
    }

}
