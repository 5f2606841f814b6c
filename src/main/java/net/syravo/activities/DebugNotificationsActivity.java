/*
 * Debug screen with one row per notification type. Tapping a row hands this activity and that
 * row's own integer code to a NotificationClickListener. createBinding checks the header and 17
 * rows in alphabetical ID order and reports the first one that is missing. onCreate assigns the
 * row codes 0 to 16, each code to exactly one row, in an order that differs from the lookup order.
 * The public helpers build test data: all special and seasonal offers as one list, four goal
 * notifications from one reused GoalData, and a mood notification for the current time with six
 * actions.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import net.syravo.emoji.PredefinedMood;
import net.syravo.specialoffer.SeasonalOffer;
import net.syravo.specialoffer.SpecialOffer;
import net.syravo.views.custom.HeaderView;

import unnamed.NotificationHelper;
import androidx.viewbinding.ViewBinding;
import net.syravo.model.DayEntry;
import unnamed.GoalNavigator;
import unnamed.BaseActivity;
import unnamed.DebugNotificationsBinding;
import unnamed.ErrorReporter;
import unnamed.GoalNotificationScheduler;
import unnamed.NotificationClickListener;
import unnamed.GoalData;
import unnamed.ViewFinder;
import unnamed.BackClickListener;

/**
 * Keeps no state of its own; each helper builds its test data fresh on every call.
 */
public class DebugNotificationsActivity extends BaseActivity {

    public DebugNotificationsActivity() {
        super(0);
    }

    /**
     * Static and raw-typed, so callers get a new, untyped list on every call; changing it does not
     * affect the enums.
     */
    public static ArrayList getAllSpecialOffers() {
        ArrayList offers = new ArrayList();
        // values() returns the constants in declaration order, so all SpecialOffer constants come
        // first, in that order.
        offers.addAll(Arrays.asList(SpecialOffer.values()));
        // SeasonalOffer constants follow, so the list length is the sum of the two enums' constant
        // counts.
        offers.addAll(Arrays.asList(SeasonalOffer.values()));
        return offers;
    }

