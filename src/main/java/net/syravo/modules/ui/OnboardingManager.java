package net.syravo.modules.ui;

import android.content.Context;
import android.util.Pair;

/**
 * The onboarding's own data for the welcome screen with a name (OnboardingManagerImpl): the
 * user's name and the background gradient of the chosen colours.
 */
public interface OnboardingManager {

    void saveName(String name);

    /** The top and bottom colours of the onboarding background. */
    Pair<Integer, Integer> getBackgroundColors(Context context);

    void addListener(Object listener);

    void removeListener(Object listener);
}
