/*
 * Computes the days-in-row streak and drives the streak toast and the streak-lost reminder alarm.
 * scheduleRecalculation debounces requests, loads all entries through the entry module and hands
 * them to a StreakCalculationTask. In the background, that task builds a DayRecord of per-day
 * flags and merges it with the longest streak kept in AppPreferences. On the main thread the
 * result replaces currentStreak and may enqueue a toast if requestStreakPopup armed it within two
 * minutes. It then runs any waiting checkValidStreak callback and notifies listeners. The reminder
 * methods schedule or cancel a 14:00 alarm through AlarmUtils, always with the same PendingIntent.
 */
package net.syravo.presenter;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.callback.ListCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.callback.ValueListener;
import net.syravo.model.DayEntry;
import net.syravo.model.DayRecord;
import net.syravo.receivers.StreakLostReminderReceiver;
import net.syravo.theme.ColorPalette;
import net.syravo.util.AlarmUtils;
import net.syravo.util.DateUtils2;
import net.syravo.ui.toast.ToastItem;

public class StreakLostPresenter extends ListenerHolder implements StreakLostContract {

    public static class StreakCalculationTask extends AsyncTask<List<DayEntry>, Void, DayRecord> {
        private ValueListener<DayRecord> listener;

        public StreakCalculationTask(ValueListener<DayRecord> listener) {
            this.listener = listener;
        }

        /**
         * Walks backward one calendar day at a time from today, so entries are consumed newest
         * first, and flags[i] is true when day i back (0 = today) has an entry. Example: entries
         * today, yesterday and three days ago give [true, true, false, true], a current count of 2
         * and a max of 2. With doEarlyExit it stops once a break has occurred and at least
         * maxFlagsCount flags exist, so the max then covers only that recent window.
         */
        private DayRecord calculateCurrentStreak(List<DayEntry> entries, int maxFlagsCount, boolean doEarlyExit) {
            List<Boolean> flags = new ArrayList<>();
            int maxStreak = 0;
            int currentStreak = 0;
            int maxConsecutiveFlags = 0;
            boolean hasBreak = false;

            int index = 0;
            Calendar calendar = DateUtils2.calendarAtStartOfDay(System.currentTimeMillis());
            long currentTimeMillis;

            for (int i = 0; i < entries.size(); i++) {
                DayEntry entry = entries.get(i);

                currentTimeMillis = calendar.getTimeInMillis();
                while (currentTimeMillis > entry.getAdjustedMillis()) {
                    index++;

                    // The day just left got no flag, meaning it had no entry, so it is marked
                    // false, the running streak is folded into maxConsecutiveFlags and reset to 0.
                    if (flags.size() < index) {
                        flags.add(false);

                        maxConsecutiveFlags = Math.max(currentStreak, maxConsecutiveFlags);

                        // A gap at position 0 (today) does not count as a break, so a day without
                        // an entry yet today neither sets hasBreak nor triggers the early return.
                        if (index > 1) {
                            if (doEarlyExit && flags.size() >= maxFlagsCount) {
                                return createDayRecord(flags, maxConsecutiveFlags);
                            }

                            hasBreak = true;
                        }

                        currentStreak = 0;
                    }

                    // Step back to the start of the previous day
                    calendar.add(Calendar.HOUR_OF_DAY, -12);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);

                    currentTimeMillis = calendar.getTimeInMillis();
                }

                // flags already covers this day, so this is a further entry on the same day and
                // adds nothing.
                if (flags.size() > index) {
                    continue;
                }

                flags.add(true);
                currentStreak++;

                if (hasBreak && doEarlyExit && flags.size() >= maxFlagsCount) {
                    break;
                }
            }

            // Folds in the run still open when the entries end, which the step-back branch has not
            // seen.
            maxStreak = Math.max(currentStreak, maxConsecutiveFlags);
            return createDayRecord(flags, maxStreak);
        }

        private DayRecord createDayRecord(List<Boolean> flags, int maxStreak) {
            int dayCount = countCurrentStreak(flags);
            Boolean[] flagsBoolean = flags.toArray(new Boolean[flags.size()]);
            return new DayRecord(dayCount, maxStreak, flagsBoolean, System.currentTimeMillis());
        }

        // Counts the leading days with entries; a missing first day does not end the streak
        private int countCurrentStreak(List<Boolean> flags) {
            int count = 0;
            for (int i = 0; i < flags.size(); i++) {
                if (flags.get(i)) {
                    count++;
                } else if (i != 0) {
                    return count;
                }
            }
            return count;
        }

        private int getSavedStreak() {
            return AppPreferences.getValue(AppPreferences.daysInRowLongestChain);
        }

