/*
 * Shows the offer cards in a ViewPager with card scaling turned off, and keeps neighbouring pages
 * built. Page changes and overlay taps go to listener objects that receive the activity.
 * fadeOverlayIn and fadeOverlayOut tint the overlay between transparent and a dark colour over 300
 * ms. They rely on onCreate having run setupOverlay, which sets the overlay view and the colour
 * evaluator.
 */
package net.syravo.activities.offers;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import net.syravo.R;
import net.syravo.activities.premium.BasePremiumActivity;
import net.syravo.model.PremiumBanner;
import net.syravo.ui.offers.OfferCardAdapter;
import net.syravo.ui.pager.CardPageTransformer;

/**
 * Swipeable offer cards, one per PremiumBanner value, with a dimming overlay above them.
 */
public class InitialOfferSwipeActivity extends BasePremiumActivity {

    ViewPager viewPager;
    private View overlayView;
    private ArgbEvaluator colorEvaluator;

    TextView payOnceText;

    int currentPage = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_initial_offer_swipe;
    }


    @Override
    public void onBackPressed() {
        // Back from any later card returns straight to the first card instead of leaving; on the
        // first card it closes the screen.
        if (viewPager != null && viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViewPager();
        setupOverlay();

        this.payOnceText = (TextView) findViewById(R.id.text_pay_once);
    }

    private void setupViewPager() {
        this.viewPager = (ViewPager) findViewById(R.id.viewPager);

        OfferCardAdapter pagerAdapter = new OfferCardAdapter(new OfferSelectionListener(this));
        // Cards follow the declaration order of PremiumBanner, so the first constant is page 0,
        // the page that back returns to.
        for (PremiumBanner offer : PremiumBanner.values()) {
            pagerAdapter.addPage(offer);
        }

        CardPageTransformer indicator = new CardPageTransformer(viewPager, pagerAdapter);
        indicator.enableScaling(false);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(false, indicator);
        // A limit of 3 keeps three pages on each side of the current one built, so neighbouring
        // cards stay laid out while the transformer moves them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new OfferPageChangeListener(this));
    }

    private void setupOverlay() {
        this.overlayView = findViewById(R.id.overlay);
        // Starts transparent so the first fade in begins from the colour the view already shows.
        overlayView.setBackgroundColor(Color.TRANSPARENT);

        this.colorEvaluator = new ArgbEvaluator();
        this.overlayView.setOnClickListener(new OverlayClickListener(this));
    }

    final void fadeOverlayIn() {
        animateOverlayColor(overlayView, Color.TRANSPARENT,
                ContextCompat.getColor(this, R.color.tip_overlay_dark_color));
    }

    final void fadeOverlayOut() {
        animateOverlayColor(overlayView,
                ContextCompat.getColor(this, R.color.tip_overlay_dark_color), Color.TRANSPARENT);
    }

    private void animateOverlayColor(View v, Object... colors) {
        // The "backgroundColor" property makes the animator call setBackgroundColor on each frame,
        // and ArgbEvaluator blends each channel separately, so halfway from transparent to the
        // dark colour every channel of the dark colour is halved.
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(v, "backgroundColor", colorEvaluator, colors);
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }


}
