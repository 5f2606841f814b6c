/*
 * Gathers a snapshot of device, licensing, content, appearance, preference, achievement and
 * notification-channel data and renders it as a multi-line plain-text report. Instances come only
 * from the nested DiagnosticInfoBuilder: callers set whatever they could collect, and build()
 * passes every value to the private constructor. Unset values keep builder defaults, which
 * toString prints as "N/A" or "0" or leaves out: -1 for counts and times, null for strings and
 * enums, and empty lists for collections. toString does all formatting on each call and reads the
 * scheduled color-mode times straight from AppPreferences at that moment rather than from a stored
 * field.
 */
package net.syravo.support;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.emoji.Mood;
import net.syravo.achievement.Achievement;
import net.syravo.model.packs.MoodPack;
import net.syravo.model.purchases.Subscription;
import net.syravo.g.goals.Goal;
import net.syravo.g.goals.RepeatType;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.model2.Pair2;
import net.syravo.reminder.ReminderManager;
import net.syravo.reminder.ReminderSlot;
import net.syravo.theme.ColorMode;
import net.syravo.theme.ColorPalette;
import net.syravo.theme.CustomTheme;
import net.syravo.util.DateUtils2;
import net.syravo.util.GoalHelper;

public class DiagnosticInfo {

	/**
	 * Basic device info.
	 */

	private String deviceModel;
	/**
	 * Null when never set; hasAndroidVersion tests exactly this, while toString prints "N/A" for
	 * null or empty.
	 */
	private String androidVersion;
	/**
	 * Printed through formatCount, so the builder default -1 shows as "N/A".
	 */
	private int apiLevel;
	private String appVersion;
	/**
	 * Milliseconds since the epoch, printed with Date.toString in the device's default time zone.
	 */
	private long installTime;

	/**
	 * Licensing
	 */

	private String licenseType;
	/**
	 * The count lines print only the sizes of these two Purchase lists. The per-subscription
	 * detail blocks come from subscriptionTokens, so a count and the number of blocks can differ.
	 */
	private List<Purchase> inAppPurchases;
	private List<Purchase> subscriptions;
	private List<Subscription> subscriptionTokens;

	/**
	 * Entries and photos info.
	 */

	private int entryCount;
	/**
	 * -1 means not collected and prints as "N/A". The four photo breakdown counts below are set
	 * together with this one through setPhotoCounts.
	 */
	private int photoCount;

	private int photosNotInCloud;
	private int photosUnknownCloudState;

	private int photosNotOnDevice;
	private int photosUnknownDeviceState;

	/**
	 * Goals, reminders and components
	 */

	private List<Goal> goals;
	private List<ReminderSlot> reminders;
	private List<Mood> moods;
	private List<Tag> activities;
	private List<TagGroup> activityGroups;
	/**
	 * toString prints name() of this pack with no null check.
	 */
	private MoodPack moodIconPack;

	/**
	 * Colors and look/feel.
	 */

	private ColorPalette colorTheme;
	private ColorPalette defaultColorTheme;
	private List<CustomTheme> customColors;
	/**
	 * When SCHEDULED, toString adds the light and dark start times read from AppPreferences.
	 */
	private ColorMode colorMode;

	/**
	 * Prefs
	 */

	private String pinLock;
	/**
	 * -1 means unset; any other value is mapped to a day name in toString.
	 */
	private int weekStart;
	private String language;

	/**
	 * Backup data.
	 */

	private long lastBackupTime;

	/**
	 * Achievements
	 */

	private List<Achievement> achievements;

	/**
	 * The caller supplies these subsets separately. Nothing here derives them from achievements,
	 * so their sizes are printed as given and need not add up.
	 */
	private List<Achievement> normalAchievements;
	private List<Achievement> goalAchievements;
	private List<Achievement> secretAchievements;
	private List<Achievement> visibleAchievements;
	private List<Achievement> unlockedAchievements;

	/**
	 * Notification channels
	 */
	private List<Pair2<String, String>> notificationChannels;

	private boolean autoBackupEnabled;

	/**
	 * Only the sentinel -1 becomes "N/A"; any other value, including other negatives, prints as
	 * its decimal string. List sizes are never negative, so list counts always show a number, for
	 * example "0" for an empty goals list.
	 */
	private String formatCount(int count) {
		if (count == -1) {
			return "N/A";
		} else {
			return String.valueOf(count);
		}
	}

