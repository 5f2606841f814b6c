/*
 * Shows a time-limited special or seasonal offer, taking every color, product, picture and
 * confetti setting from the current offer's style. restoreState gets the offer manager, logs which
 * notification opened the screen, then loads and activates the current offer. It leaves via
 * onBackPressed when the system is disabled or there is no offer. While the screen is started it
 * listens to the manager and runs a once-per-second countdown on the main thread, writing the
 * remaining time into the cached header pages. The offer start and ending callbacks stop that loop
 * and refresh the label once.
 */
package net.syravo.activities.premium.subscriptions;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import java.util.List;

import net.syravo.R;
import net.syravo.model.BillingProduct;
import net.syravo.specialoffer.Offer;
import net.syravo.specialoffer.SeasonalOffer;
import net.syravo.specialoffer.SpecialOffer;
import net.syravo.presenter.BackupManager;
import net.syravo.presenter.Modules;
import net.syravo.n.billing.AnalyticsManager;
import net.syravo.subscription.pager.InfinitePagerAdapter;
import net.syravo.subscription.pager.SpecialOfferPages;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.util.AppLogger;
import net.syravo.util.DateUtils2;
import net.syravo.util.NotificationHelper;
import net.syravo.util.ValueLookup;
import net.syravo.views.subscriptions.SubscriptionCardView;

