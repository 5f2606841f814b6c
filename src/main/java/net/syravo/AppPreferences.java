/*
 * Keeps the app's settings and bookkeeping values in Android SharedPreferences, each one described
 * by a typed PreferenceKey that carries its key string, value class, default value and preferences
 * file name. init must run first: it stores the application context, creates the file cache,
 * stamps the install time, runs the one-way version migrations and then seeds the "What's new"
 * marker. After that, getValue and putValue find a key's file through getPreferences and pick the
 * Boolean, String, Integer or Long accessor from the key's value class. Files are opened once and
 * kept in a static name-keyed cache, so all code shares one SharedPreferences object per file
 * name. get, put and set only forward to getValue and putValue, and many upper-case constants are
 * the same key objects as the camel-case fields.
 */
package net.syravo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.syravo.model.JsonSerializable;
import net.syravo.g.advancedstats.PeriodUtil;
import net.syravo.stats2.ChartType;
import net.syravo.model.packs.MoodPack;
import net.syravo.emoji.MoodVariant;
import net.syravo.emoji.PredefinedMood;
import net.syravo.notification.NotificationChannelType;
import net.syravo.g.options.ColorScheme;
import net.syravo.g.options.DateRange;
import net.syravo.g.options.SortOrder;
import net.syravo.stats.PeriodUtils;
import net.syravo.theme.ColorMode;
import net.syravo.theme.ColorPalette;
import net.syravo.theme.CustomTheme;
import net.syravo.util.AppLogger;
import net.syravo.util.LocaleUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the whole process shares one cache, one context and one set of key
 * objects. Default values are computed when the class loads, so enums such as ColorPalette,
 * CustomTheme and MoodPack must be loadable whenever these keys are first touched.
 */
public class AppPreferences {

    // Version of the stored preferences, used for migrations
    private static final PreferenceKey<Integer> sharedPrefsVersion = new PreferenceKey<>("SHARED_PREFS_VERSION", Integer.class, -1);

    // Time when the app was installed
    public static final PreferenceKey<Long> appInstallTime = new PreferenceKey<>("APP_INSTALL_TIME", Long.class, -1L);

    /**
     * Each field here uses the three-argument PreferenceKey constructor, so its value lives in the
     * "default" preferences file. Both calendar selections start at the same "daily_moods" value
     * until one of them is written.
     */
    public static final PreferenceKey<String> selectedEntityCalendarDefault = new PreferenceKey<>("SELECTED_ENTITY_CALENDAR_DEFAULT", String.class, "daily_moods");

    /**
     * Stored apart from the default-selection key above, so changing the current selection leaves
     * the default one unchanged.
     */
    public static final PreferenceKey<String> selectedEntityCalendar = new PreferenceKey<>("SELECTED_ENTITY_CALENDAR", String.class, "daily_moods");

    /**
     * Has its own starting value, "average_mood", which differs from the calendar keys.
     */
    public static final PreferenceKey<String> selectedEntityYearInPixels = new PreferenceKey<>("SELECTED_ENTITY_YEAR_IN_PIXELS", String.class, "average_mood");

    // Selected tag name in line chart
    public static final PreferenceKey<String> selectedTagNameForLineChart = new PreferenceKey<>("SELECTED_TAG_NAME_FOR_LINE_CHART", String.class, null);

    // Selected tag name in often together chart
    public static final PreferenceKey<String> selectedTagNameForOftenTogetherChart = new PreferenceKey<>("SELECTED_TAG_NAME_FOR_OFTEN_TOGETHER_CHART", String.class, null);

    // Selected tag name in monthly activity chart
    public static final PreferenceKey<String> selectedTagNameForMonthlyActivityChart = new PreferenceKey<>("SELECTED_TAG_NAME_FOR_MONTHLY_ACTIVITY_CHART", String.class, null);

    /**
     * String keys with a null default make getValue return null until something is written, so
     * callers have to check for null before using the value.
     */
    public static final PreferenceKey<String> pin = new PreferenceKey<>("PIN", String.class, null);

    /**
     * Defaults to true, so reminders count as on even when nothing has been saved yet.
     */
    public static final PreferenceKey<Boolean> reminderIsOn = new PreferenceKey<>("REMINDER_IS_ON", Boolean.class, true);

    /**
     * Also read by updateSharedPrefsVersion to tell a user who has seen the welcome screen apart
     * from a fresh install when no version is stored.
     */
    public static final PreferenceKey<Boolean> welcomeScreenShown = new PreferenceKey<>("WELCOME_SCREEN_SHOWN", Boolean.class, false);

    /**
     * The three "RD_" keys share a prefix, so getKeysWithPrefix("RD_") lists whichever of them
     * have been written.
     */
    public static final PreferenceKey<Long> rdLaunchCount = new PreferenceKey<>("RD_LAUNCH_COUNT", Long.class, 0L);

    /**
     * A stored value of 0 means no first-launch time has been recorded.
     */
    public static final PreferenceKey<Long> rdFirstLaunch = new PreferenceKey<>("RD_FIRST_LAUNCH", Long.class, 0L);

    /**
     * Starts at false, so the prompt stays eligible until this is set to true.
     */
    public static final PreferenceKey<Boolean> rdDontShowAgain = new PreferenceKey<>("RD_DONT_SHOW_AGAIN", Boolean.class, false);

    // Custom mood names
    public static final PreferenceKey<String> customMoodGreat = new PreferenceKey<>("CUSTOM_MOOD_GREAT", String.class, null);

    /**
     * Like the other custom mood names, a null value means no custom name is stored for this mood.
     */
    public static final PreferenceKey<String> customMoodGood = new PreferenceKey<>("CUSTOM_MOOD_GOOD", String.class, null);

    /**
     * Null until a custom name is saved.
     */
    public static final PreferenceKey<String> customMoodMeh = new PreferenceKey<>("CUSTOM_MOOD_MEH", String.class, null);

    /**
     * Null until a custom name is saved.
     */
    public static final PreferenceKey<String> customMoodFugly = new PreferenceKey<>("CUSTOM_MOOD_FUGLY", String.class, null);

    /**
     * Null until a custom name is saved.
     */
    public static final PreferenceKey<String> customMoodAwful = new PreferenceKey<>("CUSTOM_MOOD_AWFUL", String.class, null);

    /**
     * -1 means no backup upload has been recorded yet. This is a real time value, so compare
     * against -1 before doing any time arithmetic.
     */
    public static final PreferenceKey<Long> lastUploadedBackupTime = new PreferenceKey<>("LAST_UPLOADED_BACKUP_TIME", Long.class, -1L);

    /* BACKUP REMINDER */
    public static final PreferenceKey<Long> backupReminderLastShownTime = new PreferenceKey<>("BACKUP_REMINDER_LAST_SHOWN_TIME", Long.class, -1L);

    /**
     * When false, the backup reminder may still be shown.
     */
    public static final PreferenceKey<Boolean> backupReminderDontShowAgain = new PreferenceKey<>("BACKUP_REMINDER_DONT_SHOW_AGAIN", Boolean.class, false);

    /**
     * Holds a saved copy of the flag above as a separate key, so the earlier choice can be
     * restored later.
     */
    public static final PreferenceKey<Boolean> backupReminderDontShowAgainValueBeforeAutomaticBackup = new PreferenceKey<>("BACKUP_REMINDER_DONT_SHOW_AGAIN_VALUE_BEFORE_AUTOMATIC_BACKUP", Boolean.class, false);

    /**
     * A counter that starts at 0 and suits incrementInt, which adds one per call.
     */
    public static final PreferenceKey<Integer> uploadedBackupsSinceLastCleanup = new PreferenceKey<>("UPLOADED_BACKUPS_SINCE_LAST_CLEANUP", Integer.class, 0);

    /* AUTO BACKUP */
    public static final PreferenceKey<Boolean> autoBackupIsOn = new PreferenceKey<>("AUTO_BACKUP_IS_ON", Boolean.class, false);

    /**
     * Counts connectivity failures of automatic backup, starting from 0.
     */
    public static final PreferenceKey<Integer> autoBackupFailedConnectivityError = new PreferenceKey<>("AUTO_BACKUP_FAILED_CONNECTIVITY_ERROR", Integer.class, 0);

    /**
     * Counts fatal failures separately from connectivity failures, so the two kinds can be told
     * apart.
     */
    public static final PreferenceKey<Integer> autoBackupFailedFatalError = new PreferenceKey<>("AUTO_BACKUP_FAILED_FATAL_ERROR", Integer.class, 0);