	/**
	 * TextUtils.isEmpty treats both null and "" as missing, so either one prints "N/A".
	 */
	private String orNotAvailable(String string) {
		if (TextUtils.isEmpty(string)) {
			return "N/A";
		} else {
			return string;
		}
	}

	/**
	 * True for any non-null value, even an empty string, which toString would still print as
	 * "N/A".
	 */
	public boolean hasAndroidVersion() {
		return androidVersion != null;
	}

	/**
	 * Every list except notificationChannels is read with size() or iterated without a null check.
	 * The builder's empty-list defaults cover this unless a setter is passed null.
	 */
	@SuppressLint("DefaultLocale")
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		// Basic info
		sb.append("--- Basic info data generated at ");
		// The header shows when the text was generated, not when the data was gathered, so two
		// calls on one instance give different headers.
		sb.append(new Date(System.currentTimeMillis()));
		sb.append(" ---");
		sb.append("\n");

		sb.append("Device model - ");
		sb.append(orNotAvailable(deviceModel));
		sb.append("\n");

		sb.append("App version - ");
		sb.append(orNotAvailable(appVersion));
		sb.append("\n");

		sb.append("Android Version - ");
		sb.append(orNotAvailable(androidVersion));
		sb.append(" - API ");
		sb.append(formatCount(apiLevel));
		sb.append("\n");

		sb.append("App install time - ");
		sb.append(orNotAvailable(new Date(installTime).toString()));
		sb.append("\n");

		// Licensing
		sb.append("License Type - ");
		sb.append(orNotAvailable(licenseType));
		sb.append("\n");

		sb.append("In app purchases found - ");
		sb.append(formatCount(inAppPurchases.size()));
		sb.append("\n");

		sb.append("Subscriptions found - ");
		sb.append(formatCount(subscriptions.size()));
		sb.append("\n");

		// Gives one block per Subscription: the order id or "N/A", the start and expiry times as
		// Date strings, and the payment state exactly as returned.
		for (Subscription subscription : subscriptionTokens) {
			sb.append("  - token - ");
			sb.append(orNotAvailable(subscription.getOrderId()));
			sb.append("\n");
			sb.append("    - start time - ");
			sb.append(new Date(subscription.getStartTimeMillis()));
			sb.append("\n");
			sb.append("    - expiry time - ");
			sb.append(new Date(subscription.getExpiryTimeMillis()));
			sb.append("\n");
			sb.append("    - purchase state - ");
			sb.append(subscription.getPaymentState());
			sb.append("\n");
		}

		// Entries, photos and goals
		sb.append("Number of entries - ");
		sb.append(formatCount(entryCount));
		sb.append("\n");

		sb.append("Number of photos - ");
		sb.append(formatCount(photoCount));
		sb.append("\n");

		sb.append("  - not in cloud - ");
		sb.append(formatCount(photosNotInCloud));
		sb.append("\n");

		sb.append("  - unknown cloud state - ");
		sb.append(formatCount(photosUnknownCloudState));
		sb.append("\n");

		sb.append("  - not on device - ");
		sb.append(formatCount(photosNotOnDevice));
		sb.append("\n");

		sb.append("  - unknown device state - ");
		sb.append(formatCount(photosUnknownDeviceState));
		sb.append("\n");

		sb.append("Number of goals - ");
		sb.append(formatCount(goals.size()));
		sb.append("\n");

		// Category 0 holds active goals, category 1 archived ones
		sb.append("  - active goals - ");
		// Each sub-count reruns the category filter and then filters by repeat type. The three
		// sub-lines are counted independently of the category line, so nothing forces them to sum
		// to it.
		sb.append(formatCount(GoalHelper.filterByCategory(goals, 0).size()));
		sb.append("\n");
		sb.append("    - daily goals - ");
		sb.append(formatCount(GoalHelper.filterByRepeatType(GoalHelper.filterByCategory(goals, 0), RepeatType.DAILY).size()));
		sb.append("\n");
		sb.append("    - weekly goals - ");
		sb.append(formatCount(GoalHelper.filterByRepeatType(GoalHelper.filterByCategory(goals, 0), RepeatType.WEEKLY).size()));
		sb.append("\n");
		sb.append("    - monthly goals - ");
		sb.append(formatCount(GoalHelper.filterByRepeatType(GoalHelper.filterByCategory(goals, 0), RepeatType.MONTHLY).size()));
		sb.append("\n");

