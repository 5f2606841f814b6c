/*
 * Shows the yearly report for one year: seven stats presenters, a collapsing header whose title
 * fades with scroll, an advanced-stats banner and an app-rating card. The year and an achievement
 * flag come from saved state in onReadState. onContentReady checks both before building anything
 * and finishes the screen if either is missing. Each presenter is built from the stats
 * MainPresenterComponent already holds for its year request, and onResume asks again for the same
 * requests with the presenter as receiver. Card clicks open advanced stats, goal details or the
 * store page.
 */
package net.syravo.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import net.syravo.R;
import net.syravo.activities.base.PinBindingActivity;
import net.syravo.binding.YearlyReportBinding;
import net.syravo.callback.ItemCallback;
import net.syravo.callback.ItemsCallback;
import net.syravo.emoji.Mood;
import net.syravo.g.goals.Goal;
import net.syravo.stats.yearly2.AverageDailyMoodLoader;
import net.syravo.stats.yearly2.MoodChartLoader;
import net.syravo.stats.yearly2.MoodCountLoader;
import net.syravo.stats.yearly2.TopActivitiesLoader;
import net.syravo.stats.yearly2.TopGoalsLoader;
import net.syravo.stats.yearly2.YearInPixelsLoader;
import net.syravo.stats.yearly2.YearlyGlanceLoader;
import net.syravo.model.tag.Tag;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.MainPresenterComponent;
import net.syravo.presenter.Modules;
import net.syravo.presenter.SettingsView;
import net.syravo.n.billing.AchievementManager;
import net.syravo.stats.yearly4.AverageDailyMoodPresenter;
import net.syravo.stats.yearly4.GlanceCardPresenter;
import net.syravo.stats.yearly4.MoodChartPresenter;
import net.syravo.stats.yearly4.MoodCountPresenter;
import net.syravo.stats.yearly4.TopGoalsPresenter;
import net.syravo.stats.yearly4.TopTagsPresenter;
import net.syravo.stats.yearly4.YearInPixelsPresenter;
import net.syravo.theme.ColorPalette;
import net.syravo.util.BannerBinder;
import net.syravo.util.AppLogger;
import net.syravo.util.LinkOpener;
import net.syravo.util.ResourceUtils;
import net.syravo.util.ViewUtils;
import net.syravo.views.common.SyravoBanner;
import net.syravo.views.common.HeaderView2;

public class YearlyReportActivity extends PinBindingActivity<YearlyReportBinding> implements ItemsCallback, ItemCallback, TopGoalsPresenter.OnGoalClickListener {

    // Argument
    private int selectedYear = 0;
    /**
     * Boxed so that an unset flag can be detected: a null value makes onContentReady log an error
     * and finish. The year field above uses 0 the same way.
     */
    private Boolean hasAchievement;

    // Components (manager, etc.)
    private MainPresenterComponent statsManager;
    private AchievementManager achievementManager;
    private SettingsView appRatingManager;

    // Cards
    private YearInPixelsPresenter moodDistributionPresenter;
    private MoodCountPresenter moodCountPresenter;
    private GlanceCardPresenter activitiesPresenter;
    private AverageDailyMoodPresenter tagsPresenter;
    private TopTagsPresenter bannerPresenter;
    private TopGoalsPresenter achievementsPresenter;
    private MoodChartPresenter moodHeaderPresenter;

    // Animation
    private boolean headerCollapsed;
    /**
     * Duration in milliseconds, read from resources, for the header title fade.
     */
    private int headerAnimDuration;
    /**
     * Pixel distance the app bar must scroll before the title shows; initHeader picks it by
     * whether the achievement is displayed.
     */
    private int scrimThreshold;

    /**
     * Starts the first banner hidden; updateStatsBannerVisibility in onResume shows it for
     * non-premium users. Its action opens advanced stats.
     */
    private void setupStatsBanner() {
        binding.bannerAdvancedStats1.setVisibility(View.GONE);
        BannerBinder.bindWeeklyReportBanner(binding.bannerAdvancedStats1, () -> openAdvancedStats());
    }