    /**
     * -1 means automatic backup has never been tried.
     */
    public static final PreferenceKey<Long> autoBackupLastTryTime = new PreferenceKey<>("AUTO_BACKUP_LAST_TRY_TIME", Long.class, -1L);

    /* AUTO BACKUP INVESTIGATION */
    public static final PreferenceKey<Long> autoBackupInvestigationLastSuccessTime = new PreferenceKey<>("AUTO_BACKUP_INVESTIGATION_LAST_SUCCESS_TIME", Long.class, -1L);

    /**
     * Starts at 0 and is paired with the last-success time above it.
     */
    public static final PreferenceKey<Integer> autoBackupInvestigationTriesSinceLastSuccess = new PreferenceKey<>("AUTO_BACKUP_INVESTIGATION_TRIES_SINCE_LAST_SUCCESS", Integer.class, 0);

    // Only read when migrating old reminder settings
    @Deprecated
    private static final PreferenceKey<Long> reminderTime = new PreferenceKey<>("REMINDER_TIME", Long.class, 72000000L);

    /**
     * Holds reminder times as text. The version-2 migration fills it from the old single Long key,
     * so a user who never set the old key gets the string "72000000", which is that key's default.
     */
    public static final PreferenceKey<String> remindersTime = new PreferenceKey<>("REMINDERS_TIME", String.class, "");

    /**
     * Defaults to true when unset.
     */
    public static final PreferenceKey<Boolean> reminderDialogEnabled = new PreferenceKey<>("REMINDER_DIALOG_ENABLED", Boolean.class, true);

    /* DEFAULT IN-APP PURCHASE STATE = NOT PURCHASED */
    public static final PreferenceKey<Boolean> isProVersionPurchased = new PreferenceKey<>("IS_PRO_VERSION_PURCHASED", Boolean.class, false);

    /**
     * The draft body and the draft title below are separate keys, so saving or clearing one leaves
     * the other as it is.
     */
    public static final PreferenceKey<String> draftNoteNewEntry = new PreferenceKey<>("DRAFT_NOTE_NEW_ENTRY", String.class, null);

    /**
     * Null means there is no saved draft title.
     */
    public static final PreferenceKey<String> draftNoteTitleNewEntry = new PreferenceKey<>("DRAFT_NOTE_TITLE_NEW_ENTRY", String.class, null);

    // Preselected language
    public static final PreferenceKey<String> preselectedLang = new PreferenceKey<>("PRESELECTED_LANG", String.class, null);

    /**
     * Written as "PT" by the version-3 migration when the saved language is "pt", so the language
     * and country are stored as two separate strings.
     */
    public static final PreferenceKey<String> preselectedLangCountry = new PreferenceKey<>("PRESELECTED_LANG_COUNTRY", String.class, null);

    // Last seen version of the "What's new" dialog
    public static final PreferenceKey<Integer> whatsNewVersionSeen = new PreferenceKey<>("WHATS_NEW_VERSION_SEEN", Integer.class, -1);

    /**
     * -1 means no streak count has been stored yet.
     */
    public static final PreferenceKey<Integer> lastDaysInRowsNumber = new PreferenceKey<>("LAST_DAYS_IN_ROWS_NUMBER", Integer.class, -1);

    /**
     * -1 means no longest chain has been recorded.
     */
    public static final PreferenceKey<Integer> daysInRowLongestChain = new PreferenceKey<>("DAYS_IN_ROW_LONGEST_CHAIN", Integer.class, -1);

    /**
     * Defaults to true, so the pop-up is enabled until it is switched off.
     */
    public static final PreferenceKey<Boolean> daysInRowPopUpIsEnabled = new PreferenceKey<>("DAYS_IN_ROW_POP_UP_IS_ENABLED", Boolean.class, true);

    /**
     * -1 stands for "no offset recorded". Be aware that a real offset could also be negative.
     */
    public static final PreferenceKey<Long> lastKnownTimeZoneOffsetInMs = new PreferenceKey<>("LAST_KNOWN_TIME_ZONE_OFFSET_IN_MS", Long.class, -1L);

    // Last time an entry was created.
    public static final PreferenceKey<Long> lastEntryCreationTime = new PreferenceKey<>("LAST_ENTRY_CREATION_TIME", Long.class, -1L);

    /**
     * Each special-offer start key holds a time in milliseconds, and -1 means that offer has not
     * started. The keys are independent, so each offer keeps its own start time.
     */
    public static final PreferenceKey<Long> specialOfferInitialDateStarted = new PreferenceKey<>("SPECIAL_OFFER_INITIAL_DATE_STARTED", Long.class, -1L);

    /**
     * -1 until this offer starts.
     */
    public static final PreferenceKey<Long> specialOfferThreeWeeksDateStarted = new PreferenceKey<>("SPECIAL_OFFER_THREE_WEEKS_DATE_STARTED", Long.class, -1L);

    /**
     * -1 until this offer starts.
     */
    public static final PreferenceKey<Long> specialOfferTenDaysDateStarted = new PreferenceKey<>("SPECIAL_OFFER_TEN_DAYS_DATE_STARTED", Long.class, -1L);

    /**
     * -1 until this offer starts.
     */
    public static final PreferenceKey<Long> specialOfferThirtyThreeDaysDateStarted = new PreferenceKey<>("SPECIAL_OFFER_THIRTY_THREE_DAYS_DATE_STARTED", Long.class, -1L);

    /**
     * -1 until this offer starts.
     */
    public static final PreferenceKey<Long> specialOfferWinterDateStarted = new PreferenceKey<>("SPECIAL_OFFER_WINTER_DATE_STARTED", Long.class, -1L);

    /**
     * -1 until this offer starts.
     */
    public static final PreferenceKey<Long> specialOfferValentinesDateStarted = new PreferenceKey<>("SPECIAL_OFFER_VALENTINES_DATE_STARTED", Long.class, -1L);

    /**
     * -1 until this offer starts.
     */
    public static final PreferenceKey<Long> specialOfferSaintPatrickDateStarted = new PreferenceKey<>("SPECIAL_OFFER_SAINT_PATRICK_DATE_STARTED", Long.class, -1L);

    /**
     * -1 until this offer starts.
     */
    public static final PreferenceKey<Long> specialOfferSpringDateStarted = new PreferenceKey<>("SPECIAL_OFFER_SPRING_DATE_STARTED", Long.class, -1L);

    /**
     * -1 until this offer starts.
     */
    public static final PreferenceKey<Long> specialOfferFathersDayDateStarted = new PreferenceKey<>("SPECIAL_OFFER_FATHERS_DAY_DATE_STARTED", Long.class, -1L);

    /**
     * -1 until this offer starts.
     */
    public static final PreferenceKey<Long> specialOfferSummerDateStarted = new PreferenceKey<>("SPECIAL_OFFER_SUMMER_DATE_STARTED", Long.class, -1L);

    /**
     * -1 until this offer starts.
     */
    public static final PreferenceKey<Long> specialOfferMidsummerDateStarted = new PreferenceKey<>("SPECIAL_OFFER_MIDSUMMER_DATE_STARTED", Long.class, -1L);

    /**
     * -1 until this offer starts.
     */
    public static final PreferenceKey<Long> specialOfferBackToSchoolDateStarted = new PreferenceKey<>("SPECIAL_OFFER_BACK_TO_SCHOOL_DATE_STARTED", Long.class, -1L);

    /**
     * -1 until this offer starts.
     */
    public static final PreferenceKey<Long> specialOfferAutumnDateStarted = new PreferenceKey<>("SPECIAL_OFFER_AUTUMN_DATE_STARTED", Long.class, -1L);

    /**
     * -1 until this offer starts.
     */
    public static final PreferenceKey<Long> specialOfferHalloweenDateStarted = new PreferenceKey<>("SPECIAL_OFFER_HALLOWEEN_DATE_STARTED", Long.class, -1L);

    /**
     * -1 until this offer starts.
     */
    public static final PreferenceKey<Long> specialOfferBlackFridayDateStarted = new PreferenceKey<>("SPECIAL_OFFER_BLACK_FRIDAY_DATE_STARTED", Long.class, -1L);

    /**
     * -1 until this offer starts.
     */
    public static final PreferenceKey<Long> specialOfferMothersDayDateStarted = new PreferenceKey<>("SPECIAL_OFFER_MOTHERS_DAY_DATE_STARTED", Long.class, -1L);

