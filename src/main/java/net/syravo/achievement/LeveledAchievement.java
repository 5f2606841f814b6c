/*
 * Base for achievements with one threshold. Subclasses report a value to unlockIfReached, which
 * unlocks once the value reaches getLevelThreshold while the achievement is still locked. getText
 * joins the subclass's text resources into one string.
 */
package net.syravo.achievement;

import android.content.Context;

import net.syravo.util.AppLogger;

public abstract class LeveledAchievement extends Achievement {
    public LeveledAchievement(String key) {
        super(key);
    }

    @Override
    public boolean isVisible() {
        return !isUnlocked();
    }

    protected abstract int getLevelThreshold();

    protected abstract int[] getLevelTextRes();

    protected void unlockIfReached(int value) {
        // An equal value also counts: with a threshold of 3, a value of 3 unlocks.
        if (value >= getLevelThreshold()) {
            if (!isUnlocked()) {
                unlock();
            }
        }
    }

    @Override
    public String getText(Context context) {
        StringBuilder builder = new StringBuilder();

        int[] rs = getLevelTextRes();
        if (rs.length > 0) {
            for (int i = 0; i < rs.length; i++) {
                int res = rs[i];
                if (i == 0) {
                    // Only the first string receives the threshold as a format argument. For
                    // example, two resources give the formatted first string, a space, and then
                    // the plain second string.
                    builder.append(context.getString(res, getLevelThreshold()));
                } else {
                    builder.append(context.getString(res));
                }
                if (i < rs.length - 1) builder.append(" ");
            }
        } else {
            // With no strings, the error is logged rather than thrown, and an empty text is
            // returned.
            RuntimeException exception = new RuntimeException("Achievement level strings is not defined. Should not happen!");
            AppLogger.logRuntimeError(exception);
        }

        return builder.toString();
    }
}
