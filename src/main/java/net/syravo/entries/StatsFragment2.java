/*
 * Shows a month of mood and activity statistics as a column of cards, each driven by its own card
 * object built over one binding view. onAttach fetches shared modules and builds two refresh
 * callbacks, onViewCreated builds the cards, shows their empty states, may request a native ad and
 * wires clicks and scrolling, and onResume hands the callbacks to the trackers and loads data for
 * the host's selected month. Later month changes from the host arrive through showEntries and
 * hideEntries, which reload everything. Teardown is split across onStop (popups), onDestroyView
 * (ad view, scroll listener) and onDestroy (ad listener). The cards must exist before onResume, so
 * onViewCreated has to run first.
 */
package net.syravo.entries;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.time.YearMonth;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.activities.AchievementsActivity;
import net.syravo.activities.AdvancedStatsActivity;
import net.syravo.activities.CreateGoalSelectorActivity;
import net.syravo.activities.GoalDetailsActivity;
import net.syravo.activities.GoalsActivity;
import net.syravo.activities.MoodChartDetailActivity;
import net.syravo.activities.YearlyStatsActivity;
import net.syravo.binding.FragmentStatsBinding;
import net.syravo.achievement.Achievement;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.g.goals.Goal;
import net.syravo.g.m0.monthly.AchievementsStatsLoader;
import net.syravo.g.m0.monthly.DaysInRowLoader;
import net.syravo.g.m0.monthly.GoalsLoader;
import net.syravo.g.m0.monthly.LongestStreakLoader;
import net.syravo.g.m0.monthly.MonthlyActivityCountLoader;
import net.syravo.g.m0.monthly.MonthlyAverageMoodLoader;
import net.syravo.g.m0.monthly.MonthlyMoodChartStats;
import net.syravo.g.m0.monthly.MonthlyMoodCountStats;
import net.syravo.g.m0.monthly.MonthlyMoodStabilityStats;
import net.syravo.g.m0.monthly.MonthlyOftenTogetherStats;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.presenter.ActivityPresenter;
import net.syravo.presenter.AdCache;
import net.syravo.presenter.Modules;
import net.syravo.presenter.OnboardingStep;
import net.syravo.presenter.StreakLostContract;
import net.syravo.n.billing.AchievementManager;
import net.syravo.stats.chart.controls.ActivityFilterController;
import net.syravo.stats.monthly.GoalsBannerController;
import net.syravo.stats.monthly.MonthlyAchievementsCard;
import net.syravo.stats.monthly.MonthlyActivityCountCard;
import net.syravo.stats.monthly.MonthlyAverageDailyMoodCard;
import net.syravo.stats.monthly.MonthlyDaysInRowCard;
import net.syravo.stats.monthly.MonthlyGoalsCard;
import net.syravo.stats.monthly.MonthlyLongestStreakCard;
import net.syravo.stats.monthly.MonthlyMoodChartCard;
import net.syravo.stats.monthly.MonthlyMoodCountCard;
import net.syravo.stats.monthly.MonthlyMoodStabilityCard;
import net.syravo.stats.monthly.MonthlyOftenTogetherCard;
import net.syravo.stats.monthly.SyravoBannerController;
import net.syravo.month.fragments.BaseMonthListFragment;
import net.syravo.stats.model.MonthPeriod;
import net.syravo.util.AchievementDialogs;
import net.syravo.util.AdUtils;
import net.syravo.util.PremiumScreenLauncher;

public class StatsFragment2 extends BaseMonthListFragment<FragmentStatsBinding> implements AdCache.AdCacheListener {

    /**
     * Filled from Modules in onAttach; the ad cache is also used in onDestroy, after the view is
     * gone.
     */
    private AdCache nativeAdLoader;
    private StreakLostContract dataTracker;
    private ActivityPresenter adsTracker;
    private AchievementManager premiumManager;

    /**
     * All cards are created in initPresenters over the current binding and rebuilt with each new
     * view; the field names do not match the card types, so follow the types.
     */
    private MonthlyMoodChartCard monthStatsPresenter;
    private MonthlyAchievementsCard streakPresenter;
    private MonthlyMoodCountCard monthlyMoodPresenter;
    private MonthlyGoalsCard goalsPresenter;
    private MonthlyActivityCountCard tagsPresenter;
    private MonthlyAverageDailyMoodCard topMoodsPresenter;
    private MonthlyDaysInRowCard moodChartPresenter;
    private MonthlyMoodStabilityCard habitsPresenter;
    private MonthlyOftenTogetherCard moodsTodayPresenter;
    private SyravoBannerController moodGroupPresenter;
    private MonthlyLongestStreakCard goalsOverviewPresenter;

