/*
 * Keeps a list of daily reminder times in preferences and turns it into alarms and reminder
 * notifications. Each reminder is a time of day in milliseconds since midnight, with a flag for
 * enabled. The list is stored as one semicolon-separated string, read by loadReminders and written
 * by saveReminders. Each change cancels the alarms for the old list, saves the new list, and
 * schedules it again. Each alarm's PendingIntent request code is the reminder's index in the
 * stored order, so scheduling and cancelling must use that same order. When an alarm fires, the
 * notification methods build the reminder notification, its text and its mood buttons.
 */
package net.syravo.reminder;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.activities.FormActivity;
import net.syravo.activities.SelectMoodActivity;
import net.syravo.model.DayEntry;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.emoji.PredefinedMood;
import net.syravo.presenter.ReminderView2;
import unnamed.ServiceLocator;
import net.syravo.receivers.ReminderReceiver;
import net.syravo.theme.ColorPalette;
import net.syravo.util.AlarmUtils;
import net.syravo.util.DateUtils2;
import net.syravo.util.LocaleUtils;

public class ReminderManager {

	/**
	 * Serves as both the notification id and the request code of its content PendingIntent, so
	 * each new reminder notification replaces the previous one, and cancelNotification removes it
	 * by this id.
	 */
	private static final int ID_NOTIFICATION = 100;

	/**
	 * The notification body is picked at random from one of these three pools, chosen in
	 * getNotificationTitle by how long it has been since the last data change.
	 */
	private static final int[] DEFAULT_MESSAGE_IDS = new int[]{
			R.string.take_a_break_add_todays_entry,
			R.string.notification_reminder_body,
			R.string.another_day_another_story_add_yours,
			R.string.lets_pickup_where_you_left};

	private static final int[] RETURNING_MESSAGE_IDS = new int[]{
			R.string.add_another_story_your_day,
			R.string.notification_reminder_body_v2
	};

	private static final int[] LONG_TIME_MESSAGE_IDS = new int[]{
			R.string.notification_reminder_body_long_time_v1,
			R.string.notification_reminder_body_long_time_v2
	};

	// Enabled reminders first, then by time of day
	private static Comparator<ReminderSlot> TIME_ORDER = new Comparator<ReminderSlot>() {
		@Override
		public int compare(ReminderSlot reminder1, ReminderSlot reminder2) {
			// Long.signum turns the long difference into -1, 0 or 1 instead of casting it to int,
			// which could overflow. Example: enabled 9:00 against disabled 8:00 returns -1,
			// because the enabled flag decides before the time does.
			return reminder1.isEnabled() == reminder2.isEnabled() ? Long.signum(reminder1.getTimeMillis() - reminder2.getTimeMillis())
					: (reminder1.isEnabled() ? -1 : 1);
		}
	};

	public static boolean areRemindersEnabled() {
		return AppPreferences.get(AppPreferences.reminderIsOn);
	}

	public static ReminderSlot[] loadReminders() {
		// Example stored value "i28800000;64800000": a disabled reminder at 8:00 and an enabled
		// one at 18:00. An empty string gives an empty array, and a part that is not a number
		// makes Long.valueOf throw NumberFormatException.
		String rawReminders = AppPreferences.get(AppPreferences.remindersTime);

		if (rawReminders.length() > 0) {
			String[] remindersPartArray = rawReminders.split(";");
			ReminderSlot[] reminders = new ReminderSlot[remindersPartArray.length];

			for (int i = 0; i < remindersPartArray.length; i++) {
				// An "i" prefix marks a disabled reminder
				boolean isRemoved = remindersPartArray[i].startsWith("i");
				// Removes every "i" in the part, not just the prefix, before parsing the rest as
				// milliseconds since midnight.
				long timestamp = Long.valueOf(remindersPartArray[i].replaceAll("i", ""));

				reminders[i] = new ReminderSlot(timestamp, !isRemoved);
			}

			return reminders;
		} else {
			return new ReminderSlot[]{};
		}
	}

	public static void rescheduleIfEnabled(Context context) {
		if (areRemindersEnabled()) {
			scheduleAlarms(context, loadReminders());
		}
	}

	/**
	 * The ms argument is compared with each reminder's time in getNextTriggerTime, so passing the
	 * time of the alarm that just fired can push that reminder to the next day.
	 */
	public static void rescheduleFrom(Context context, long ms) {
		if (areRemindersEnabled()) {
			scheduleAlarmsAt(context, loadReminders(), ms);
		}
	}

