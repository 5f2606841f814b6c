/*
 * Shows one year of statistics on a screen of cards. One shared StatsData object is built here and
 * passed to every card, and it is reloaded in place whenever the year or the underlying data
 * changes. The year starts as the current calendar year and then follows the year bar through
 * onYearSelected. While the screen is resumed, the activity is registered with the DataManager's
 * update notifier, and it reloads on each resume. A banner ad loads only when the ads-disabled
 * preference is false.
 */
package net.syravo;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

import net.syravo.activities.base.BaseActivity;
import net.syravo.data.analytics.ScreenName;
import net.syravo.events.Analytics;
import net.syravo.managers.DataManager;
import net.syravo.managers.DataUpdateListener;
import net.syravo.stats.StatsData;
import net.syravo.views.cards.ActivityCountCard;
import net.syravo.views.cards.BestWorstDayCard;
import net.syravo.views.cards.LongestBestDayStreakCard;
import net.syravo.views.cards.MonthlyMoodBarsCard;
import net.syravo.views.cards.MoodCountCard;
import net.syravo.views.components.YearBarController;
import net.syravo.views.components.YearSelectionListener;

public class YearlyStatsActivity extends BaseActivity implements DataUpdateListener, YearSelectionListener {

    /**
     * Every card is built with this same instance in onCreate, and reloadStats refreshes it in
     * place rather than replacing it.
     */
    private StatsData stats = new StatsData();
    /**
     * Set to the current calendar year in onCreate and changed afterwards only through
     * onYearSelected.
     */
    private int year;
    private YearBarController yearBar;

    /**
     * Stays null when ads are disabled, which is why onPause and onDestroy check it before use.
     */
    AdView adView;

    private void setupAds() {
        boolean adsDisabledPreference = ((boolean) Preferences.get(Preferences.ADS_DISABLED));
        if (!adsDisabledPreference) {
            adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.setAdListener(new AdLoadListener(this));
            adView.loadAd(adRequest);

        }
    }

    private void setupHeader() {
        View headerTitleView = findViewById(R.id.header_title);
        headerTitleView.setOnClickListener(new HeaderClickListener(this));
    }

    private void setupYearBar() {
        // The controller receives the year as it is at call time, so onCreate assigns year before
        // calling this.
        yearBar = new YearBarController((ViewGroup)findViewById(R.id.year_bar), year);
        yearBar.setListener(this);
    }

    private int currentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    @Override
    public void reloadStats() {
        // Used both as the DataUpdateListener callback and after a year change or resume, so it
        // always loads whatever year is currently held.
        stats.load(year);
    }

    @Override
    public void onYearSelected(int year) {
        this.year = year;
        reloadStats();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yearly_stats);
        year = currentYear();

        setupHeader();
        setupYearBar();
        new MoodCountCard((ViewGroup) findViewById(R.id.mood_count_card), stats);
        new MonthlyMoodBarsCard((ViewGroup) findViewById(R.id.card_monthly_mood_bars), stats);
        new ActivityCountCard((ViewGroup) findViewById(R.id.activity_count_card), stats);
        new BestWorstDayCard((ViewGroup) findViewById(R.id.best_worst_day_card), stats);
        new LongestBestDayStreakCard((ViewGroup) findViewById(R.id.longest_best_day_streak_card), stats);
        setupAds();
    }

    @Override
    public void onDestroy() {
        if(adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pairs with addListener in onResume, so data updates reach this screen only while it is
        // in the foreground.
        DataManager.getInstance().getUpdateNotifier().removeListener(this);
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.track(ScreenName.YEARLY_STATS);
        DataManager.getInstance().getUpdateNotifier().addListener(this);
        // Updates made while paused were not delivered, so the stats are reloaded on every resume.
        reloadStats();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.yearBar.stop();
    }
}
