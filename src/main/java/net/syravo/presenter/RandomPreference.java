/*
 * Stores a variant number in preferences; getValue picks one at random on the first read and keeps
 * it.
 */
package net.syravo.presenter;

import java.util.Random;

import net.syravo.AppPreferences;

public class RandomPreference implements StreakCounter {

    private Random random;

    public RandomPreference() {
        random = new Random();
    }

    @Override
    public void setValue(int value) {
        AppPreferences.putValue(AppPreferences.experimentEntriesListPremiumVariant, value);
    }

    @Override
    public int getValue() {
        AppPreferences.PreferenceKey preferenceKey = AppPreferences.experimentEntriesListPremiumVariant;
        int value = (Integer) AppPreferences.getValue(preferenceKey);

        // -1 is treated as no variant yet; nextInt(3) picks 0, 1 or 2, and that value is saved so
        // later reads return the same number.
        if (-1 == value) {
            value = random.nextInt(3);
            AppPreferences.putValue(preferenceKey, value);
        }

        return value;
    }

}