    /**
     * The screen-seen flags are a separate set from the start-time keys and all default to false.
     * Their names do not match the start-time list one to one.
     */
    public static final PreferenceKey<Boolean> specialOfferInitialScreenSeen = new PreferenceKey<>("SPECIAL_OFFER_INITIAL_SCREEN_SEEN", Boolean.class, false);

    /**
     * False until this screen has been seen.
     */
    public static final PreferenceKey<Boolean> specialOfferThreeWeeksScreenSeen = new PreferenceKey<>("SPECIAL_OFFER_THREE_WEEKS_SCREEN_SEEN", Boolean.class, false);

    /**
     * False until this screen has been seen.
     */
    public static final PreferenceKey<Boolean> specialOfferTenDaysScreenSeen = new PreferenceKey<>("SPECIAL_OFFER_TEN_DAYS_SCREEN_SEEN", Boolean.class, false);

    /**
     * False until this screen has been seen.
     */
    public static final PreferenceKey<Boolean> specialOfferThirtyThreeDaysScreenSeen = new PreferenceKey<>("SPECIAL_OFFER_THIRTY_THREE_DAYS_SCREEN_SEEN", Boolean.class, false);

    /**
     * False until this screen has been seen.
     */
    public static final PreferenceKey<Boolean> specialOfferNewYearScreenSeen = new PreferenceKey<>("SPECIAL_OFFER_NEW_YEAR_SCREEN_SEEN", Boolean.class, false);

    /**
     * False until this screen has been seen.
     */
    public static final PreferenceKey<Boolean> specialOfferValentinesScreenSeen = new PreferenceKey<>("SPECIAL_OFFER_VALENTINES_SCREEN_SEEN", Boolean.class, false);

    /**
     * False until this screen has been seen.
     */
    public static final PreferenceKey<Boolean> specialOfferSaintPatrickScreenSeen = new PreferenceKey<>("SPECIAL_OFFER_SAINT_PATRICK_SCREEN_SEEN", Boolean.class, false);

    /**
     * False until this screen has been seen.
     */
    public static final PreferenceKey<Boolean> specialOfferSpringScreenSeen = new PreferenceKey<>("SPECIAL_OFFER_SPRING_SCREEN_SEEN", Boolean.class, false);

    /**
     * False until this screen has been seen.
     */
    public static final PreferenceKey<Boolean> specialOfferFathersDayScreenSeen = new PreferenceKey<>("SPECIAL_OFFER_FATHERS_DAY_SCREEN_SEEN", Boolean.class, false);

    /**
     * False until this screen has been seen.
     */
    public static final PreferenceKey<Boolean> specialOfferSummerScreenSeen = new PreferenceKey<>("SPECIAL_OFFER_SUMMER_SCREEN_SEEN", Boolean.class, false);

    /**
     * False until this screen has been seen.
     */
    public static final PreferenceKey<Boolean> specialOfferMidsummerScreenSeen = new PreferenceKey<>("SPECIAL_OFFER_MIDSUMMER_SCREEN_SEEN", Boolean.class, false);

    /**
     * False until this screen has been seen.
     */
    public static final PreferenceKey<Boolean> specialOfferBackToSchoolScreenSeen = new PreferenceKey<>("SPECIAL_OFFER_BACK_TO_SCHOOL_SCREEN_SEEN", Boolean.class, false);

    /**
     * False until this screen has been seen.
     */
    public static final PreferenceKey<Boolean> specialOfferAutumnScreenSeen = new PreferenceKey<>("SPECIAL_OFFER_AUTUMN_SCREEN_SEEN", Boolean.class, false);

    /**
     * False until this screen has been seen.
     */
    public static final PreferenceKey<Boolean> specialOfferHalloweenScreenSeen = new PreferenceKey<>("SPECIAL_OFFER_HALLOWEEN_SCREEN_SEEN", Boolean.class, false);

    /**
     * False until this screen has been seen.
     */
    public static final PreferenceKey<Boolean> specialOfferBlackFridayScreenSeen = new PreferenceKey<>("SPECIAL_OFFER_BLACK_FRIDAY_SCREEN_SEEN", Boolean.class, false);

    /**
     * False until this screen has been seen.
     */
    public static final PreferenceKey<Boolean> specialOfferMothersDayScreenSeen = new PreferenceKey<>("SPECIAL_OFFER_MOTHERS_DAY_SCREEN_SEEN", Boolean.class, false);

    /**
     * Set to true by the migration blocks for versions below 5, 6, 8 and 17, so any upgrade that
     * crosses one of them asks for an achievement refresh on the next startup.
     */
    public static final PreferenceKey<Boolean> achievementRefreshOnStartup = new PreferenceKey<>("ACHIEVEMENT_REFRESH_ON_STARTUP", Boolean.class, false);

    /**
     * -1 means no first day of the week has been chosen.
     */
    public static final PreferenceKey<Integer> firstDayOfTheWeek = new PreferenceKey<>("FIRST_DAY_OF_THE_WEEK", Integer.class, -1);

    /**
     * Defaults to true, so the weekly report notification is on until disabled.
     */
    public static final PreferenceKey<Boolean> weeklyReportNotificationEnabled = new PreferenceKey<>("WEEKLY_REPORT_NOTIFICATION_ENABLED", Boolean.class, true);

    /**
     * The default here is the PEPPERMINT id, but the version-10 migration overwrites the stored
     * value with the ORIGINAL id for users upgrading from an older version.
     */
    public static final PreferenceKey<Integer> colorPaletteDefaultCode = new PreferenceKey<>("COLOR_PALETTE_DEFAULT_CODE", Integer.class, ColorPalette.PEPPERMINT.getId());

    /**
     * -1 means no palette has been chosen. The version-10 migration compares the stored value, or
     * -1 when unset, with the custom palette id to decide whether to reset the custom colors.
     */
    public static final PreferenceKey<Integer> colorPaletteCode = new PreferenceKey<>("COLOR_PALETTE_CODE", Integer.class, -1);

    /**
     * Starts at the PEPPERMINT id, the same as the default code above.
     */
    public static final PreferenceKey<Integer> colorPalettePreviousNonCustomCode = new PreferenceKey<>("COLOR_PALETTE_PREVIOUS_NON_CUSTOM_CODE", Integer.class, ColorPalette.PEPPERMINT.getId());

    /**
     * Defaults to false.
     */
    public static final PreferenceKey<Boolean> recreateOverviewActivity = new PreferenceKey<>("RECREATE_OVERVIEW_ACTIVITY", Boolean.class, false);

    /**
     * 0 means no consent time has been stored.
     */
    public static final PreferenceKey<Long> lastUserConsentWithSendingAnalyticsDataTime = new PreferenceKey<>("LAST_USER_CONSENT_WITH_SENDING_ANALYTICS_DATA_TIME", Long.class, 0L);

    /**
     * Kept apart from the consent time, so both a consent time and a denial time can be stored at
     * once.
     */
    public static final PreferenceKey<Long> lastUserDenialWithSendingAnalyticsDataTime = new PreferenceKey<>("LAST_USER_DENIAL_WITH_SENDING_ANALYTICS_DATA_TIME", Long.class, 0L);

    /**
     * Defaults to false, so the stored choice counts as "no consent" until it is written.
     */
    public static final PreferenceKey<Boolean> userConsentWithSendingAnalyticsData = new PreferenceKey<>("USER_CONSENT_WITH_SENDING_ANALYTICS_DATA", Boolean.class, false);

    /**
     * Records whether the consent dialog has been answered, separately from what the answer was.
     */
    public static final PreferenceKey<Boolean> userConsentDialogResolved = new PreferenceKey<>("USER_CONSENT_DIALOG_RESOLVED", Boolean.class, false);

    /**
     * -1 means no trigger time has been recorded.
     */
    public static final PreferenceKey<Long> lastTriggeredReceiverTimeInMillis = new PreferenceKey<>("LAST_TRIGGERED_RECEIVER_TIME_IN_MILLIS", Long.class, -1L);

    /**
     * -1 means the suggestion has never been shown.
     */
    public static final PreferenceKey<Long> autoBackupSuggestionLastShownTime = new PreferenceKey<>("AUTO_BACKUP_SUGGESTION_LAST_SHOWN_TIME", Long.class, -1L);

    /**
     * Once set to true, this stays true until it is cleared or overwritten.
     */
    public static final PreferenceKey<Boolean> autoBackupSuggestionDoNotShowAgainChecked = new PreferenceKey<>("AUTO_BACKUP_SUGGESTION_DO_NOT_SHOW_AGAIN_CHECKED", Boolean.class, false);