	public static void removeReminder(Context context, ReminderSlot reminder) {
		// The list is loaded before anything changes, so cancelAlarms below sees the old indices
		// that the alarms were scheduled under.
		ReminderSlot[] reminders = ReminderManager.loadReminders();

		// Disable reminders when only one reminder is enabled
		if (reminder.isEnabled() && ReminderManager.countEnabledReminders() == 1) {
			AppPreferences.put(AppPreferences.reminderIsOn, false);
		}

		if (ReminderManager.containsReminder(reminders, reminder)) {
			cancelAlarms(context, reminders);

			// Sized for exactly one removed element. This relies on the stored list holding no
			// equal entries, which addReminder keeps by refusing duplicates.
			ReminderSlot[] filteredReminders = new ReminderSlot[reminders.length - 1];
			{
				int filteredIndex = 0;
				for (ReminderSlot r : reminders) {
					if (!r.equals(reminder)) {
						filteredReminders[filteredIndex] = r;
						filteredIndex++;
					}
				}
			}

			// saveReminders sorts filteredReminders in place, so scheduleAlarms then uses the same
			// order that loadReminders will later return.
			ReminderManager.saveReminders(filteredReminders);
			if (areRemindersEnabled()) {
				ReminderManager.scheduleAlarms(context, filteredReminders);
			}
		}
	}

	/**
	 * The DayEntry goes inside a nested Bundle with the given class loader, so the receiving
	 * activity can unparcel it.
	 */
	public static void openReminderDialog(Context context, DayEntry entry, ClassLoader dayEntryClassLoader) {
		context = LocaleUtils.applySavedLocale(context);
		Intent dialog = new Intent(context, ReminderDialog.class);

		Bundle bundle = new Bundle();
		bundle.putParcelable("DAY_ENTRY", entry);
		bundle.setClassLoader(dayEntryClassLoader);
		dialog.putExtra("BUNDLE_DAY_ENTRY", bundle);
		dialog.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(dialog);
	}

