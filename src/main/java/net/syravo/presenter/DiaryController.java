package net.syravo.presenter;

import net.syravo.n.billing.AchievementManager;
import net.syravo.theme.ColorPalette;
import net.syravo.theme.CustomTheme;

/**
 * Applies the colour palette, custom mood colours and night mode; listeners hear of each palette
 * change. Also takes billing UI and startup events.
 */
public interface DiaryController extends OnboardingListener, AchievementManager.BillingUiListener, BaseView {
    void applyNightMode();

    void saveCustomColor(int index, CustomTheme theme);

    void setColorPalette(ColorPalette palette);

    void applyFallbackPalette(ColorPalette palette);

    /** A screen that counts as a session (SessionTrackable) has started. */
    void trackSessionStart();
}