		sb.append("  - archived goals - ");
		sb.append(formatCount(GoalHelper.filterByCategory(goals, 1).size()));
		sb.append("\n");
		sb.append("    - daily goals - ");
		sb.append(formatCount(GoalHelper.filterByRepeatType(GoalHelper.filterByCategory(goals, 1), RepeatType.DAILY).size()));
		sb.append("\n");
		sb.append("    - weekly goals - ");
		sb.append(formatCount(GoalHelper.filterByRepeatType(GoalHelper.filterByCategory(goals, 1), RepeatType.WEEKLY).size()));
		sb.append("\n");
		sb.append("    - monthly goals - ");
		sb.append(formatCount(GoalHelper.filterByRepeatType(GoalHelper.filterByCategory(goals, 1), RepeatType.MONTHLY).size()));
		sb.append("\n");

		// Reminders, moods and components
		sb.append("Number of reminders - ");
		sb.append(formatCount(reminders.size()));
		sb.append("\n");

		for (ReminderSlot slot : reminders) {
			// %02d zero-pads both parts, so 9 hours and 5 minutes print as " - 09:05".
			// String.format uses the default locale, which the DefaultLocale suppression allows.
			sb.append(String.format(" - %02d:%02d", ReminderManager.toHours(slot.getTimeMillis()), ReminderManager.toMinutes(slot.getTimeMillis())));
			sb.append("\n");
		}

		sb.append("Number of moods - ");
		sb.append(formatCount(moods.size()));
		sb.append("\n");

		sb.append("Number of activities - ");
		sb.append(formatCount(activities.size()));
		sb.append("\n");

		sb.append("Number of activity groups - ");
		sb.append(formatCount(activityGroups.size()));
		sb.append("\n");

		sb.append("Mood icon pack - ");
		sb.append(orNotAvailable(moodIconPack.name()));
		sb.append("\n");

		// Colors
		sb.append("Color theme - ");
		// A null theme is replaced by the literal "N/A" before orNotAvailable, which then returns
		// it unchanged.
		sb.append(orNotAvailable(colorTheme != null ? colorTheme.name() : "N/A"));
		sb.append("\n");

		// Calling equals on the constant means a null colorTheme simply fails the test instead of
		// throwing. Custom colors are listed only while the theme is CUSTOM.
		if (ColorPalette.CUSTOM.equals(colorTheme)) {
			for (CustomTheme customTheme : customColors) {
				sb.append("  - ");
				sb.append(customTheme.name());
				sb.append("\n");
			}
		}

		sb.append("Default color theme - ");
		sb.append(orNotAvailable(defaultColorTheme != null ? defaultColorTheme.name() : "N/A"));
		sb.append("\n");

		sb.append("Color Mode - ");
		sb.append(orNotAvailable(colorMode != null ? colorMode.name() : "N/A"));
		sb.append("\n");

		if (ColorMode.SCHEDULED.equals(colorMode)) {
			// Both times are read from preferences when the report is printed, not from the
			// builder. DateUtils2 splits each stored value into whole hours and minutes of the
			// hour, and the format zero-pads them as HH:MM.
			sb.append(String.format("  - light from - %02d:%02d",
					DateUtils2.wholeHours(AppPreferences.getValue(AppPreferences.colorModeScheduledLightModeStart)),
					DateUtils2.minutesOfHour(AppPreferences.getValue(AppPreferences.colorModeScheduledLightModeStart))));
			sb.append("\n");
			sb.append(String.format("  - dark from - %02d:%02d",
					DateUtils2.wholeHours(AppPreferences.getValue(AppPreferences.colorModeScheduledDarkModeStart)),
					DateUtils2.minutesOfHour(AppPreferences.getValue(AppPreferences.colorModeScheduledDarkModeStart))));
			sb.append("\n");
		}

		// Prefs
		sb.append("Pin lock - ");
		// Only whether a PIN is set is reported; its value never appears in the text.
		sb.append(TextUtils.isEmpty(pinLock) ? "No" : "Yes");
		sb.append("\n");

		sb.append("Start of the week - ");
		// -1 gives "Default", 2 gives "Monday" and 7 gives "Saturday". Any other value, such as 1
		// or 3, falls through to "Sunday".
		sb.append(weekStart == -1 ? "Default" : (weekStart == 2 ? "Monday" : (weekStart == 7 ? "Saturday" : "Sunday")));
		sb.append("\n");

		sb.append("Language - ");
		sb.append(orNotAvailable(language));
		sb.append("\n");

