/*
 * Shows a weekly mood report whose cards, empty-state layouts and banner change with the pair of
 * weeks chosen in a week picker. onCreate builds the export card, notification switch, cards,
 * empty layouts, banner and picker in that order. It then restores picker state from the saved
 * bundle or the launching intent, and finally asks the entry module for the first entry time to
 * seed the picker. Each week change loads two WeeklyStatsData objects through the premium module
 * and passes them to onWeekRangeChanged, which chooses single-week, compared or empty display.
 * Click callbacks from cards, banners and the goal card open stats, goal or subscription screens.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import net.syravo.R;
import net.syravo.AppPreferences;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.activities.base.SessionTrackable;
import net.syravo.callback.ItemCallback;
import net.syravo.callback.ItemsCallback;
import net.syravo.callback.ObjectCallback;
import net.syravo.callback.PairCallback;
import net.syravo.callback.ValueCallback;
import net.syravo.callback.ValueListener;
import net.syravo.callback.VoidCallback;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.g.goals.Goal;
import net.syravo.model.tag.Tag;
import net.syravo.model2.Pair2;
import net.syravo.presenter.DataSyncContract;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;
import net.syravo.stats.stability.SingleWeekStabilityCard;
import net.syravo.stats.stability.TwoWeeksStabilityCard;
import net.syravo.q.weekly.ComparedGoalsView;
import net.syravo.q.weekly.CurrentGoalsView;
import net.syravo.q.weekly.HideableView;
import net.syravo.q.weekly.WeekHeaderHolder;
import net.syravo.q.weekly.WeekInterval;
import net.syravo.q.weekly.WeekNavigationPresenter;
import net.syravo.q.weekly.WeeklyAverageMoodSingleWeek;
import net.syravo.q.weekly.WeeklyAverageMoodTwoWeeks;
import net.syravo.q.weekly.WeeklyExportPdfPresenter;
import net.syravo.q.weekly.WeeklyMoodCountSingleWeek;
import net.syravo.q.weekly.WeeklyMoodCountTwoWeeks;
import net.syravo.q.weekly.WeeklyMoodLineChart;
import net.syravo.q.weekly.WeeklyReportGoalsCard;
import net.syravo.q.weekly.WeeklyStatsData;
import net.syravo.q.weekly.WeeklyTopActivitiesSingleWeek;
import net.syravo.q.weekly.WeeklyTopActivitiesTwoWeeks;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.util.AppLogger;
import net.syravo.util.ArrayUtils;
import net.syravo.util.BannerBinder;
import net.syravo.util.MoodSorter;
import net.syravo.util.PremiumScreenLauncher;
import net.syravo.util.ViewUtils;
import net.syravo.views.common.SyravoBanner;
import net.syravo.views.common.HeaderView2;
import net.syravo.views.common.ScrollViewWithScrollListener;

/**
 * Implements the callbacks handed to the cards in initCards: mood, mood-group and tag clicks open
 * AdvancedStatsActivity, and goal events arrive from WeeklyReportGoalsCard.
 */
public class WeeklyReportActivity extends PinProtectedActivity implements SessionTrackable, ItemsCallback, ItemCallback, ObjectCallback, WeeklyReportGoalsCard.Listener {

    /**
     * Stays null when ArrayUtils.isKitKatOrLater() returns false, so every use below checks for
     * null first.
     */
    private WeeklyExportPdfPresenter exportPdfCard;

    private View emptyReportLayout;
    private View seeYouNextWeekLayout;

    private SyravoBanner advancedStatsBanner;

    private WeekNavigationPresenter weekPicker;

    /**
     * Holds every card built in initCards; the update methods walk this list and either fill or
     * hide each card, so a card added to the layout must also be added here to react to week
     * changes.
     */
    private List<HideableView> weekCards;

    private DataSyncContract weeklyReportManager;

    /**
     * Union of the mood keys present in the weeks currently shown. It starts empty so onObject can
     * run before the first load, and it is replaced rather than cleared on each week change.
     */
    private Set<Mood> moodsInSelection = Collections.emptySet();

    private WeekHeaderHolder weekInfoOverlay;