    /**
     * Each presenter is seeded with what MainPresenterComponent returns for its request of the
     * selected year, and onFinish is called on all seven only after every one exists. The same
     * request types are sent again in onResume, so a new card needs an entry in both places.
     */
    @SuppressLint("SetTextI18n")
    private void initPresenters() {
        moodDistributionPresenter = new YearInPixelsPresenter(
                // Binding
                binding.yearInPixels,

                // Data
                statsManager.getStatsForRequest(new YearInPixelsLoader.YearInPixelsRequest(selectedYear))
        );

        moodCountPresenter = new MoodCountPresenter(
                // Binding
                binding.moodCount,

                // Callback
                this,

                // Data
                statsManager.getStatsForRequest(new MoodCountLoader.MoodCountRequest(selectedYear))
        );

        activitiesPresenter = new GlanceCardPresenter(
                // Binding
                binding.glance,

                // Data
                statsManager.getStatsForRequest(new YearlyGlanceLoader.YearlyGlanceRequest(selectedYear))
        );

        tagsPresenter = new AverageDailyMoodPresenter(
                // Binding
                binding.averageDailyMood,

                // Data
                statsManager.getStatsForRequest(new AverageDailyMoodLoader.AverageDailyMoodRequest(selectedYear))
        );

        // The second advanced-stats banner is handed to the top-activities presenter, which then
        // controls it.
        SyravoBanner advancedStatsBanner = binding.bannerAdvancedStats2;
        bannerPresenter = new TopTagsPresenter(
                // Bindings
                binding.topActivities, advancedStatsBanner,

                // Callback
                this,

                // Data
                statsManager.getStatsForRequest(new TopActivitiesLoader.TopActivitiesRequest(selectedYear))
        );

        achievementsPresenter = new TopGoalsPresenter(
                // Binding
                binding.topGoals,

                // Data
                statsManager.getStatsForRequest(new TopGoalsLoader.TopGoalsRequest(selectedYear)),

                // Click listener
                this
        );

        moodHeaderPresenter = new MoodChartPresenter(
                // Binding
                binding.moodChart,

                // Data
                statsManager.getStatsForRequest(new MoodChartLoader.MoodChartRequest(selectedYear))
        );

        moodDistributionPresenter.onFinish();
        moodCountPresenter.onFinish();
        activitiesPresenter.onFinish();
        tagsPresenter.onFinish();
        bannerPresenter.onFinish();
        achievementsPresenter.onFinish();
        moodHeaderPresenter.onFinish();
    }