		// Backup data
		sb.append("Last backup time - ");
		// lastBackupTime is a long, so it is compared with -1 directly instead of going through
		// formatCount, which takes an int.
		sb.append(lastBackupTime != -1 ? new Date(lastBackupTime).toString() : "N/A");
		sb.append("\n");

		sb.append("Number of achievements - ");
		sb.append(formatCount(achievements.size()));
		sb.append("\n");

		sb.append("  - normal achievements - ");
		// The indentation of these lines only groups them visually; each number is just the size
		// of its own list.
		sb.append(formatCount(normalAchievements.size()));
		sb.append("\n");

		sb.append("  - visible achievements - ");
		sb.append(formatCount(visibleAchievements.size()));
		sb.append("\n");

		sb.append("  - unlocked achievements - ");
		sb.append(formatCount(unlockedAchievements.size()));
		sb.append("\n");

		sb.append("    - goal achievements - ");
		sb.append(formatCount(goalAchievements.size()));
		sb.append("\n");

		sb.append("    - secret achievements - ");
		sb.append(formatCount(secretAchievements.size()));
		sb.append("\n");

		// Notification channels
		if (notificationChannels != null && !notificationChannels.isEmpty()) {
			// Reached only when the list is non-null and non-empty, so a null or empty list drops
			// the whole section, header included. This is the only list field checked for null.
			sb.append("Notification channels");
			sb.append("\n");
			for (Pair2<String, String> notificationChannel : notificationChannels) {
				sb.append(" - ");
				// Each pair prints as " - first - second"; a null part is appended as the text
				// "null".
				sb.append(notificationChannel.first);
				sb.append(" - ");
				sb.append(notificationChannel.second);
				sb.append("\n");
			}
		}

		// Backups
		sb.append("Auto backup - ");
		sb.append(autoBackupEnabled ? "enabled" : "disabled");
		sb.append("\n");

