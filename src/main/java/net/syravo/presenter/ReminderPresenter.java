/*
 * Applies colour palette and theme changes and relays premium and session events. setColorPalette,
 * applyFallbackPalette and saveCustomColor each store their change and then share one refresh step
 * that drops cached theme, drawable and mood-group data, flags the overview screen for recreation
 * and notifies listeners. Night mode comes from the current ColorMode and is applied at startup.
 * Premium callbacks forward to EntryAnalytics, and the delayed startup hooks attach, pause and
 * destroy this presenter through PresenterLifecycle.
 */
package net.syravo.presenter;

import androidx.appcompat.app.AppCompatDelegate;

import net.syravo.AppPreferences;
import net.syravo.emoji.MoodGroup;
import net.syravo.n.billing.EntryAnalytics;
import net.syravo.util.AppLogger;
import net.syravo.drawables.DrawableCache;
import net.syravo.theme.ColorMode;
import net.syravo.theme.ColorPalette;
import net.syravo.theme.CustomTheme;

public class ReminderPresenter extends ListenerHolder implements DiaryController {
    /**
     * All three caches are cleared before notifyListeners, so anything that rebuilds in response
     * reads the new palette rather than stale cached values; the recreateOverviewActivity
     * preference is set to true in the same step.
     */
    private void applyReminderSettings() {
        CustomTheme.clearCache();

        DrawableCache.clearAll();

        MoodGroup.clearCache();

        AppPreferences.putValue(AppPreferences.recreateOverviewActivity, true);

        notifyListeners();
    }

    @Override
    public void setColorPalette(ColorPalette theme) {
        ColorPalette.setCurrent(theme);

        applyReminderSettings();
    }

    @Override
    public void applyNightMode() {
        AppCompatDelegate.setDefaultNightMode(ColorMode.getCurrent().getNightModeValue());
    }

    @Override
    public void onPremiumLost() {
        // Only a hidden palette is replaced, and it is replaced by the default palette; any other
        // current palette stays in place when premium is lost.
        if (ColorPalette.getCurrent().isHidden()) {
            applyFallbackPalette(ColorPalette.getDefault());
        }
    }

    @Override
    public void applyFallbackPalette(ColorPalette autoTheme) {
        ColorPalette.setCurrent(autoTheme);

        applyReminderSettings();
    }

    @Override
    public void saveCustomColor(int dayForVariant, CustomTheme customTheme) {
        CustomTheme.setThemeAt(dayForVariant, customTheme);

        applyReminderSettings();
    }

    @Override
    public void onStartup() {
        // Startup only applies night mode. PresenterLifecycle.attach is not called here.
        applyNightMode();
    }

    @Override
    public void onPremiumExpired() {
        EntryAnalytics.trackStart(this);
    }

    @Override
    public void onPremiumStateChanged() {
        EntryAnalytics.trackEnd(this);
    }

    @Override
    public void onPremiumChanged(boolean hasCustomMoodsDefined) {
        EntryAnalytics.trackFlow(this, hasCustomMoodsDefined);
    }

    @Override
    public void trackSessionStart() {
        AppLogger.logEvent("session_start");
    }

    // BaseView

    @Override
    public void onStartupDelayed() {
        PresenterLifecycle.attach(this);
    }

    @Override
    public void onStartupAfterOnboarding() {
        PresenterLifecycle.pause(this);
    }

    @Override
    public void onStartupAfterOnboardingDelayed() {
        PresenterLifecycle.destroy(this);
    }

}
