/*
 * Gates Firebase Analytics and Crashlytics on the user's stored consent flag, and turns both off
 * whenever debugMode is set. setAnalyticsEnabled records the user's answer and its timestamps. It
 * then calls applyConsentState, which switches both collectors to match and, when analytics is
 * allowed, pushes a batch of user properties taken from preferences, theme state and module
 * callbacks. logEvent, saveSetting, logError and showMessage each check the same gate on every
 * call, so nothing is forwarded while consent is missing.
 */
package net.syravo.presenter;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.callback.ListCallback;
import net.syravo.callback.PairListCallback;
import net.syravo.callback.ValueCallback;
import net.syravo.analytics.StatBucket;
import net.syravo.emoji.Mood;
import net.syravo.g.goals.Goal;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.reminder.ReminderManager;
import net.syravo.theme.ColorMode;
import net.syravo.theme.ColorPalette;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.util.AppLogger;

public class AnalyticsManager implements ReminderView {

    /**
     * Starts false. When true, it forces both collection gates off, makes logEvent build a
     * readable event line, and turns an over-long event name into a thrown exception.
     */
    private boolean debugMode;

    /**
     * Only the application context from the constructor is kept, so this object holds no reference
     * to the component that created it.
     */
    private Context context;

    public AnalyticsManager(Context context) {
        this.context = context.getApplicationContext();

        this.debugMode = false;
        new Handler();
    }

    /**
     * Returns null instead of throwing when Crashlytics cannot be obtained, and logs each failed
     * attempt; every caller here checks for null.
     */
    private synchronized FirebaseCrashlytics getCrashlytics() {
        try {
            return FirebaseCrashlytics.getInstance();
        } catch (Throwable e) {
            AppLogger.logInfo("crashlytics_not_initialized_crash");
        }

        return null;
    }

    private synchronized FirebaseAnalytics getFirebaseAnalytics() {
        return FirebaseAnalytics.getInstance(context);
    }

    /**
     * Sets one Firebase user property per StatBucket, each value formatted by its bucket.
     * Preference, theme, reminder and configuration values are set at once. License id, mood
     * count, tag and group counts and active goals come through module callbacks, so those
     * properties are set whenever each callback fires, possibly after this method returns and in
     * no fixed order.
     */
    private void sendUserProperties() {
        final FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics();

        Modules.getInstance().getPhotoModule().fetchAnalyticsId(new ValueCallback<String>() {
            @Override
            public void onValue(String value) {
                firebaseAnalytics.setUserProperty(StatBucket.LICENSE.getKey(), StatBucket.LICENSE.format(value));
            }
        });

        Modules.getInstance().getSyncStateModule().whenEntriesLoaded(new ListCallback<Mood>() {
            @Override
            public void onList(List<Mood> result) {
                firebaseAnalytics.setUserProperty(StatBucket.MOOD_COUNT.getKey(), StatBucket.MOOD_COUNT.format(result.size()));
            }
        });

        Modules.getInstance().getEntryModule().loadTagsWithGroups(new PairListCallback<Tag, TagGroup>() {
            @Override
            public void onPairLists(List<Tag> list1, List<TagGroup> list2) {
                firebaseAnalytics.setUserProperty(StatBucket.ACTIVITY_COUNT.getKey(), StatBucket.ACTIVITY_COUNT.format(list1.size()));
                firebaseAnalytics.setUserProperty(StatBucket.ACTIVITY_GROUP_COUNT.getKey(), StatBucket.ACTIVITY_GROUP_COUNT.format(list2.size()));
            }
        });

        // Reported as a boolean: true whenever any pin value is stored.
        firebaseAnalytics.setUserProperty(StatBucket.PIN_LOCK_ENABLED.getKey(), StatBucket.PIN_LOCK_ENABLED.format(AppPreferences.getValue(AppPreferences.pin) != null));

        // With reminders on, the stored reminder count is formatted, e.g. three reminders give
        // format(3); with reminders off, format(null) is sent instead of a count.
        if (ReminderManager.areRemindersEnabled()) {
            firebaseAnalytics.setUserProperty(StatBucket.REMINDER_STATE.getKey(), StatBucket.REMINDER_STATE.format(ReminderManager.loadReminders().length));
        } else {
            firebaseAnalytics.setUserProperty(StatBucket.REMINDER_STATE.getKey(), StatBucket.REMINDER_STATE.format(null));
        }

        firebaseAnalytics.setUserProperty(StatBucket.COLOR_PALETTE.getKey(), StatBucket.COLOR_PALETTE.format(ColorPalette.getCurrent()));

        Modules.getInstance().getMainModule().loadActiveGoals(new ListCallback<Goal>() {
            @Override
            public void onList(List<Goal> result) {
                firebaseAnalytics.setUserProperty(StatBucket.ACTIVE_GOAL_COUNT.getKey(), StatBucket.ACTIVE_GOAL_COUNT.format(result.size()));
            }
        });

        firebaseAnalytics.setUserProperty(StatBucket.APP_AGE.getKey(), StatBucket.APP_AGE.format(AppPreferences.getValue(AppPreferences.appInstallTime)));
        firebaseAnalytics.setUserProperty(StatBucket.LONGEST_CHAIN_DAYS.getKey(), StatBucket.LONGEST_CHAIN_DAYS.format(AppPreferences.getValue(AppPreferences.daysInRowLongestChain)));
        firebaseAnalytics.setUserProperty(StatBucket.ACHIEVEMENT_UNLOCKED_COUNT.getKey(), StatBucket.ACHIEVEMENT_UNLOCKED_COUNT.format(Modules.getInstance().getAchievementModule().getUnlockedAchievements().size()));
        firebaseAnalytics.setUserProperty(StatBucket.COLOR_MODE.getKey(), StatBucket.COLOR_MODE.format(ColorMode.getCurrent()));
        firebaseAnalytics.setUserProperty(StatBucket.ONBOARDING.getKey(), StatBucket.ONBOARDING.format(AppPreferences.getValue(AppPreferences.onboardingUserProperty)));
        firebaseAnalytics.setUserProperty(StatBucket.MOOD_ICON_PACK.getKey(), StatBucket.MOOD_ICON_PACK.format(Modules.getInstance().getLoginModule().getMoodIconPack()));

        Configuration configuration = context.getResources().getConfiguration();
        // Falls back to a scale of 1 when no configuration is available.
        firebaseAnalytics.setUserProperty(StatBucket.FONT_SCALE_FACTOR.getKey(), StatBucket.FONT_SCALE_FACTOR.format(configuration == null ? 1f : configuration.fontScale));
    }

