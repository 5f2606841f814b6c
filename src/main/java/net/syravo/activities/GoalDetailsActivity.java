/*
 * Shows one active goal with its calendar, stats, share card and an advanced-stats banner, and
 * lets the user log an entry for now, archive the goal or delete it. It fills in
 * BaseGoalActivity's hooks (onPreCreate, getLayoutId, initItems, restoreGoal, onRepeatChanged,
 * onDateChanged), and each change hook reloads the stats and rebinds the calendar holder to
 * getGoal(). A snapshot of the goal is kept across recreation and compared with the current goal
 * on back press, so the goal is rescheduled only when it changed. onResume and onPause attach and
 * clear the toast list, and onStop releases the calendar holder and dismisses goal dialogs.
 */
package net.syravo.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Collections;

import net.syravo.R;
import net.syravo.callback.ActionCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.model.DayEntry;
import net.syravo.g.goals.Goal;
import net.syravo.presenter.Modules;
import net.syravo.n.billing.AchievementManager;
import net.syravo.ui.toast.ToastRecyclerSetup;
import net.syravo.ui.goal.GoalCalendarHolder;
import net.syravo.ui.goal.GoalDialogHelper;
import net.syravo.ui.goal.GoalsStatsCard;
import net.syravo.util.AppLogger;
import net.syravo.util.BannerBinder;
import net.syravo.util.CircleIcons;
import net.syravo.util.GoalHelper;
import net.syravo.util.PremiumScreenLauncher;
import net.syravo.views.common.SyravoBanner;
import net.syravo.views.common.HeaderWithDescription;

public class GoalDetailsActivity extends BaseGoalActivity {

    /**
     * Read from the SCROLL_TO_BOTTOM key in restoreGoal (GoalsActivity's Edit action sends true
     * under that key). onResume scrolls once and then clears it, and onSaveInstanceState keeps it,
     * so a pending scroll survives recreation.
     */
    private boolean scrollToBottom = false;

    /**
     * Calendar holder built over the whole content view in onPreCreate. Its state travels with the
     * instance bundle, and it is released in onStop.
     */
    private GoalCalendarHolder mainHelper;
    /**
     * Share-with-progress card. It gets the goal in initItems and again after every stats refresh.
     */
    private GoalsStatsCard shareHelper;
    /**
     * Shows the archive and delete confirmation dialogs. It is created in onCreate and asked to
     * dismiss them in onStop.
     */
    private GoalDialogHelper goalActions;
    /**
     * Consulted on every banner tap in openAdvancedStats to choose between the stats screen and
     * the subscription screen.
     */
    private AchievementManager premiumChecker;

    /**
     * Baseline for the back-press comparison, stored under GOAL_ORIGINAL so it outlives
     * recreation.
     */
    private Goal originalGoal;

    /**
     * Both helpers are built from views found in the window, so the layout must already be
     * inflated when this hook runs, or findViewById returns null.
     */
    @Override
    protected void onPreCreate() {
        View parentView = findViewById(android.R.id.content);
        mainHelper = new GoalCalendarHolder(parentView);
        shareHelper = new GoalsStatsCard((ViewGroup) findViewById(R.id.btn_share_with_progress));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goal_details;
    }

    private void setupPrimaryButton() {
        findViewById(R.id.button_primary).setOnClickListener(this::onPrimaryButtonClick);
    }

    private void setupAdvancedStatsBanner() {
        SyravoBanner syravoBanner = findViewById(R.id.banner_advanced_stats);
        BannerBinder.bindGoalDetailBanner(syravoBanner, this::openAdvancedStats);
    }

