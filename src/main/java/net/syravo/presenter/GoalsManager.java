/*
 * Keeps the user's goals: it saves new goals with their activity tag, archives, restores and
 * deletes them, computes their progress, and schedules or cancels their reminder alarms. Data
 * access goes through the entry module returned by getDataManager, always by callback, and goal
 * states are passed as numbers: 0 for goals in use, 1 for archived goals (archiveGoals sets it)
 * and 2 for goals that startup cleanup deletes. Alarm work is funneled through enqueueAction, a
 * serial queue in which each GoalAction must call its completion callback before the next one
 * starts. Progress comes either from a period query (computeGoalProgress) or from a full-history
 * stats pass on an AsyncTask (refreshGoalRecords), and listeners are notified after goals change.
 */
package net.syravo.presenter;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.callback.ActionCallback;
import net.syravo.callback.ListCallback;
import net.syravo.callback.PairListCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.callback.ValueCallback;
import net.syravo.callback.ValueListener;
import net.syravo.database.Database;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.achievement.GoalAchievement;
import net.syravo.g.goals.Goal;
import net.syravo.g.goals.GoalStats;
import net.syravo.g.goals.RepeatType;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagDefaults;
import net.syravo.model.tag.TagGroup;
import net.syravo.n.billing.AchievementManager;
import net.syravo.n.billing.EntryAnalytics;
import net.syravo.receivers.GoalsReminderReceiver;
import net.syravo.theme.ColorPalette;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.ui.toast.ToastItem;
import net.syravo.util.AlarmUtils;
import net.syravo.util.AppLogger;
import net.syravo.util.DateUtils2;
import net.syravo.util.GoalHelper;
import net.syravo.util.NotificationHelper;
import net.syravo.util.TagUtils;

/**
 * Main-thread presenter for goals; most public methods follow the callback style of the data
 * layer, and alarm changes are serialized through pendingActions so that scheduling and cancelling
 * never interleave.
 */
public class GoalsManager extends ListenerHolder implements MainPresenterView, OnboardingStep {

    /**
     * Application context used to build alarm intents, cancel notifications and read strings for
     * toasts.
     */
    private Context context;
    /**
     * Running count of goals ever saved, stored under "GOALS_TOTAL" with default 0; saveGoal
     * increments it and getGoalsTotal reads it.
     */
    private AppPreferences.PreferenceKey<Integer> goalsTotalSetting;

    /**
     * True from the moment enqueueAction starts an action until that action calls its completion
     * callback; while true, new actions wait in pendingActions.
     */
    private boolean performingAction = false;
    /**
     * FIFO of actions waiting for the running one to finish; ArrayDeque rejects null, so only real
     * actions are queued.
     */
    private Queue<GoalAction> pendingActions;
    /**
     * Suggestion tags built by loadGoalList; null means they must be rebuilt, and execute() resets
     * it to null.
     */
    private List<Tag> cachedGoalSuggestionTags = null;
    /**
     * Bound to the main looper, so delayed work posted here (the startup pause and the day-entry
     * refresh) runs on the UI thread.
     */
    private Handler mainHandler;

    public GoalsManager(Context context) {
        this.context = context;
        this.goalsTotalSetting = new AppPreferences.PreferenceKey<>("GOALS_TOTAL", Integer.class, 0, "goals");
        this.pendingActions = new ArrayDeque<>();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Fetches the goal's tag entries for the current calendar month, from the 1st at midnight to
     * the last millisecond of the month. Both bounds are raised to the goal's createdAt, so a goal
     * created on the 10th only counts entries from the 10th onward; a createdAt later than the
     * month end collapses the range to that single instant.
     */
    private void queryMonthlyRecords(Goal goal, ListCallback<DayEntryGroup> listCallback) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        DateUtils2.clearTimeOfDay(calendar);
        long startDate = Math.max(calendar.getTimeInMillis(), goal.getCreatedAt());
        calendar.add(Calendar.MONTH, 1);
        // Adding a month and stepping back one millisecond gives an inclusive end of 23:59:59.999
        // on the month's last day, whether the month has 28 or 31 days.
        calendar.add(Calendar.MILLISECOND, -1);
        long endDate = Math.max(calendar.getTimeInMillis(), goal.getCreatedAt());
        getDataManager().getEntriesForTag(goal.getTag(), startDate, endDate, listCallback);
    }

