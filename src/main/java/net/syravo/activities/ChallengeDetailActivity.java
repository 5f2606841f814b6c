/*
 * Shows one challenge, with a collapsing picture header, the challenge's title and description,
 * and its goals split into active and inactive lists. readBundle reads the challenge from a bundle
 * under the CHALLENGE key, and onSaveInstanceState writes it back under the same key. setupViews
 * fetches four services and fills the header and texts. onResume registers with the listener
 * service, gives the tracker an adapter for the toast list and loads today's challenge data, and
 * onPause undoes the first two steps. showGoals takes a loaded result and builds the goal rows,
 * whose taps open goal details, goal setup, or a naming screen; onActivityResult turns the naming
 * screen's result into a setup launch with fixed repeat options.
 */
package net.syravo.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

import net.syravo.R;
import net.syravo.data.goals.Challenge;
import net.syravo.views.common.NoTouchRecyclerView;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.InsetAwareNestedScrollView;

import unnamed.ChallengeListener;
import unnamed.ChallengeLoadSuccess;
import unnamed.ResultHandler;
import unnamed.ChallengeLoadError;
import unnamed.ViewUtils;
import androidx.viewbinding.ViewBinding;
import unnamed.ServiceLocator;
import unnamed.GoalNavigator;
import unnamed.BaseActivity;
import unnamed.ActivityInterface;
import unnamed.Logger;
import unnamed.MathUtils;
import unnamed.ErrorReporter;
import unnamed.ToolbarNavigator;
import unnamed.ObservableModule;
import unnamed.ChallengeDetailBinding;
import unnamed.GoalData;
import unnamed.ThemeUtils;
import unnamed.ViewFinder;
import unnamed.ChallengeDataSource;
import unnamed.DrawableUtils;
import unnamed.CollapsingHeaderHelper;
import unnamed.ChallengeDataProvider;
import net.syravo.data.goals.PredefinedChallengeGoal;
import net.syravo.g.goals.Goal;
import net.syravo.presenter.BackupContract;
import net.syravo.presenter.MainPresenterView;
import net.syravo.ui.toast.ToastAdapter;
import net.syravo.ui.toast.ToastRecyclerSetup;

public class ChallengeDetailActivity extends BaseActivity implements ActivityInterface {

    /**
     * This is null only when the bundle had no challenge. In that case setupViews logs an error
     * and skips all of its setup, so the service fields also stay null.
     */
    public Challenge challenge;

    public ToastAdapter toastAdapter;
    /**
     * The tracker gets the toast list's adapter on each resume and is cleared on each pause.
     */
    public BackupContract challengeTracker;
    /**
     * loadChallengeData casts this to ChallengeDataSource to start the load.
     */
    public ChallengeDataProvider challengeDataProvider;
    public MainPresenterView challengeGoals;
    /**
     * Registered on resume and unregistered on pause, in both cases through a cast to
     * ObservableModule.
     */
    public ChallengeListener challengeListener;

    public ChallengeDetailActivity()
    {
        super(0);
    }