    /**
     * The event is logged and the screen finished only when the confirmation dialog's callback
     * runs. A cancelled dialog leaves the screen open.
     */
    private void setupArchiveItem() {
        View archiveItem = findViewById(R.id.archive_item);
        archiveItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goalActions.showCompleteDialog(getGoal(), new SimpleCallback() {

                    @Override
                    public void run() {
                        AppLogger.logInfo("goal_archived");

                        finish();
                    }

                });
            }
        });

        ((ImageView) archiveItem.findViewById(R.id.archive_icon)).setImageDrawable(CircleIcons.getLayeredCircleDrawable(this, CircleIcons.getArchiveIconBackgroundColor(), R.drawable.ic_small_archive_30));
    }

    /**
     * Same flow as archiving: the log entry and finish() happen only after the delete dialog
     * confirms.
     */
    private void setupDeleteItem() {
        View deleteItem = findViewById(R.id.delete_item);
        deleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goalActions.showDeleteDialog(getGoal(), new SimpleCallback() {

                    @Override
                    public void run() {
                        AppLogger.logInfo("goal_deleted");

                        finish();
                    }

                });
            }
        });

        ((ImageView) deleteItem.findViewById(R.id.delete_icon)).setImageDrawable(CircleIcons.getLayeredCircleDrawable(this, CircleIcons.getRedColor(), R.drawable.ic_small_delete_30));
    }

    /**
     * The description is built from the goal's repeat type and value, which is why onRepeatChanged
     * calls this again. The icon is null when the goal has no tag.
     */
    private void setupHeaderView() {
        Goal goal = getGoal();
        Drawable drawable = goal.getTag() != null ? goal.getTag().getIcon().getDrawable(this) : null;
        new HeaderWithDescription(this, goal.getCapitalizedTagName(), GoalHelper.getRepeatText(this, goal.getRepeatType(), goal.getRepeatValue()), drawable);
    }

    /**
     * Starts an entry dated at the current moment by way of addEntryForDate.
     */
    private void onPrimaryButtonClick(View view) {
        long nowMillis = System.currentTimeMillis();
        addEntryForDate(nowMillis);
        AppLogger.logInfo("add_new_entry_from_goal_detail_clicked");
    }

    private void openSelectMood(DayEntry dayEntry) {
        Intent intent = new Intent(this, SelectMoodActivity.class);
        intent.putExtra("DAY_ENTRY", dayEntry);
        intent.putExtra("SHOULD_NAVIGATE_BACK_TO_OVERVIEW_ACTIVITY", false);
        startActivity(intent);
    }

    /**
     * Premium users get AdvancedStatsActivity scoped to the goal's tag. Everyone else is sent to
     * the subscription screen with a source label for this banner.
     */
    private void openAdvancedStats() {
        if (premiumChecker.isPremium()) {
            Intent intent = new Intent(this, AdvancedStatsActivity.class);
            intent.putExtra("TAG_ENTRY", getGoal().getTag());
            startActivity(intent);
        } else {
            PremiumScreenLauncher.openSubscriptionScreen(this, "banner_goal_detail_to_advanced_stats");
        }
    }

    /**
     * Refreshes records for just this goal through a one-element list. The callback fills the
     * stats view and hands the same captured goal to the share card, so the card is rebuilt after
     * each refresh.
     */
    private void loadGoalStats() {
        Goal goal = getGoal();
        Modules.getInstance().getMainModule().refreshGoalRecords(new ActionCallback() {
            @Override
            public void perform() {
                GoalHelper.fillStatsView(GoalDetailsActivity.this, goal, findViewById(R.id.view_goal_stats));

                // Share
                shareHelper.setGoal(goal);
            }
        }, Collections.singletonList(goal));
    }

    /**
     * Wires the parts of the page that are set once. Stats and calendar are filled later, in
     * onResume and the change hooks.
     */
    @Override
    protected void initItems() {
        super.initItems();

        // Archive goal
        setupArchiveItem();

        // Delete goal
        setupDeleteItem();

        // Header
        setupHeaderView();

        // Share & progress view
        shareHelper.setGoal(getGoal());

        // Primary button
        setupPrimaryButton();

        // Banner
        setupAdvancedStatsBanner();
    }

    /**
     * A repeat change affects stats, calendar marks and the header's repeat text, so all three are
     * redone.
     */
    @Override
    protected void onRepeatChanged() {
        super.onRepeatChanged();

        loadGoalStats();
        mainHelper.setGoal(getGoal());
        setupHeaderView();
    }

    /**
     * Extends the base restore with the calendar state, the original-goal snapshot and the pending
     * scroll flag. The bundle is read without a null check, so it must not be null.
     */
    @Override
    protected void restoreGoal(Bundle savedInstanceState) {
        super.restoreGoal(savedInstanceState);

        mainHelper.restoreState(savedInstanceState);

        originalGoal = savedInstanceState.getParcelable("GOAL_ORIGINAL");
        scrollToBottom = savedInstanceState.getBoolean("SCROLL_TO_BOTTOM", false);
    }

    /**
     * A date change needs fresh stats and calendar. The header does not depend on the date and is
     * left alone.
     */
    @Override
    protected void onDateChanged() {
        super.onDateChanged();
        loadGoalStats();
        mainHelper.setGoal(getGoal());
    }

    /**
     * Relies on Goal.equals. If the current goal differs from the snapshot, it is rescheduled
     * before leaving. With no snapshot, nothing is rescheduled.
     */
    @Override
    public void onBackPressed() {
        Goal newGoal = getGoal();
        if (originalGoal != null && !originalGoal.equals(newGoal)) {
            AppLogger.logInfo("goal_updated");
            Modules.getInstance().getMainModule().rescheduleGoals(Collections.singletonList(newGoal));
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Save original goal for save/don't save
        if (originalGoal == null) {
            // A snapshot already present, for example one set by restoreGoal, is kept, so edits
            // made before a recreation still count as changes on back press.
            originalGoal = new Goal(getGoal());
        }

        goalActions = new GoalDialogHelper(this);
        premiumChecker = Modules.getInstance().getLocationModule();
    }

    /**
     * Undoes the toast adapter registration made in onResume.
     */
    @Override
    protected void onPause() {
        Modules.getInstance().getBackupContractModule().clearAll();

        super.onPause();
    }

    @Override
    protected void onResume() {
        // Calendar and stats are rebuilt on every resume, so data changed on other screens shows
        // up here.
        super.onResume();

        // Main helper
        mainHelper.setGoal(getGoal());

        loadGoalStats();

        // Init toast manager
        RecyclerView recyclerView = findViewById(R.id.toast_container);
        // Binds the shared toast module to this screen's container. onPause clears it again.
        Modules.getInstance().getBackupContractModule().setAdapter(ToastRecyclerSetup.setup(recyclerView));

        // Clear temp entry
        Modules.getInstance().getEntryModule().setCurrentEntry(null);

        // Scroll to the bottom of the page if requested
        if (scrollToBottom) {
            ScrollView scrollView = findViewById(R.id.scroll_view);
            // The scroll is posted with a 200 ms delay instead of running at once. The flag is
            // cleared only when the runnable runs, so later resumes do not scroll again.
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    scrollToBottom = false;
                }
            }, 200);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Writes under the same keys that restoreGoal reads.
        mainHelper.saveState(outState);

        outState.putParcelable("GOAL_ORIGINAL", originalGoal);
        outState.putBoolean("SCROLL_TO_BOTTOM", scrollToBottom);
    }

    @Override
    public void onStop() {
        // Releases the calendar holder and closes any confirmation dialog still open when the
        // screen stops.
        super.onStop();

        if (mainHelper != null) {
            mainHelper.release();
        }

        // DISMISS DIALOGS
        goalActions.dismissDialogs();
    }

    /**
     * The new entry carries only a date-time, taken from the given millis in the device's default
     * time zone. For example, the primary button passes System.currentTimeMillis() to start an
     * entry for now.
     */
    public void addEntryForDate(long dateMillis) {
        DayEntry tmpDayEntry = new DayEntry();
        Calendar tmpDayCalendar = Calendar.getInstance();
        tmpDayCalendar.setTimeInMillis(dateMillis);
        tmpDayEntry.setDateTime(tmpDayCalendar);

        openSelectMood(tmpDayEntry);
    }
}
