/*
 * Lists a fixed set of preference keys and reports which of them currently hold a value.
 * getAllTypes builds a new ordered list on each call, grouped by area. filterAvailable walks that
 * list and keeps, in the same order, the keys for which AppPreferences.isSet is true.
 */
package net.syravo.util;

import java.util.ArrayList;
import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.presenter.Modules;
import net.syravo.theme.ColorPalette;

public class StatsTypes {

    /**
     * Keys without a stored value are left out, so the result is empty when none is set.
     */
    public static List<AppPreferences.PreferenceKey> filterAvailable() {
        List<AppPreferences.PreferenceKey> result = new ArrayList<>();
        for (AppPreferences.PreferenceKey key : getAllTypes()) {
            if (AppPreferences.isSet(key)) {
                result.add(key);
            }
        }
        return result;
    }

    /**
     * Each call allocates a new list and reads the palette values and the module again, so callers
     * may change the returned list.
     */
    public static List<AppPreferences.PreferenceKey> getAllTypes() {
        List<AppPreferences.PreferenceKey> res = new ArrayList<>();

        // BACKUP
        res.add(AppPreferences.backupReminderDontShowAgain);
        res.add(AppPreferences.backupReminderDontShowAgainValueBeforeAutomaticBackup);
        res.add(AppPreferences.autoBackupIsOn);

        // LOCALE
        res.add(AppPreferences.preselectedLang);
        res.add(AppPreferences.preselectedLangCountry);

        // DAYS IN ROW
        res.add(AppPreferences.lastDaysInRowsNumber);
        res.add(AppPreferences.daysInRowLongestChain);
        res.add(AppPreferences.daysInRowPopUpIsEnabled);

        // RATE
        res.add(AppPreferences.rdDontShowAgain);
        res.add(AppPreferences.firstDayOfTheWeek);

        // REPORT
        res.add(AppPreferences.weeklyReportNotificationEnabled);

        // APPEARANCE
        res.add(AppPreferences.colorPaletteCode);
        res.add(AppPreferences.colorPaletteDefaultCode);
        // Adds one reversed-palette key per ColorPalette value, so the list grows with the number
        // of palettes.
        for (ColorPalette value : ColorPalette.values()) {
            res.add(value.getReversedPreference());
        }
        // This key is not a static AppPreferences field; it comes from the main module of the
        // Modules singleton, so that module must be available when getAllTypes runs.
        res.add(Modules.getInstance().getMainModule().getGoalsTotalSetting());
        res.add(AppPreferences.reminderNoteText);
        res.add(AppPreferences.reminderNoteTextEnabled);

        // CUSTOM COLORS
        res.add(AppPreferences.customColorGreat);
        res.add(AppPreferences.customColorGood);
        res.add(AppPreferences.customColorMeh);
        res.add(AppPreferences.customColorFugly);
        res.add(AppPreferences.customColorAwful);
        res.add(AppPreferences.customColorPrimary);
        res.add(AppPreferences.colorPalettePreviousNonCustomCode);

        // DARK MODE
        res.add(AppPreferences.colorMode);
        res.add(AppPreferences.colorModeScheduledLightModeStart);
        res.add(AppPreferences.colorModeScheduledDarkModeStart);

        // COLLAPSED STATS
        res.add(AppPreferences.activityCountStatsCollapsed);
        res.add(AppPreferences.activityCountYearlyCollapsed);
        res.add(AppPreferences.relatedActivitiesAdvancedStatsCollapsed);
        res.add(AppPreferences.moodCountStatsCollapsed);
        res.add(AppPreferences.moodCountYearlyCollapsed);
        res.add(AppPreferences.moodCountAdvancedStatsCollapsed);
        res.add(AppPreferences.moodCountSingleWeekCollapsed);
        res.add(AppPreferences.oftenTogetherStatsCollapsed);
        res.add(AppPreferences.oftenTogetherYearlyCollapsed);

        // VARIANT
        res.add(AppPreferences.predefinedMoodsVariant);
        res.add(AppPreferences.onboardingUserProperty);

        // SUBSCRIPTION
        res.add(AppPreferences.subscriptionPageNumberOfVisits);
        res.add(AppPreferences.subscriptionIsFreeTrialPossible);

        // OTHER
        res.add(AppPreferences.wasEmojiScreenVisited);
        res.add(AppPreferences.isAssetsTransferOnCellularDataEnabled);

        return res;
    }
}
