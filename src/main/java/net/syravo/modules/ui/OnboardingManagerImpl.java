/*
 * Stores the trimmed name in app preferences under USER_NAME. Picks the onboarding gradient from
 * the palette the time module reports, and falls back to two peppermint colours when that palette
 * is null. Both colours are resolved through the context before they are returned.
 */
package net.syravo.modules.ui;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.AppPreferences.PreferenceKey;
import net.syravo.R;
import net.syravo.presenter.Modules;
import net.syravo.theme.ColorPalette;

/**
 * Keeps the name typed at the start of onboarding, and gives the onboarding gradient of the
 * palette chosen in onboarding (peppermint when none is), as OnboardingActivity draws it.
 */
public class OnboardingManagerImpl implements OnboardingManager {

    /**
     * The default is null, so reading the key before any name is saved gives null.
     */
    public static final PreferenceKey<String> USER_NAME = new PreferenceKey<>("USER_NAME", String.class, null);

    private final List<Object> listeners = new ArrayList<>();

    public OnboardingManagerImpl() {
    }

    @Override
    public void saveName(String name) {
        // A null name is stored as null. Otherwise surrounding spaces are removed, so input of
        // only spaces is stored as an empty string.
        AppPreferences.put(USER_NAME, name == null ? null : name.trim());
    }

    @Override
    public Pair<Integer, Integer> getBackgroundColors(Context context) {
        ColorPalette palette = Modules.getInstance().getTimeModule().getPalette();
        if (palette != null) {
            // With a palette, the gradient runs from its onboarding colour down to white.
            return new Pair<>(context.getColor(palette.getOnboardingColorRes()), context.getColor(R.color.white));
        }
        return new Pair<>(context.getColor(R.color.onboarding_peppermint_background_1),
                context.getColor(R.color.onboarding_peppermint_background_2));
    }

    @Override
    public void addListener(Object listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Object listener) {
        listeners.remove(listener);
    }
}
