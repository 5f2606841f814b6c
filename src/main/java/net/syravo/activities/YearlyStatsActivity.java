/*
 * Shows yearly statistics in eight stat cards built over the view binding. The cards are first
 * shown empty, then each is loaded with a config for selectedYear whenever execute runs, which
 * happens on every resume and every year chosen in the YearPicker. selectedYear stays 0 until set,
 * is written to saved state under YEAR, and is read back in onReadState. Both there and in
 * onContentReady, the current year is the fallback. Card callbacks carrying a tag group, tag or
 * mood open AdvancedStatsActivity with that item as an extra. A bottom banner ad and a yearly
 * report banner are set up once in onCreate.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.time.Year;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.activities.base.PinBindingActivity;
import net.syravo.binding.YearlyStatsBinding;
import net.syravo.callback.ItemCallback;
import net.syravo.callback.ItemListener;
import net.syravo.callback.ItemsCallback;
import net.syravo.emoji.Mood;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.presenter.Modules;
import net.syravo.presenter.OnboardingStep;
import net.syravo.stats.yearly.YearlyActivityCountStats.YearlyActivityCountConfig;
import net.syravo.stats.yearly.YearlyAverageDailyMoodStats.YearlyAverageDailyMoodConfig;
import net.syravo.stats.yearly.YearlyAverageMonthlyMoodStats.YearlyAverageMonthlyMoodConfig;
import net.syravo.stats.yearly.YearlyLongestBestDayStreakStats.YearlyLongestBestDayStreakConfig;
import net.syravo.stats.yearly.YearlyMonthlyActivityCountStats.YearlyMonthlyActivityCountConfig;
import net.syravo.stats.yearly.YearlyMoodCountStats.YearlyMoodCountConfig;
import net.syravo.stats.yearly.YearlyOftenTogetherStats.YearlyOftenTogetherConfig;
import net.syravo.stats.yearly.YearlyYearInPixelsStats.YearlyYearInPixelsConfig;
import net.syravo.stats.yearly3.YearlyActivityCountCard;
import net.syravo.stats.yearly3.YearlyAverageDailyMoodCard;
import net.syravo.stats.yearly3.YearlyAverageMonthlyMoodCard;
import net.syravo.stats.yearly3.YearlyLongestBestDayStreakCard;
import net.syravo.stats.yearly3.YearlyMonthlyTagActivityCard;
import net.syravo.stats.yearly3.YearlyMoodCountCard;
import net.syravo.stats.yearly3.YearlyOftenTogetherCard;
import net.syravo.stats.yearly3.YearlyYearInPixelsCard;
import net.syravo.ui.datetime.YearPicker;
import net.syravo.util.AdUtils;
import net.syravo.util.BannerBinder;
import net.syravo.util.YearlyReportLauncher;
import net.syravo.views.common.SyravoBanner;
import net.syravo.views.common.HeaderView2;

public class YearlyStatsActivity extends PinBindingActivity<YearlyStatsBinding> implements YearPicker.YearChangeListener, OnboardingStep, ItemCallback, ItemsCallback, ItemListener {

    /**
     * 0 means no year has been chosen yet; onReadState and onContentReady replace it with a real
     * year.
     */
    private int selectedYear = 0;

    private YearPicker yearBar;

    /**
     * Each field holds the card type given in its declaration. showEmptyState and loadData are
     * called on all eight, and onStop cleans up three of them.
     */
    private YearlyAverageMonthlyMoodCard summaryPresenter;
    private YearlyMoodCountCard activityStatsPresenter;
    private YearlyMonthlyTagActivityCard moodPresenter;
    private YearlyActivityCountCard streakPresenter;
    private YearlyAverageDailyMoodCard tagsPresenter;
    private YearlyOftenTogetherCard weekdayPresenter;
    private YearlyLongestBestDayStreakCard monthlyPresenter;
    private YearlyYearInPixelsCard percentagePresenter;

    private ViewGroup bottomBannerBox;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new HeaderView2(this, R.string.yearly_stats_page_title, true);
        setupYearBar();

        // The cards must exist before startPresenters and before the first execute in onResume,
        // which calls loadData on all eight.
        setupPresenters();

        startPresenters();

        setupBottomBanner();
        setupBannerView();
    }

    @Override
    public void onDestroy() { // Called when the activity is closed
        // The ad view is removed, destroyed and nulled, so the load listener's null check skips a
        // late ad.
        if (adView != null) {
            // Destroy adView
            if (bottomBannerBox != null) {
                bottomBannerBox.removeView(adView);
            }

            adView.destroy();

            adView = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Remove interaction with entries
        Modules.getInstance().getEntryModule().onStepChanged(this);

        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Interaction with entries
        Modules.getInstance().getEntryModule().onStepFinished(this);

        // Reloads all eight cards on every resume, so data changed on another screen shows up on
        // return.
        execute();

        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Read back in onReadState, which falls back to the current year when the key is absent.
        outState.putInt("YEAR", selectedYear);
    }

    private void setupYearBar() {
        // The picker starts from the value selectedYear holds at this point in onCreate and
        // reports changes through onYearSelected.
        yearBar = new YearPicker((ViewGroup) findViewById(R.id.year_bar), selectedYear);
        yearBar.setListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Closes the picker and the dialogs or attachments of three cards, so none stays open
        // while the screen is stopped.
        yearBar.dismiss();

        moodPresenter.hideDialog();
        weekdayPresenter.onDetach();
        percentagePresenter.hideDialog();
    }

    private void setupPresenters() {
        // Three cards also get an AppPreferences key for their collapsed state. The activity is
        // passed as their callback, twice to the cards whose constructors take two.
        summaryPresenter = new YearlyAverageMonthlyMoodCard(binding.cardMonthlyMoodBars);
        activityStatsPresenter = new YearlyMoodCountCard(binding.cardMoodCount, AppPreferences.moodCountYearlyCollapsed, this);
        moodPresenter = new YearlyMonthlyTagActivityCard(binding.cardMonthlyActivityCount);
        streakPresenter = new YearlyActivityCountCard(binding.cardActivityCount, AppPreferences.activityCountYearlyCollapsed, this, this);
        tagsPresenter = new YearlyAverageDailyMoodCard(binding.cardAverageDailyMood);
        weekdayPresenter = new YearlyOftenTogetherCard(binding.cardOftenTogether, AppPreferences.oftenTogetherYearlyCollapsed, this, this);
        monthlyPresenter = new YearlyLongestBestDayStreakCard(binding.cardLongestBestDayStreak);
        percentagePresenter = new YearlyYearInPixelsCard(binding.cardYearInPixels);
    }

    private void startPresenters() {
        // Empty states stay until loadData results arrive from the first execute in onResume.
        summaryPresenter.showEmptyState();
        activityStatsPresenter.showEmptyState();
        moodPresenter.showEmptyState();
        streakPresenter.showEmptyState();
        tagsPresenter.showEmptyState();
        weekdayPresenter.showEmptyState();
        monthlyPresenter.showEmptyState();
        percentagePresenter.showEmptyState();
    }

    private void setupBottomBanner() {
        // A banner is created only when AdUtils.isPreAndroid10() is true and pro is not purchased.
        // Otherwise adView stays null and the lifecycle ad calls are skipped.
        if (!AdUtils.isPreAndroid10()) {
            return;
        }

        // Do not show banner if user already purchased pro version
        if (AppPreferences.getValue(AppPreferences.isProVersionPurchased)) {
            return;
        }

        // Find view where to put the banner view
        bottomBannerBox = (ViewGroup) findViewById(R.id.bottom_banner_box);

        // Create the adView
        adView = new AdView(this);
        adView.setAdSize(AdUtils.getAdSize(this));
        adView.setAdUnitId(getString(R.string.ad_unit_id_yearly_stats_bottom_banner));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                if (adView != null) {
                    if (bottomBannerBox != null) {
                        // Measured without constraints so the container matches the ad's height.
                        // The view is added on the first load only.
                        adView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

                        ViewGroup.LayoutParams layoutParams = bottomBannerBox.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.height = adView.getMeasuredHeight();
                        } else {
                            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, adView.getMeasuredHeight());
                        }

                        bottomBannerBox.setLayoutParams(layoutParams);
                        if (adView.getParent() == null) {
                            bottomBannerBox.addView(adView);
                        }
                    }
                }
            }
        });

        // Start loading the ad
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void setupBannerView() {
        // Binds the yearly report banner with an open action and a null third argument. The open
        // action launches the yearly report with its source label.
        BannerBinder.bindYearlyReportBanner((SyravoBanner) findViewById(R.id.banner_yearly_report),
                () -> logBannerOpened(),
                null);
    }

    private void logBannerOpened() {
        YearlyReportLauncher.openYearlyReport(this, "yearly_report_opened_from_yearly_banner");
    }

    @Override
    public void execute() {
        // Each card receives its own config built from the same selectedYear, so all eight show
        // one year.
        summaryPresenter.loadData(new YearlyAverageMonthlyMoodConfig(selectedYear));
        activityStatsPresenter.loadData(new YearlyMoodCountConfig(selectedYear));
        moodPresenter.loadData(new YearlyMonthlyActivityCountConfig(selectedYear));
        streakPresenter.loadData(new YearlyActivityCountConfig(selectedYear));
        tagsPresenter.loadData(new YearlyAverageDailyMoodConfig(selectedYear));
        weekdayPresenter.loadData(new YearlyOftenTogetherConfig(selectedYear));
        monthlyPresenter.loadData(new YearlyLongestBestDayStreakConfig(selectedYear));
        percentagePresenter.loadData(new YearlyYearInPixelsConfig(selectedYear));
    }

    @Override
    public void onReadState(Bundle source) {
        super.onReadState(source);

        // The current year is used when no YEAR value was saved.
        selectedYear = source.getInt("YEAR", Year.now().getValue());
    }

    /* GET CALLBACK WHEN SOME ACTIVITY IS CLICKED */
    @Override
    public void onItemChanged(TagGroup tagGroup) {
        // Each callback opens AdvancedStatsActivity with one extra naming the item: TAG_GROUP,
        // TAG_ENTRY or MOOD.
        Intent intent = new Intent(this, AdvancedStatsActivity.class);
        intent.putExtra("TAG_GROUP", tagGroup);

        startActivity(intent);
    }

    @Override
    public void onItem(Tag tag) {
        Intent intent = new Intent(this, AdvancedStatsActivity.class);
        intent.putExtra("TAG_ENTRY", tag);

        startActivity(intent);
    }

    @Override
    public void onItems(Mood mood) {
        Intent intent = new Intent(this, AdvancedStatsActivity.class);
        intent.putExtra("MOOD", mood);

        startActivity(intent);
    }

    /* GET CALLBACK WHEN YEAR IS CHANGED */
    @Override
    public void onYearSelected(int year) {
        // The field is set before execute so that every config uses the new year; it is also the
        // value onSaveInstanceState stores.
        selectedYear = year;
        execute();
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();

        // Only a year that is still unset is replaced, so a year restored from state is kept.
        if (selectedYear == 0) {
            selectedYear = Year.now().getValue();
        }
    }

    @Override
    protected YearlyStatsBinding createBinding() {
        // The inflated binding supplies the card views used in setupPresenters.
        return YearlyStatsBinding.inflate(getLayoutInflater());
    }
}