        private void saveStreak(int streak) {
            AppPreferences.putValue(AppPreferences.daysInRowLongestChain, streak);
        }

        @SafeVarargs
        @Override
        protected final DayRecord doInBackground(List<DayEntry>... lists) {
            // Only the first list passed to execute is read.
            List<DayEntry> entries = lists[0];

            DayRecord record;
            int currentMaxStreak = getSavedStreak();

            // -1 in daysInRowLongestChain means no longest chain is saved yet, so the whole
            // history is walked once without early exit and its result is saved. Later runs stop
            // early and keep the larger of the recent value and the saved one, writing only when
            // the recent value exceeds the saved one.
            if (currentMaxStreak == -1) {
                record = calculateCurrentStreak(entries, 5, false);
                saveStreak(record.getStreak());
            } else {
                record = calculateCurrentStreak(entries, 5, true);

                int newStreak = Math.max(record.getStreak(), currentMaxStreak);
                record.setStreak(newStreak);

                if (newStreak != currentMaxStreak) {
                    saveStreak(newStreak);
                }
            }

            // Pads or trims the flags to exactly five so hasValidStreak can always read indices 1
            // and 2; for example [true, true] becomes [true, true, false, false, false].
            int flagsSize = 5;
            Boolean[] flags5 = record.getFlags();
            Boolean[] flags = new Boolean[flagsSize];

            for (int i = 0; i < flagsSize; i++) {
                if (i < flags5.length) {
                    flags[i] = flags5[i];
                } else {
                    flags[i] = false;
                }
            }

            // Update record with filled flags
            record.setFlags(flags);
            return record;
        }