	public static void showNotification(Context context, DayEntry entry) {
		context = LocaleUtils.applySavedLocale(context);

		Intent intent = new Intent(context, SelectMoodActivity.class);
		intent.putExtra("DAY_ENTRY", entry);
		intent.putExtra("IS_OPENED_FROM_REMINDER_NOTIFICATION", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

		// FLAG_CANCEL_CURRENT drops any earlier PendingIntent with this request code, so the tap
		// always carries this entry.
		PendingIntent pendingIntent = PendingIntent.getActivity(
				context,
				ID_NOTIFICATION,
				intent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		String contentText = getNotificationTitle(context);
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "channel_reminder");
		notificationBuilder.setSmallIcon(R.drawable.notif_icon_reminder);
		// The title is a weekday question based on the entry's adjusted time, and the body comes
		// from getNotificationTitle.
		notificationBuilder.setContentTitle(getHowAreYouText(context, entry.getAdjustedMillis()));
		notificationBuilder.setContentText(contentText);
		notificationBuilder.setContentIntent(pendingIntent);
		notificationBuilder.setColor(ContextCompat.getColor(context, ColorPalette.getCurrent().getPrimaryColor()));
		notificationBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.reminder_notification));
		notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);

		NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
		// The same body text is used for the expanded view, so long messages are not cut off.
		bigTextStyle.bigText(contentText);
		notificationBuilder.setStyle(bigTextStyle);
		notificationBuilder.setAutoCancel(true);

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(
				ID_NOTIFICATION,
				notificationBuilder.build());
	}

	@TargetApi(Build.VERSION_CODES.P)
	public static void showNotificationWithPriority(Context context, DayEntry entry, boolean prioritize) {
		context = LocaleUtils.applySavedLocale(context);

		Intent intent = new Intent(context, SelectMoodActivity.class);
		intent.putExtra("DAY_ENTRY", entry);
		intent.putExtra("IS_OPENED_FROM_REMINDER_NOTIFICATION", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

		PendingIntent pendingIntent = PendingIntent.getActivity(
				context,
				ID_NOTIFICATION,
				intent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		String contentText = getNotificationTitle(context);
		// The priority flag picks the channel. On versions with channels, the channel decides
		// importance, while setPriority below affects only older versions.
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, prioritize ? "channel_reminder_priority" : "channel_reminder");
		notificationBuilder.setSmallIcon(R.drawable.notif_icon_reminder);
		notificationBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.reminder_notification));
		notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);
		notificationBuilder.setContentTitle(getHowAreYouText(context, entry.getAdjustedMillis()));
		notificationBuilder.setContentText(contentText);
		notificationBuilder.setContentIntent(pendingIntent);
		// Offset 1000 here and 2000 for the heads-up view give each view its own request codes.
		// For a mood id of 3 that means 1003 and 2003, so FLAG_CANCEL_CURRENT in one view does not
		// cancel the buttons of the other.
		notificationBuilder.setCustomContentView((createNotificationViews(context, entry, 1000)));
		notificationBuilder.setAutoCancel(true);

		if (prioritize) {
			// This full-screen intent opens ReminderDialog with no day entry extra, unlike
			// openReminderDialog.
			PendingIntent openReminderIntent = PendingIntent.getActivity(
					context,
					0,
					new Intent(context, ReminderDialog.class),
					PendingIntent.FLAG_UPDATE_CURRENT);

			RemoteViews fullscreenRemoteViews = createNotificationViews(context, entry, 2000);
			notificationBuilder.setFullScreenIntent(openReminderIntent, true);
			notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
			notificationBuilder.setCategory(Notification.CATEGORY_REMINDER);
			notificationBuilder.setCustomHeadsUpContentView(fullscreenRemoteViews);
		}

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(
				ID_NOTIFICATION,
				notificationBuilder.build());
	}

	/**
	 * The flag is cleared first, and then the alarms for the stored list are cancelled. The list
	 * itself is kept, so enableReminders can schedule it again.
	 */
	public static void disableReminders(Context context) {
		AppPreferences.put(AppPreferences.reminderIsOn, false);
		cancelAlarms(context, ReminderManager.loadReminders());
	}

	public static void enableReminders(Context context) {
		AppPreferences.put(AppPreferences.reminderIsOn, true);
		scheduleAlarms(context, ReminderManager.loadReminders());
	}

	private static boolean isLongTimeNoEntry(long lastEntryTime) {
		// The limit is 60 * 60 * 1000 * 60 = 216,000,000 ms, which is 60 hours. It fits in an int.
		// A time of -1 counts as "no data" and never counts as a long time.
		return lastEntryTime != -1 && System.currentTimeMillis() - lastEntryTime > 60 * 60 * 1000 * 60;
	}

	private static void saveReminders(ReminderSlot[] reminders) {
		// The argument array is sorted in place, so callers that schedule from the same array
		// afterwards match the stored order.
		Arrays.sort(reminders, TIME_ORDER);

		StringBuilder sbRemindersTime = new StringBuilder();
		for (int i = 0; i < reminders.length; i++) {
			sbRemindersTime.append(reminders[i].toString());
			if (i != (reminders.length - 1)) {
				sbRemindersTime.append(";");
			}
		}

		AppPreferences.put(AppPreferences.remindersTime, sbRemindersTime.toString());
	}

	public static ReminderSlot addReminderAt(Context context, int hours, int minutes) {
		// Computed in long. Example: 7:30 gives 7 * 3,600,000 + 30 * 60,000 = 27,000,000 ms.
		ReminderSlot reminder = new ReminderSlot(((hours * 3600L * 1000) + (minutes * 60L * 1000)), true);
		addReminder(context, reminder);
		return reminder;
	}

	public static ReminderSlot addReminder(Context context, ReminderSlot reminder) {
		ReminderSlot[] reminders = ReminderManager.loadReminders();

		// Duplicates, checked with ReminderSlot.equals, are not stored again and their alarms are
		// not rescheduled, but the master switch below is still turned on.
		if (!ReminderManager.containsReminder(reminders, reminder)) {
			cancelAlarms(context, reminders);

			// The new slot is appended at the end, and saveReminders then sorts it into place.
			ReminderSlot[] tempReminders = Arrays.copyOf(reminders, reminders.length + 1);
			tempReminders[tempReminders.length - 1] = reminder; // Add the new reminder

			ReminderManager.saveReminders(tempReminders);
			ReminderManager.scheduleAlarms(context, tempReminders);
		}

		AppPreferences.put(AppPreferences.reminderIsOn, true);
		return reminder;
	}

	public static void cancelAll(Context context) {
		cancelAlarms(context, loadReminders());
	}

	private static void cancelAlarms(Context context, ReminderSlot[] reminders) {
		for (int i = 0; i < reminders.length; i++) {
			// Rebuilds the same broadcast intent and request code (the index) that
			// scheduleAlarmsAt used. PendingIntent matching ignores extras, so the index is what
			// selects the alarm.
			PendingIntent intent = createAlarmIntent(context, i, reminders[i].getTimeMillis());
			if (intent != null) {
				AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
				alarmManager.cancel(intent);
			}
		}
	}

	public static void cancelNotification(Context context) {
		// Open dialogs are closed through the activity module before the notification is removed.
		ServiceLocator
				.getInstance()
				.getActivityModule()
				.finishAllDialogs();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(ID_NOTIFICATION);
	}

	public static Intent createEntryIntent(Context context, List<Mood> moodsInGroup) {
		Intent intent;
		// A group with more than one mood opens the group picker. A null or single-mood group goes
		// straight to the form.
		if (moodsInGroup != null && moodsInGroup.size() > 1) {
			intent = new Intent(context, SelectMoodActivity.class);
			intent.putExtra("OPEN_MOOD_GROUP_PICKER_AND_DESELECT_MOOD", true);
		} else {
			intent = new Intent(context, FormActivity.class);
		}
		return intent;
	}

	private static PendingIntent createAlarmIntent(Context context, int id, long reminderTime) {
		Intent intent = new Intent(context, ReminderReceiver.class);
		intent.putExtra("REMINDER_MS_SINCE_MIDNIGHT", reminderTime);

		PendingIntent pendingIntent = PendingIntent.getBroadcast(
				context,
				id,
				intent,
				0);

		return pendingIntent;
	}

	private static RemoteViews createNotificationViews(Context context, DayEntry entry, int pendingIntentIdOffset) {
		// Each of the five predefined moods is looked up by id in the user's moods. A mood missing
		// from the map leaves its button unbound.
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_reminder_dialog_api28);

		Map<Long, Mood> userMoodsMap = ServiceLocator.getInstance().getSyncStateModule().getEntriesById();
		Map<MoodGroup, List<Mood>> predefinedMoodGroupOrderMap = ServiceLocator.getInstance().getSyncStateModule().getFavouriteEntriesByType();

		bindMoodButton(context, remoteViews, predefinedMoodGroupOrderMap, userMoodsMap.get(PredefinedMood.GREAT.getId()),
				R.id.btn_mood_rad, R.id.text_mood_great, R.id.dots_mood_great, entry, pendingIntentIdOffset);
		bindMoodButton(context, remoteViews, predefinedMoodGroupOrderMap, userMoodsMap.get(PredefinedMood.GOOD.getId()),
				R.id.btn_mood_good, R.id.text_mood_good, R.id.dots_mood_good, entry, pendingIntentIdOffset);
		bindMoodButton(context, remoteViews, predefinedMoodGroupOrderMap, userMoodsMap.get(PredefinedMood.MEH.getId()),
				R.id.btn_mood_meh, R.id.text_mood_meh, R.id.dots_mood_meh, entry, pendingIntentIdOffset);
		bindMoodButton(context, remoteViews, predefinedMoodGroupOrderMap, userMoodsMap.get(PredefinedMood.FUGLY.getId()),
				R.id.btn_mood_fugly, R.id.text_mood_fugly, R.id.dots_mood_fugly, entry, pendingIntentIdOffset);
		bindMoodButton(context, remoteViews, predefinedMoodGroupOrderMap, userMoodsMap.get(PredefinedMood.AWFUL.getId()),
				R.id.btn_mood_awful, R.id.text_mood_awful, R.id.dots_mood_awful, entry, pendingIntentIdOffset);

		remoteViews.setTextViewText(R.id.how_are_you_text, getHowAreYouText(context, entry.getAdjustedMillis()));
		return remoteViews;
	}

	private static boolean containsReminder(ReminderSlot[] reminders, ReminderSlot reminderLookup) {
		boolean contains = false;
		for (ReminderSlot reminder : reminders) {
			if (reminder.equals(reminderLookup)) {
				contains = true;
				break;
			}
		}
		return contains;
	}

	private static void scheduleAlarms(Context context, ReminderSlot[] reminders) {
		// -1 never equals a reminder time, since only times of 0 or more are scheduled, so this
		// path never applies the next-day skip.
		scheduleAlarmsAt(context, reminders, -1);
	}

	private static void scheduleAlarmsAt(Context context, ReminderSlot[] reminders, long referenceTime) {
		// Disabled reminders still use up their index, so each enabled alarm keeps the request
		// code of its stored position.
		for (int i = 0; i < reminders.length; i++) {
			ReminderSlot currReminder = reminders[i];

			if (currReminder.isEnabled()) {
				long currTs = currReminder.getTimeMillis();
				if (currTs >= 0) {
					AlarmUtils.scheduleAlarm(context, getNextTriggerTime(currTs, referenceTime),
							createAlarmIntent(context, i, currTs), "REMINDER_" + i);
				}
			}
		}
	}

	public static Date[] getReminderDates() {
		long today = DateUtils2.today().getTimeInMillis(); // Midnight today in ms
		ReminderSlot[] reminders = loadReminders();
		List<Date> reminderDates = new ArrayList<>();

		for (ReminderSlot reminder : reminders) {
			if (reminder.isEnabled()) {
				// Midnight today plus the offset. The result can be earlier than now, and disabled
				// reminders are skipped.
				long reminderTimeForToday = today + reminder.getTimeMillis();
				reminderDates.add(new Date(reminderTimeForToday));
			}
		}

		return reminderDates.toArray(new Date[0]);
	}

	public static int toHours(long milliseconds) {
		// 27,000,000 ms gives 7. toMinutes takes the remainder within the hour, giving 30.
		return (int) (milliseconds / (3600 * 1000));
	}

	@SuppressLint("SwitchIntDef")
	public static int getQuestionResId(long timeInMillis) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(timeInMillis);

		// Before 17:00 the question is "how is" and from 17:00 on it is "how was". For example,
		// 16:59 on Sunday gives how_is_your_sunday.
		boolean isDaytime = c.get(Calendar.HOUR_OF_DAY) < 17;
		int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
		switch (dayOfWeek) {
			case Calendar.SUNDAY:
				return isDaytime ? R.string.how_is_your_sunday : R.string.how_was_your_sunday;
			case Calendar.MONDAY:
				return isDaytime ? R.string.how_is_your_monday : R.string.how_was_your_monday;
			case Calendar.TUESDAY:
				return isDaytime ? R.string.how_is_your_tuesday : R.string.how_was_your_tuesday;
			case Calendar.WEDNESDAY:
				return isDaytime ? R.string.how_is_your_wednesday : R.string.how_was_your_wednesday;
			case Calendar.THURSDAY:
				return isDaytime ? R.string.how_is_your_thursday : R.string.how_was_your_thursday;
			case Calendar.FRIDAY:
				return isDaytime ? R.string.how_is_your_friday : R.string.how_was_your_friday;
			case Calendar.SATURDAY:
				return isDaytime ? R.string.how_is_your_saturday : R.string.how_was_your_saturday;
			// Reached only for values outside Calendar's seven weekday constants.
			default:
				return R.string.how_was_your_monday;
		}
	}

	public static int toMinutes(long milliseconds) {
		return (int) (milliseconds % (3600 * 1000) / (60 * 1000));
	}

	private static String getNotificationTitle(Context context) {
		// The order of checks below sets the priority: more than 60 hours without a change comes
		// first, then the note text if enabled, then a change on an earlier day, and otherwise the
		// default pool. A value of -1 falls through to the note text or the default pool.
		long lastEntryTime = ServiceLocator.getInstance().getEntryModule().getLastDataChangeTime();

		if (isLongTimeNoEntry(lastEntryTime)) {
			return context.getString(pickRandom(LONG_TIME_MESSAGE_IDS));
		} else {
			ReminderView2 reminderView = ServiceLocator
					.getInstance()
					.getActivityModule();
			if (reminderView.isNoteTextEnabled()) {
				return reminderView.getNoteText();
			} else if (isNotToday(lastEntryTime)) {
				return context.getString(pickRandom(RETURNING_MESSAGE_IDS));
			} else {
				return context.getString(pickRandom(DEFAULT_MESSAGE_IDS));
			}
		}
	}

	private static String getHowAreYouText(Context context, long timestamp) {
		return context.getString(ReminderManager.getQuestionResId(timestamp));
	}

	public static int countEnabledReminders() {
		ReminderSlot[] reminders = ReminderManager.loadReminders();
		int count = 0;
		for (ReminderSlot reminder : reminders) {
			if (reminder.isEnabled()) {
				count++;
			}
		}
		return count;
	}

	private static int pickRandom(int[] values) {
		// A new Random on each call. An empty array would make nextInt throw, but each pool here
		// has at least two ids.
		int randomIndex = new Random().nextInt(values.length);
		return values[randomIndex];
	}

	public static String formatReminderTime(Context context, ReminderSlot reminder) {
		long ts = DateUtils2.today().getTimeInMillis() + reminder.getTimeMillis();
		return DateUtils2.formatTime(context, new Date(ts));
	}

	/**
	 * Gets the next occurrence for a reminder.
	 * <p>
	 * If the reference time equals the reminder time and the next occurrence is less than
	 * half an hour away, the reminder is moved to the next day.
	 *
	 * @param timeMillis    time of the reminder
	 * @param referenceTime reference time for comparison
	 * @return time in millis when we should trigger the reminder
	 */
	private static long getNextTriggerTime(long timeMillis, long referenceTime) {
		Calendar todayReminderTime = DateUtils2.nextOccurrenceOfTime(timeMillis);

		// The next-day skip needs both conditions: the reference equals this reminder's own time,
		// as when rescheduleFrom runs after its alarm, and the occurrence is under 1,800,000 ms
		// away.
		if ((referenceTime == timeMillis)
				&& isWithinWindow(todayReminderTime.getTimeInMillis(), 30 * 60 * 1000)) {
			todayReminderTime.add(Calendar.DAY_OF_YEAR, 1);
		}

		return todayReminderTime.getTimeInMillis();
	}

	private static boolean isWithinWindow(long yourMilliseconds, long windowLength) {
		// A past time gives a negative difference, so it also counts as within the window.
		return yourMilliseconds - System.currentTimeMillis() < windowLength;
	}

	private static boolean isNotToday(long timestamp) {
		// -1 means no recorded change and is treated as today, so the returning messages are not
		// chosen.
		if (timestamp != -1) {
			return !android.text.format.DateUtils.isToday(timestamp);
		} else {
			return false;
		}
	}

	private static void bindMoodButton(
		Context context,
		RemoteViews remoteViews,
		Map<MoodGroup, List<Mood>> predefinedMoodGroupOrderMap,
		final Mood mood,
		int btnId,
		int textId,
		int dotsId,
		DayEntry entry,
			int pendingIntentIdOffset) {
		if (mood != null) {
			// This changes the caller's entry, which ends up holding the last mood bound. Each
			// button's intent gets the entry right after its own mood is set.
			entry.setMood(mood);
			remoteViews.setImageViewResource(btnId, mood.getIcon().getIconRes());
			remoteViews.setInt(btnId, "setColorFilter", mood.getMoodGroup().getColor(context));

			List<Mood> moodsInGroup = predefinedMoodGroupOrderMap.get(mood.getMoodGroup());
			// A group with more than one mood shows the dots instead of the label, and its click
			// opens the group picker through createEntryIntent.
			if (moodsInGroup != null && moodsInGroup.size() > 1) {
				remoteViews.setViewVisibility(dotsId, View.VISIBLE);
				remoteViews.setInt(dotsId, "setColorFilter", mood.getMoodGroup().getColor(context));
				remoteViews.setViewVisibility(textId, View.GONE);
			} else {
				remoteViews.setViewVisibility(dotsId, View.GONE);
				remoteViews.setViewVisibility(textId, View.VISIBLE);
				remoteViews.setTextViewText(textId, mood.getLabel(context));
				remoteViews.setTextColor(textId, mood.getMoodGroup().getColor(context));
			}

			Intent intent = createEntryIntent(context, moodsInGroup);

			intent.putExtra("DAY_ENTRY", entry);
			intent.putExtra("IS_OPENED_FROM_REMINDER_NOTIFICATION", true);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);

			// The request code is the mood id plus the view's offset, so each button in each view
			// keeps a separate PendingIntent.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) mood.getId() + pendingIntentIdOffset, intent, PendingIntent.FLAG_CANCEL_CURRENT);

			remoteViews.setOnClickPendingIntent(btnId, pendingIntent);
		}
	}

	public static boolean isApi28OrHigher() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
	}

	public static boolean shouldShowReminderHint() {
		// True when the time module is not enabled, or when DateUtils2.minutesSinceStart() is 15
		// or less.
		return !ServiceLocator
				.getInstance()
				.getTimeModule()
				.isEnabled()
				|| DateUtils2.minutesSinceStart() <= 15;
	}
}
