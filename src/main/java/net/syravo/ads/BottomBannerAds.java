/*
 * Fills a bottom container with a promotion each time it changes from hidden to shown. The choice
 * is between a cross-promotion row, a premium-upgrade card, and a Google Mobile Ads banner that
 * replaces the card once the banner loads. Which one appears depends on random rolls and on how
 * many days have passed since the start date. Hiding the container hides both rows and destroys
 * the banner, and showing it again rolls a new choice. pauseAd and resumeAd pass lifecycle calls
 * on to the banner while one exists.
 */
package net.syravo.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.Random;

import net.syravo.R;
import net.syravo.binding.IconArrowRowBinding;
import net.syravo.binding.TwoRowIconBinding;
import net.syravo.model.PremiumBanner;
import net.syravo.util.AppLogger;
import net.syravo.util.ColorHelper;
import net.syravo.util.DateUtils2;
import net.syravo.util.NutrilioBannerHelper;

public class BottomBannerAds {

    private IconArrowRowBinding syravoPromo;
    private TwoRowIconBinding nutrilioPromo;
    private ViewGroup container;
    private AdSize adSize;
    private AdView adView;
    /**
     * Written by showPromoCard and read by getMotivationText; it stays null until a card has been
     * shown.
     */
    private PremiumBanner motivation;

    public BottomBannerAds(ViewGroup container, AdSize adSize, View.OnClickListener onSyravoPromoClicked, View.OnClickListener onNutrilioPromoClicked) {
        this.container = container;
        // The container starts hidden, because only the change from GONE to VISIBLE in
        // setAdVisible picks and shows a promotion.
        this.container.setVisibility(View.GONE);

        // Bind syravo promo
        bindSyravoPromo(IconArrowRowBinding.bind(container.findViewById(R.id.ad_syravo)), onSyravoPromoClicked);
        // Bind nutrilio promo
        bindNutrilioPromo(TwoRowIconBinding.bind(container.findViewById(R.id.ad_nutrilio)), onNutrilioPromoClicked);

        this.adSize = adSize;
    }

    private void bindSyravoPromo(IconArrowRowBinding syravoPromo, View.OnClickListener onSyravoPromoClicked) {
        this.syravoPromo = syravoPromo;
        this.syravoPromo.getRoot().setOnClickListener(onSyravoPromoClicked);
        // Both rows start hidden, and each selection path turns on only the one it picks.
        this.syravoPromo.getRoot().setVisibility(View.GONE);

        // Tint icon and text based on theme
        ColorHelper.tintViewForTheme(this.syravoPromo.textFirstRow);
        ColorHelper.tintViewForTheme(this.syravoPromo.iconArrow);
    }

    private void bindNutrilioPromo(TwoRowIconBinding nutrilioPromo, View.OnClickListener onClickListener) {
        this.nutrilioPromo = nutrilioPromo;
        this.nutrilioPromo.getRoot().setOnClickListener(onClickListener);
        this.nutrilioPromo.getRoot().setVisibility(View.GONE);
    }

    private void showRandomAd() {
        // Get user active days number
        long elapsedDaysTotal = DateUtils2.daysSinceStart();

        Random random = new Random();
        // nextInt(100) returns 0 to 99, so "< 5" is a 5% chance and "< 20" a 20% chance. The
        // cross-promotion chance falls once the helper reports that its store page was opened.
        // When this row is picked, the method returns with no card and no banner.
        int randomNumber = random.nextInt(100);

        if (NutrilioBannerHelper.wasNutrilioStoreOpened()) {
            if (randomNumber < 5) {
                showNutrilioPromo();
                return;
            }
        } else {
            if (randomNumber < 20) {
                showNutrilioPromo();
                return;
            }
        }

        // A second, separate roll decides the banner. On day 3 only the card shows; on day 10 the
        // card shows plus a banner for rolls 0 to 49; on day 40 the card shows plus a banner for
        // rolls 0 to 74.
        if (elapsedDaysTotal < 7) {
            // Too soon to give poor user ads
            showPromoCard();
        } else if (elapsedDaysTotal < 28) {
            // 7 days old user, lets give him banner 50% of the time
            showPromoCard();

            // A null adSize turns the banner off entirely, which leaves only the card.
            if (adSize != null) {
                // AdMob is available on this device
                int randomPercentage = random.nextInt(100);
                if (randomPercentage < 50) {
                    showAdMobBanner();
                }
            }
        } else {
            // Diehard user, banner 75% of the time
            showPromoCard();

            if (adSize != null) {
                // AdMob is available on this device
                int randomPercentage = random.nextInt(100);
                if (randomPercentage < 75) {
                    showAdMobBanner();
                }
            }
        }
    }

