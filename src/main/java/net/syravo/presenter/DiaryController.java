package net.syravo.presenter;

import net.syravo.n.billing.AchievementManager;
import net.syravo.theme.ColorPalette;
import net.syravo.theme.CustomTheme;

/**
 * View contract that combines onboarding, billing UI and photo-sync hooks with theme and palette
 * change events.
 */
public interface DiaryController extends OnboardingListener, AchievementManager.BillingUiListener, BaseView {
    void refreshView();

    void onThemeChanged(int index, CustomTheme theme);

    void onPaletteChanged(ColorPalette palette);

    void onPaletteSelected(ColorPalette palette);
}