    /**
     * The three search options all default to false when unset.
     */
    public static final PreferenceKey<Boolean> searchOptionShowEntriesForAllTagsOnly = new PreferenceKey<>("SEARCH_OPTION_SHOW_ENTRIES_FOR_ALL_TAGS_ONLY", Boolean.class, false);

    /**
     * Defaults to false.
     */
    public static final PreferenceKey<Boolean> searchOptionShowEntriesFromWholeDay = new PreferenceKey<>("SEARCH_OPTION_SHOW_ENTRIES_FROM_WHOLE_DAY", Boolean.class, false);

    /**
     * Defaults to false.
     */
    public static final PreferenceKey<Boolean> searchOptionShowEntriesWithPhotosOnly = new PreferenceKey<>("SEARCH_OPTION_SHOW_ENTRIES_WITH_PHOTOS_ONLY", Boolean.class, false);

    // Export PDF options
    public static final PreferenceKey<Integer> exportPdfPeriodKey = new PreferenceKey<>("EXPORT_PDF_PERIOD_KEY", Integer.class, DateRange.LAST_THIRTY_DAYS.getKey());

    /**
     * The export options store the integer key of an enum value rather than its name, so reading
     * one back means mapping the integer to its enum again.
     */
    public static final PreferenceKey<Integer> exportPdfOrderKey = new PreferenceKey<>("EXPORT_PDF_ORDER_KEY", Integer.class, SortOrder.NEWEST_FIRST.getKey());

    /**
     * Defaults to the integer key of ColorScheme.COLOR.
     */
    public static final PreferenceKey<Integer> exportPdfColorVersionKey = new PreferenceKey<>("EXPORT_PDF_COLOR_VERSION_KEY", Integer.class, ColorScheme.COLOR.getKey());

    /**
     * Defaults to true.
     */
    public static final PreferenceKey<Boolean> exportPdfShowCounts = new PreferenceKey<>("EXPORT_PDF_SHOW_COUNTS", Boolean.class, true);

    /**
     * Unlike the export options, this stores the enum constant's name as text, e.g. ChartType.LINE
     * becomes "LINE". Renaming a constant therefore changes the string that is expected.
     */
    public static final PreferenceKey<String> monthlyMoodChartType = new PreferenceKey<>("MONTHLY_MOOD_CHART_TYPE", String.class, ChartType.LINE.name());

    /**
     * The enable flag and the text below are separate keys, so turning the flag off keeps any
     * saved text.
     */
    public static final PreferenceKey<Boolean> reminderNoteTextEnabled = new PreferenceKey<>("REMINDER_NOTE_TEXT_ENABLED", Boolean.class, false);

    /**
     * Null means no note text has been saved.
     */
    public static final PreferenceKey<String> reminderNoteText = new PreferenceKey<>("REMINDER_NOTE_TEXT", String.class, null);

    /**
     * The default is computed once from PeriodUtil when the class loads.
     */
    public static final PreferenceKey<Integer> lastSeenAdvancedStatsPeriodKey = new PreferenceKey<>("LAST_SEEN_ADVANCED_STATS_PERIOD_KEY", Integer.class, PeriodUtil.getDefault().getKey());

    // Custom mood colors
    public static final PreferenceKey<Integer> customColorGreat = new PreferenceKey<>("CUSTOM_COLOR_GREAT", Integer.class, CustomTheme.COLOR_33.getId());

    /**
     * Each of these defaults differs from the colors the version-10 migration writes. Which colors
     * a user ends up with therefore depends on whether that migration ran for them.
     */
    public static final PreferenceKey<Integer> customColorGood = new PreferenceKey<>("CUSTOM_COLOR_GOOD", Integer.class, CustomTheme.COLOR_39.getId());

    /**
     * Default comes from CustomTheme.COLOR_25.
     */
    public static final PreferenceKey<Integer> customColorMeh = new PreferenceKey<>("CUSTOM_COLOR_MEH", Integer.class, CustomTheme.COLOR_25.getId());

    /**
     * Default comes from CustomTheme.COLOR_3.
     */
    public static final PreferenceKey<Integer> customColorFugly = new PreferenceKey<>("CUSTOM_COLOR_FUGLY", Integer.class, CustomTheme.COLOR_3.getId());

    /**
     * Default comes from CustomTheme.COLOR_11.
     */
    public static final PreferenceKey<Integer> customColorAwful = new PreferenceKey<>("CUSTOM_COLOR_AWFUL", Integer.class, CustomTheme.COLOR_11.getId());

    /**
     * The primary color starts at the same default id as the "great" mood color.
     */
    public static final PreferenceKey<Integer> customColorPrimary = new PreferenceKey<>("CUSTOM_COLOR_PRIMARY", Integer.class, CustomTheme.COLOR_33.getId());

    /**
     * Defaults to true, so the cleanup counts as pending until it is set to false.
     */
    public static final PreferenceKey<Boolean> shouldPerformGoalsCleanup = new PreferenceKey<>("SHOULD_PERFORM_GOALS_CLEANUP", Boolean.class, true);

    /**
     * Stores the id of ColorMode's default when nothing else has been saved.
     */
    public static final PreferenceKey<Integer> colorMode = new PreferenceKey<>("COLOR_MODE", Integer.class, ColorMode.getDefault().getId());

    /**
     * Stamped with the current time at the end of runMigrations, and only when an upgrade actually
     * ran.
     */
    public static final PreferenceKey<Long> lastUpdateTime = new PreferenceKey<>("LAST_UPDATE_TIME", Long.class, -1L);

    /**
     * -1 means the subscription has never been refreshed.
     */
    public static final PreferenceKey<Long> subscriptionLastRefreshTime = new PreferenceKey<>("SUBSCRIPTION_LAST_REFRESH_TIME", Long.class, -1L);

    /**
     * Defaults to true until a stored value says otherwise.
     */
    public static final PreferenceKey<Boolean> subscriptionIsFreeTrialPossible = new PreferenceKey<>("SUBSCRIPTION_IS_FREE_TRIAL_POSSIBLE", Boolean.class, true);

    /**
     * Defaults to false.
     */
    public static final PreferenceKey<Boolean> isPremiumExpired = new PreferenceKey<>("IS_PREMIUM_EXPIRED", Boolean.class, false);

    // Number of times user visited subscription page.
    public static final PreferenceKey<Integer> subscriptionPageNumberOfVisits = new PreferenceKey<>("SUBSCRIPTION_PAGE_NUMBER_OF_VISITS", Integer.class, 0);

    /**
     * -1 means no auto-restore time has been recorded.
     */
    public static final PreferenceKey<Long> lastTimePremiumAutoRestoreWasPerformed = new PreferenceKey<>("LAST_TIME_PREMIUM_AUTO_RESTORE_WAS_PERFORMED", Long.class, -1L);

    // 6:00 in milliseconds
    public static final PreferenceKey<Long> colorModeScheduledLightModeStart = new PreferenceKey<>("COLOR_MODE_SCHEDULED_LIGHT_MODE_START", Long.class, 21600000L);

    // 20:00 in milliseconds
    public static final PreferenceKey<Long> colorModeScheduledDarkModeStart = new PreferenceKey<>("COLOR_MODE_SCHEDULED_DARK_MODE_START", Long.class, 72000000L);

    /**
     * All the collapse flags default to true, so each section starts collapsed until its flag is
     * written as false.
     */
    public static final PreferenceKey<Boolean> activityCountStatsCollapsed = new PreferenceKey<>("ACTIVITY_COUNT_STATS_COLLAPSED", Boolean.class, true);

    /**
     * Defaults to true, so this section starts collapsed.
     */
    public static final PreferenceKey<Boolean> activityCountYearlyCollapsed = new PreferenceKey<>("ACTIVITY_COUNT_YEARLY_COLLAPSED", Boolean.class, true);

    /**
     * Defaults to true, so this section starts collapsed.
     */
    public static final PreferenceKey<Boolean> oftenTogetherStatsCollapsed = new PreferenceKey<>("OFTEN_TOGETHER_STATS_COLLAPSED", Boolean.class, true);

    /**
     * Defaults to true, so this section starts collapsed.
     */
    public static final PreferenceKey<Boolean> oftenTogetherYearlyCollapsed = new PreferenceKey<>("OFTEN_TOGETHER_YEARLY_COLLAPSED", Boolean.class, true);

    /**
     * Defaults to true, so this section starts collapsed.
     */
    public static final PreferenceKey<Boolean> moodCountStatsCollapsed = new PreferenceKey<>("MOOD_COUNT_STATS_COLLAPSED", Boolean.class, true);