    /**
     * Derives the header colors. The app bar and status bar get the theme primary color blended
     * toward white by scrimAlpha. For example, 0.8 in light mode gives 80 percent white and 20
     * percent primary, and 0.6 in dark mode gives 60 percent white.
     */
    private void initHeader() {
        // Header animation parameters
        final float scrimAlpha = ViewUtils.isDarkMode(this) ? 0.6f : 0.8f;
        @ColorInt final int startContentScrimColor = ContextCompat.getColor(this, R.color.white);
        @ColorInt final int startHeaderBackground = androidx.core.graphics.ColorUtils.blendARGB(ContextCompat.getColor(this, ColorPalette.getCurrent().getPrimaryColor()), ContextCompat.getColor(this, R.color.white), scrimAlpha);

        // Initial values
        binding.collapsingToolbar.setContentScrimColor(startContentScrimColor);
        binding.appBar.setBackgroundColor(startHeaderBackground);
        ViewUtils.setStatusBarColorValue(this, startHeaderBackground);

        getActivityContext();
        headerAnimDuration = ResourceUtils.getInteger2(this, R.integer.yearly_report_header_animation_duration);
        // The title starts hidden and the collapsed flag false, which matches a fully expanded app
        // bar.
        headerCollapsed = false;
        binding.headerText.setVisibility(View.GONE);

        // With the achievement shown, its threshold is also set as the collapsing toolbar's scrim
        // trigger. Without it, only the title fade threshold is set.
        if (hasAchievement) {
            binding.achievement.setVisibility(View.VISIBLE);
            getActivityContext();
            scrimThreshold = ResourceUtils.getDimensionPixelSize2(this, R.dimen.yearly_report_header_animation_threshold_with_achievement);
            binding.collapsingToolbar.setScrimVisibleHeightTrigger(scrimThreshold);
        } else {
            binding.achievement.setVisibility(View.GONE);
            getActivityContext();
            scrimThreshold = ResourceUtils.getDimensionPixelSize2(this, R.dimen.yearly_report_header_animation_threshold_without_achievement);
        }

        // Header
        new HeaderView2(this, getString(R.string.yearly_report) + " " + selectedYear);

        // Listen for when header is scrolled
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset < -scrimThreshold && !headerCollapsed) {
                    headerCollapsed = true;
                    showHeaderText();
                } else if (verticalOffset > -scrimThreshold && headerCollapsed) {
                    headerCollapsed = false;
                    hideHeaderText();
                }
            }

            // Cancels any running fade and clears the listener, because the listener set by
            // hideHeaderText stays on the view's animator and would otherwise set the title GONE
            // when this fade-in ends.
            private void showHeaderText() {
                binding.headerText.animate().cancel();
                binding.headerText.setAlpha(0f);
                binding.headerText.setVisibility(View.VISIBLE);
                binding.headerText.animate()
                        .alpha(1f)
                        .setDuration(headerAnimDuration)
                        .setListener(null);
            }

            // Fades out from full opacity and sets the title GONE only when the animation ends, so
            // it stays visible while fading.
            private void hideHeaderText() {
                binding.headerText.animate().cancel();
                binding.headerText.setAlpha(1f);
                binding.headerText.setVisibility(View.VISIBLE);
                binding.headerText.animate()
                        .alpha(0f)
                        .setDuration(headerAnimDuration)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                binding.headerText.setVisibility(View.GONE);
                            }
                        });
            }
        });
    }

    /**
     * Must run before initPresenters and the rating calls in onContentReady, which use these
     * modules.
     */
    private void initDependencies() {
        statsManager = Modules.getModule(MainPresenterComponent.class);
        achievementManager = Modules.getModule(AchievementManager.class);
        appRatingManager = Modules.getModule(SettingsView.class);
    }

    /**
     * Sets the rating button label and sends its clicks to onRateAppClicked; the card's visibility
     * is set separately in onResume.
     */
    private void initRatingDialog() {
        binding.rating.bottomButton.text.setText(R.string.rating_dialog_positive_text);
        binding.rating.bottomButton.getRoot().setOnClickListener(this::onRateAppClicked);
    }

    /**
     * Opens advanced stats for the first mood in the entry list, so it relies on that list holding
     * at least one entry.
     */
    private void openAdvancedStats() {
        List<Mood> moods = Modules.getModule(EntryListPresenter.class).getEntries();
        getActivityContext();

        Intent intent = new Intent(this, AdvancedStatsActivity.class);
        intent.putExtra("MOOD", moods.get(0));
        startActivity(intent);
    }

    /**
     * Opens the store page for this app's own package through a market URI, then reports the click
     * to the rating manager.
     */
    private void onRateAppClicked(View view) {
        getActivityContext();
        LinkOpener.openUrl(this,  "market://details?id=" + getPackageName());
        appRatingManager.onRateNowClicked();
    }

    /**
     * Runs on each resume, so a change in premium status is picked up when the screen returns.
     */
    private void updateStatsBannerVisibility() {
        binding.bannerAdvancedStats1.setVisibility(achievementManager.isPremium() ? View.GONE : View.VISIBLE);
    }

    private void updateRatingVisibility() {
        binding.rating.getRoot().setVisibility(appRatingManager.isRatingCardVisible() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItem(Tag tag) {
        Intent i = new Intent(this, AdvancedStatsActivity.class);
        i.putExtra("TAG_ENTRY", tag);
        startActivity(i);
    }

    @Override
    protected YearlyReportBinding createBinding() {
        return YearlyReportBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onItems(Mood mood) {
        Intent intent = new Intent(this, AdvancedStatsActivity.class);
        intent.putExtra("MOOD", mood);
        startActivity(intent);
    }

    /**
     * Finished goals open the archived details screen and all others open the regular one.
     */
    @Override
    public void onGoalClick(Goal goal) {
        Intent intent = new Intent(this, goal.isFinished() ? GoalDetailsArchivedActivity.class : GoalDetailsActivity.class);
        intent.putExtra("GOAL", goal);
        startActivity(intent);
    }

    /**
     * Re-requests all seven stats for the selected year, with each presenter as receiver, then
     * refreshes the banner and rating card visibility.
     */
    @Override
    protected void onResume() {
        super.onResume();

        statsManager.requestStats(
                new YearInPixelsLoader.YearInPixelsRequest(selectedYear),
                moodDistributionPresenter
        );

        statsManager.requestStats(
                new MoodCountLoader.MoodCountRequest(selectedYear),
                moodCountPresenter
        );

        statsManager.requestStats(
                new YearlyGlanceLoader.YearlyGlanceRequest(selectedYear),
                activitiesPresenter
        );

        statsManager.requestStats(
                new AverageDailyMoodLoader.AverageDailyMoodRequest(selectedYear),
                tagsPresenter
        );

        statsManager.requestStats(
                new TopActivitiesLoader.TopActivitiesRequest(selectedYear),
                bannerPresenter
        );

        statsManager.requestStats(
                new TopGoalsLoader.TopGoalsRequest(selectedYear),
                achievementsPresenter
        );

        statsManager.requestStats(
                new MoodChartLoader.MoodChartRequest(selectedYear),
                moodHeaderPresenter
        );

        updateStatsBannerVisibility();

        updateRatingVisibility();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the year and flag under the keys that onReadState reads back.
        outState.putInt("YEAR", selectedYear);
        outState.putBoolean("HAS_ACHIEVEMENT", hasAchievement);
    }

    @Override
    protected void onReadState(Bundle savedInstanceState) {
        super.onReadState(savedInstanceState);
        // getInt returns 0 when YEAR is absent, which onContentReady rejects. getBoolean returns
        // false when the key is absent, so the flag is non-null after this call.
        selectedYear = savedInstanceState.getInt("YEAR");
        hasAchievement = savedInstanceState.getBoolean("HAS_ACHIEVEMENT");
    }

    @Override
    protected void onContentReady() {
        // Validates the arguments before setup: a year of 0 or a null flag is logged and the
        // screen finishes without initializing. Otherwise dependencies come first, then the
        // header, presenters, banner and rating card, and finally the visit is reported to the
        // rating manager.
        super.onContentReady();

        if (selectedYear == 0) {
            AppLogger.logRuntimeError(new RuntimeException("Year is not defined. Should not happen!"));
            finish();
        } else if (hasAchievement == null) {
            AppLogger.logRuntimeError(new RuntimeException("Has achievement flag is not defined. Should not happen!"));
            finish();
        } else {
            initDependencies();
            initHeader();

            initPresenters();

            setupStatsBanner();

            initRatingDialog();
            appRatingManager.onReportScreenVisited();
        }
    }

    private Context getActivityContext() {
        return this;
    }
}