    /**
     * Sets the stored weekly-report value on the switch before the listener is attached, so the
     * initial state does not fire the listener or log a change. Each user toggle persists the new
     * value and logs it as the string "true" or "false".
     */
    private void setupNotificationSwitch() {
        SwitchCompat toggleButton = (SwitchCompat) findViewById(R.id.switch_notification);
        toggleButton.setChecked(weeklyReportManager.areWeeklyReportsEnabled());
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                weeklyReportManager.setWeeklyReportsEnabled(isChecked);

                ExtrasBuilder extrasBuilder = new ExtrasBuilder();
                extrasBuilder.putString("is_checked", String.valueOf(isChecked));
                AppLogger.logEvent("weekly_report_notification_switch_change", extrasBuilder.getBundle());
            }
        });
    }

    /**
     * Asks the entry module asynchronously for the time of the first entry and hands it to the
     * picker as its reference. It is called last in onCreate, so the picker, cards and overlay
     * already exist when the value arrives.
     */
    private void observeSelectedWeek() {
        Modules.getInstance().getEntryModule().getFirstEntryMillis(new ValueListener<Long>() {
            @Override
            public void onValue(Long referenceMillis) {
                weekPicker.setReferenceMillis(referenceMillis);
            }
        });
    }

    /**
     * The empty layout starts INVISIBLE, which keeps its space, until the first week data lets
     * setEmptyState pick between it and the next-week layout.
     */
    private void initEmptyReportViews() {
        emptyReportLayout = findViewById(R.id.empty_report_layout);
        emptyReportLayout.setVisibility(View.INVISIBLE);

        seeYouNextWeekLayout = findViewById(R.id.see_you_next_week_layout);
    }

    /**
     * Links the picker to its header overlay: the overlay listens to arrow presses and scroll
     * events, and gets the picker height only after layout has run, because getHeight() is still
     * zero before that.
     */
    private void initWeekPicker() {
        final ViewGroup weekPickerView = (ViewGroup) findViewById(R.id.week_picker);
        weekPicker = new WeekNavigationPresenter(weekPickerView);

        weekInfoOverlay = new WeekHeaderHolder((ViewGroup) findViewById(R.id.week_info_overlay), weekPicker);

        weekPicker.addArrowListener(weekInfoOverlay);

        // Update header when view is ready
        ViewUtils.runOnGlobalLayout(weekPickerView, new Runnable() {
            @Override
            public void run() {
                weekInfoOverlay.setCurrentWeek(weekPickerView.getHeight());
            }
        });

        // Update header overlay when scroll
        ScrollViewWithScrollListener scrollView = (ScrollViewWithScrollListener) findViewById(R.id.scroll_view);
        scrollView.addScrollListener(weekInfoOverlay);

        // Change cards when week range changes
        weekPicker.setWeekChangeListener(new WeekNavigationPresenter.WeekChangeListener() {
            @Override
            public void onWeeksChanged(WeekInterval leftWeek, WeekInterval rightWeek) {
                // Both weeks are requested in one call and delivered as one pair, so
                // onWeekRangeChanged always receives left and right from the same request.
                WeeklyReportActivity.this.weeklyReportManager.loadReportPair(new PairCallback<WeeklyStatsData, WeeklyStatsData>() {

                    @Override
                    public void onPair(Pair2<WeeklyStatsData, WeeklyStatsData> data) {
                        onWeekRangeChanged(data.first, data.second);
                    }

                }, new Pair2<>(leftWeek, rightWeek));

                // The export card exists only on KitKat and later; see initExportPdf.
                if (exportPdfCard != null) {
                    exportPdfCard.setWeeks(leftWeek, rightWeek);
                }
            }
        });
    }

    /**
     * Counts as dismissed exactly when the pro purchase flag is set.
     */
    private boolean isBannerDismissed() {
        return AppPreferences.getValue(AppPreferences.isProVersionPurchased);
    }

    /**
     * Shows exactly one of the empty layout and the next-week layout. In the empty state every
     * card is hidden; otherwise cards are left as the update methods set them. The banner is
     * visible only when there is data and the pro flag is off.
     */
    private void setEmptyState(boolean isEmptyState) {
        seeYouNextWeekLayout.setVisibility(isEmptyState ? View.GONE : View.VISIBLE);
        emptyReportLayout.setVisibility(isEmptyState ? View.VISIBLE : View.GONE);
        if (isEmptyState) {
            for (HideableView weekCard : weekCards) {
                weekCard.hide();
            }
        }
        advancedStatsBanner.setVisibility(!isEmptyState && !isBannerDismissed() ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebuilds the mood set from both weeks, then picks a display. For example, a left week with
     * data and a different past right week with data matches neither of the first three branches
     * and goes to the compare branch.
     */
    private void onWeekRangeChanged(WeeklyStatsData left, WeeklyStatsData right) {
        moodsInSelection = new HashSet<>();
        if (!left.isEmpty()) {
            moodsInSelection.addAll(left.getMoodCounts().keySet());
        }
        if (!right.isEmpty()) {
            moodsInSelection.addAll(right.getMoodCounts().keySet());
        }

        // When the right week is the current week, has data and is checked, it is shown alone even
        // if the left week also has data.
        if (!right.isEmpty() && WeekInterval.getThisWeek().equals(right.getWeek()) && right.getWeek().isChecked()) {
            updateCardsWithWeek(right);
            setEmptyState(false);
            weekInfoOverlay.bind(right);
        } else if (left.isEmpty() && right.isEmpty()) {
            setEmptyState(true);
            weekInfoOverlay.bind(right);
        } else if (left.getWeek().equals(right.getWeek())) {
            updateCardsWithWeek(right);
            setEmptyState(false);
            weekInfoOverlay.bind(right);
        } else {
            updateCardsWithWeekRange(left, right);
            setEmptyState(false);
            weekInfoOverlay.bind(left, right);
        }
    }

    /**
     * The banner starts hidden until setEmptyState decides. Its action opens advanced stats for
     * the first mood in the entry list, so that list needs at least one entry when the banner is
     * tapped.
     */
    private void initAdvancedStatsBanner() {
        advancedStatsBanner = (SyravoBanner) findViewById(R.id.banner_advanced_stats);
        advancedStatsBanner.setVisibility(View.GONE);
        BannerBinder.bindAdvancedStatsBanner(advancedStatsBanner, new VoidCallback() {
            @Override
            public void run() {
                List<Mood> moods = Modules.getModule(EntryListPresenter.class).getEntries();
                Intent intent = new Intent(WeeklyReportActivity.this, AdvancedStatsActivity.class);
                intent.putExtra("MOOD", moods.get(0));
                startActivity(intent);
            }
        });
    }

    /**
     * Compare mode: only cards implementing ComparedGoalsView receive both weeks, and every other
     * card is hidden.
     */
    private void updateCardsWithWeekRange(WeeklyStatsData left, WeeklyStatsData right) {
        for (HideableView weekCard : weekCards) {
            if (weekCard instanceof ComparedGoalsView) {
                ((ComparedGoalsView) weekCard).showComparedGoals(left, right);
            } else {
                weekCard.hide();
            }
        }
    }

    /**
     * Single-week mode: only CurrentGoalsView cards are filled and the rest are hidden, so a card
     * implementing neither interface stays hidden in both modes.
     */
    private void updateCardsWithWeek(WeeklyStatsData data) {
        for (HideableView weekCard : weekCards) {
            if (weekCard instanceof CurrentGoalsView) {
                ((CurrentGoalsView) weekCard).showCurrentGoals(data);
            } else {
                weekCard.hide();
            }
        }
    }

    /**
     * Both stability cards send the same source tag to the subscription screen.
     */
    private void onSingleWeekStabilityClicked(View view) {
        openInfoPage("weekly_report_mood_stability");
    }

    private void onTwoWeeksStabilityClicked(View view) {
        openInfoPage("weekly_report_mood_stability");
    }

    /**
     * The source string records where the subscription screen was opened from.
     */
    private void openInfoPage(String source) {
        PremiumScreenLauncher.openSubscriptionScreen(this, source);
    }

    private void initExportPdf() {
        if (ArrayUtils.isKitKatOrLater()) {
            exportPdfCard = new WeeklyExportPdfPresenter(findViewById(R.id.export_pdf_layout));
        }
    }

    /**
     * List order is the order in which cards are updated or hidden. The list is a mutable
     * LinkedList copy of the fixed array.
     */
    private void initCards() {
        weekCards = new LinkedList<>(Arrays.asList(// Cards
                new WeeklyAverageMoodSingleWeek((ViewGroup) findViewById(R.id.card_average_weekly_mood_single_week)),
                new WeeklyAverageMoodTwoWeeks((ViewGroup) findViewById(R.id.card_average_weekly_mood_two_weeks)),

                new WeeklyTopActivitiesSingleWeek((ViewGroup) findViewById(R.id.card_top_activities_single_week), this),
                new WeeklyTopActivitiesTwoWeeks((ViewGroup) findViewById(R.id.card_top_activities_two_weeks), this),

                new WeeklyMoodCountSingleWeek((ViewGroup) findViewById(R.id.card_mood_count_single_week), AppPreferences.moodCountAdvancedStatsCollapsed, this, this),
                new WeeklyMoodCountTwoWeeks((ViewGroup) findViewById(R.id.card_mood_count_two_weeks), this),
                new WeeklyMoodLineChart((ViewGroup) findViewById(R.id.card_mood_chart)),

                new SingleWeekStabilityCard((ViewGroup) findViewById(R.id.card_mood_stability_single_week), this::onSingleWeekStabilityClicked),
                new TwoWeeksStabilityCard((ViewGroup) findViewById(R.id.card_mood_stability_two_weeks), this::onTwoWeeksStabilityClicked),
                new WeeklyReportGoalsCard(findViewById(R.id.card_weekly_report_goals), (SyravoBanner) findViewById(R.id.banner_create_goal), this)
        ));
    }

    @Override
    public void onObject(MoodGroup moodGroup) {
        Intent intent = new Intent(this, AdvancedStatsActivity.class);
        Mood advancedStatsMood = MoodSorter.findSingleEntryForMood(moodGroup, moodsInSelection);
        if (advancedStatsMood == null) {
            intent.putExtra("MOOD_GROUP_CODE", moodGroup.getId());
        } else {
            intent.putExtra("MOOD", advancedStatsMood);
        }
        startActivity(intent);
    }

    @Override
    public void onItems(Mood mood) {
        Intent i = new Intent(this, AdvancedStatsActivity.class);
        i.putExtra("MOOD", mood);
        startActivity(i);
    }

    @Override
    public void onItem(Tag tag) {
        Intent i = new Intent(this, AdvancedStatsActivity.class);
        i.putExtra("TAG_ENTRY", tag);
        startActivity(i);
    }

    @Override
    public void onGoalSelected(Goal goal) {
        Intent intent = new Intent(this, GoalDetailsActivity.class);
        intent.putExtra("GOAL", goal);
        startActivity(intent);
    }

    /**
     * Asks the main module asynchronously. When the delivered value is true the goal creation
     * selector opens; otherwise the subscription screen opens with the add-new-goal source.
     */
    @Override
    public void onAddGoalClick() {
        Modules.getInstance().getMainModule().hasNoGoals(new ValueCallback<Boolean>() {
            @Override
            public void onValue(Boolean isEnabled) {
                if (isEnabled) {
                    startActivity(new Intent(WeeklyReportActivity.this, CreateGoalSelectorActivity.class));
                } else {
                    openInfoPage("weekly_report_add_new_goal");
                }
            }
        });
    }

    /**
     * Serves both the saved bundle and the launch extras. It logs a notification open when that
     * flag is set and lets the picker restore its selection from the same bundle; the null check
     * skips restore if the picker is not built yet.
     */
    private void handleIntentExtras(Bundle extras) {
        if (extras.getBoolean("IS_WEEKLY_REPORT_OPENED_FROM_NOTIFICATION")) {
            AppLogger.logInfo("weekly_report_notification_clicked");
        }
        if (weekPicker != null) {
            weekPicker.restoreState(extras);
        }
    }

    /**
     * Replaces the default back action: this screen finishes and the overview screen is started.
     */
    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(this, OverviewActivity.class));
    }

    /**
     * Order matters here. The report cache is cleared before any load, the cards exist before the
     * picker listener can update them, the picker exists before handleIntentExtras restores it,
     * and observeSelectedWeek runs last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_report);

        weeklyReportManager = Modules.getInstance().getPremiumModule();
        weeklyReportManager.clearReportCache();

        // Header
        new HeaderView2(this, R.string.weekly_report);

        initExportPdf();
        setupNotificationSwitch();

        initCards();

        initEmptyReportViews();
        initAdvancedStatsBanner();

        initWeekPicker();

        // A saved bundle takes precedence over the launch extras, so a recreated screen keeps the
        // week the user had chosen rather than the one in the intent.
        if (savedInstanceState != null) {
            handleIntentExtras(savedInstanceState);
        } else if (getIntent().getExtras() != null) {
            handleIntentExtras(getIntent().getExtras());
        }

        observeSelectedWeek();
    }

    /**
     * Resumes the export card and re-syncs the picker views each time the screen returns to the
     * foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (exportPdfCard != null) {
            exportPdfCard.onResume();
        }
        weekPicker.updateViews();
    }

    /**
     * Writes picker state into the same bundle that handleIntentExtras reads back in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (weekPicker != null) {
            weekPicker.saveState(outState);
        }
    }

    /**
     * The export card is released on stop and brought back through its onResume call when the
     * screen returns.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (exportPdfCard != null) {
            exportPdfCard.onDestroy();
        }
    }
}