    /**
     * Defaults to true, so this section starts collapsed.
     */
    public static final PreferenceKey<Boolean> moodCountYearlyCollapsed = new PreferenceKey<>("MOOD_COUNT_YEARLY_COLLAPSED", Boolean.class, true);

    /**
     * Defaults to true, so this section starts collapsed.
     */
    public static final PreferenceKey<Boolean> moodCountYearlyReportCollapsed = new PreferenceKey<>("MOOD_COUNT_YEARLY_REPORT_COLLAPSED", Boolean.class, true);

    /**
     * Defaults to true, so this section starts collapsed.
     */
    public static final PreferenceKey<Boolean> moodCountAdvancedStatsCollapsed = new PreferenceKey<>("MOOD_COUNT_ADVANCED_STATS_COLLAPSED", Boolean.class, true);

    /**
     * Defaults to true, so this section starts collapsed.
     */
    public static final PreferenceKey<Boolean> moodCountSingleWeekCollapsed = new PreferenceKey<>("MOOD_COUNT_SINGLE_WEEK_COLLAPSED", Boolean.class, true);

    /**
     * Defaults to true, so this section starts collapsed.
     */
    public static final PreferenceKey<Boolean> relatedActivitiesAdvancedStatsCollapsed = new PreferenceKey<>("RELATED_ACTIVITIES_ADVANCED_STATS_COLLAPSED", Boolean.class, true);

    /**
     * Stores the code of a MoodVariant. VARIANT_1's code is used when unset.
     */
    public static final PreferenceKey<Integer> predefinedMoodsVariant = new PreferenceKey<>("PREDEFINED_MOODS_VARIANT", Integer.class, MoodVariant.VARIANT_1.getCode());

    /**
     * Defaults to "old_user" when nothing has been written.
     */
    public static final PreferenceKey<String> onboardingUserProperty = new PreferenceKey<>("ONBOARDING_USER_PROPERTY", String.class, "old_user");

    /**
     * Defaults to false.
     */
    public static final PreferenceKey<Boolean> wasOnboardingFinishInterrupted = new PreferenceKey<>("WAS_ONBOARDING_FINISH_INTERRUPTED", Boolean.class, false);

    /**
     * Defaults to false, so mock billing mode is off unless it is written.
     */
    public static final PreferenceKey<Boolean> billingMockModeEnabled = new PreferenceKey<>("BILLING_MOCK_MODE_ENABLED", Boolean.class, false);

    /**
     * -1 means no discount percentage is cached.
     */
    public static final PreferenceKey<Integer> specialOfferDiscountPercentageCached = new PreferenceKey<>("SPECIAL_OFFER_DISCOUNT_PERCENTAGE_CACHED", Integer.class, -1);

    /**
     * -1 means no special offer end has been recorded.
     */
    public static final PreferenceKey<Long> lastTimeSpecialOfferEnded = new PreferenceKey<>("LAST_TIME_SPECIAL_OFFER_ENDED", Long.class, -1L);

    /* DEBUG SPECIAL OFFERS */

    public static final PreferenceKey<Boolean> debugSpecialOffersMockModeEnabled = new PreferenceKey<>("DEBUG_SPECIAL_OFFERS_MOCK_MODE_ENABLED", Boolean.class, false);

    /**
     * -1 means no planned start time is set.
     */
    public static final PreferenceKey<Long> debugSpecialOfferTimePlannedStartTime = new PreferenceKey<>("DEBUG_SPECIAL_OFFER_TIME_PLANNED_START_TIME", Long.class, -1L);

    /**
     * Defaults to false.
     */
    public static final PreferenceKey<Boolean> isDebugLoggerEnabled = new PreferenceKey<>("IS_DEBUG_LOGGER_ENABLED", Boolean.class, false);

    /**
     * The version-11 migration sets this to the migration time, so upgraded users start from that
     * moment rather than from -1.
     */
    public static final PreferenceKey<Long> lastTimeDebugLoggerCleanupWasPerformed = new PreferenceKey<>("LAST_TIME_DEBUG_LOGGER_CLEANUP_WAS_PERFORMED", Long.class, -1L);

    /**
     * The default is taken once from PeriodUtils when the class loads.
     */
    public static final PreferenceKey<Integer> lastSeenMoodChartDetailPeriodKey = new PreferenceKey<>("LAST_SEEN_MOOD_CHART_DETAIL_PERIOD_KEY", Integer.class, PeriodUtils.getDefaultPeriod().getKey());

    /**
     * Starts at option id 0.
     */
    public static final PreferenceKey<Integer> moodChartDetailLastExportOptionId = new PreferenceKey<>("MOOD_CHART_DETAIL_LAST_EXPORT_OPTION_ID", Integer.class, 0);

    /**
     * Set to true by the version-11 migration. It defaults to false, so fresh installs, which skip
     * that migration, do not get the routine.
     */
    public static final PreferenceKey<Boolean> shouldRunGoalIdCorrectionRoutineAtStartup = new PreferenceKey<>("SHOULD_RUN_GOAL_ID_CORRECTION_ROUTINE_AT_STARTUP", Boolean.class, false);

    /**
     * Set to true only by the version-12 migration. It otherwise stays false.
     */
    public static final PreferenceKey<Boolean> shouldRunOtherTagGroupCreation = new PreferenceKey<>("SHOULD_RUN_OTHER_TAG_GROUP_CREATION", Boolean.class, false);

    /**
     * Starts at tab index 0.
     */
    public static final PreferenceKey<Integer> lastSeenSelectIconTab = new PreferenceKey<>("LAST_SEEN_SELECT_ICON_TAB", Integer.class, 0);

    /**
     * Defaults to false.
     */
    public static final PreferenceKey<Boolean> wasEmojiScreenVisited = new PreferenceKey<>("WAS_EMOJI_SCREEN_VISITED", Boolean.class, false);

    /**
     * Both icon pack keys start at the id of MoodPack's default pack.
     */
    public static final PreferenceKey<Integer> currentMoodIconPackId = new PreferenceKey<>("CURRENT_MOOD_ICON_PACK_ID", Integer.class, MoodPack.getDefault().getId());

    /**
     * Kept apart from the current pack id above, so the current pack can change while this value
     * stays as it was.
     */
    public static final PreferenceKey<Integer> lastPremiumMoodIconPackId = new PreferenceKey<>("LAST_PREMIUM_MOOD_ICON_PACK_ID", Integer.class, MoodPack.getDefault().getId());

    /**
     * Defaults to false.
     */
    public static final PreferenceKey<Boolean> subscriptionExperiment3Variant = new PreferenceKey<>("SUBSCRIPTION_EXPERIMENT_3_VARIANT", Boolean.class, false);

    /* NUTRILIO RELATED */
    public static final PreferenceKey<Boolean> wasNutrilioBannerClicked = new PreferenceKey<>("WAS_NUTRILIO_BANNER_CLICKED", Boolean.class, false);
    /**
     * Each of these banner flags defaults to false until it is written.
     */
    public static final PreferenceKey<Boolean> wasNutrilioMoreBannerCrossClicked = new PreferenceKey<>("WAS_NUTRILIO_MORE_BANNER_CROSS_CLICKED", Boolean.class, false);

    /**
     * The read and write permission flags are tracked separately, each starting at false.
     */
    public static final PreferenceKey<Boolean> wasReadStoragePermissionAlreadyAsked = new PreferenceKey<>("WAS_READ_STORAGE_PERMISSION_ALREADY_ASKED", Boolean.class, false);

    /**
     * Defaults to false.
     */
    public static final PreferenceKey<Boolean> wasWriteStoragePermissionAlreadyAsked = new PreferenceKey<>("WAS_WRITE_STORAGE_PERMISSION_ALREADY_ASKED", Boolean.class, false);

    /**
     * Defaults to false, so transfers over cellular data are off unless enabled.
     */
    public static final PreferenceKey<Boolean> isAssetsTransferOnCellularDataEnabled = new PreferenceKey<>("IS_ASSETS_TRANSFER_ON_CELLULAR_DATA_ENABLED", Boolean.class, false);

    /**
     * Defaults to false.
     */
    public static final PreferenceKey<Boolean> shouldUserBeSignedInToGoogleDrive = new PreferenceKey<>("SHOULD_USER_BE_SIGNED_IN_TO_GOOGLE_DRIVE", Boolean.class, false);

    /**
     * -1 means no dialog number has been stored.
     */
    public static final PreferenceKey<Integer> missingPhotosDialogNumber = new PreferenceKey<>("MISSING_PHOTOS_DIALOG_NUMBER", Integer.class, -1);

