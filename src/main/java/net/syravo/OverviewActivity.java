/*
 * Hosts the main three-tab screen: a ViewPager with its tabs, a month date bar, a banner ad and a
 * tips overlay. If the welcome flag is unset, it instead starts WelcomeActivity and finishes. The
 * selected year and month are kept in fields. They are seeded from today or the saved bundle,
 * passed to the date bar at creation and replaced by onMonthChanged, which refreshes the pager
 * adapter. The listener callbacks let other components move or disable the date bar and open
 * settings or the remove-ads screen. Lifecycle methods pause, resume and destroy the ad and
 * adapter, and onResume re-reports the visible tab to analytics.
 */
package net.syravo;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

import net.syravo.data.analytics.AnalyticsEvent;
import net.syravo.data.analytics.ScreenName;
import net.syravo.events.Analytics;
import net.syravo.events.Tip;
import net.syravo.events.TipsOverlay;
import net.syravo.fragments.OverviewPage;
import net.syravo.fragments.OverviewPageListener;
import net.syravo.lifecycle.LifecycleHelper;
import net.syravo.views.date.DateBarListener;
import net.syravo.views.date.DateBarPresenter;

public class OverviewActivity extends BaseEditActivity implements OverviewPageListener, DateBarListener {

    private ViewPager viewPager;
    private OverviewPagerAdapter pagerAdapter;
    private DateBarPresenter dateBarPresenter;
    private LifecycleHelper lifecycleHelper;

    /**
     * The month holds a Calendar.MONTH value, so it is zero-based: January is 0 and December is
     * 11.
     */
    int year = 0;
    int month = 0;

    /**
     * A value of -1 means no tab has been reported yet. trackTab only reports when the tab
     * differs, so -1 forces the next call to report.
     */
    private int currentTab = -1;

    /**
     * Maps the pager index to a screen name: 0 is entries, 1 is stats and 2 is calendar. Another
     * index still updates currentTab but reports nothing. Calling again with the same tab does
     * nothing.
     */
    void trackTab(int tab) {
        if (currentTab != tab) {
            currentTab = tab;
            switch (currentTab) {
                case 0:
                    Analytics.trackScreen(ScreenName.ENTRIES);
                    break;
                case 1:
                    Analytics.trackScreen(ScreenName.STATS);
                    break;
                case 2:
                    Analytics.trackScreen(ScreenName.CALENDAR);
                    break;
            }
        }
    }

    AdView adView;

    /**
     * Ads load only while the AD_FREE preference is false. Otherwise adView stays null, which is
     * why onPause, onResume and onDestroy check it first.
     */
    private void loadAds() {
        if (!(Boolean) Preferences.get(Preferences.AD_FREE)) {
            adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.setAdListener(new OverviewAdListener(this));
            adView.loadAd(adRequest);
        }
    }

    @Override
    public void onMonthChanged(int year, int month) {
        this.year = year;
        this.month = month;

        // The fields are set before the refresh, so the new month is already stored when the
        // adapter refreshes.
        pagerAdapter.refresh();

    }

    @Override
    public void updateDateBar(int year, int month) {
        dateBarPresenter.setMonth(year, month);
    }

    @Override
    public void setDateBarEnabled(boolean enabled) {
        dateBarPresenter.setEnabled(enabled);
    }

    @Override
    public void onSettingsClicked() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    @Override
    public void onRemoveAdsClicked() {
        startActivity(new Intent(this, RemoveAdsActivity.class));
        Analytics.trackEvent(AnalyticsEvent.REMOVE_ADS_TOP_BAR_BUTTON_CLICKED);
    }

    @Override
    public void onBackPressed() {
        // The visible page first gets a chance to consume back. If it is null or returns false,
        // back steps one tab left, and leaves the activity only from tab 0. For example, from tab
        // 2, three presses go to 1, then 0, then exit.
        OverviewPage page = pagerAdapter.getPage(viewPager.getCurrentItem());
        if (page == null || !page.handleBackPressed()) {
            if (viewPager.getCurrentItem() == 0) {
                super.onBackPressed();
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_overview);

        // When the welcome screen was never shown, all setup below is skipped. In that case
        // viewPager, pagerAdapter, dateBarPresenter and lifecycleHelper stay null.
        if (!((Boolean) Preferences.get(Preferences.WELCOME_SHOWN))) {
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        } else {

            lifecycleHelper = new LifecycleHelper();
            lifecycleHelper.attach(this);

            // A fresh start uses the current date; a recreated activity takes the year and month
            // written by onSaveInstanceState.
            if (savedInstanceState == null) {
                Calendar calendar = Calendar.getInstance();

                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
            } else {
                year = savedInstanceState.getInt(YEAR_KEY);
                month = savedInstanceState.getInt(MONTH_KEY);
            }

            viewPager = (ViewPager) findViewById(R.id.pager);
            pagerAdapter = new OverviewPagerAdapter(this, getSupportFragmentManager());
            // Pages up to two positions from the current one stay created. For tabs 0 to 2, that
            // keeps all of them alive while switching.
            viewPager.setOffscreenPageLimit(2);
            viewPager.setAdapter(pagerAdapter);

            TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
            tabs.setupWithViewPager(viewPager);
            viewPager.addOnPageChangeListener(new OverviewPageChangeListener(this));

            // The date bar starts on the same year and month as the fields. Its listener is this
            // activity, so month changes arrive in onMonthChanged.
            dateBarPresenter = new DateBarPresenter((ViewGroup) findViewById(R.id.date_bar), year, month);
            dateBarPresenter.setListener(this);

            loadAds();
        }

        Tip[] tips = new Tip[]{
                Tip.CALENDAR_VIEW_TIP,
                Tip.SETTINGS_TIP
        };
        new TipsOverlay((RelativeLayout) findViewById(R.id.root_view), tips).show();
    }

    @Override
    public void onDestroy() {
        // Both checks cover the welcome-redirect path and the ad-free path, where these objects
        // are never created.
        if (adView != null) {
            adView.destroy();
        }
        if (pagerAdapter != null) {
            pagerAdapter.release();
        }
        super.onDestroy();
    }

    private static final String YEAR_KEY = "YEAR_KEY";
    private static final String MONTH_KEY = "MONTH_KEY";

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to -1 makes trackTab report the visible tab on every resume, even when it has
        // not changed.
        currentTab = -1;
        trackTab(viewPager.getCurrentItem());
        // The flag is read on each resume. If ads were removed while another screen was open, the
        // ad is hidden rather than resumed, and the date bar is told.
        boolean adFree = (Boolean) Preferences.get(Preferences.AD_FREE);
        if (adView != null) {
            if (adFree) {
                adView.setVisibility(View.GONE);
            } else {
                adView.resume();
            }
        }
        if (adFree) {
            dateBarPresenter.onAdFreeActivated();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Saving year and month lets onCreate restore the same month after recreation instead of
        // jumping back to today.
        savedInstanceState.putInt(YEAR_KEY, year);
        savedInstanceState.putInt(MONTH_KEY, month);

        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();

        // The null checks matter when onCreate took the welcome-redirect branch and never created
        // these helpers.
        if (dateBarPresenter != null) {
            dateBarPresenter.stop();
        }

        if (lifecycleHelper != null) {
            lifecycleHelper.detach();
        }
    }

}
