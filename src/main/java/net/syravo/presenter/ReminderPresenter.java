package net.syravo.presenter;

import androidx.appcompat.app.AppCompatDelegate;

import net.syravo.AppPreferences;
import net.syravo.emoji.MoodGroup;
import net.syravo.n.billing.EntryAnalytics;
import net.syravo.resources.ResourceCache;
import net.syravo.theme.ColorPalette;
import net.syravo.theme.DarkMode;
import net.syravo.theme.ThemeColor;

/**
 * Applies palette, theme colour and night-mode changes, and forwards billing events to
 * EntryAnalytics.
 */
public class ReminderPresenter extends ListenerHolder implements AppearanceContract {
    /**
     * Cached colours, resources and mood data are reset before listeners are notified, so they are
     * re-read with the new palette. The overview activity is flagged to be recreated.
     */
    private void applyReminderSettings() {
        ThemeColor.resetCache();

        ResourceCache.reset();

        MoodGroup.resetCache();

        AppPreferences.putValue(AppPreferences.recreateOverviewActivity, true);

        notifyListeners();
    }

    @Override
    public void selectPalette(ColorPalette theme) {
        ColorPalette.select(theme);

        applyReminderSettings();
    }

    @Override
    public void applyNightMode() {
        // Night mode changes do not reset the caches or notify listeners.
        AppCompatDelegate.setDefaultNightMode(DarkMode.getSelected().getAppCompatMode());
    }

    @Override
    public void checkPaletteAvailability() {
        // A locked current palette is replaced by the default palette.
        if (ColorPalette.getCurrent().isLocked()) {
            applyFallbackPalette(ColorPalette.getDefault());
        }
    }

    @Override
    public void applyFallbackPalette(ColorPalette autoTheme) {
        ColorPalette.applyFallback(autoTheme);

        applyReminderSettings();
    }

    @Override
    public void setThemeColor(int dayForVariant, ThemeColor customTheme) {
        ThemeColor.setColor(dayForVariant, customTheme);

        applyReminderSettings();
    }

    @Override
    public void onAttach() {
        // Attaching only applies night mode. PresenterLifecycle.attach is not called here.
        applyNightMode();
    }

    @Override
    public void onBillingReady() {
        EntryAnalytics.onBillingReady(this);
    }

    @Override
    public void onBillingUnavailable() {
        EntryAnalytics.onBillingUnavailable(this);
    }

    @Override
    public void onPremiumStateChanged(boolean hasCustomMoodsDefined) {
        EntryAnalytics.onPremiumStateChanged(this, hasCustomMoodsDefined);
    }

    // LifecycleListener

    @Override
    public void onReady() {
        PresenterLifecycle.ready(this);
    }

    @Override
    public void onPause() {
        PresenterLifecycle.pause(this);
    }

    @Override
    public void onDestroy() {
        PresenterLifecycle.destroy(this);
    }

}