    @Override
    public final ViewBinding createViewBinding()
    {
        // Each required view is looked up in a fixed order, and the lookups are nested, so the
        // first one missing stops the search and leaves its id in id for the report.
        final View rootView = getLayoutInflater().inflate(R.layout.activity_challenge_detail, null, false);
        // id of the last view looked up, reported if that view is missing
        int id = R.id.app_bar;
        final AppBarLayout appBar = (AppBarLayout)ViewFinder.find(rootView, R.id.app_bar);
        if (appBar != null)
        {
            id = R.id.background_image_header;
            final RelativeLayout backgroundImageHeader = (RelativeLayout)ViewFinder.find(rootView, R.id.background_image_header);
            if (backgroundImageHeader != null)
            {
                id = R.id.collapsing_toolbar;
                final CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout)ViewFinder.find(rootView, R.id.collapsing_toolbar);
                if (collapsingToolbar != null)
                {
                    id = R.id.container_active_goals;
                    final LinearLayout containerActiveGoals = (LinearLayout)ViewFinder.find(rootView, R.id.container_active_goals);
                    if (containerActiveGoals != null)
                    {
                        id = R.id.container_inactive_goals;
                        final LinearLayout containerInactiveGoals = (LinearLayout)ViewFinder.find(rootView, R.id.container_inactive_goals);
                        if (containerInactiveGoals != null)
                        {
                            id = R.id.delimiter_active_goals;
                            final View delimiterActiveGoals = ViewFinder.find(rootView, R.id.delimiter_active_goals);
                            if (delimiterActiveGoals != null)
                            {
                                id = R.id.header_disappearing;
                                final HeaderView headerDisappearing = (HeaderView)ViewFinder.find(rootView, R.id.header_disappearing);
                                if (headerDisappearing != null)
                                {
                                    id = R.id.icon_arrow_stable;
                                    final ImageView iconArrowStable = (ImageView)ViewFinder.find(rootView, R.id.icon_arrow_stable);
                                    if (iconArrowStable != null)
                                    {
                                        id = R.id.image_header;
                                        final ImageView imageHeader = (ImageView)ViewFinder.find(rootView, R.id.image_header);
                                        if (imageHeader != null)
                                        {
                                            id = R.id.scroll_view;
                                            final InsetAwareNestedScrollView scrollView = (InsetAwareNestedScrollView)ViewFinder.find(rootView, R.id.scroll_view);
                                            if (scrollView != null)
                                            {
                                                id = R.id.text_active_goals;
                                                final TextView activeGoals = (TextView)ViewFinder.find(rootView, R.id.text_active_goals);
                                                if (activeGoals != null)
                                                {
                                                    id = R.id.text_description;
                                                    final TextView textDescription = (TextView)ViewFinder.find(rootView, R.id.text_description);
                                                    if (textDescription != null)
                                                    {
                                                        id = R.id.text_inactive_goals;
                                                        final TextView inactiveGoals = (TextView)ViewFinder.find(rootView, R.id.text_inactive_goals);
                                                        if (inactiveGoals != null)
                                                        {
                                                            id = R.id.text_title;
                                                            final TextView textTitle = (TextView)ViewFinder.find(rootView, R.id.text_title);
                                                            if (textTitle != null)
                                                            {
                                                                id = R.id.toast_container;
                                                                final NoTouchRecyclerView toastContainer = (NoTouchRecyclerView)ViewFinder.find(rootView, R.id.toast_container);
                                                                if (toastContainer != null)
                                                                {
                                                                    id = R.id.toolbar;
                                                                    final Toolbar toolbar = (Toolbar)ViewFinder.find(rootView, R.id.toolbar);
                                                                    // This is reached only when all sixteen lookups
                                                                    // succeed. The cast requires the layout's root to be
                                                                    // a CoordinatorLayout.
                                                                    if (toolbar != null)
                                                                        return new ChallengeDetailBinding((CoordinatorLayout)rootView, appBar, containerActiveGoals, containerInactiveGoals, delimiterActiveGoals, scrollView, activeGoals, textDescription, inactiveGoals, textTitle, toastContainer);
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
        // Reports the first missing view by its resource name. The null return means no binding is
        // made.
        ErrorReporter.reportError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final String getScreenName()
    {
        return "ChallengePickGoalActivity";
    }

    @Override
    public final void readBundle(final Bundle bundle)
    {
        // getSerializable returns null when the key is absent, and setupViews checks for that
        // null.
        this.challenge = (Challenge)bundle.getSerializable("CHALLENGE");
    }

    @Override
    public final void setupViews()
    {
        // The binding is created even when challenge is null, and the header and texts below are
        // read from it.
        initViewBinding();
        if (this.challenge != null)
        {
            // The four services are looked up only in this branch, so they stay null when the
            // challenge is missing.
            this.challengeGoals = (MainPresenterView)ServiceLocator.get(MainPresenterView.class);
            this.challengeDataProvider = (ChallengeDataProvider)ServiceLocator.get(ChallengeDataProvider.class);
            this.challengeListener = (ChallengeListener)ServiceLocator.get(ChallengeListener.class);
            this.challengeTracker = (BackupContract)ServiceLocator.get(BackupContract.class);
            final AppBarLayout appBar = ((ChallengeDetailBinding)this.binding).appBar;
            final ToolbarNavigator callback = new ToolbarNavigator(this);
            // The title, picture, background colour, the two header thresholds in pixels and the
            // status bar height all go to the collapsing header helper below.
            final String string = this.getString(this.challenge.titleRes);
            final Drawable drawable = DrawableUtils.getDrawable(this.challenge.pictureRes, this);
            final int color = this.getColor(this.challenge.backgroundColorRes);
            final int dimensionPixelSize = this.getResources().getDimensionPixelSize(R.dimen.challenge_pick_goal_header_scrim_threshold);
            final int dimensionPixelSize2 = this.getResources().getDimensionPixelSize(R.dimen.challenge_pick_goal_header_animation_threshold);
            final int statusBarHeight = ViewUtils.getDisplayInfo().statusBarHeight;
            final View[] array = new View[0];
            // The helper is constructed only for its effect on the app bar, and the empty array
            // passes no extra views. Once its bar shows the challenge's title, the title above the
            // description hides with the arrow over the picture (its controller's expanded views).
            new CollapsingHeaderHelper(appBar, callback, string, dimensionPixelSize, dimensionPixelSize2, drawable, statusBarHeight, color, array)
                    .controller.expandedViews = Arrays.<View>asList(appBar.findViewById(R.id.icon_arrow_stable), ((ChallengeDetailBinding)this.binding).textTitle);
            ((ChallengeDetailBinding)this.binding).textTitle.setText(this.getString(this.challenge.titleRes));
            ((ChallengeDetailBinding)this.binding).textDescription.setText(this.getString(this.challenge.descriptionRes));
            ((ChallengeDetailBinding)this.binding).textActiveGoals.setVisibility(View.INVISIBLE);
            ((ChallengeDetailBinding)this.binding).textInactiveGoals.setVisibility(View.INVISIBLE);
            this.toastAdapter = new ToastAdapter(this);
            ThemeUtils.applyInsets(((ChallengeDetailBinding)this.binding).scrollView);
        }
        else
            Logger.logError("Challenge is null. Should not happen!");
    }

    @Override
    public final void onActivityResult(int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the naming screen that showGoals starts, and -1 is Activity.RESULT_OK,
        // so cancelled results and other requests are ignored here.
        if (1 == requestCode && -1 == resultCode && data != null)
        {
            final Bundle extras = data.getExtras();
            if (extras != null)
            {
                // getInt returns the given default when the key is absent, so -1 here means no
                // icon id came back.
                final int intExtra = extras.getInt("ICON_ID", -1);
                final String stringExtra = extras.getString("NAME");
                // Setup needs both a non-empty name and an icon id. If either is missing, an error
                // is logged and no setup opens; for example, NAME "Read" with no ICON_ID gives
                // intExtra -1 and stops here.
                if (!TextUtils.isEmpty(stringExtra) && intExtra != -1)
                {
                    // Unlike openGoalSetup, this path passes no PREDEFINED_CHALLENGE_GOAL extra
                    // and tags its SOURCE as challenge_detail_custom.
                    final Intent intent = new Intent(this, ChallengeGoalSetupActivity.class);
                    intent.putExtra("CHALLENGE", this.challenge);
                    intent.putExtra("REMINDER_TIME", GoalData.DEFAULT_REMINDER_TIME);
                    intent.putExtra("NAME", stringExtra);
                    intent.putExtra("ICON_ID", intExtra);
                    intent.putExtra("IS_MONTHLY_GOAL_ALLOWED", false);
                    intent.putExtra("SOURCE", "challenge_detail_custom");
                    // REPEAT_TYPES and REPEAT_VALUES are parallel lists matched by index: (2, 5),
                    // (2, 6), (1, GoalNavigator.DEFAULT_REPEAT_VALUE). Both lists must keep the same
                    // length and order.
                    intent.putIntegerArrayListExtra("REPEAT_TYPES", new ArrayList(Arrays.asList(new Integer[] { 2, 2, 1 })));
                    intent.putIntegerArrayListExtra("REPEAT_VALUES", new ArrayList(Arrays.asList(new Integer[] { 5, 6, GoalNavigator.DEFAULT_REPEAT_VALUE })));
                    this.startActivity(intent);
                }
                else
                    Logger.logError("Params parsing error.");
            }
            else
                MathUtils.logWarning("Activity result is missing bundle!");
        }
    }

    @Override
    public final void onPause()
    {
        ((ObservableModule)this.challengeListener).unregister(this);
        // clearAll pairs with setAdapter in onResume, so the tracker's adapter is set again on
        // every resume.
        this.challengeTracker.clearAll();
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        ((ObservableModule)this.challengeListener).register(this);
        // The adapter comes from the toast container each time, after registration and before the
        // load.
        this.challengeTracker.setAdapter(ToastRecyclerSetup.setup(((ChallengeDetailBinding)this.binding).toastContainer));
        // Loading on each resume, not only once in setupViews, means the goals are read again
        // whenever this screen comes back, such as after a setup screen it opened closes.
        this.loadChallengeData();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        // Saved under the same CHALLENGE key that readBundle reads, so a recreated activity gets
        // the challenge back.
        bundle.putSerializable("CHALLENGE", this.challenge);
    }

    @Override
    public final void refresh()
    {
        // refresh runs the same load that onResume runs.
        this.loadChallengeData();
    }

    public final void loadChallengeData()
    {
        ChallengeDataProvider dataProvider = this.challengeDataProvider;
        // Today's date is taken once and passed as both date arguments, so the two always match.
        LocalDate now = LocalDate.now();
        Challenge challenge = this.challenge;
        ResultHandler resultHandler = new ResultHandler(15, this);
        ChallengeDataSource challengeDataSource = (ChallengeDataSource) dataProvider;
        // getClass() is called only for its effect: it throws NullPointerException if the source
        // is null, before loadChallenges runs.
        challengeDataSource.getClass();
        // Success goes to a ChallengeLoadSuccess that holds the source and this challenge, and
        // failure goes to a ChallengeLoadError that holds the source and the result handler.
        challengeDataSource.loadChallenges(now, now, null, new ChallengeLoadSuccess(challengeDataSource, challenge), new ChallengeLoadError(challengeDataSource, resultHandler));
    }

    /**
     * Followed goals open their details; each goal not started yet opens the setup with its three
     * suggested targets; the last row lets the user name a goal of their own (request 1).
     */
    public final void showGoals(ChallengeLoadSuccess.Result result)
    {
        final ChallengeDetailBinding views = (ChallengeDetailBinding)this.binding;
        // Both containers are emptied first, so each repeated load rebuilds the rows instead of
        // adding duplicates.
        views.containerActiveGoals.removeAllViews();
        views.containerInactiveGoals.removeAllViews();
        for (final Goal goal : result.activeGoals)
        {
            // Each lambda captures its own goal, so tapping a row opens the details of that row's
            // goal.
            addGoalRow(views.containerActiveGoals, goal.getCapitalizedTagName(), v -> {
                final Intent intent = new Intent(this, GoalDetailsActivity.class);
                intent.putExtra("GOAL", goal);
                this.startActivity(intent);
            });
        }
        for (final PredefinedChallengeGoal goal : result.inactiveGoals)
        {
            // Inactive rows are labelled from the goal's title resource and pass the goal to
            // openGoalSetup.
            addGoalRow(views.containerInactiveGoals, this.getString(goal.titleRes), v -> openGoalSetup(goal));
        }
        // The custom row is always added last, so the inactive list has at least this row even
        // when there are no inactive goals.
        addGoalRow(views.containerInactiveGoals, this.getString(R.string.challenge_custom_goal_goals), v -> {
            final Intent intent = new Intent(this, NewChallengeGoalNameActivity.class);
            intent.putExtra("CHALLENGE", this.challenge);
            // onActivityResult checks for request code 1 before it continues to setup.
            this.startActivityForResult(intent, 1);
        });
        // For example, with no active goals the label, container and delimiter are set to GONE, so
        // they take no space.
        final boolean hasActive = !result.activeGoals.isEmpty();
        views.textActiveGoals.setVisibility(hasActive ? View.VISIBLE : View.GONE);
        views.containerActiveGoals.setVisibility(hasActive ? View.VISIBLE : View.GONE);
        views.delimiterActiveGoals.setVisibility(hasActive ? View.VISIBLE : View.GONE);
        // setupViews left this label INVISIBLE. It shows once goals are loaded, because the custom
        // row always fills this list.
        views.textInactiveGoals.setVisibility(View.VISIBLE);
    }

    private void addGoalRow(final LinearLayout container, final String title, final View.OnClickListener listener)
    {
        // The container is passed so the row gets its layout params, but attachToRoot is false, so
        // the row is added explicitly below. The cast requires the row layout's root to be a
        // TextView.
        final TextView row = (TextView)this.getLayoutInflater().inflate(R.layout.challenge_goal_row_goals, container, false);
        row.setText(title);
        row.setOnClickListener(listener);
        container.addView(row);
    }

    private void openGoalSetup(final PredefinedChallengeGoal goal)
    {
        final ArrayList<Integer> repeatTypes = new ArrayList<>();
        final ArrayList<Integer> repeatValues = new ArrayList<>();
        // Targets are taken in the order low, mid, high, so index 0 of both lists describes the
        // low target. Each target adds one repeat type code and one repeat value at the same
        // index, so the lists keep the same length and order.
        for (final int target : new int[] { goal.targetLow, goal.targetMid, goal.targetHigh })
        {
            repeatTypes.add(PredefinedChallengeGoal.getRepeatType(target).code);
            repeatValues.add(PredefinedChallengeGoal.getRepeatValue(target));
        }
        final Intent intent = new Intent(this, ChallengeGoalSetupActivity.class);
        intent.putExtra("CHALLENGE", this.challenge);
        intent.putExtra("PREDEFINED_CHALLENGE_GOAL", goal);
        intent.putExtra("REMINDER_TIME", GoalData.DEFAULT_REMINDER_TIME);
        intent.putExtra("NAME", this.getString(goal.titleRes));
        // For predefined goals, ICON_ID carries the goal's code. The custom path instead passes
        // the icon id returned by the naming screen.
        intent.putExtra("ICON_ID", goal.code);
        intent.putExtra("IS_MONTHLY_GOAL_ALLOWED", false);
        intent.putExtra("SOURCE", "challenge_detail_predefined");
        intent.putIntegerArrayListExtra("REPEAT_TYPES", repeatTypes);
        intent.putIntegerArrayListExtra("REPEAT_VALUES", repeatValues);
        this.startActivity(intent);
    }
}