    /* YEARLY REPORT RELATED */
    public static final PreferenceKey<Boolean> isYearlyReportVisibilityDecided = new PreferenceKey<>("IS_YEARLY_REPORT_VISIBILITY_DECIDED", Boolean.class, true);

    /**
     * The visibility-decided key above defaults to true, but the version-16 migration stores false
     * for upgrading users, so only those users have the decision made again.
     */
    public static final PreferenceKey<Boolean> isYearlyReportVisible = new PreferenceKey<>("IS_YEARLY_REPORT_VISIBLE", Boolean.class, false);

    /**
     * Both banner flags default to true.
     */
    public static final PreferenceKey<Boolean> isYearlyReportBannerInEntriesVisible = new PreferenceKey<>("IS_YEARLY_REPORT_BANNER_IN_ENTRIES_VISIBLE", Boolean.class, true);

    /**
     * Defaults to true.
     */
    public static final PreferenceKey<Boolean> isYearlyReportBannerInStatsVisible = new PreferenceKey<>("IS_YEARLY_REPORT_BANNER_IN_STATS_VISIBLE", Boolean.class, true);

    /**
     * Defaults to false.
     */
    public static final PreferenceKey<Boolean> isYearlyReportRatingCardClicked = new PreferenceKey<>("IS_YEARLY_REPORT_RATING_CARD_CLICKED", Boolean.class, false);

    /**
     * -1 means the report has not been visited.
     */
    public static final PreferenceKey<Long> yearlyReportFirstVisitTime = new PreferenceKey<>("YEARLY_REPORT_FIRST_VISIT_TIME", Long.class, -1L);

    /* EXPERIMENTS */
    public static final PreferenceKey<Integer> experimentEntriesListPremiumVariant = new PreferenceKey<>("EXPERIMENT_ENTRIES_LIST_PREMIUM_VARIANT", Integer.class, -1);

    /**
     * A counter that starts at 0 and suits incrementInt.
     */
    public static final PreferenceKey<Integer> formScreenNumberOfSaveButtonClicked = new PreferenceKey<>("FORM_SCREEN_NUMBER_OF_SAVE_BUTTON_CLICKED", Integer.class, 0);

    // Opened preference files by name
    private static Map<String, SharedPreferences> preferencesCache;

    // The same keys under the names some callers use
    public static final PreferenceKey<Long> APP_INSTALL_TIME = appInstallTime;
    /**
     * These constants are the same objects as the camel-case fields, not copies, so reads and
     * writes through either name reach the same stored value.
     */
    public static final PreferenceKey<Integer> DAYS_IN_ROW_LONGEST_CHAIN = daysInRowLongestChain;
    public static final PreferenceKey<Integer> FIRST_DAY_OF_THE_WEEK = firstDayOfTheWeek;
    /**
     * Same object as lastUploadedBackupTime.
     */
    public static final PreferenceKey<Long> LAST_UPLOADED_BACKUP_TIME = lastUploadedBackupTime;
    public static final PreferenceKey<Integer> UPLOADED_BACKUPS_SINCE_LAST_CLEANUP = uploadedBackupsSinceLastCleanup;
    /**
     * Same object as isYearlyReportVisible.
     */
    public static final PreferenceKey<Boolean> IS_YEARLY_REPORT_VISIBLE = isYearlyReportVisible;
    public static final PreferenceKey<Boolean> IS_YEARLY_REPORT_RATING_CARD_CLICKED = isYearlyReportRatingCardClicked;
    /**
     * Same object as yearlyReportFirstVisitTime.
     */
    public static final PreferenceKey<Long> YEARLY_REPORT_FIRST_VISIT_TIME = yearlyReportFirstVisitTime;
    public static final PreferenceKey<Boolean> IS_YEARLY_REPORT_VISIBILITY_DECIDED = isYearlyReportVisibilityDecided;
    /**
     * Same object as isYearlyReportBannerInEntriesVisible.
     */
    public static final PreferenceKey<Boolean> IS_YEARLY_REPORT_BANNER_IN_ENTRIES_VISIBLE = isYearlyReportBannerInEntriesVisible;
    /**
     * Note that the alias name drops the "IS_" prefix of its stored key string.
     */
    public static final PreferenceKey<Boolean> ASSETS_TRANSFER_ON_CELLULAR_DATA_ENABLED = isAssetsTransferOnCellularDataEnabled;
    /**
     * CODE, DEFAULT_CODE and PREVIOUS_NON_CUSTOM_CODE point at the three color-palette keys.
     */
    public static final PreferenceKey<Integer> CODE = colorPaletteCode;
    public static final PreferenceKey<Integer> DEFAULT_CODE = colorPaletteDefaultCode;
    public static final PreferenceKey<Integer> PREVIOUS_NON_CUSTOM_CODE = colorPalettePreviousNonCustomCode;

    /**
     * Unlike the aliases above, these keys exist only under their upper-case names, and each one
     * is stored in the "default" file.
     */
    public static final PreferenceKey<Boolean> IS_CONSENT_CONFIRMED = new PreferenceKey<>("IS_CONSENT_CONFIRMED", Boolean.class, false);
    /**
     * Defaults to false.
     */
    public static final PreferenceKey<Boolean> IS_YEARLY_REPORT_CARD_VISIBLE = new PreferenceKey<>("IS_YEARLY_REPORT_CARD_VISIBLE", Boolean.class, false);
    /**
     * -1 means no year has been stored.
     */
    public static final PreferenceKey<Integer> YEARLY_REPORT_YEAR = new PreferenceKey<>("YEARLY_REPORT_YEAR", Integer.class, -1);
    /**
     * 0 means memories have never been shown.
     */
    public static final PreferenceKey<Long> MEMORIES_LAST_SHOWN = new PreferenceKey<>("MEMORIES_LAST_SHOWN", Long.class, 0L);
    /**
     * 0 means no milestone check has been recorded.
     */
    public static final PreferenceKey<Long> MILESTONES_LAST_CHECK = new PreferenceKey<>("MILESTONES_LAST_CHECK", Long.class, 0L);
    /**
     * Defaults to true.
     */
    public static final PreferenceKey<Boolean> MONTHLY_REPORT_ENABLED = new PreferenceKey<>("MONTHLY_REPORT_ENABLED", Boolean.class, true);
    /**
     * Defaults to true.
     */
    public static final PreferenceKey<Boolean> HAPTICS = new PreferenceKey<>("HAPTICS", Boolean.class, true);
    /**
     * Defaults to false.
     */
    public static final PreferenceKey<Boolean> ENTITY_LOAD_FLAG = new PreferenceKey<>("ENTITY_LOAD_FLAG", Boolean.class, false);
    /** The user's writing templates, a JSON array (WritingTemplateStore). */
    public static final PreferenceKey<String> WRITING_TEMPLATES = new PreferenceKey<>("WRITING_TEMPLATES", String.class, "[]");

    // Application context
    private static Context appContext;

    /**
     * Check if preference is set.
     */
    public static boolean isSet(PreferenceKey preferenceKey) {
        // Checks only whether the key exists in its file. It returns true even when the stored
        // value equals the default, which getValue alone cannot tell apart from an unset key.
        return getPreferences(preferenceKey.getPrefName()).contains(preferenceKey.getKey());
    }

    /**
     * Return keys of the default preferences with provided prefix.
     */
    public static List<String> getKeysWithPrefix(String prefix) {
        // Scans only the "default" file, whatever file a key would normally use.
        List<String> keys = new ArrayList<>();
        // getAll returns a snapshot of the file's entries. The keys come back in the map's
        // iteration order, not sorted.
        for (Map.Entry<String, ?> entry : getPreferences("default").getAll().entrySet()) {
            String key = entry.getKey();
            // The prefix match is case-sensitive, e.g. "rd_" matches none of the "RD_" keys.
            if (key.startsWith(prefix)) {
                keys.add(key);
            }
        }
        return keys;
    }

    /**
     * @return List of keys which already exist in shared preferences
     */
    public static List<String> getAllKeys(String preferenceName) {
        // Lists only keys that have actually been written to the named file. Keys that are only
        // declared, with nothing stored, do not appear.
        List<String> keys = new ArrayList<>();
        // Goes through getPreferences, so an empty name falls back to the "default" file.
        for (Map.Entry<String, ?> entry : getPreferences(preferenceName).getAll().entrySet()) {
            keys.add(entry.getKey());
        }
        return keys;
    }