    private GoalsBannerController summaryPresenter;

    /**
     * The chart trigger reloads the days-in-row card and the summary trigger reloads the
     * achievements card; neither depends on the selected month.
     */
    private OnboardingStep chartRefreshTrigger;
    private OnboardingStep summaryRefreshTrigger;

    /**
     * Held in a field so onDestroyView removes the same instance setupScrollListener added.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::updateScrollState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The modules are fetched once per attach, before any view exists, so onPause and onResume
        // can use them.
        dataTracker = Modules.getModule(StreakLostContract.class);
        adsTracker = Modules.getModule(ActivityPresenter.class);
        nativeAdLoader = Modules.getModule(AdCache.class);
        premiumManager = Modules.getModule(AchievementManager.class);

        // The listeners are kept in fields so that onPause removes the same instances onResume registers. A
        // new lambda would not match on removal.
        chartRefreshTrigger = () -> loadMoodChart();
        summaryRefreshTrigger = () -> loadStreaks();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registrations in onResume, so the trackers stop calling back into this
        // fragment.
        dataTracker.onStepChanged(chartRefreshTrigger);
        adsTracker.onStepChanged(summaryRefreshTrigger);
    }

    @Override
    public void onResume() {
        super.onResume();

        dataTracker.onStepFinished(chartRefreshTrigger);
        adsTracker.onStepFinished(summaryRefreshTrigger);

        // With no selected month nothing loads, and the cards keep the empty states set in
        // onViewCreated.
        YearMonth mp = getHostListener().getSelectedMonth();
        if (mp != null) {
            loadStats(mp);
        }
    }

    /**
     * Loads the days-in-row card, every month-keyed card and the achievements card. For premium
     * users the ad placeholder is hidden on each load.
     */
    private void loadStats(@NonNull YearMonth monthPeriod) {
        loadMoodChart();
        loadMonthData(monthPeriod);
        loadStreaks();
        if (premiumManager.isPremium()) {
            binding.nativeAdPlaceholder.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Closes the popups the cards may have open, so none outlive the visible screen; the
        // often-together card is detached here as well.
        monthStatsPresenter.dismissChart();
        moodChartPresenter.dismissMenu();
        moodGroupPresenter.dismissDialog();
        moodsTodayPresenter.onDetach();
    }

    @Override
    protected FragmentStatsBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentStatsBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initPresenters();
        startPresenters();
        loadNativeAd();
        setupClickListeners();
        setupScrollListener();
    }

    @Override
    public Boolean isMoodSelectable() {
        // Whether the page is scrolled, or null without a binding.
        return hasBinding() ? binding.scrollView.getScrollY() > 0 : null;
    }

    @Override
    public void showEntries(@NonNull MonthPeriod monthPeriod) {
        // Shows and hides both reload the stats for the period's current month, so either call
        // leaves the cards on that month.
        loadStats(monthPeriod.getCurrent());
    }

    @Override
    public void hideEntries(@NonNull MonthPeriod monthPeriod) {
        loadStats(monthPeriod.getCurrent());
    }

    /**
     * Reloads only the mood chart card. The request carries the card's own check of whether the
     * month is recent, and a null month is ignored.
     */
    private void updateMonth(@Nullable YearMonth yearMonth) {
        if (yearMonth != null) {
            monthStatsPresenter.loadData(new MonthlyMoodChartStats.MoodChartParams(yearMonth, monthStatsPresenter.isRecentMonth(yearMonth)));
        }
    }

    // ADS

    private String getNativeAdUnitId() {
        return getString(R.string.ad_unit_id_native_stats_fragment);
    }

    private void loadNativeAd() {
        // Ads are requested only when AdUtils.isPreAndroid10 holds and the user is not premium;
        // results come back through onContentAdLoaded or onAppInstallAdLoaded.
        if (AdUtils.isPreAndroid10() && !premiumManager.isPremium()) {
            nativeAdLoader.loadAd(getNativeAdUnitId(), this);
        }
    }