import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class SubscriptionSpecialOfferV1Activity extends BaseSubscriptionActivity implements SubscriptionCardView.OnCardClickListener, BackupManager.BackupManagerListener {

    /**
     * Set only in restoreState when a current offer exists; every style-based getter reads it, so
     * they rely on that assignment having happened.
     */
    private Offer specialOffer;
    /**
     * Created once in getPagerAdapter and reused, so updateCountdown writes into the same pages
     * that are displayed.
     */
    private SpecialOfferPages headerView;

    private BackupManager userManager;
    /**
     * Main-looper handler created in onCreate; startCountdown posts to it without a null check, so
     * onCreate must run first.
     */
    private Handler countdownHandler;

    private void handleLastChanceNotification(Bundle bundle) {
        // Acts only when the bundle carries the last-chance flag; otherwise nothing is logged.
        boolean isOfferOpenedFromLastChanceNotification = bundle.getBoolean("IS_OFFER_OPENED_FROM_LAST_CHANCE_NOTIFICATION");
        if (isOfferOpenedFromLastChanceNotification) {
            // Analytics
            Modules.getModule(AnalyticsManager.class).setSource("special_offer_last_chance_notification");
            ExtrasBuilder extrasBuilder = new ExtrasBuilder();
            extrasBuilder.putString("source", "special_offer_last_chance_notification");
            AppLogger.logEvent("buy_premium_visited", extrasBuilder.getBundle());

            // Analytics
            Offer specialOffer = ValueLookup.findEnumByValue(bundle.getInt("SPECIAL_OFFER_CODE", -1));
            // An unknown or missing code (default -1) yields null, which is reported as a runtime
            // error instead of throwing.
            if (specialOffer != null) {
                AppLogger.logInfo(specialOffer.getOfferType().getLastChanceClick());
            } else {
                AppLogger.logRuntimeError(new RuntimeException("Special offer is null!"));
            }
        }
    }

    /**
     * Handles opening from the first offer notification: it sets the analytics source, logs the
     * visit and may start the offer.
     */
    private void handleInitialNotification(Bundle bundle) {
        boolean isOfferOpenedFromInitialNotification = bundle.getBoolean("IS_OFFER_OPENED_FROM_INITIAL_NOTIFICATION");
        if (isOfferOpenedFromInitialNotification) {
            Modules.getModule(AnalyticsManager.class).setSource("special_offer_notification");
            ExtrasBuilder extrasBuilder = new ExtrasBuilder();
            extrasBuilder.putString("source", "special_offer_notification");
            AppLogger.logEvent("buy_premium_visited", extrasBuilder.getBundle());

            // Analytics
            Offer specialOffer = ValueLookup.findEnumByValue(bundle.getInt("SPECIAL_OFFER_CODE", -1));

            if (specialOffer != null) {
                AppLogger.logInfo(specialOffer.getOfferType().getStartClicked());

                if (specialOffer instanceof SpecialOffer) {
                    // A SpecialOffer is started only when the manager has no running offer, so
                    // reopening from the notification does not call startOffer again while one
                    // runs.
                    if (!userManager.hasRunningOffer()) {
                        userManager.startOffer(specialOffer);
                    }
                } else if (specialOffer instanceof SeasonalOffer) {
                    // This is a seasonal offer

                }
            } else {
                AppLogger.logRuntimeError(new RuntimeException("Special offer is null!"));
            }
        }
    }

    @Override
    protected BillingProduct getPrimarySku() {
        return specialOffer.getStyle().getMonthlySubscription();
    }

    @Override
    protected BillingProduct getAnnualSku() {
        return specialOffer.getStyle().getYearlyOfferSubscription();
    }

    @Override
    protected BillingProduct getMonthlySku() {
        return specialOffer.getStyle().getYearlyToMonthlySubscription();
    }

    @Override
    protected int getBackgroundColorRes() {
        return specialOffer.getStyle().getScreenBackgroundColor();
    }

    @Override
    protected int getMonthlyCardColor() {
        return specialOffer.getStyle().getSecondaryColor();
    }

    @Override
    protected int getButtonColorRes() {
        return specialOffer.getStyle().getPrimaryColor();
    }

    @Override
    protected int getButtonTextColorRes() {
        return specialOffer.getStyle().getLightTextColor();
    }

    @Override
    protected int getLinkColor() {
        return specialOffer.getStyle().getAccentColor();
    }

    @Override
    protected boolean shouldShowConfetti() {
        // Confetti is shown exactly when the style defines at least one shape; an empty shape
        // array turns it off.
        return specialOffer.getStyle().getConfettiShapes().length > 0;
    }

    @Override
    protected List<Integer> getConfettiColors() {
        return specialOffer.getStyle().getConfettiColors(this);
    }

    @Override
    protected Shape[] getConfettiShapes() {
        return specialOffer.getStyle().getConfettiShapes();
    }

    @Override
    protected Size[] getConfettiEmitters() {
        return specialOffer.getStyle().getConfettiSizes();
    }

    @Override
    protected List<Integer> getPictureResIds() {
        return specialOffer.getStyle().getFigureImages();
    }

    @Override
    protected int getHeaderTextColor() {
        return specialOffer.getStyle().getTextColor();
    }

    @Override
    protected int getHeaderMarginTop() {
        return getResources().getDimensionPixelSize(R.dimen.subscription_header_special_offer_top_margin);
    }

    @Override
    protected int getHeaderMarginLeft() {
        return getResources().getDimensionPixelSize(R.dimen.subscription_header_special_offer_left_margin);
    }

    @Override
    protected int getThemeResource() {
        return specialOffer.getStyle().getBackgroundColor();
    }

    @Override
    protected int getLayoutResId2() {
        return R.layout.activity_subscription;
    }

    @Override
    protected InfinitePagerAdapter getPagerAdapter() {
        // Built lazily on first request and cached for later calls.
        if (headerView == null) {
            headerView = new SpecialOfferPages(
                    this,
                    specialOffer.getStyle().getHighlightColor(),
                    specialOffer.getStyle().getLightTextColor(),
                    getHeaderSpannable(),
                    createHeaderText());
        }
        return headerView;
    }

    @Override
    protected void initViews() {
        // Activity theme should be set up before all views are initialized
        setTheme(specialOffer.getStyle().getThemeRes());

        super.initViews();

        // INVISIBLE keeps the spotlight's space in the layout even when the style hides it.
        findViewById(R.id.spotlight).setVisibility(specialOffer.getStyle().isSpotlightVisible() ? View.VISIBLE : View.INVISIBLE);
    }

    private Spannable createHeaderText() {
        return new SpannableString(getString(specialOffer.getStyle().getTitleRes()));
    }

    public void onCardClicked() {

    }

    /**
     * Chooses the label by remaining time. A negative value shows the last-chance text and stops
     * the loop. Under 86,400,000 ms (one day) an hours format is used, e.g. 18,000,000 ms for five
     * hours. Anything else, e.g. 90,000,000 ms, uses a format with days. Exactly zero still counts
     * as under a day.
     */
    private void updateCountdown() {
        long timeLeft = userManager.getRemainingTimeMillis();

        if (timeLeft < 0) {
            headerView.setTimeLeft(getString(R.string.last_chance));
            stopCountdown();

        } else if (timeLeft < 86400000L) {
            headerView.setTimeLeft(DateUtils2.formatDurationHours(this, timeLeft, true));

        } else {
            headerView.setTimeLeft(DateUtils2.formatDurationWithDays(this, timeLeft, true));
        }
    }

    private void startCountdown() {
        // Stop possible previous countdown
        stopCountdown();

        // Update UI on activity start
        updateCountdown();

        // Start the countdown loop
        Runnable countdownTick = new Runnable() {
            @Override
            public void run() {
                // The tick reposts itself before updating, so when updateCountdown stops the
                // countdown for an expired offer, removeCallbacksAndMessages also cancels that new
                // post and the loop ends.
                countdownHandler.postDelayed(this, 1000);
                updateCountdown();
            }
        };
        // The first tick comes one second after the immediate update above.
        countdownHandler.postDelayed(countdownTick, 1000);
    }

    private void stopCountdown() {
        if (countdownHandler != null) {
            // A null token removes every pending callback and message on this handler, not just
            // the countdown tick.
            countdownHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onOfferStarted() {
        // Starting an offer is handled the same as its ending: the loop is stopped and the label
        // refreshed once.
        onOfferEnding();
    }

    /**
     * The loop is not restarted here, so after this callback the label stays as set until the next
     * onStart.
     */
    @Override
    public void onOfferEnding() {
        // End countdown if needed
        stopCountdown();

        // Update UI if needed
        updateCountdown();
    }

    @Override
    protected Spannable getHeaderSpannable() {
        // Prepare string with exclamation
        String exclamation = getString(R.string.text_with_exclamation_mark, specialOffer.getStyle().getTitle(this));
        SpannableString string = new SpannableString(exclamation);

        // Apply bold and italic styles
        string.setSpan(new StyleSpan(Typeface.BOLD), 0, exclamation.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new StyleSpan(Typeface.ITALIC), 0, exclamation.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Resize the text after the last line break
        int breakIndex = exclamation.lastIndexOf("\n");
        // Only text from the last line break onward is resized. For "Spring Sale\nNow!" the break
        // is at index 11, so the span covers index 11 to the end. A break at index 0, or no break
        // at all, leaves the size unchanged.
        if (breakIndex > 0) {
            int textSize = specialOffer.getStyle().getHeaderFontSize(this);

            // The style's size is applied as an absolute size in pixels.
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textSize);
            string.setSpan(absoluteSizeSpan, breakIndex, exclamation.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return string;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Prepare the handler for the countdown
        countdownHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Listen to the changes in the offer
        userManager.addListener(this);

        // Start the countdown until the end of offer
        startCountdown();
    }

    /**
     * Listener removal and the countdown stop mirror onStart, so no offer callbacks or ticks reach
     * the screen while it is stopped.
     */
    @Override
    protected void onStop() {
        // Stop listening for the changes in the offer
        userManager.removeListener(this);

        // Stop the countdown until the end of offer
        stopCountdown();

        super.onStop();
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // Cancel all special offer notifications if present
        NotificationHelper.cancelSpecialOfferNotifications(this);

        // Always get the tag module
        userManager = Modules.getInstance().getTagModule();

        // When the offer system is disabled, the screen leaves at once and no offer is loaded.
        if (userManager.isSystemEnabled()) {
            // Notification flags are read only from a non-null bundle; the two handlers check
            // separate flags.
            if (savedInstanceState != null) {
                handleInitialNotification(savedInstanceState);
                handleLastChanceNotification(savedInstanceState);
            }

            // Get the current offer
            Offer newOffer = userManager.getCurrentOffer();

            if (newOffer != null) {
                specialOffer = newOffer;

                // A negative remaining time means the offer has run out, so the last-chance view
                // is logged instead of a normal visit.
                if (userManager.getRemainingTimeMillis() < 0) {
                    // Offer time is over
                    AppLogger.logInfo(specialOffer.getOfferType().getLastChanceShown());
                } else {
                    AppLogger.logInfo(specialOffer.getOfferType().getScreenVisited());
                }

                // Start the offer
                specialOffer.activate();

            } else {
                // No current offer
                onBackPressed();
            }

        } else {
            onBackPressed();
        }
    }
}
