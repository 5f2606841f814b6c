/*
 * Runs a four-slide onboarding flow with the skip button turned off, then sends the user on to
 * SelectMoodActivity. onCreate builds the slides and the indicator colours. On a fresh start it
 * also schedules a pulse of the next button after two seconds through the shared handler. Done
 * calls continueToApp, which either shows the premium dialog and moves on when it is dismissed, or
 * moves on at once after a one-time rating prompt. Back steps through the slides before leaving,
 * and onDestroy cancels the pending pulse and detaches the dialog so neither acts on a destroyed
 * activity.
 */
package net.syravo.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroViewPager;

import net.syravo.Prefs;
import net.syravo.R;
import net.syravo.data.analytics.AnalyticsEvent;
import net.syravo.data.analytics.AnalyticsScreen;
import net.syravo.fragments.OnboardingPageOne;
import net.syravo.fragments.OnboardingPageThree;
import net.syravo.fragments.OnboardingPageTwo;
import net.syravo.tracking.EventTracker;
import net.syravo.ui.onboarding.OnboardingPageFour;
import net.syravo.events.Analytics;
import net.syravo.model2.RatingPrompt;
import net.syravo.util.LocaleUtils;
import net.syravo.utils.PremiumDialogHelper;

public class WelcomeActivity extends AppIntro {

    /**
     * Created with the activity on the main thread, so the delayed pulse runs on the UI thread;
     * onDestroy clears every message queued on it.
     */
    private Handler handler = new Handler();

    private EventTracker screenTracker;

    /**
     * Set only when continueToApp shows the premium dialog, and kept so onDestroy can detach and
     * dismiss it.
     */
    private MaterialDialog dialog;
    private View nextButton;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the incoming context with the saved locale before the activity uses it, so
        // resources and strings resolve in that language.
        super.attachBaseContext(LocaleUtils.applySavedLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Find next button
        nextButton = findViewById(R.id.next);

        // Initialise screen tracker
        screenTracker = new EventTracker(this, "WelcomeActivity");

        // Turned off before the slides are added, so the user cannot jump past the slides with a
        // skip button.
        skipButtonEnabled = false;
        addSlide(new OnboardingPageOne());
        addSlide(new OnboardingPageTwo());
        addSlide(new OnboardingPageThree());
        addSlide(new OnboardingPageFour());

        // Setup colors for indicator
        int selectedColor = ContextCompat.getColor(this, R.color.welcome_indicator_selected_color);
        int nonSelectedColor = ContextCompat.getColor(this, R.color.welcome_indicator_unselected_color);
        setIndicatorColor(selectedColor, nonSelectedColor);

        // Pulse next button in 2 seconds, when activity created
        if (savedInstanceState == null) {
            // A null saved state means a first creation, so after a rotation or restore the pulse
            // is not scheduled again; the delay is 2000 milliseconds.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pulseNextButton();
                }
            }, 2000);
        }
    }

    final void pulseNextButton() {
        Animation pulseAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_up_and_down);
        nextButton.startAnimation(pulseAnimation);
    }

    @Override
    public void onDestroy() {
        if (screenTracker != null) {
            screenTracker.release();
        }

        // Removes the pending pulse so pulseNextButton cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null);

        if (dialog != null) {
            // The listener is cleared first so that dismissing here does not start
            // SelectMoodActivity and call finish from a destroyed activity.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(AnalyticsScreen.WELCOME);
    }

    @Override
    public void onDonePressed(Fragment fragment) {
        super.onDonePressed(fragment);
        continueToApp();
    }

    @Override
    public void onBackPressed() {
        // goToPreviousSlide returns false on the first slide or when there is no pager, and in
        // that case the event is logged and the default back behaviour leaves the screen.
        if (!goToPreviousSlide()) {
            Analytics.trackEvent(AnalyticsEvent.WELCOME_SCREEN_BACK_PRESSED);
            super.onBackPressed();
        }
    }

    private boolean goToPreviousSlide() {
        boolean wentBackSlide = false;

        AppIntroViewPager appIntroViewPager = getPager();
        if (appIntroViewPager != null) {
            int currentItem = appIntroViewPager.getCurrentItem();
            // On slide index 2, for example, back moves to index 1; on index 0 nothing moves and
            // the caller handles back itself.
            if (currentItem > 0) {
                appIntroViewPager.setCurrentItem(currentItem - 1);
                wentBackSlide = true;
            }
        }

        return wentBackSlide;
    }

    final void continueToApp() {
        // The helper's answer decides the branch: false goes straight on, true shows the premium
        // dialog first.
        boolean isPremium = PremiumDialogHelper.shouldShowDialog();
        if (!isPremium) {
            // The flag is written before the prompt is shown, so later calls skip the prompt even
            // if showing it fails.
            if (!Prefs.get(Prefs.ratingShownPref)) {
                Prefs.set(Prefs.ratingShownPref, true);
                new RatingPrompt().maybeShow(this);
            }

            startActivity(new Intent(WelcomeActivity.this, SelectMoodActivity.class));
            // finish removes the welcome screen, so back from SelectMoodActivity does not return
            // to onboarding.
            finish();
        } else {
            this.dialog = PremiumDialogHelper.createDialog(this);
            this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Navigation waits for the dialog to close, whichever way it is dismissed.
                    startActivity(new Intent(WelcomeActivity.this, SelectMoodActivity.class));
                    finish();
                }
            });
            this.dialog.show();
        }
    }
}