    @Override
    public void onDestroy() {
        // The ad listener is removed here rather than in onDestroyView, so it survives view
        // recreation; callbacks that arrive without a binding are dropped by the hasBinding
        // checks.
        nativeAdLoader.removeListener(getNativeAdUnitId(), this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // findViewById returns null when no ad was shown, so destroy runs only on an ad view that
        // was actually added.
        NativeAdView nativeAdView = (NativeAdView) binding.nativeAdPlaceholder.findViewById(R.id.native_ad_view);
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
        ViewTreeObserver observer = binding.scrollView.getViewTreeObserver();
        // ViewTreeObserver throws IllegalStateException when a listener is removed from an
        // observer that is no longer alive, so removal happens only while it is alive.
        if (observer.isAlive()) {
            observer.removeOnScrollChangedListener(scrollListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
        if (!hasBinding()) return;
        // Inflated with attachToRoot false so it can be filled by AdUtils before addView puts it
        // into the placeholder, which is then made visible.
        ViewGroup contentAdView = (ViewGroup) getLayoutInflater().inflate(R.layout.card_ad_content, binding.nativeAdPlaceholder, false);
        AdUtils.setupContentAd(nativeContentAd, (NativeContentAdView) contentAdView.findViewById(R.id.native_ad_view));

        binding.nativeAdPlaceholder.setVisibility(View.VISIBLE);
        binding.nativeAdPlaceholder.addView(contentAdView);
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
        if (!hasBinding()) return;
        // Same sequence as the content ad, using the app-install layout and view type.
        ViewGroup appInstallView = (ViewGroup) getLayoutInflater().inflate(R.layout.card_ad_app_install, binding.nativeAdPlaceholder, false);
        AdUtils.setupAppInstallAd(appInstallAd, (NativeAppInstallAdView) appInstallView.findViewById(R.id.native_ad_view));

        binding.nativeAdPlaceholder.setVisibility(View.VISIBLE);
        binding.nativeAdPlaceholder.addView(appInstallView);
    }

    // INIT

    private void initPresenters() {
        moodChartPresenter = new MonthlyDaysInRowCard(binding.daysInRowCard);
        // Selecting an activity or an activity type, and the refresh callback, all reload the mood
        // chart for the host's selected month through updateMonth.
        monthStatsPresenter = new MonthlyMoodChartCard(
                binding.monthlyMoodCard,
                this::openMoodChart,
                new ActivityFilterController.ActivityFilterListener() {
                    @Override
                    public void onActivitySelected(Tag tag) {
                        updateMonth(getHostListener().getSelectedMonth());
                    }

                    @Override
                    public void onActivityTypeSelected(TagGroup tagCategory) {
                        updateMonth(getHostListener().getSelectedMonth());
                    }
                },
                () -> refreshCurrentMonth()
        );
        streakPresenter = new MonthlyAchievementsCard(binding.achievementsCard, this::showEntryDialog, this::openAchievements);
        // The collapsed flags from AppPreferences set each card's starting expanded state.
        monthlyMoodPresenter = new MonthlyMoodCountCard(binding.moodCountCard, AppPreferences.moodCountStatsCollapsed, this::openMoodStats);
        goalsPresenter = new MonthlyGoalsCard(binding.createGoalCard, this::openGoalDetails, this::openGoals);
        summaryPresenter = new GoalsBannerController(binding.bannerGoals, this::openGoalSelector);
        tagsPresenter = new MonthlyActivityCountCard(binding.activityCountCard, AppPreferences.activityCountStatsCollapsed, this::openTagStats, this::openTagGroupStats);
        topMoodsPresenter = new MonthlyAverageDailyMoodCard(binding.averageDailyMoodCard);
        moodGroupPresenter = new SyravoBannerController(binding.bannerAdvancedStats, this::openMoodStats, this::openMoodGroupStats, this::openTagStats, this::openTagGroupStats);
        habitsPresenter = new MonthlyMoodStabilityCard(binding.moodStabilityCard, this::openUrl);
        moodsTodayPresenter = new MonthlyOftenTogetherCard(binding.oftenTogetherCard, AppPreferences.oftenTogetherStatsCollapsed, this::openMoodStats, this::openTagStats);
        goalsOverviewPresenter = new MonthlyLongestStreakCard(binding.longestBestDayStreakCard);
    }

    /**
     * Puts nine of the cards into their empty state until loadStats supplies data.
     */
    private void startPresenters() {
        moodChartPresenter.showEmptyState();
        monthStatsPresenter.showEmptyState();
        streakPresenter.showEmptyState();
        goalsPresenter.showEmptyState();
        tagsPresenter.showEmptyState();
        topMoodsPresenter.showEmptyState();
        habitsPresenter.showEmptyState();
        moodsTodayPresenter.showEmptyState();
        goalsOverviewPresenter.showEmptyState();
    }

    private void setupClickListeners() {
        // Both the yearly stats button and its picture open the same yearly stats screen.
        binding.buttonYearlyStats.setOnClickListener(this::onYearlyClick);
        binding.pictureYearlyStats.setOnClickListener(this::onYearlyButtonClick);
    }

    private void setupScrollListener() {
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    // REFRESH

    private void refreshCurrentMonth() {
        // Reads the month from the host at call time, so it follows whatever month is selected
        // when the card asks for a refresh.
        updateMonth(getHostListener().getSelectedMonth());
    }

    // VIEW STATE

    private void updateScrollState() {
        // The scroll listener is removed in onDestroyView, and hasBinding guards against a callback
        // arriving without a binding.
        if (hasBinding()) getHostListener().onMoodFragmentChanged(this, binding.scrollView.getScrollY() > 0);
    }

    // CLICK LISTENERS

    private void onYearlyClick(View view) {
        openYearlyStats();
    }

    private void onYearlyButtonClick(View view) {
        openYearlyStats();
    }

    private void showEntryDialog(Achievement achievement) {
        AchievementDialogs.showAchievementDialog(requireContext(), achievement, false);
    }

    private void openAchievements() {
        startActivity(new Intent(requireContext(), AchievementsActivity.class));
    }

    // PRESENTER - LOAD

    private void loadStreaks() {
        // Sends a request without a month, so the achievements card shows the same data for every
        // month.
        streakPresenter.loadData(new AchievementsStatsLoader.Request());
    }

    private void openGoalSelector() {
        startActivity(new Intent(getContext(), CreateGoalSelectorActivity.class));
    }

    private void loadMonthData(@NonNull YearMonth monthPeriod) {
        // The mood chart goes through updateMonth so its recent-month flag is computed. The goals
        // card and the goals banner get month-independent GoalsLoader requests; the remaining
        // cards get requests keyed to monthPeriod.
        updateMonth(monthPeriod);

        monthlyMoodPresenter.loadData(new MonthlyMoodCountStats.MoodCountParams(monthPeriod));
        goalsPresenter.loadData(new GoalsLoader.Request());
        summaryPresenter.loadItems(new GoalsLoader.Request());

        tagsPresenter.loadData(new MonthlyActivityCountLoader.Request(monthPeriod));
        topMoodsPresenter.loadData(new MonthlyAverageMoodLoader.Request(monthPeriod));
        habitsPresenter.loadData(new MonthlyMoodStabilityStats.MoodStabilityParams(monthPeriod));
        moodsTodayPresenter.loadData(new MonthlyOftenTogetherStats.OftenTogetherParams(monthPeriod));
        goalsOverviewPresenter.loadData(new LongestStreakLoader.Request(monthPeriod));
    }

    private void loadMoodChart() {
        // Sends a request without a month, so this card does not change with the selected month.
        moodChartPresenter.loadData(new DaysInRowLoader.Request());
    }

    // PRESENTER - CLICK LISTENERS

    private void openGoalDetails(Goal goal) {
        Intent intent = new Intent(requireContext(), GoalDetailsActivity.class);
        // The receiving screens read their extras by these string keys, so a renamed key must
        // change on both sides.
        intent.putExtra("GOAL", goal);
        startActivity(intent);
    }

    private void openGoals() {
        // Open goals screen
        startActivity(new Intent(requireContext(), GoalsActivity.class));
    }

    private void openMoodChart() {
        startActivity(new Intent(getContext(), MoodChartDetailActivity.class));
    }

    private void openMoodStats(Mood mood) {
        Intent intent = new Intent(getContext(), AdvancedStatsActivity.class);
        intent.putExtra("MOOD", mood);
        startActivity(intent);
    }

    private void openMoodGroupStats(MoodGroup moodGroup) {
        Intent intent = new Intent(getContext(), AdvancedStatsActivity.class);
        // Only the mood group's id is passed, unlike the other stats screens, which receive the
        // whole object.
        intent.putExtra("MOOD_GROUP_CODE", moodGroup.getId());
        startActivity(intent);
    }

    private void openUrl(String url) {
        // The link from the mood stability card is handed to the subscription screen launcher
        // rather than opened directly.
        PremiumScreenLauncher.openSubscriptionScreen(requireContext(), url);
    }

    private void openTagStats(Tag tag) {
        Intent intent = new Intent(getContext(), AdvancedStatsActivity.class);
        intent.putExtra("TAG_ENTRY", tag);
        startActivity(intent);
    }

    private void openTagGroupStats(TagGroup tagGroup) {
        Intent intent = new Intent(getContext(), AdvancedStatsActivity.class);
        intent.putExtra("TAG_GROUP", tagGroup);
        startActivity(intent);
    }

    private void openYearlyStats() {
        startActivity(new Intent(requireContext(), YearlyStatsActivity.class));
    }
}
