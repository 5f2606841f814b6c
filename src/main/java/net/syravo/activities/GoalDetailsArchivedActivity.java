/*
 * Shows an archived goal with its calendar, its stats and a header labelled as archived, with rows
 * to restore or delete it. The goal comes from the saved state or, on first start, from the GOAL
 * intent extra, and it is saved back under that same key. Restore is offered directly to premium
 * users; non-premium users see a premium badge, and a tap opens the subscription screen. Restore
 * and delete both go through GoalDialogHelper and finish the screen once their callback runs.
 */
package net.syravo.activities;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.util.Collections;

import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.callback.ActionCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.g.goals.Goal;
import net.syravo.presenter.Modules;
import net.syravo.ui.goal.GoalCalendarHolder;
import net.syravo.ui.goal.GoalDialogHelper;
import net.syravo.util.AppLogger;
import net.syravo.util.CircleIcons;
import net.syravo.util.ColorHelper;
import net.syravo.util.GoalHelper;
import net.syravo.util.PremiumScreenLauncher;
import net.syravo.views.common.HeaderWithDescription;

public class GoalDetailsArchivedActivity extends PinProtectedActivity {

    /**
     * Calendar holder spanning the whole content view. It must exist before restoreState hands it
     * saved state.
     */
    private GoalCalendarHolder mainHelper;
    private GoalDialogHelper actionsHelper;

    /**
     * Assigned only in restoreState; all other methods read it from here.
     */
    private Goal goal;

    /**
     * Refreshes records for this single goal and fills the stats view when the refresh reports
     * back. It runs on every resume.
     */
    private void loadGoalStats() {
        Modules.getInstance().getMainModule().refreshGoalRecords(new ActionCallback() {
            @Override
            public void perform() {
                GoalHelper.fillStatsView(GoalDetailsArchivedActivity.this, goal, findViewById(R.id.view_goal_stats));
            }
        }, Collections.singletonList(goal));
    }

    private void initHelpers() {
        // Main helper
        View parentView = findViewById(android.R.id.content);
        mainHelper = new GoalCalendarHolder(parentView);

        // Helpers
        actionsHelper = new GoalDialogHelper(this);
    }

    /**
     * The log entry and finish() happen only after the delete dialog confirms.
     */
    private void setupDeleteItem() {
        View deleteItem = findViewById(R.id.delete_item);
        deleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionsHelper.showDeleteDialog(goal, new SimpleCallback() {

                    @Override
                    public void run() {
                        AppLogger.logInfo("goal_deleted_archived");

                        finish();
                    }

                });
            }
        });

        ((ImageView) deleteItem.findViewById(R.id.delete_icon)).setImageDrawable(CircleIcons.getLayeredCircleDrawable(this, CircleIcons.getRedColor(), R.drawable.ic_small_delete_30));
    }

    /**
     * The premium state is read once here, while the header is set up in onCreate. It fixes both
     * the click behaviour and the badge for the life of the screen.
     */
    private void setupRestoreItem() {
        View restoreItem = findViewById(R.id.restore_item);

        ((ImageView) restoreItem.findViewById(R.id.restore_icon)).setImageDrawable(CircleIcons.getLayeredCircleDrawable(this, CircleIcons.getAccentColor(), R.drawable.ic_small_archive_30));
        onRestoreChoice(restoreItem, Modules.getInstance().getLocationModule().isPremium());
    }

    /**
     * When requiresPremium is true (a non-premium user), a tap opens the subscription screen and
     * the badge is shown with a theme gradient. When it is false, a tap restores the goal and
     * finishes, and the badge is hidden.
     */
    private void setupRestoreClick(boolean requiresPremium, View restoreItem) {
        restoreItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (requiresPremium) {
                    PremiumScreenLauncher.openSubscriptionScreen(GoalDetailsArchivedActivity.this, "goal_detail_restore");
                } else {
                    actionsHelper.restoreGoal(goal, new SimpleCallback() {

                        @Override
                        public void run() {
                            AppLogger.logInfo("goal_restored");

                            finish();
                        }

                    });
                }
            }
        });

        View premiumBadge = restoreItem.findViewById(R.id.premium_badge);
        if (requiresPremium) {
            premiumBadge.setVisibility(View.VISIBLE);
            ColorHelper.setGradientThemeColor(this, (GradientDrawable) premiumBadge.getBackground());
        } else {
            premiumBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Archived goals show a gray-tinted tag icon and the archived label in place of the repeat
     * text. The tag is dereferenced, so the goal must have one. This method also wires the restore
     * and delete rows.
     */
    private void setupHeaderView() {
        Drawable drawable = ColorHelper.getTintedDrawable(this, goal.getTag().getIcon().getDrawableResId(), ContextCompat.getColor(this, R.color.icon_gray));
        new HeaderWithDescription(this, goal.getCapitalizedTagName(), getString(R.string.archived), drawable);

        // Restore
        setupRestoreItem();

        // Delete
        setupDeleteItem();
    }

    /**
     * Turns "is premium" into "requires premium". The Boolean is unboxed, so a null value would
     * throw.
     */
    private void onRestoreChoice(View restoreItem, Boolean isPremium) {
        setupRestoreClick(!isPremium, restoreItem);
    }

    /**
     * Accepts either a saved-instance bundle or the launch extras, since both carry the goal under
     * GOAL.
     */
    protected void restoreState(Bundle bundle) {
        goal = bundle.getParcelable("GOAL");
        mainHelper.restoreState(bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goal_details_archived);

        // Must come before restoreState, which calls mainHelper.restoreState.
        initHelpers();

        // Saved state wins over the intent extras, so a recreated screen keeps the goal it saved.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else if (getIntent().getExtras() != null) {
            restoreState(getIntent().getExtras());
        }

        setupHeaderView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Stats and calendar are rebuilt on every resume, and the current entry is cleared
        // afterwards.
        loadGoalStats();

        mainHelper.setGoal(goal);

        Modules.getInstance().getEntryModule().setCurrentEntry(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stored under the key restoreState reads, next to the calendar holder's own state.
        outState.putParcelable("GOAL", goal);
        mainHelper.saveState(outState);
    }

    @Override
    public void onStop() {
        // Releases the calendar holder and closes any open confirmation dialog.
        super.onStop();

        if (mainHelper != null) {
            mainHelper.release();
        }

        // DISMISS DIALOGS
        actionsHelper.dismissDialogs();
    }

}