    /**
     * Same as the monthly query but for the current week: the calendar moves back to the first day
     * of the week, as DateUtils2 defines it, at midnight, and the end is seven days later minus
     * one millisecond. With Monday as the first day and today a Thursday, the range is Monday
     * 00:00 through Sunday 23:59:59.999.
     */
    private void queryWeeklyRecords(Goal goal, ListCallback<DayEntryGroup> listCallback) {
        Calendar calendar = Calendar.getInstance();
        DateUtils2.clearTimeOfDay(calendar);
        int firstDayOfWeek = DateUtils2.firstDayOfWeek();
        // The first day of the week must be set before DAY_OF_WEEK, because Calendar resolves
        // DAY_OF_WEEK within the week that this setting defines.
        calendar.setFirstDayOfWeek(firstDayOfWeek);
        calendar.set(Calendar.DAY_OF_WEEK, firstDayOfWeek);
        long startDate = Math.max(calendar.getTimeInMillis(), goal.getCreatedAt());
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        calendar.add(Calendar.MILLISECOND, -1);
        long endDate = Math.max(calendar.getTimeInMillis(), goal.getCreatedAt());
        getDataManager().getEntriesForTag(goal.getTag(), startDate, endDate, listCallback);
    }

    /**
     * Today's range, midnight to 23:59:59.999, again clamped to createdAt so a goal created later
     * than today yields a zero-length range.
     */
    private void queryDailyRecords(Goal goal, ListCallback<DayEntryGroup> listCallback) {
        Calendar calendar = Calendar.getInstance();
        DateUtils2.clearTimeOfDay(calendar);
        long startDate = Math.max(calendar.getTimeInMillis(), goal.getCreatedAt());
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        long endDate = Math.max(calendar.getTimeInMillis(), goal.getCreatedAt());
        getDataManager().getEntriesForTag(goal.getTag(), startDate, endDate, listCallback);
    }

    /**
     * Makes sure the goal's tag is stored before the goal refers to it. A new tag (no id) gets a
     * creation time and the next order among its group's existing tags, then it is saved. An
     * existing tag is updated instead. The callback runs after the save or update.
     */
    void prepareActivity(final Tag tag, SimpleCallback simpleCallback) {
        if (!tag.hasId()) {
            YearlyReportDataContract entryModule = Modules.getInstance().getEntryModule();
            entryModule.loadTagsForGroup(tag.getTagGroup(), new ListCallback<Tag>() {
                @Override
                public void onList(List<Tag> result) {
                    tag.setCreatedAt(System.currentTimeMillis());
                    tag.setOrder(TagUtils.getNextTagOrder(result));
                    getDataManager().saveTag(tag, simpleCallback);
                }
            });
        } else {
            getDataManager().updateTag(tag, simpleCallback);
        }
    }

    /**
     * Stores the tag's group first when it is new, meaning it is not the NO_GROUP marker and has
     * no id, so the tag saved next can point to a stored group; otherwise it continues at once.
     */
    private void saveActivityIfNeeded(TagGroup tagGroup, SimpleCallback callback) {
        if (!TagGroup.NO_GROUP.equals(tagGroup) && !tagGroup.hasId()) {
            getDataManager().addTagGroups(Collections.singletonList(tagGroup), callback);
        } else {
            callback.run();
        }
    }