    @Override
    public final String getScreenName() {
        return "DebugNotificationsActivity";
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(net.syravo.R.layout.activity_debug_notifications, null, false);
        // id tracks the lookup in progress, so the report names the first missing view in the
        // order header, item_all, then the remaining rows alphabetically.
        int id = net.syravo.R.id.header;
        HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, net.syravo.R.id.header);
        if (header != null) {
            id = net.syravo.R.id.item_all;
            // Every row is fetched as a RelativeLayout; a row declared with another view type in
            // the layout makes the cast throw instead of being reported.
            RelativeLayout itemAll = (RelativeLayout) ViewFinder.findChildViewById(view, net.syravo.R.id.item_all);
            if (itemAll != null) {
                id = net.syravo.R.id.item_auto_backup_failed;
                RelativeLayout autoBackupFailed = (RelativeLayout) ViewFinder.findChildViewById(view,
                        net.syravo.R.id.item_auto_backup_failed);
                if (autoBackupFailed != null) {
                    id = net.syravo.R.id.item_engage;
                    RelativeLayout engage = (RelativeLayout) ViewFinder.findChildViewById(view,
                            net.syravo.R.id.item_engage);
                    if (engage != null) {
                        id = net.syravo.R.id.item_goal_reminders;
                        RelativeLayout goalReminders = (RelativeLayout) ViewFinder.findChildViewById(view,
                                net.syravo.R.id.item_goal_reminders);
                        if (goalReminders != null) {
                            id = net.syravo.R.id.item_log_in_to_google_account;
                            RelativeLayout logInToGoogleAccount = (RelativeLayout) ViewFinder.findChildViewById(view,
                                    net.syravo.R.id.item_log_in_to_google_account);
                            if (logInToGoogleAccount != null) {
                                id = net.syravo.R.id.item_memory_note;
                                RelativeLayout memoryNote = (RelativeLayout) ViewFinder.findChildViewById(view,
                                        net.syravo.R.id.item_memory_note);
                                if (memoryNote != null) {
                                    id = net.syravo.R.id.item_memory_note_delayed;
                                    RelativeLayout memoryNoteDelayed = (RelativeLayout) ViewFinder.findChildViewById(view,
                                            net.syravo.R.id.item_memory_note_delayed);
                                    if (memoryNoteDelayed != null) {
                                        id = net.syravo.R.id.item_memory_photo;
                                        RelativeLayout memoryPhoto = (RelativeLayout) ViewFinder.findChildViewById(view,
                                                net.syravo.R.id.item_memory_photo);
                                        if (memoryPhoto != null) {
                                            id = net.syravo.R.id.item_monthly_report;
                                            RelativeLayout monthlyReport = (RelativeLayout) ViewFinder.findChildViewById(
                                                    view, net.syravo.R.id.item_monthly_report);
                                            if (monthlyReport != null) {
                                                id = net.syravo.R.id.item_new_month_reminder;
                                                RelativeLayout newMonthReminder =
                                                        (RelativeLayout) ViewFinder.findChildViewById(view,
                                                                net.syravo.R.id.item_new_month_reminder);
                                                if (newMonthReminder != null) {
                                                    id = net.syravo.R.id.item_reminder;
                                                    RelativeLayout reminder =
                                                            (RelativeLayout) ViewFinder.findChildViewById(view,
                                                                    net.syravo.R.id.item_reminder);
                                                    if (reminder != null) {
                                                        id = net.syravo.R.id.item_special_offer_last_chance;
                                                        RelativeLayout specialOfferLastChance =
                                                                (RelativeLayout) ViewFinder.findChildViewById(view,
                                                                        net.syravo.R.id.item_special_offer_last_chance);
                                                        if (specialOfferLastChance != null) {
                                                            id = net.syravo.R.id.item_special_offer_start;
                                                            RelativeLayout specialOfferStart =
                                                                    (RelativeLayout) ViewFinder.findChildViewById(view,
                                                                            net.syravo.R.id.item_special_offer_start);
                                                            if (specialOfferStart != null) {
                                                                id = net.syravo.R.id.item_streak_lost;
                                                                RelativeLayout streakLost =
                                                                        (RelativeLayout) ViewFinder.findChildViewById(view,
                                                                                net.syravo.R.id.item_streak_lost);
                                                                if (streakLost != null) {
                                                                    id = net.syravo.R.id.item_trial_reminder;
                                                                    RelativeLayout trialReminder =
                                                                            (RelativeLayout) ViewFinder.findChildViewById(
                                                                                    view, net.syravo.R.id.item_trial_reminder);
                                                                    if (trialReminder != null) {
                                                                        id = net.syravo.R.id.item_weekly_report;
                                                                        RelativeLayout weeklyReport =
                                                                                (RelativeLayout) ViewFinder.findChildViewById(
                                                                                        view, net.syravo.R.id.item_weekly_report);
                                                                        if (weeklyReport != null) {
                                                                            id = net.syravo.R.id.item_yearly_report;
                                                                            RelativeLayout yearlyReport =
                                                                                    (RelativeLayout) ViewFinder.findChildViewById(
                                                                                            view, net.syravo.R.id.item_yearly_report);
                                                                            if (yearlyReport != null) {
                                                                                // Reached only after all 18 lookups succeed; the
                                                                                // layout root itself must also be a RelativeLayout.
                                                                                RelativeLayout root = (RelativeLayout) view;
                                                                                // The constructor arguments follow the lookup order,
                                                                                // not the order in which onCreate wires the
                                                                                // listeners.
                                                                                return new DebugNotificationsBinding(root,
                                                                                        header, itemAll, autoBackupFailed,
                                                                                        engage, goalReminders,
                                                                                        logInToGoogleAccount, memoryNote,
                                                                                        memoryNoteDelayed, memoryPhoto,
                                                                                        monthlyReport, newMonthReminder,
                                                                                        reminder, specialOfferLastChance,
                                                                                        specialOfferStart, streakLost,
                                                                                        trialReminder, weeklyReport,
                                                                                        yearlyReport);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; the method then returns null instead of a
        // binding.
        ErrorReporter.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the listeners below are attached to its rows.
        initBinding();

        ((DebugNotificationsBinding)binding).header.setBackClickListener(new BackClickListener(5, this));
        ((DebugNotificationsBinding)binding).itemAll.setOnClickListener(new NotificationClickListener(this, 0));
        ((DebugNotificationsBinding)binding).autoBackupFailed.setOnClickListener(new NotificationClickListener(this, 15));
        ((DebugNotificationsBinding)binding).logInToGoogleAccount.setOnClickListener(
                new NotificationClickListener(this, 16));
        ((DebugNotificationsBinding)binding).specialOfferStart.setOnClickListener(new NotificationClickListener(this, 1));
        ((DebugNotificationsBinding)binding).specialOfferLastChance.setOnClickListener(
                new NotificationClickListener(this, 2));
        ((DebugNotificationsBinding)binding).weeklyReport.setOnClickListener(new NotificationClickListener(this, 3));
        ((DebugNotificationsBinding)binding).goalReminders.setOnClickListener(new NotificationClickListener(this, 4));
        ((DebugNotificationsBinding)binding).streakLost.setOnClickListener(new NotificationClickListener(this, 5));
        ((DebugNotificationsBinding)binding).reminder.setOnClickListener(new NotificationClickListener(this, 6));
        ((DebugNotificationsBinding)binding).engage.setOnClickListener(new NotificationClickListener(this, 7));
        ((DebugNotificationsBinding)binding).monthlyReport.setOnClickListener(new NotificationClickListener(this, 8));
        ((DebugNotificationsBinding)binding).yearlyReport.setOnClickListener(new NotificationClickListener(this, 9));
        ((DebugNotificationsBinding)binding).memoryPhoto.setOnClickListener(new NotificationClickListener(this, 10));
        ((DebugNotificationsBinding)binding).memoryNote.setOnClickListener(new NotificationClickListener(this, 11));
        ((DebugNotificationsBinding)binding).memoryNoteDelayed.setOnClickListener(new NotificationClickListener(this, 12));
        ((DebugNotificationsBinding)binding).newMonthReminder.setOnClickListener(new NotificationClickListener(this, 13));
        ((DebugNotificationsBinding)binding).trialReminder.setOnClickListener(new NotificationClickListener(this, 14));
    }

    /**
     * A single GoalData instance is reused for all four calls; between calls only goalId changes,
     * and the last argument goes 0, 1, 2, 3.
     */
    public final void sendTestGoalNotifications() {
        GoalData testGoal = GoalNavigator.create();
        // Title and duration are set once and shared by all four scheduled notifications.
        testGoal.duration = 40;
        testGoal.title = "Test goal";

        // Each call gets its own goalId from 1 to 4, paired with the argument 0 to 3, so the four
        // notifications differ by id.
        testGoal.goalId = 1L;
        // Takes this activity as context, so it needs a live activity.
        GoalNotificationScheduler.schedule(this, testGoal, 0);

        testGoal.goalId = 2L;
        GoalNotificationScheduler.schedule(this, testGoal, 1);

        testGoal.goalId = 3L;
        GoalNotificationScheduler.schedule(this, testGoal, 2);

        testGoal.goalId = 4L;
        GoalNotificationScheduler.schedule(this, testGoal, 3);
    }

    /**
     * Builds its notification from a GOOD mood dated at the moment of the call.
     */
    public final void sendTestMoodNotification() {
        // Calendar.getInstance() gives the current time in the default time zone. The six action
        // constants are passed in this order to createActions, whose result becomes the third
        // argument to showNotification.
        NotificationHelper.showNotification(this,
                new DayEntry(PredefinedMood.GOOD.toMood(), Calendar.getInstance()),
                NotificationHelper.createActions(this,
                        NotificationHelper.ACTION_1,
                        NotificationHelper.ACTION_2,
                        NotificationHelper.ACTION_3,
                        NotificationHelper.ACTION_4,
                        NotificationHelper.ACTION_5,
                        NotificationHelper.ACTION_6));
    }
}