    /**
     * @return Cached preferences file with the given name; the default file is used for an empty name
     */
    public static SharedPreferences getPreferences(String preferencesName) {
        // Precondition: init must have run, because the cache and the context used here are set
        // only there.
        SharedPreferences preferences;
        // TextUtils.isEmpty is true for both null and "", so either one takes the fallback branch
        // below.
        if (!TextUtils.isEmpty(preferencesName)) {
            // A file is opened the first time it is asked for and cached, so later calls reuse the
            // same object.
            if (!preferencesCache.containsKey(preferencesName)) {
                // The name "default" stands for the platform's default preferences file, not a
                // file literally called "default".
                if ("default".equals(preferencesName)) {
                    preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
                } else {
                    // Any other name opens a private, app-only file of that name.
                    preferences = appContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
                }
                // Guards against a null result before it is put into the cache.
                if (preferences == null) {
                    throw new IllegalStateException("SharedPreferences does not exist: " + preferencesName);
                }
                // Caching the file here means repeated getValue and putValue calls on the same
                // file do not reopen it.
                preferencesCache.put(preferencesName, preferences);
            } else {
                preferences = preferencesCache.get(preferencesName);
            }
        } else {
            // Logs the bad name and then falls back to the "default" file. This recursion ends
            // after one step because "default" is not empty.
            AppLogger.logError(new Throwable("Preference file name can not be null or empty!"));
            preferences = getPreferences("default");
        }
        return preferences;
    }

    /**
     * Reads, adds one and writes back in two separate steps. An unset key starts from its default,
     * e.g. a key with default 0 becomes 1 and a stored 4 becomes 5. Integer.MAX_VALUE wraps around
     * to Integer.MIN_VALUE.
     */
    public static void incrementInt(PreferenceKey<Integer> preferenceKey) {
        int actualValue = getValue(preferenceKey);
        int increasedValue = actualValue + 1;
        putValue(preferenceKey, increasedValue);
    }

    /**
     * Writes the current time only while the install time is still -1, so only the first init on a
     * device records it.
     */
    private static void initInstallTime() {
        PreferenceKey<Long> installDateKey = AppPreferences.appInstallTime;
        if (getValue(installDateKey) == -1) {
            putValue(installDateKey, System.currentTimeMillis());
        }
    }

    /**
     * Every call replaces the stored context, but only the first call, when the cache is still
     * null, runs the setup below.
     */
    public static void init(Context appContext) {
        AppPreferences.appContext = appContext;
        if (preferencesCache == null) {
            // The cache has to exist before the next three calls, because each of them reads or
            // writes through getPreferences.
            preferencesCache = new HashMap<>();

            // Runs before the migrations, so the install time is already set whatever version is
            // stored.
            initInstallTime();
            runMigrations(AppPreferences.appContext);
            // Runs after the migrations so it cannot overwrite their values. For example, an
            // upgrade from version 1 stores 0 for whatsNewVersionSeen, so the check for -1 here
            // fails and 0 stays. A fresh install skips the migrations and gets 26.
            initWhatsNewVersion();
        }
    }

    /**
     * Stores and returns the initial preferences version:
     * 1 if the welcome screen was already shown, otherwise 17.
     */
    private static int updateSharedPrefsVersion() {
        // Runs only when no version is stored, and it saves its choice right away, so it runs at
        // most once per install.
        int version;

        // An old user gets version 1, so runMigrations then applies every block from version 2 up
        // to 17.
        if (getValue(AppPreferences.welcomeScreenShown)) { // evidently existing user
            version = 1;
        } else {
            // A new install gets 17, which is the current target, so runMigrations skips every
            // block.
            version = 17; // evidently new user
        }
        putValue(AppPreferences.sharedPrefsVersion, version);

        return version;
    }

    /**
     * Sets the last seen "What's new" version to 26 if it is not set yet.
     */
    private static void initWhatsNewVersion() {
        // For users who upgraded, the migrations have already written 0 or 25, so only a
        // still-unset value of -1 becomes 26.
        PreferenceKey<Integer> whatsNewVersionSeenKey = AppPreferences.whatsNewVersionSeen;
        if (getValue(whatsNewVersionSeenKey) == -1) {
            putValue(whatsNewVersionSeenKey, 26);
        }
    }

