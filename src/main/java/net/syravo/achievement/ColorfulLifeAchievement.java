/*
 * Unlocks the first time the current color palette differs from the default palette. While locked
 * it is visible and shows the locked icon and text. After the unlock it drops out of the visible
 * steps and shows the unlocked resources.
 */
package net.syravo.achievement;

import android.content.Context;

import net.syravo.R;
import net.syravo.theme.ColorPalette;

public class ColorfulLifeAchievement extends Achievement {

    public ColorfulLifeAchievement() {
        super("AC_COLORS");
    }

    @Override
    public void execute() {
        if (!isUnlocked()) {
            ColorPalette defaultPalette = ColorPalette.getDefault();
            ColorPalette currentPalette = ColorPalette.getCurrent();
            // Uses equals, so a current palette equal to the default by that method keeps the
            // achievement locked.
            if (!defaultPalette.equals(currentPalette)) {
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
        return isUnlocked() ? R.drawable.pic_achievement_colorful_life_unlocked : R.drawable.pic_achievement_colorful_life_locked;
    }

    @Override
    public String getText(Context context) {
        return context.getString(isUnlocked() ? R.string.achievement_colorful_life_unlocked_text : R.string.achievement_colorful_life_locked_text);
    }

    @Override
    protected int getHeaderRes() {
        return R.string.achievement_colorful_life_header;
    }

}
