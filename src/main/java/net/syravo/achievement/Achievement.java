/*
 * Base type for an achievement whose state lives in two preferences derived from its key: a seen
 * flag and an unlock timestamp. Subclasses implement execute, which refresh calls, to test their
 * own condition and then call unlock. unlock stores the current time, logs an analytics event and
 * notifies listeners. isUnlocked and the icon getters read that stored time back. The same two
 * preference keys feed getSettings and toJson, so a key added to getSettings also appears in the
 * JSON.
 */
package net.syravo.achievement;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.AppPreferences.PreferenceKey;
import net.syravo.R;
import net.syravo.model.JsonSerializable;
import net.syravo.presenter.ListenerHolder;
import net.syravo.presenter.OnboardingListener;
import net.syravo.presenter.OnboardingStep;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Achievement extends ListenerHolder implements OnboardingStep, JsonSerializable {

    /**
     * Both keys are built in the constructor from the key and getPrefix, so a subclass that
     * overrides getPrefix stores its state under another prefix.
     */
    private PreferenceKey<Boolean> seenSetting;
    private PreferenceKey<Long> unlockedAtSetting;
    private String key;
    private int level = 0;

    /**
     * Never assigned here, so it keeps the default 0; it is both the default unlock time and the
     * lower bound that isUnlocked compares against.
     */
    private static long unsetTime;

    public Achievement(String key) {
        this.key = key;
        seenSetting = new PreferenceKey<>(getKey() + "_SEEN", Boolean.class, false, getPrefix());
        // With no stored value this reads back 0, which isUnlocked treats as locked.
        unlockedAtSetting = new PreferenceKey<>(getKey() + "_UNLOCKED_AT", Long.class, unsetTime, getPrefix());
    }

    /* ONBOARDING */

    public void addIfVisible(OnboardingListener onboardingListener) {
        // A step is reported to the listener only while isVisible is true; many subclasses return
        // false once unlocked.
        if (isVisible()) {
            onboardingListener.onStepFinished(this);
        }
    }

    /* INTERFACE */

    public void refresh() {
        execute();
    }

    protected String getPrefix() {
        return "default";
    }

    protected abstract int getHeaderRes();

    public abstract int getIconRes();

    public abstract String getText(Context context);

    protected String getAnalyticsEvent() {
        return "achievement_unlocked";
    }

    protected void sendAnalytics() {
        String eventName = getAnalyticsEvent();
        ExtrasBuilder params = new ExtrasBuilder();
        params.putString("analytics_name", getAnalyticsName());
        AppLogger.logEvent(eventName, params.getBundle());
    }

    public String getAnalyticsName() {
        return getKey();
    }

    public int getLevel() {
        return level;
    }
    public void setLevel(int level) {
        this.level = level;
    }

    public void unlockForDebug() {
        // Debug unlocking is not supported by this base type, so calling it here always throws.
        throw new RuntimeException("This method should be used only in debug builds.");
    }

    public void lockForDebug() {
        throw new RuntimeException("This method should be used only in debug builds.");
    }

    protected void unlock() {
        // Define when achievement is unlocked
        long now = System.currentTimeMillis();
        // Any stored time above 0 makes isUnlocked return true. Calling unlock again overwrites
        // the earlier time.
        AppPreferences.putValue(unlockedAtSetting, now);

        // Log
        sendAnalytics();

        // Notify
        notifyListeners();
    }

    public String getTitle(Context context) {
        return context.getResources().getString(getHeaderRes());
    }

    public boolean isSeen() {
        return AppPreferences.getValue(seenSetting);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", getKey());
        // Adds one field per entry of getSettings, named by that setting's own key, next to the
        // name field.
        for (AppPreferences.PreferenceKey setting : getSettings()) {
            json.put(setting.getKey(), AppPreferences.getValue(setting));
        }
        return json;
    }

    /* GETTERS */

    public List<PreferenceKey> getSettings() {
        // A new list is built on each call, so callers can add to it without changing the keys
        // this object keeps.
        List<PreferenceKey> settings = new ArrayList<>();

        settings.add(seenSetting);
        settings.add(unlockedAtSetting);

        return settings;
    }

    public String getKey() {
        return key;
    }

    public long getUnlockedAt() {
        return AppPreferences.getValue(unlockedAtSetting);
    }

    /* DEFAULTS */

    public boolean isVisible() {
        return true;
    }

    public boolean isHidden() {
        return false;
    }

    public boolean isTrackable() {
        return true;
    }

    /**
     * Small icon of an unlocked achievement, 0 while it is still locked.
     */
    public int getSmallIcon() {
        return isUnlocked() ? R.drawable.pic_achievement_small : 0;
    }
    /**
     * Small icon of a locked achievement.
     */

    public int getLockedSmallIcon() {
        return R.drawable.pic_achievement_small_locked;
    }

    public int getBigIcon() {
        return isUnlocked() ? R.drawable.pic_achievement_big : R.drawable.pic_achievement_big_locked;
    }


    public boolean isUnlocked() {
        // With unsetTime at 0, a stored time of 1 or more counts as unlocked, and the default 0
        // does not.
        return getUnlockedAt() > unsetTime;
    }

    public void markSeen() {
        AppPreferences.putValue(seenSetting, true);
    }

}