    /**
     * Crashlytics and Analytics use the same rule: consent true with debugMode false enables them,
     * and any other pair disables them.
     */
    private boolean isCrashlyticsEnabled() {
        return !debugMode && isVisible();
    }

    private boolean isAnalyticsEnabled() {
        return !debugMode && isVisible();
    }

    /**
     * Reads the stored consent flag that both collection gates depend on.
     */
    @Override
    public boolean isVisible() {
        return AppPreferences.getValue(AppPreferences.userConsentWithSendingAnalyticsData);
    }

    /**
     * Marks the consent dialog as resolved whatever the answer. It stores the answer before
     * applyConsentState runs, because that method reads the flag back through isVisible.
     */
    @Override
    public void setAnalyticsEnabled(boolean enabled) {
        long lastTime = -1;

        AppPreferences.putValue(AppPreferences.userConsentDialogResolved, true);
        AppPreferences.putValue(AppPreferences.userConsentWithSendingAnalyticsData, enabled);

        if (enabled) {
            // The previous consent time is read before it is overwritten so the event below can
            // report it; on denial lastTime stays -1, but no event is logged.
            lastTime = AppPreferences.getValue(AppPreferences.lastUserConsentWithSendingAnalyticsDataTime);
            AppPreferences.putValue(AppPreferences.lastUserConsentWithSendingAnalyticsDataTime, System.currentTimeMillis());
        } else {
            AppPreferences.putValue(AppPreferences.lastUserDenialWithSendingAnalyticsDataTime, System.currentTimeMillis());
        }

        applyConsentState();

        if (enabled) {
            ExtrasBuilder b = new ExtrasBuilder();
            b.putString("last_user_consent_time", String.valueOf(lastTime));
            AppLogger.logEvent("sending_analytics_data_user_consent", b.getBundle());
        }
    }

    /**
     * Pushes the current gate to Crashlytics, when available, and to Analytics. Each time
     * analytics ends up enabled, the full set of user properties is sent again.
     */
    public void applyConsentState() {
        FirebaseCrashlytics crashlytics = getCrashlytics();
        if (crashlytics != null) {
            crashlytics.setCrashlyticsCollectionEnabled(isCrashlyticsEnabled());
        }

        if (isAnalyticsEnabled()) {
            getFirebaseAnalytics().setAnalyticsCollectionEnabled(true);

            sendUserProperties();
        } else {
            getFirebaseAnalytics().setAnalyticsCollectionEnabled(false);
        }
    }

    @Override
    public void initialize() {
        applyConsentState();
    }

    @Override
    public void logEvent(String logName, Bundle b) {
        // Firebase has a maximum event name length, which happened to be 40 characters
        if (isAnalyticsEnabled()) {
            getFirebaseAnalytics().logEvent(logName, b);
        }

        if (debugMode) {
            StringBuilder s = new StringBuilder("FIREBASE_EVENT: " + logName);
            if (b != null) {
                s.append(" (");

                // Keys are copied into a list so the loop can index them and add separators only
                // between entries.
                List<String> keys = new ArrayList<>(b.keySet());
                for (int i = 0; i < keys.size(); i++) {
                    if (i > 0) {
                        s.append(" ");
                    }
                    s.append(keys.get(i));
                    s.append(" - ");
                    s.append(b.get(keys.get(i)));
                    if (i < keys.size() - 1) {
                        s.append(", ");
                    }
                }

                s.append(")");
            }
            s.toString();
        }

        // The length check runs after the event was already handed to Firebase, so it only reports
        // over-long names: a 41-character name throws in debug mode and is otherwise recorded
        // through AppLogger.logError.
        if (logName.length() > 40) {
            if (debugMode) {
                throw new RuntimeException("Event name too long!");
            } else {
                AppLogger.logError(new Throwable("Event name too long!"));
            }
        }
    }

    /**
     * Updates a single user property only while analytics is allowed; a value passed while
     * collection is off is dropped, not queued.
     */
    @Override
    public void saveSetting(StatBucket property, Object value) {
        if (isAnalyticsEnabled()) {
            getFirebaseAnalytics().setUserProperty(property.getKey(), property.format(value));
        }
    }

    /**
     * Records the throwable as a non-fatal Crashlytics report, only under the Crashlytics gate and
     * only when an instance could be obtained.
     */
    @Override
    public void logError(Throwable error) {
        if (isCrashlyticsEnabled()) {
            FirebaseCrashlytics crashlytics = getCrashlytics();
            if (crashlytics != null) {
                crashlytics.recordException(error);
            }
        }
    }

    /**
     * Adds the string to the Crashlytics log under the same conditions as logError; it displays
     * nothing.
     */
    @Override
    public void showMessage(String string) {
        if (isCrashlyticsEnabled()) {
            FirebaseCrashlytics crashlytics = getCrashlytics();
            if (crashlytics != null) {
                crashlytics.log(string);
            }
        }
    }
}