        /**
         * Runs on the main thread after doInBackground; a task cancelled by startStreakTask does
         * not reach here, since AsyncTask calls onCancelled instead.
         */
        @Override
        protected void onPostExecute(DayRecord record) {
            if (listener != null) {
                listener.onValue(record);
            }
        }
    }

    /**
     * True while a delayed reload is pending, so repeated scheduleRecalculation calls within the
     * 300 ms delay collapse into one load.
     */
    private boolean isLoading = false;

    private Handler handler = new Handler();
    private Context context;

    private DayRecord currentStreak = null;

    /**
     * requestStreakPopup sets both of these, and updateStreakState reads them and then always
     * clears isRecalculating.
     */
    private boolean isRecalculating = false;
    private long lastRecalculationTime = 0L;

    /**
     * Holds at most one caller of checkValidStreak that is waiting for the next result; a later
     * call replaces an earlier one.
     */
    private SimpleCallback pendingCallback = SimpleCallback.NO_OP;
    private StreakCalculationTask streakTask;

    public StreakLostPresenter(Context context) {
        this.context = context;
    }

    private YearlyReportDataContract getEntryModule() {
        return Modules.getInstance().getEntryModule();
    }

    @Override
    public DayRecord getDayRecord() {
        return currentStreak;
    }

    @Override
    public boolean isStreakCurrent() {
        boolean isOutdated = isStreakOutdated();
        if (!isOutdated) {
            scheduleRecalculation();
        }
        return !isOutdated;
    }

    private boolean isStreakOutdated() {
        return currentStreak == null || !DateUtils2.isBeforeToday(currentStreak.getStartMillis());
    }

    @Override
    public boolean isStreakPopupEnabled() {
        return AppPreferences.getValue(AppPreferences.daysInRowPopUpIsEnabled);
    }

    @Override
    public void setStreakPopupEnabled(boolean hasActivatedStreakPopUp) {
        AppPreferences.putValue(AppPreferences.daysInRowPopUpIsEnabled, hasActivatedStreakPopUp);
    }

    @Override
    public void requestStreakPopup() {
        isRecalculating = true;
        lastRecalculationTime = System.currentTimeMillis();
    }

    @Override
    public void scheduleStreakLostReminder() {
        // Passes an offset of 30 minutes (1,800,000 ms) to getNextReminderTime.
        scheduleReminder(1800000L);
    }

    @Override
    public void onStartup() {
        // Recalculates now, and again when the entry module runs the given OnboardingStep.
        getEntryModule().onStepFinished(new OnboardingStep() {
            @Override
            public void execute() {
                scheduleRecalculation();
            }
        });
        scheduleRecalculation();
    }

    @Override
    public void onRemindersCancelled() {
        // A reminders-cancelled event schedules the streak-lost alarm with no offset, while a
        // reminders-scheduled event cancels it.
        scheduleReminder(0L);
    }

    @Override
    public void onRemindersScheduled() {
        AlarmUtils.cancelAlarm(context, createReminderIntent());
    }

    private void scheduleReminder(long offset) {
        AlarmUtils.scheduleAlarm(context,
                getNextReminderTime(offset),
                createReminderIntent(),
                "STREAK_LOST");
    }

    private PendingIntent createReminderIntent() {
        Intent intent = new Intent(context, StreakLostReminderReceiver.class);
        // Uses request code 500 and an identical Intent every time, so cancelAlarm matches the
        // PendingIntent that scheduleReminder registered.
        return PendingIntent.getBroadcast(context, 500, intent, 0);
    }

    /**
     * Targets 14:00:00.000 today, and when DateUtils2.isWithinFuture rejects that time for the
     * given offset it moves the alarm to 14:00 tomorrow.
     */
    private long getNextReminderTime(long offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 14);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long nextAlarm = calendar.getTimeInMillis();

        if (!DateUtils2.isWithinFuture(nextAlarm, offset)) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        return calendar.getTimeInMillis();
    }

    @Override
    public void checkValidStreak(ValueListener<Boolean> listener) {
        // Answers at once when a record exists and isStreakCurrent returns false; otherwise the
        // answer waits until the next task result runs pendingCallback, which then resets itself
        // to NO_OP.
        if (!this.isStreakCurrent() && currentStreak != null) {
            listener.onValue(hasValidStreak());
        } else {
            pendingCallback = new SimpleCallback() {
                @Override
                public void run() {
                    pendingCallback = SimpleCallback.NO_OP;
                    listener.onValue(hasValidStreak());
                }
            };
        }
    }

    private boolean hasValidStreak() {
        Boolean[] flags5 = currentStreak.getFlags();

        // Index 0 is today, so this is true when yesterday has no entry but the day before
        // yesterday does.
        return !flags5[1] && flags5[2];
    }

    // region Update Streak
    private void scheduleRecalculation() {
        if (!isLoading) {
            isLoading = true;

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getEntryModule().loadAllEntries(new ListCallback<DayEntry>() {
                        @Override
                        public void onList(List<DayEntry> entries) {
                            startStreakTask(entries);
                        }
                    });

                    // Cleared as soon as loadAllEntries has been called, not when its list
                    // arrives.
                    isLoading = false;
                }
            }, 300L);
        }
    }

    private boolean wasRecalculatedRecently() {
        long now = System.currentTimeMillis();
        // True for two minutes (120,000 ms) after requestStreakPopup recorded the time.
        return (lastRecalculationTime + 120000L) > now;
    }

    private void startStreakTask(List<DayEntry> entries) {
        // Cancelling the running task means only the most recent entry list produces a result.
        if (streakTask != null) {
            streakTask.cancel(true);
        }

        // The order matters here: currentStreak is replaced first because updateStreakState and
        // the pending callback both read it, and listeners are told last, once the state is final.
        streakTask = new StreakCalculationTask(new ValueListener<DayRecord>() {
            @Override
            public void onValue(DayRecord record) {
                currentStreak = record;
                updateStreakState();

                // Invoke pending methods
                pendingCallback.run();

                notifyListeners();
            }
        });

        streakTask.execute(entries);
    }

    private void updateStreakState() {
        if (shouldRecalculate()) {
            DayRecord record = getDayRecord();

            if (record != null) {
                int recordCount = record.getDayCount();

                // A count is shown once: it is stored in lastDaysInRowsNumber and the same count
                // is not shown again, while a count of 1 is stored but never toasted. Example: a
                // count of 4 that equals the record's streak adds the trophy icon; a count of 4
                // below a longer streak passes 0 instead.
                if (recordCount > 0 && !isStreakAlreadyShown(recordCount)) {
                    AppPreferences.putValue(AppPreferences.lastDaysInRowsNumber, recordCount);

                    if (recordCount >= 2) {
                        int ic;
                        if (recordCount == record.getStreak()) {
                            ic = R.drawable.ic_days_in_row_trophy;
                        } else {
                            ic = 0;
                        }

                        Modules.getInstance().getBackupContractModule().enqueue(new ToastItem(context.getString(R.string.days_in_row), recordCount, R.drawable.ic_tick_in_circles, ColorPalette.getCurrent().getAccentColor(), ic));
                    }
                }
            }
        }

        // Always cleared here, so one requestStreakPopup yields at most one toast.
        isRecalculating = false;
    }

    private boolean shouldRecalculate() {
        return isRecalculating && isStreakPopupEnabled() && wasRecalculatedRecently();
    }

    private static boolean isStreakAlreadyShown(int count) {
        return count == AppPreferences.getValue(AppPreferences.lastDaysInRowsNumber);
    }
    // endregion

    // LifecycleListener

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