    private void showPromoCard() {
        // Chooses random motivation and fills it into UI
        List<PremiumBanner> motivations = PremiumBanner.getBannersExceptNoAds();

        // Choose one of them randomly
        Random random = new Random();
        // nextInt throws if the list is empty, so at least one banner must remain after the
        // filter.
        int randomIndex = random.nextInt(motivations.size());
        motivation = motivations.get(randomIndex);

        syravoPromo.icon.setImageResource(motivation.getIconRes());
        // The second row reads as the "no ads" string, then " & ", then the chosen motivation's
        // text.
        syravoPromo.textSecondRow.setText(syravoPromo.getRoot().getContext().getResources().getString(R.string.buy_premium_no_ads) + " & " + motivation.getText(container.getContext()));
        syravoPromo.getRoot().setVisibility(View.VISIBLE);
    }

    private void showAdMobBanner() {
        // Remember context
        Context c = container.getContext();

        // Create ad view
        adView = new AdView(c);
        adView.setAdSize(adSize);
        adView.setAdUnitId(c.getString(R.string.ad_unit_id_overview_activity_bottom_banner));

        // Set ad listener
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // The load can finish after setAdVisible(false) has cleared the field, in which
                // case nothing is attached.
                if (adView != null) {
                    // Remove possible previous parent
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    // measure(0, 0) passes unspecified specs, so the measured height is the
                    // banner's own height. The container is then sized to it at full width, and
                    // these layout params require the container's parent to be a RelativeLayout.
                    adView.measure(0, 0);
                    container.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adView.getMeasuredHeight()));
                    container.addView(adView);

                    // hide native ad
                    syravoPromo.getRoot().setVisibility(View.GONE);
                }
            }
        });

        // Load ad
        adView.loadAd(new AdRequest.Builder().build());
    }

    @SuppressLint("SetTextI18n")
    private void showNutrilioPromo() {
        // Show nutrilio promo
        nutrilioPromo.getRoot().setVisibility(View.VISIBLE);

        nutrilioPromo.textSecondRow.setText("Nutrilio: " + container.getContext().getString(R.string.food_journal));

        AppLogger.logInfo("nutrilio_banner_bottom_shown_to_user");
    }

    public String getMotivationText() {
        return motivation.getKey();
    }

    public void pauseAd() {
        if (adView != null) {
            adView.pause();
        }
    }

    public void resumeAd() {
        if (adView != null) {
            adView.resume();
        }
    }

    public void setAdVisible(boolean isVisible) {
        // Only changes of state do work, so calling setAdVisible(true) again while visible does
        // not roll a new promotion.
        if (isVisible && container.getVisibility() == View.GONE) {
            container.setVisibility(View.VISIBLE);

            showRandomAd();
        } else if (!isVisible && container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.GONE);
            syravoPromo.getRoot().setVisibility(View.GONE);
            nutrilioPromo.getRoot().setVisibility(View.GONE);

            if (adView != null) {
                // The view is destroyed, detached and cleared in that order, so pauseAd and
                // resumeAd then do nothing and the next show builds a new one.
                adView.destroy();
                container.removeView(adView);

                adView = null;
            }
        }
    }
}