    /**
     * Runs alarm-related actions strictly one at a time on the main thread. The first caller marks
     * the queue busy and starts its action. Later callers only append. When the running action
     * calls its callback, the flag is cleared and the next queued action is started from inside
     * that callback. A call from another thread is only logged; the action is still queued or run.
     */
    synchronized void enqueueAction(GoalAction goalAction) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AppLogger.logError(new Throwable("PerformAction should be called from UI thread only!"));
        }

        if (!performingAction) {
            performingAction = true;
            goalAction.execute(new SimpleCallback() {
                @Override
                public void run() {
                    performingAction = false;
                    // poll returns null once the queue is empty, which ends the chain until the
                    // next enqueueAction call.
                    GoalAction pendingAction = pendingActions.poll();
                    if (pendingAction != null) {
                        enqueueAction(pendingAction);
                    }
                }
            });
        } else {
            // FIFO order means, for example, that a cancel queued by archiveGoals runs before a
            // later reschedule for the same goal.
            pendingActions.add(goalAction);
        }
    }

    /**
     * One-time maintenance gated by a preference flag. It first deletes every goal in state 2 and
     * rechecks achievements. Then it gives each archived goal (state 1) whose end date is still -1
     * the current time, and passes the archived list to rescheduleGoals, which saves them and
     * aligns their alarms. The flag is cleared only after the second query returns.
     */
    private void cleanupGoals() {
        if (AppPreferences.getValue(AppPreferences.shouldPerformGoalsCleanup)) {
            AppLogger.logDebug("Goals cleanup started");

            // Delete goals in state 2, then set a missing end date on goals in state 1
            getDataManager().getGoalsByStates(new ListCallback<Goal>() {
                @Override
                public void onList(List<Goal> resultActive) {
                    deleteGoals(resultActive);
                    Modules.getInstance().getAchievementModule().checkAchievements(null);

                    getDataManager().getGoalsByStates(result -> {
                        long currentTime = System.currentTimeMillis();
                        for (Goal goal : result) {
                            if (goal.getEndDate() == -1) {
                                goal.setEndDate(currentTime);
                            }
                        }
                        rescheduleGoals(result);

                        AppPreferences.putValue(AppPreferences.shouldPerformGoalsCleanup, false);
                        AppLogger.logDebug("Goals cleanup ended");
                        AppLogger.logInfo("goals_cleanup_performed");
                    }, 1);
                }
            }, 2);
        }
    }

    /**
     * Registers the reminder under the name "GOAL_" plus the goal id. Callers pass now = 0 except
     * scheduleGoalAlarm, which forwards its caller's value to calculateAlarmTime.
     */
    void scheduleAlarm(Goal goal, long now) {
        PendingIntent pendingIntent = createAlarmIntent(goal);
        AlarmUtils.scheduleAlarm(context, calculateAlarmTime(goal, now), pendingIntent, "GOAL_" + goal.getGoalId());
    }

    /**
     * Turns suggestion tags into stored ones where possible, editing the list in place. A
     * suggestion that isSameAs a stored tag is replaced by that tag. Otherwise it takes the first
     * stored group that isSameAs its own group. If no groups are stored at all, it gets NO_GROUP.
     * If groups exist but none match, its group is left unchanged.
     */
    private void matchActivities(final List<Tag> tags, final SimpleCallback simpleCallback) {
        getDataManager().loadTagsWithGroups(new PairListCallback<Tag, TagGroup>() {
            @Override
            public void onPairLists(List<Tag> allTags, List<TagGroup> tagGroups) {
                for (int i = 0; i < tags.size(); i++) {
                    Tag lookingForTag = tags.get(i);

                    boolean isSame = false;
                    for (Tag compareTag : allTags) {
                        if (lookingForTag.isSameAs(compareTag)) {
                            // Replacing by index while looping by index is fine here; only the
                            // inner loop over allTags uses an iterator.
                            tags.set(i, compareTag);
                            isSame = true;
                            break;
                        }
                    }

                    if (!isSame) {
                        if (!tagGroups.isEmpty()) {
                            for (TagGroup tagGroup : tagGroups) {
                                if (tagGroup.isSameAs(lookingForTag.getTagGroup())) {
                                    lookingForTag.setTagGroup(tagGroup);
                                    break;
                                }
                            }
                        } else {
                            lookingForTag.setTagGroup(TagGroup.NO_GROUP);
                        }
                    }
                }

                simpleCallback.run();
            }
        });
    }

    /**
     * Saves a goal that has no id yet. A createdAt of -1 becomes today's midnight, so period
     * queries count all of today's entries. The id is one more than the current maximum, for
     * example 8 when the largest stored id is 7. After the save, listeners and the caller are
     * told, and the reminder alarm is queued if reminders are on.
     */
    void saveNewGoal(final Goal goal, final SimpleCallback callback) {
        if (goal.getCreatedAt() == -1) {
            Calendar calendar = Calendar.getInstance();
            DateUtils2.clearTimeOfDay(calendar);
            goal.setCreatedAt(calendar.getTimeInMillis());
        }

        final YearlyReportDataContract dm = getDataManager();
        dm.getMaxGoalId(new ValueListener<Long>() {
            @Override
            public void onValue(Long value) {
                // Ids must stay distinct because createAlarmIntent uses the id as the
                // PendingIntent request code; two goals with the same id would share one alarm.
                goal.setGoalId(value + 1);
                dm.saveGoal(goal, new SimpleCallback() {
                    @Override
                    public void run() {
                        notifyListeners();
                        callback.run();

                        if (goal.isReminderEnabled()) {
                            enqueueAction(new GoalAction() {
                                @Override
                                public void execute(SimpleCallback callback) {
                                    scheduleAlarm(goal, 0);
                                    callback.run();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Holds the action queue for 2000 ms, so any alarm work queued during startup waits until the
     * pause has passed.
     */
    private void runDelayedAction() {
        enqueueAction(new GoalAction() {
            @Override
            public void execute(final SimpleCallback callback) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callback.run();
                    }
                }, 2000);
            }
        });
    }

    /**
     * Every data call in this class goes through the entry module fetched here, so it is looked up
     * again on each use.
     */
    YearlyReportDataContract getDataManager() {
        return Modules.getInstance().getEntryModule();
    }

    /**
     * Fills the goal's current-period stats: today's completion state from GoalHelper and the
     * number of entry groups found in the current day, week or month. A null goal, or one whose
     * createdAt is still in the future, skips the query and only runs the callback, leaving its
     * stats unchanged.
     */
    private void computeGoalProgress(final SimpleCallback callback, final Goal goal, final Calendar calendar) {
        if (goal != null && !DateUtils2.isInFuture(goal.getCreatedAt())) {
            ListCallback<DayEntryGroup> listCallback = new ListCallback<DayEntryGroup>() {
                @Override
                public void onList(List<DayEntryGroup> result) {

                    GoalStats stats = goal.getStats();
                    stats.setTodayStatus(GoalHelper.getCompletionState(
                            goal, result, calendar
                    ));

                    // The completion count is the number of entry groups the period query
                    // returned, so three logged days in the current week gives 3 for a weekly
                    // goal.
                    stats.setNumberOfCurrentPeriodCompletions(result.size());
                    callback.run();
                }
            };

            if (RepeatType.DAILY.equals(goal.getRepeatType())) {
                queryDailyRecords(goal, listCallback);
            } else if (RepeatType.WEEKLY.equals(goal.getRepeatType())) {
                queryWeeklyRecords(goal, listCallback);
            } else if (RepeatType.MONTHLY.equals(goal.getRepeatType())) {
                queryMonthlyRecords(goal, listCallback);
            }

        } else {
            callback.run();
        }
    }

    /**
     * Cancels by rebuilding the same PendingIntent: it targets the same receiver with the same
     * request code, and extras play no part in intent matching, so the alarm set earlier is found.
     */
    private void cancelAlarm(Goal goal) {
        PendingIntent pendingIntent = createAlarmIntent(goal);
        AlarmUtils.cancelAlarm(context, pendingIntent);
    }

    /**
     * The broadcast carries the goal id for the receiver. The request code is the id cast to int,
     * which makes each goal's PendingIntent distinct. No flags are passed.
     */
    private PendingIntent createAlarmIntent(Goal goal) {
        Intent intent = new Intent(context, GoalsReminderReceiver.class);
        intent.putExtra("GOAL_ID", goal.getGoalId());
        int requestCode = (int) goal.getGoalId();
        return PendingIntent.getBroadcast(context, requestCode, intent, 0);
    }

    /**
     * Works out when the next reminder should fire. It starts from the current time, or from
     * createdAt when the goal starts in the future, and sets the reminder hour and minute with
     * zero seconds. Daily goals then move forward a day at a time until DateUtils2 accepts both
     * the time relative to now and the weekday against the goal's repeat value. Other repeat types
     * move forward by at most one day.
     */
    private long calculateAlarmTime(Goal goal, long now) {
        Calendar calendar = Calendar.getInstance();

        if (DateUtils2.isInFuture(goal.getCreatedAt())) {
            // Set reminder from the day of goal creation
            calendar.setTimeInMillis(goal.getCreatedAt());
        }

        // Only the time of day is replaced; the date stays today's, or the creation day for a goal
        // that starts in the future.
        calendar.set(Calendar.HOUR_OF_DAY, goal.getReminderHour());
        calendar.set(Calendar.MINUTE, goal.getReminderMinute());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        if (RepeatType.DAILY.equals(goal.getRepeatType())) {
            // Each pass adds one day, so a repeat value that excludes today's weekday moves the
            // alarm on to the next weekday that the value includes.
            while (!DateUtils2.isWithinFuture(
                    calendar.getTimeInMillis(),
                    now
            ) || !DateUtils2.hasDay(
                    goal.getRepeatValue(),
                    calendar.get(Calendar.DAY_OF_WEEK)
            )) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }

        } else {
            // Weekly and monthly reminders are only pushed to tomorrow when today's slot is
            // rejected; no weekday is checked for them.
            if (!DateUtils2.isWithinFuture(calendar.getTimeInMillis(), now)) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        }

        return calendar.getTimeInMillis();
    }

    @Override
    public void refreshGoalRecords(final ActionCallback actionCallback, List<Goal> goals) {
        if (goals.isEmpty()) {
            actionCallback.perform();
        } else {
            // Countdown of unfinished goals; each finished goal is removed, and the callback fires
            // on the removal that empties the set.
            final Set<Goal> pendingGoals = new HashSet<>(goals);
            final long endDate = DateUtils2.endOfToday();

            for (final Goal goal : goals) {
                getDataManager().getEntriesForTag(goal.getTag(), goal.getCreatedAt(), endDate, new ListCallback<DayEntryGroup>() {
                    @Override
                    public void onList(List<DayEntryGroup> result) {
                        new GoalRecordsTask(new SimpleCallback() {
                            @Override
                            public void run() {
                                finishGoal();
                            }

                            private void finishGoal() {
                                Modules.getInstance().getAchievementModule().updateGoalAchievement(goal);
                                pendingGoals.remove(goal);
                                if (pendingGoals.isEmpty()) {
                                    actionCallback.perform();
                                }
                            }

                        }, result).execute(goal);
                    }
                });
            }
        }
    }

    @Override
    public void archiveGoals(List<Goal> resultActive) {
        // Moves goals to state 1 with the current time as their end date and clears their
        // notifications. Alarm cancels are queued, so they may run after updateGoals has been
        // called. Listeners are notified without waiting for the update to finish.
        long endDate = System.currentTimeMillis();
        for (final Goal goal : resultActive) {
            NotificationHelper.cancelGoalNotification(context, goal);

            goal.setState(1);
            goal.setEndDate(endDate);

            enqueueAction(new GoalAction() {
                @Override
                public void execute(SimpleCallback callback) {
                    cancelAlarm(goal);
                    callback.run();
                }
            });
        }

        getDataManager().updateGoals(resultActive, SimpleCallback.NO_OP);

        notifyListeners();
    }

    @Override
    public void execute() {
        cachedGoalSuggestionTags = null;
    }

    @Override
    public void unarchiveGoal(final Goal goal) {

        loadAllGoals(new ListCallback<Goal>() {
            @Override
            public void onList(List<Goal> result) {
                int position = 0;

                if (!result.isEmpty()) {
                    position = result.get(result.size() - 1).getOrderNumber() + 1;
                }

                goal.setState(0);
                goal.setEndDate(-1);
                goal.setOrderNumber(position);

                getDataManager().updateGoal(goal, SimpleCallback.NO_OP);

                notifyListeners();

                if (goal.isActiveWithReminder()) {
                    enqueueAction(new GoalAction() {
                        @Override
                        public void execute(SimpleCallback callback) {
                            scheduleAlarm(goal, 0);
                            callback.run();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void deleteGoal(Goal goal) {
        deleteGoals(Collections.singletonList(goal));
    }

    @Override
    public void loadGoalList(final ListCallback<Tag> callback, final Context context) {
        // The field is read once into a local, so a call to execute() between the check and the
        // use cannot turn the returned list into null.
        final List<Tag> localTags = cachedGoalSuggestionTags;
        if (localTags == null) {
            getDataManager().getGoalsByStates(new ListCallback<Goal>() {
                @Override
                public void onList(final List<Goal> resultActive) {
                    getDataManager().getGoalsByStates(new ListCallback<Goal>() {
                        @Override
                        public void onList(List<Goal> resultArchived) {
                            // The Context argument, not the field, supplies the default tags; each
                            // rebuild starts from a fresh suggestion list before goals remove tags
                            // from it.
                            final List<Tag> tags = TagDefaults.getGoalSuggestionTags(context);
                            List<Goal> allGoals = new ArrayList<>();
                            allGoals.addAll(resultActive);
                            allGoals.addAll(resultArchived);

                            for (Goal goal : allGoals) {
                                for (Iterator<Tag> tagIterator = tags.iterator(); tagIterator.hasNext(); ) {
                                    Tag tag = tagIterator.next();
                                    if (goal.isActive() && goal.getTag().isSameAs(tag)) {
                                        tagIterator.remove();
                                        break;
                                    }
                                }
                            }

                            matchActivities(tags, new SimpleCallback() {
                                @Override
                                public void run() {
                                    cachedGoalSuggestionTags = tags;
                                    callback.onList(tags);
                                }
                            });
                        }
                    }, 1);
                }
            }, 0);
        } else {
            callback.onList(localTags);
        }
    }

    @Override
    public void loadOldGoals(final ListCallback<Goal> callback, int year) {
        getDataManager().getGoalsByStatesWithLimit(new ListCallback<Goal>() {
            @Override
            public void onList(final List<Goal> result) {
                refreshGoalRecords(new ActionCallback() {
                    @Override
                    public void perform() {
                        callback.onList(result);
                    }
                }, result);

            }
        }, year, 0);
    }

    @Override
    public void scheduleGoalAlarm(final Goal goal, final long now, final SimpleCallback callback) {
        enqueueAction(new GoalAction() {
            @Override
            public void execute(SimpleCallback questionCallback) {
                scheduleAlarm(goal, now);
                callback.run();
                questionCallback.run();
            }
        });
    }

    @Override
    public void onRemindersScheduled() {
        AppLogger.logDebug("Goal all alarms cancel scheduled");
        enqueueAction(new GoalAction() {
            @Override
            public void execute(final SimpleCallback callback) {
                getDataManager().getAllGoals(new ListCallback<Goal>() {
                    @Override
                    public void onList(List<Goal> goals) {
                        for (Goal goal : goals) {
                            cancelAlarm(goal);
                        }

                        AppLogger.logDebug("Goal all alarms cancel performed");
                        callback.run();
                    }
                });
            }
        });
    }

    @Override
    public void hasNoGoals(ValueCallback<Boolean> valueCallback) {
        if (getAchievementManager().isPremium()) {
            valueCallback.onValue(true);
        } else {
            loadAllGoals(goals -> valueCallback.onValue(goals.size() < 1));
        }
    }

    @Override
    public int getGoalsTotal() {
        return AppPreferences.getValue(goalsTotalSetting);
    }

    @Override
    public AppPreferences.PreferenceKey getGoalsTotalSetting() {
        return goalsTotalSetting;
    }

    @Override
    public void onStartupDelayed() {
        cleanupGoals();
    }

    @Override
    public void archiveGoal(Goal goal) {
        archiveGoals(Collections.singletonList(goal));
    }

    @Override
    public void loadActiveGoals(final ListCallback<Goal> callback) {
        getDataManager().getGoalsByStates(new ListCallback<Goal>() {
            @Override
            public void onList(final List<Goal> result) {
                final Calendar calendar = Calendar.getInstance();

                final Set<Goal> pendingGoals = new HashSet<>(result);
                final List<Goal> activeGoals = new ArrayList<>();

                if (!result.isEmpty()) {
                    for (final Goal goal : result) {

                        computeGoalProgress(new SimpleCallback() {
                            @Override
                            public void run() {
                                // Only NOT_COMPLETED goals are kept; the counting set still drops
                                // every goal, so the callback fires once all checks have returned.
                                if (GoalStats.DayStatus.NOT_COMPLETED.equals(goal.getStats().getTodayStatus())) {
                                    activeGoals.add(goal);
                                }

                                pendingGoals.remove(goal);

                                if (pendingGoals.isEmpty()) {
                                    Collections.sort(activeGoals, GoalHelper.ORDER_BY_INDEX_AND_CREATED);
                                    callback.onList(activeGoals);
                                }
                            }
                        }, goal, calendar);
                    }
                } else {
                    callback.onList(Collections.<Goal>emptyList());
                }
            }
        }, 0);
    }

    @Override
    public void loadGoalsByPeriod(ListCallback<Goal> callback, RepeatType... repeatTypes) {
        getDataManager().getGoalsByStatesAndTypes(callback, new Integer[]{0}, repeatTypes);
    }

    @Override
    public void saveGoal(final Goal goal, final SimpleCallback callback) {
        AppPreferences.incrementInt(goalsTotalSetting);

        final Tag tag = goal.getTag();
        if (tag != null) {
            saveActivityIfNeeded(tag.getTagGroup(), new SimpleCallback() {
                @Override
                public void run() {
                    prepareActivity(tag, new SimpleCallback() {
                        @Override
                        public void run() {
                            saveNewGoal(goal, callback);

                            AppLogger.logInfo("tag_created_from_goal");

                            ExtrasBuilder extrasBuilder = new ExtrasBuilder();
                            // The analytics event records the icon id and the length of the
                            // activity name, not the name itself.
                            extrasBuilder.putString("icon_name", String.valueOf(tag.getIcon().getId()));
                            extrasBuilder.putInt("name_length", tag.getName().length());
                            AppLogger.logEvent("new_activity_created", extrasBuilder.getBundle());
                        }
                    });
                }
            });
        } else {
            String errorMsg = "Cannot save goal without bound activity!";
            AppLogger.logRuntimeError(new IllegalStateException(errorMsg));
        }
    }

    @Override
    public void onStartup() {
        runDelayedAction();
        getDataManager().onStepFinished(this);
    }

    @Override
    public void onPremiumLost() {
        loadAllGoals(new ListCallback<Goal>() {
            @Override
            public void onList(List<Goal> result) {
                List<Goal> goalsToArchive = new ArrayList<>();
                for (int i = 0; i < result.size(); i++) {
                    if (i >= 1) {
                        // Do not archive first goal in list
                        goalsToArchive.add(result.get(i));
                    }
                }

                archiveGoals(goalsToArchive);
            }
        });
    }

    @Override
    public void deleteGoals(List<Goal> goals) {
        List<Goal> removeGoals = new ArrayList<>();
        for (final Goal goal : goals) {
            NotificationHelper.cancelGoalNotification(context, goal);

            removeGoals.add(goal);

            // The achievement object is built only to list the preference keys that belong to this
            // goal.
            GoalAchievement achievement = new GoalAchievement(goal);
            for (AppPreferences.PreferenceKey preferenceKey : achievement.getSettings()) {
                AppPreferences.removeKey(preferenceKey);
            }

            enqueueAction(new GoalAction() {
                @Override
                public void execute(SimpleCallback callback) {
                    cancelAlarm(goal);
                    callback.run();
                }
            });
        }

        getDataManager().deleteGoals(removeGoals);
        notifyListeners();
    }

    @Override
    public void onRemindersCancelled() {
        AppLogger.logDebug("Goal all alarms refresh scheduled");
        enqueueAction(new GoalAction() {
            @Override
            public void execute(final SimpleCallback callback) {
                getDataManager().getRemindedGoals(new ListCallback<Goal>() {
                    @Override
                    public void onList(List<Goal> goals) {
                        for (Goal goal : goals) {
                            if (goal.isActiveWithReminder()) {
                                scheduleAlarm(goal, 0);
                            }
                        }
                        AppLogger.logDebug("Goal all alarms refresh performed");
                        callback.run();
                    }
                });
            }
        });
    }

    @Override
    public void refreshGoalPairs(final PairListCallback<Goal, Goal> callback) {
        getDataManager().getGoalsByStates(new ListCallback<Goal>() {
            @Override
            public void onList(final List<Goal> resultActive) {
                refreshGoalRecords(new ActionCallback() {
                    @Override
                    public void perform() {
                        getDataManager().getGoalsByStates(new ListCallback<Goal>() {
                            @Override
                            public void onList(final List<Goal> resultArchived) {
                                refreshGoalRecords(new ActionCallback() {
                                    @Override
                                    public void perform() {
                                        callback.onPairLists(resultActive, resultArchived);
                                    }
                                }, resultArchived);
                            }
                        }, 1);
                    }
                }, resultActive);
            }
        }, 0);
    }

    @Override
    public void rescheduleGoals(final List<Goal> goals) {
        getDataManager().updateGoals(goals, new SimpleCallback() {
            @Override
            public void run() {
                Modules.getInstance().getAchievementModule().checkAchievements(null);
                notifyListeners();
                enqueueAction(new GoalAction() {
                    @Override
                    public void execute(SimpleCallback callback) {
                        for (Goal goal : goals) {
                            if (goal.isActiveWithReminder()) {
                                scheduleAlarm(goal, 0);
                            } else {
                                cancelAlarm(goal);
                            }
                        }
                        callback.run();
                    }
                });
            }
        });
    }

    @Override
    public void loadGoalsFiltered(ListCallback<Goal> listCallback, List<Tag> tags, Integer... states) {
        Database.loadGoalsForTags(listCallback, tags, states);
    }

    @Override
    public void refreshForDayEntry(final DayEntry dayEntry) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Modules.getInstance().getMainModule().loadGoalsFiltered(new ListCallback<Goal>() {
                    @Override
                    public void onList(final List<Goal> goals) {
                        if (!goals.isEmpty()) {
                            refreshGoalRecords(new ActionCallback() {
                                @Override
                                public void perform() {
                                    BackupContract toastQueue = Modules.getInstance().getBackupContractModule();
                                    for (Goal goal : goals) {
                                        // Goals created after the entry's adjusted time are
                                        // skipped, so logging an entry with an earlier date does
                                        // not announce a streak for a goal that did not exist
                                        // then.
                                        if (goal.getCreatedAt() < dayEntry.getAdjustedMillis()) {
                                            GoalStats stats = goal.getStats();
                                            int currentStreak = stats.getCurrentStreak();
                                            if (currentStreak > 0) {
                                                int bgColor = ColorPalette.getCurrent().getPrimaryColor();
                                                toastQueue.enqueue(new ToastItem(
                                                        context.getString(R.string.goals_goal_streak, goal.getCapitalizedTagName()),
                                                        currentStreak,
                                                        goal.getTag().getIcon().getDrawableResId(),
                                                        bgColor,
                                                        currentStreak == stats.getLongestStreak() ? R.drawable.ic_flame_blue : 0
                                                ));
                                            }
                                        }
                                    }
                                }
                            }, goals);

                        }
                    }
                }, dayEntry.getTags(), 0);
            }
        }, 1000);
    }

    @Override
    public void isGoalIncomplete(final Goal goal, final ValueListener<Boolean> valueListener) {
        computeGoalProgress(new SimpleCallback() {
            @Override
            public void run() {
                valueListener.onValue(GoalStats.DayStatus.NOT_COMPLETED.equals(goal.getStats().getTodayStatus()));
            }
        }, goal, Calendar.getInstance());
    }

    @Override
    public void loadAllGoals(ListCallback<Goal> callback) {
        getDataManager().getGoalsByStates(callback, 0);
    }

    @Override
    public void onPremiumExpired() {
        EntryAnalytics.trackStart(this);
    }

    @Override
    public void onPremiumChanged(boolean visible) {
        EntryAnalytics.trackFlow(this, visible);
    }

    @Override
    public void onStartupAfterOnboarding() {
        PresenterLifecycle.attach(this);
    }

    @Override
    public void onPremiumStateChanged() {
        EntryAnalytics.trackEnd(this);
    }

    @Override
    public void onStartupAfterOnboardingDelayed() {
        PresenterLifecycle.destroy(this);
    }

    @Override
    public AchievementManager getAchievementManager() {
        return ModuleProvider.getAchievementManager(this);
    }

    /**
     * Unit of work for enqueueAction; it must call the callback exactly once when done, or every
     * later action stays queued.
     */
    interface GoalAction {
        void execute(SimpleCallback callback);
    }

    /**
     * Computes a goal's full stats from the given entry groups off the main thread, then runs the
     * callback on the main thread in onPostExecute.
     */
    static class GoalRecordsTask extends AsyncTask<Goal, Void, Void> {

        private final SimpleCallback callback;
        private final List<DayEntryGroup> records;

        public GoalRecordsTask(SimpleCallback callback, List<DayEntryGroup> records) {
            this.callback = callback;
            this.records = records;
        }

        @Override
        protected final Void doInBackground(Goal... params) {
            // Stats are only computed when exactly one goal is passed; otherwise nothing is
            // computed, but the callback still runs.
            if (params.length == 1) {
                GoalHelper.calculateStats(params[0], records);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            callback.run();
        }
    }
}