		return sb.toString();
	}

	/**
	 * Private, so build() is the only way to create an instance. Every argument is stored as
	 * given, and lists are kept by reference rather than copied.
	 */
	private DiagnosticInfo(String deviceModel, String androidVersion, int apiLevel, String appVersion, long installTime,
						   String licenseType, int entryCount,
						   int photoCount, int photosNotInCloud, int photosUnknownCloudState, int photosNotOnDevice, int photosUnknownDeviceState,
						   List<Goal> goals, List<ReminderSlot> reminders, List<Mood> moods, List<Tag> activities, List<TagGroup> activityGroups, ColorPalette colorTheme, ColorPalette defaultColorTheme, List<CustomTheme> customColors, ColorMode colorMode,
						   String pinLock, int weekStart, String language,
						   long lastBackupTime,
						   List<Achievement> achievements, List<Achievement> normalAchievements, List<Achievement> goalAchievements, List<Achievement> secretAchievements, List<Achievement> visibleAchievements, List<Achievement> unlockedAchievements,
						   List<Purchase> inAppPurchases, List<Purchase> subscriptions, List<Subscription> subscriptionTokens,
						   List<Pair2<String, String>> notificationChannels,
						   boolean autoBackupEnabled, MoodPack moodIconPack) {
		this.deviceModel = deviceModel;
		this.androidVersion = androidVersion;
		this.apiLevel = apiLevel;
		this.appVersion = appVersion;
		this.installTime = installTime;
		this.licenseType = licenseType;
		this.entryCount = entryCount;
		this.photoCount = photoCount;
		this.photosNotInCloud = photosNotInCloud;
		this.photosUnknownCloudState = photosUnknownCloudState;
		this.photosNotOnDevice = photosNotOnDevice;
		this.photosUnknownDeviceState = photosUnknownDeviceState;
		this.goals = goals;
		this.reminders = reminders;
		this.moods = moods;
		this.activities = activities;
		this.activityGroups = activityGroups;
		this.colorTheme = colorTheme;
		this.defaultColorTheme = defaultColorTheme;
		this.customColors = customColors;
		this.colorMode = colorMode;
		this.pinLock = pinLock;
		this.weekStart = weekStart;
		this.language = language;
		this.lastBackupTime = lastBackupTime;
		this.achievements = achievements;
		this.normalAchievements = normalAchievements;
		this.goalAchievements = goalAchievements;
		this.secretAchievements = secretAchievements;
		this.visibleAchievements = visibleAchievements;
		this.unlockedAchievements = unlockedAchievements;
		this.inAppPurchases = inAppPurchases;
		this.subscriptions = subscriptions;
		this.subscriptionTokens = subscriptionTokens;
		this.notificationChannels = notificationChannels;
		this.autoBackupEnabled = autoBackupEnabled;
		this.moodIconPack = moodIconPack;
	}

	/**
	 * Builder for diagnostic info
	 */
	public static class DiagnosticInfoBuilder {

		/**
		 * Defaults mark data that was not gathered: -1 for numbers and times, null for strings and
		 * enums, and Collections.emptyList() for lists. The empty lists let toString call size()
		 * and iterate without null checks.
		 */
		private String deviceModel = null;
		private String androidVersion = null;
		private int apiLevel = -1;
		private String appVersion = null;
		private long installTime = -1;

		private String licenseType = null;
		private List<Purchase> inAppPurchases = Collections.emptyList();
		private List<Purchase> subscriptions = Collections.emptyList();
		private List<Subscription> subscriptionTokens = Collections.emptyList();

		private int entryCount = -1;

		private int photoCount = -1;

		private int photosNotInCloud = -1;
		private int photosUnknownCloudState = -1;

		private int photosNotOnDevice = -1;
		private int photosUnknownDeviceState = -1;

		private List<Goal> goals = Collections.emptyList();

		private List<ReminderSlot> reminders = Collections.emptyList();
		private List<Mood> moods = Collections.emptyList();
		private List<Tag> activities = Collections.emptyList();
		private List<TagGroup> activityGroups = Collections.emptyList();

		private ColorPalette colorTheme = null;
		private ColorPalette defaultColorTheme = null;
		private List<CustomTheme> customColors = Collections.emptyList();
		private ColorMode colorMode = null;

		private String pinLock = null;
		private int weekStart = -1;
		private String language = null;

		private long lastBackupTime = -1;

		private List<Achievement> achievements = Collections.emptyList();

		private List<Achievement> normalAchievements = Collections.emptyList();
		private List<Achievement> goalAchievements = Collections.emptyList();
		private List<Achievement> secretAchievements = Collections.emptyList();
		private List<Achievement> visibleAchievements = Collections.emptyList();
		private List<Achievement> unlockedAchievements = Collections.emptyList();

		/**
		 * Has no default, so setMoodIconPack must be called before build whenever toString will
		 * run.
		 */
		private MoodPack moodIconPack;

		private boolean autoBackupEnabled = false;

		private List<Pair2<String, String>> notificationChannels = Collections.emptyList();

		/**
		 * Each setter stores the reference it is given and returns this builder, so calls can be
		 * chained and later changes to a passed list show up in the report.
		 */
		public DiagnosticInfoBuilder setReminders(List<ReminderSlot> reminders) {
			this.reminders = reminders;
			return this;
		}

		public DiagnosticInfoBuilder setWeekStart(int weekStart) {
			this.weekStart = weekStart;
			return this;
		}

		public DiagnosticInfoBuilder setSubscriptionTokens(List<Subscription> subscriptionTokens) {
			this.subscriptionTokens = subscriptionTokens;
			return this;
		}

		public DiagnosticInfoBuilder setSubscriptions(List<Purchase> subscriptions) {
			this.subscriptions = subscriptions;
			return this;
		}

		public DiagnosticInfoBuilder setActivityGroups(List<TagGroup> activityGroups) {
			this.activityGroups = activityGroups;
			return this;
		}

		public DiagnosticInfoBuilder setActivities(List<Tag> activities) {
			this.activities = activities;
			return this;
		}

		public DiagnosticInfoBuilder setEntryCount(int entryCount) {
			this.entryCount = entryCount;
			return this;
		}

		public DiagnosticInfoBuilder setUnlockedAchievements(List<Achievement> unlockedAchievements) {
			this.unlockedAchievements = unlockedAchievements;
			return this;
		}

		public DiagnosticInfoBuilder setAchievements(List<Achievement> achievements) {
			this.achievements = achievements;
			return this;
		}

		public DiagnosticInfoBuilder setNormalAchievements(List<Achievement> normalAchievements) {
			this.normalAchievements = normalAchievements;
			return this;
		}

		public DiagnosticInfoBuilder setGoalAchievements(List<Achievement> goalAchievements) {
			this.goalAchievements = goalAchievements;
			return this;
		}

		public DiagnosticInfoBuilder setSecretAchievements(List<Achievement> secretAchievements) {
			this.secretAchievements = secretAchievements;
			return this;
		}

		public DiagnosticInfoBuilder setVisibleAchievements(List<Achievement> visibleAchievements) {
			this.visibleAchievements = visibleAchievements;
			return this;
		}

		public DiagnosticInfoBuilder setAndroidVersion(String androidVersion) {
			this.androidVersion = androidVersion;
			return this;
		}

		public DiagnosticInfoBuilder setApiLevel(int apiLevel) {
			this.apiLevel = apiLevel;
			return this;
		}

		public DiagnosticInfoBuilder setInstallTime(long installTime) {
			this.installTime = installTime;
			return this;
		}

		public DiagnosticInfoBuilder setAppVersion(String appVersion) {
			this.appVersion = appVersion;
			return this;
		}

		public DiagnosticInfoBuilder setAutoBackupEnabled(boolean autoBackupEnabled) {
			this.autoBackupEnabled = autoBackupEnabled;
			return this;
		}

		public DiagnosticInfoBuilder setColorMode(ColorMode colorMode) {
			this.colorMode = colorMode;
			return this;
		}

		public DiagnosticInfoBuilder setColorTheme(ColorPalette colorTheme) {
			this.colorTheme = colorTheme;
			return this;
		}

		public DiagnosticInfoBuilder setCustomColors(List<CustomTheme> customColors) {
			this.customColors = customColors;
			return this;
		}

		public DiagnosticInfoBuilder setDefaultColorTheme(ColorPalette defaultColorTheme) {
			this.defaultColorTheme = defaultColorTheme;
			return this;
		}

		public DiagnosticInfoBuilder setDeviceModel(String deviceModel) {
			this.deviceModel = deviceModel;
			return this;
		}

		public DiagnosticInfoBuilder setGoals(List<Goal> goals) {
			this.goals = goals;
			return this;
		}

		public DiagnosticInfoBuilder setPurchases(List<Purchase> inAppPurchases) {
			this.inAppPurchases = inAppPurchases;
			return this;
		}

		public DiagnosticInfoBuilder setLanguage(String language) {
			this.language = language;
			return this;
		}

		/**
		 * Leaving this at -1 makes the report print "N/A" for the last backup time.
		 */
		public DiagnosticInfoBuilder setLastBackupTime(long lastBackupTime) {
			this.lastBackupTime = lastBackupTime;
			return this;
		}

		public DiagnosticInfoBuilder setLicenseType(String licenseType) {
			this.licenseType = licenseType;
			return this;
		}

		public DiagnosticInfoBuilder setMoodIconPack(MoodPack moodIconPack) {
			this.moodIconPack = moodIconPack;
			return this;
		}

		public DiagnosticInfoBuilder setMoods(List<Mood> moods) {
			this.moods = moods;
			return this;
		}

		/**
		 * The only list that may be null; toString then leaves out the channel section.
		 */
		public DiagnosticInfoBuilder setNotificationChannels(List<Pair2<String, String>> notificationChannels) {
			this.notificationChannels = notificationChannels;
			return this;
		}

		/**
		 * Sets the total and its four breakdowns in one call; pass -1 for any count that could not
		 * be found so it prints as "N/A".
		 */
		public DiagnosticInfoBuilder setPhotoCounts(int photoCount, int photosNotInCloud, int photosUnknownCloudState, int photosNotOnDevice, int photosUnknownDeviceState) {
			this.photoCount = photoCount;
			this.photosNotInCloud = photosNotInCloud;
			this.photosUnknownCloudState = photosUnknownCloudState;
			this.photosNotOnDevice = photosNotOnDevice;
			this.photosUnknownDeviceState = photosUnknownDeviceState;
			return this;
		}

		public DiagnosticInfoBuilder setPinLock(String pinLock) {
			this.pinLock = pinLock;
			return this;
		}

		/**
		 * Arguments are passed by position, and neighbouring parameters share types: six ints for
		 * entries and photos, six achievement lists and two Purchase lists. This order must match
		 * the constructor's exactly, or values land in the wrong fields without any compile error.
		 */
		public DiagnosticInfo build() {
			return new DiagnosticInfo(deviceModel, androidVersion, apiLevel, appVersion, installTime, licenseType, entryCount, photoCount, photosNotInCloud, photosUnknownCloudState, photosNotOnDevice, photosUnknownDeviceState, goals, reminders, moods, activities, activityGroups, colorTheme, defaultColorTheme, customColors, colorMode, pinLock, weekStart, language, lastBackupTime, achievements, normalAchievements, goalAchievements, secretAchievements, visibleAchievements, unlockedAchievements, inAppPurchases, subscriptions, subscriptionTokens, notificationChannels, autoBackupEnabled, moodIconPack);
		}

	}

}
