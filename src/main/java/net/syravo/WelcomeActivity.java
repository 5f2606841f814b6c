/*
 * First-run screen. Tapping the next arrow sets the WELCOME_SHOWN flag and moves on to
 * SelectMoodActivity; OverviewActivity checks that flag before building its screen. While resumed,
 * a runnable is posted to animate the arrow two seconds later, and pause removes anything still
 * pending on the handler. The product ID and preference-key overrides give the base class the
 * ad-free SKU and the AD_FREE key.
 */
package net.syravo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import net.syravo.data.InAppProduct;
import net.syravo.data.analytics.AnalyticsEvent;
import net.syravo.data.analytics.ScreenName;
import net.syravo.events.Analytics;

public class WelcomeActivity extends BaseDebugActivity {

    private View nextArrow;

    Handler handler = new Handler();


    final void openMainScreen() {
        // The flag is set before leaving, so later launches of OverviewActivity skip this screen.
        // finish drops this screen from the back stack.
        Preferences.set(Preferences.WELCOME_SHOWN, true);

        startActivity(new Intent(this, SelectMoodActivity.class));
        finish();
    }

    final void animateArrow() {
        Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.scale_up_and_down);
        nextArrow.startAnimation(slideDown);
    }

    @Override
    protected String getAdFreeProductId() {
        return InAppProduct.AD_FREE.getSku();
    }

    @Override
    protected String getProductId() {
        return InAppProduct.AD_FREE.getSku();
    }

    @Override
    protected AppPreferences.PreferenceKey getPreferenceKey() {
        return Preferences.AD_FREE;
    }

    @Override
    public void onBackPressed() {
        Analytics.trackEvent(AnalyticsEvent.WELCOME_SCREEN_BACK_PRESSED);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);

        nextArrow = findViewById(R.id.next_arrow);
        nextArrow.setOnClickListener(new WelcomeNextClickListener(this));

        findViewById(R.id.welcome_header).setOnClickListener(new WelcomeHeaderClickListener(this));
        findViewById(R.id.terms_of_use_text).setOnClickListener(new WelcomeTermsClickListener(this));
    }

    @Override
    protected void onPause() {
        // Passing null removes every pending callback and message, so the arrow animation does not
        // run after the screen is paused.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(ScreenName.WELCOME);

        // Posted with a 2,000 ms delay on each resume, so the arrow animates again every time the
        // screen returns.
        handler.postDelayed(new WelcomeArrowAnimationRunnable(this), 2 * 1000);
    }
}