    /**
     * Upgrades stored preferences to version 17.
     *
     * @see #sharedPrefsVersion
     */
    private static void runMigrations(Context context) {
        // Each "version < N" test below compares the version read at the start, not an updated
        // one. For example, a stored 9 runs the blocks for 10 through 17 in order, in a single
        // pass.
        PreferenceKey<Integer> sharedPrefsVersionKey = AppPreferences.sharedPrefsVersion;
        int version = getValue(sharedPrefsVersionKey);

        // -1 means nothing is stored yet, so the starting version is chosen once from the
        // welcome-screen flag.
        if (version == -1) { // initialize version if we don't have it
            version = updateSharedPrefsVersion();
        }

        // Once version 17 is stored, the whole block is skipped on every later launch.
        if (version < 17) {
            if (version < 2) {
                // Reads the old single reminder time, or its default when it was never set, and
                // stores it as text in the newer reminders key.
                Long reminderTime = getValue(AppPreferences.reminderTime);
                putValue(AppPreferences.remindersTime, String.valueOf(reminderTime));
                // Sets the marker to 0, so the check for -1 at version 3 does not overwrite it
                // later in the same pass.
                putValue(AppPreferences.whatsNewVersionSeen, 0);
            }
            if (version < 3) {
                // Checks for null first because preselectedLang defaults to null, and calling
                // equals on null would throw.
                if ((getValue(AppPreferences.preselectedLang) != null) && (getValue(AppPreferences.preselectedLang).equals("pt"))) {
                    putValue(AppPreferences.preselectedLangCountry, "PT");
                }
                // Only reached with -1 by users starting at version 2, because users starting
                // below 2 already got 0 a few lines earlier.
                if ((getValue(AppPreferences.whatsNewVersionSeen)) == -1) {
                    putValue(AppPreferences.whatsNewVersionSeen, 25);
                }
            }

            // Looks up a string resource, so this block needs the context passed in to be valid.
            if (version < 4) {
                // Set the 'fugly' mood name when its translation is 'bad' and no app language was saved.
                String fuglyMoodTranslation = context.getResources().getString(R.string.mood_fugly);
                // Compares the resource text with "bad" and also requires that no app language has
                // been saved.
                if (fuglyMoodTranslation.equals("bad") && !LocaleUtils.hasSavedLanguage()) {
                    PredefinedMood fuglyMood = PredefinedMood.FUGLY;
                    // Only if the mood has not been renamed yet.
                    if (getValue(fuglyMood.getTitleKey()) == null) {
                        putValue(fuglyMood.getTitleKey(), "fugly");
                    }
                }

            }

            // Only sets a flag, so running this block more than once does no harm.
            if (version < 5) {
                putValue(achievementRefreshOnStartup, true);
            }

            // Writes the same flag as the version-5 block, so a user starting at 4 or at 5 ends up
            // with it set either way.
            if (version < 6) {
                putValue(achievementRefreshOnStartup, true);
            }

            // Notification channels exist only from Android 8.0 (API 26), so the delete is skipped
            // on older systems. The refresh flag below is still set on any API level.
            if (version < 8) {
                // Delete goal reminder notification channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannelType.deleteChannel(context, "channel_goal_reminder");
                }

                putValue(achievementRefreshOnStartup, true);
            }

            if (version < 10) {
                // Replaces the stored default palette with the ORIGINAL id for anyone who upgrades
                // past version 10.
                putValue(colorPaletteDefaultCode, ColorPalette.ORIGINAL.getId());

                // Reset the custom colors unless a custom palette is used.
                if (getValue(colorPaletteCode) != ColorPalette.CUSTOM.getId()) {
                    // All six custom colors are written together, so a user who is not on the
                    // custom palette gets a matching new set instead of a mix of old and new
                    // colors.
                    putValue(AppPreferences.customColorGreat, CustomTheme.COLOR_3.getId());
                    putValue(AppPreferences.customColorGood, CustomTheme.COLOR_42.getId());
                    putValue(AppPreferences.customColorMeh, CustomTheme.COLOR_22.getId());
                    putValue(AppPreferences.customColorFugly, CustomTheme.COLOR_28.getId());
                    putValue(AppPreferences.customColorAwful, CustomTheme.COLOR_43.getId());
                    putValue(AppPreferences.customColorPrimary, CustomTheme.COLOR_22.getId());
                }
            }

            // The cleanup time is set to the migration time instead of staying at -1.
            if (version < 11) {
                putValue(lastTimeDebugLoggerCleanupWasPerformed, System.currentTimeMillis());
                putValue(shouldRunGoalIdCorrectionRoutineAtStartup, true);
            }

            // Only asks for the tag group creation by setting a flag here.
            if (version < 12) {
                putValue(shouldRunOtherTagGroupCreation, true);
            }

            if (version < 13) {
                // A throwaway key is enough for removal, because removeKey uses only the key
                // string and the file name. The value class and default do not matter.
                removeKey(new PreferenceKey<>("LAST_CHANCE_LIFETIME_PREMIUM_DIALOG_SHOWN", Boolean.class, false));
            }

            if (version < 14) {
                // Remove old subscription experiment keys
                removeKey(new PreferenceKey<>("SUBSCRIPTION_EXPERIMENT_1_CARD_LAYOUT", Boolean.class, true));
                // This key is removed from the "default" file, like the one above it.
                removeKey(new PreferenceKey<>("SUBSCRIPTION_EXPERIMENT_2_ONBOARDING_LAYOUT", Integer.class, 1));
            }

            if (version < 15) {
                // Remove old Firebase preference keys
                removeKey(new PreferenceKey<>("CRASH_REPORTING_ENABLED", Boolean.class, true));
                // Removing a key that is not present has no effect, so these removals can be
                // repeated without harm.
                removeKey(new PreferenceKey<>("FIREBASE_ANALYTICS_ENABLED", Boolean.class, true));
            }

            // Stores false for upgrading users, overriding the default of true.
            if (version < 16) {
                // Yearly report visibility has to be decided again.
                putValue(isYearlyReportVisibilityDecided, false);
            }

            // After this last block, the version is stored as 17 and the update time is stamped,
            // so later launches skip the whole migration block.
            if (version < 17) {
                putValue(achievementRefreshOnStartup, true);
            }

            // update version in Preferences
            putValue(sharedPrefsVersionKey, 17);

            // update last update time
            putValue(lastUpdateTime, System.currentTimeMillis());
        }

    }

    /**
     * Get value from SP. If the value is not yet set, default value is returned.
     */
    public static <T> T getValue(PreferenceKey<T> preferenceKey) {
        // Uses the key's own file, so keys built with the four-argument constructor read from
        // their named file.
        SharedPreferences preferences = getPreferences(preferenceKey.getPrefName());

        Object value;
        // Dispatches on the exact class object. Any other class, such as Float, reaches the
        // IllegalArgumentException below.
        if (preferenceKey.getValueClass() == Boolean.class) {
            // If the same key was stored with a different type, the platform's getBoolean throws
            // ClassCastException instead of returning the default.
            value = preferenceKey.getValueClass().cast(preferences.getBoolean(preferenceKey.key, (Boolean) preferenceKey.getDefaultValue()));
        } else if (preferenceKey.getValueClass() == String.class) {
            // Only String keys can return null, either from a null default or from a stored null.
            value = preferenceKey.getValueClass().cast(preferences.getString(preferenceKey.key, (String) preferenceKey.getDefaultValue()));
        } else if (preferenceKey.getValueClass() == Integer.class) {
            // The default is unboxed to an int, so an Integer key needs a non-null default. Every
            // Integer key declared here has one.
            value = preferenceKey.getValueClass().cast(preferences.getInt(preferenceKey.key, (Integer) preferenceKey.getDefaultValue()));
        } else if (preferenceKey.getValueClass() == Long.class) {
            // The default is unboxed to a long, so a Long key needs a non-null default, just as
            // Integer keys do.
            value = preferenceKey.getValueClass().cast(preferences.getLong(preferenceKey.key, (Long) preferenceKey.getDefaultValue()));
        } else {
            throw new IllegalArgumentException("Unsupported key class");
        }
        // An unchecked cast, which is safe in practice because the value was just cast to the
        // key's own value class.
        return (T) value;
    }

    /**
     * Clears only these three named files. Any other file opened through getPreferences keeps its
     * contents.
     */
    public static void clearAll() {
        clearPreferences("default");
        clearPreferences("mood_icon_packs");
        clearPreferences("goals");
    }

    /**
     * Removes every existing key through a single editor and applies it once, so the whole file is
     * emptied in one write.
     */
    public static void clearPreferences(String preferencesName) {
        SharedPreferences sp = getPreferences(preferencesName);
        SharedPreferences.Editor editor = sp.edit();
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            editor.remove(entry.getKey());
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * Removes just this key from its own file. A later getValue then returns the key's default.
     */
    public static void removeKey(PreferenceKey key) {
        SharedPreferences sp = getPreferences(key.getPrefName());
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key.getKey());
        editor.apply();
    }

    /**
     * Save value to SP.
     */
    public static <T> void putValue(PreferenceKey<T> preferenceKey, T value) {
        // Writes to the key's own file, the same one getValue reads from.
        SharedPreferences sp = getPreferences(preferenceKey.getPrefName());
        SharedPreferences.Editor editor = sp.edit();
        if (preferenceKey.getValueClass() == Boolean.class) {
            // Unboxing a null Boolean throws NullPointerException. The same happens for null
            // Integer and Long values.
            editor.putBoolean(preferenceKey.getKey(), (Boolean) value);
        } else if (preferenceKey.getValueClass() == String.class) {
            // Storing a null String makes the platform remove the entry, so getValue then returns
            // the default again.
            editor.putString(preferenceKey.getKey(), (String) value);
        } else if (preferenceKey.getValueClass() == Integer.class) {
            editor.putInt(preferenceKey.getKey(), (Integer) value);
        } else if (preferenceKey.getValueClass() == Long.class) {
            editor.putLong(preferenceKey.getKey(), (Long) value);
        } else {
            // Accepts the same four classes as getValue, so every readable key can also be
            // written.
            throw new IllegalArgumentException("Unsupported key class key");
        }
        // With apply, a getValue right after this call already sees the new value, even though the
        // disk write has not finished yet.
        editor.apply();
    }

    /**
     * Same as getValue, with no extra handling.
     */
    public static <T> T get(PreferenceKey<T> preferenceKey) {
        return getValue(preferenceKey);
    }

    /**
     * Same as putValue.
     */
    public static <T> void put(PreferenceKey<T> preferenceKey, T value) {
        putValue(preferenceKey, value);
    }

    /**
     * Same as putValue.
     */
    public static <T> void set(PreferenceKey<T> preferenceKey, T value) {
        putValue(preferenceKey, value);
    }

    /**
     * Holds everything getValue and putValue need to find and convert a value. Two keys are
     * treated as the same when both the key string and the file name match.
     */
    public static class PreferenceKey<T> implements JsonSerializable {
        private String key;
        private String prefName; // name of the preferences file
        private Class<T> valueClass;
        private T defaultValue;

        /**
         * Lets a key live in a named file other than the default one. That name later selects the
         * file through getPreferences.
         */
        public PreferenceKey(String key, Class<T> valueClass, T defaultValue, String prefName) {
            this.key = key;
            this.valueClass = valueClass;
            this.defaultValue = defaultValue;
            this.prefName = prefName;
        }

        /**
         * Most keys use this constructor, which places them in the "default" file.
         */
        public PreferenceKey(String key, Class<T> valueClass, T defaultValue) {
            this(key, valueClass, defaultValue, "default");
        }

        @Override
        public JSONObject toJson() throws JSONException {
            JSONObject result = new JSONObject();
            result.put("key", key);
            result.put("pref_name", prefName);
            // org.json's put removes the entry when the value is null, so a null String value
            // leaves "value" out of the JSON.
            result.put("value", AppPreferences.getValue(this));
            return result;
        }

        public Class<T> getValueClass() {
            return valueClass;
        }

        public T getDefaultValue() {
            return defaultValue;
        }

        public String getKey() {
            return key;
        }

        public String getPrefName() {
            return prefName;
        }

        /**
         * Compares only the key string and the file name. Two keys that differ only in value class
         * or default count as equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (!(obj instanceof PreferenceKey))
                return false;

            PreferenceKey other = (PreferenceKey) obj;

            // Expects key and prefName to be non-null, because equals is called on them directly.
            if (!key.equals(other.key)) {
                return false;
            }
            if (!prefName.equals(other.prefName)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Uses the same two fields as equals, so keys that are equal always have the same
            // hash, e.g. 31 * key.hashCode() + prefName.hashCode().
            int result = key.hashCode();

            result = 31 * result + prefName.hashCode();

            return result;
        }
    }

}
