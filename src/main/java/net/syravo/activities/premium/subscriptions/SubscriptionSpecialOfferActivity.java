/*
 * Shows a subscription purchase screen for the active special offer, taking nearly all of its look
 * (theme, colors, images, texts, benefit lists) from the style of currentOffer.
 * handleOpenFromNotification decides whether the screen stays open: it closes the screen when the
 * offer store reports no active offer, logs where the visit came from and sets currentOffer. Once
 * the header exists, a countdown of the offer's remaining time is kept current through the
 * main-thread handler. The activity is added to the offer store's listeners between onStart and
 * onStop. Every style getter dereferences currentOffer, so it must be assigned before any of them
 * runs.
 */
package net.syravo.activities.premium.subscriptions;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import java.util.HashSet;
import java.util.List;

import net.syravo.R;
import net.syravo.data.PURCHASE;
import net.syravo.data.offers.INITIAL_SPECIAL_OFFER;

import unnamed.AnalyticsLogger;
import unnamed.BaseSubscriptionActivity;
import unnamed.CountdownTask;
import unnamed.MathUtils;
import unnamed.Logger;
import unnamed.OfferStore;
import unnamed.PrefKeys;
import unnamed.PurchaseProvider;
import unnamed.PurchaseStore;
import unnamed.ServiceLocator;
import unnamed.SourceTracker;
import unnamed.SourceTrackerProvider;
import unnamed.SpecialOffer;
import unnamed.SpecialOfferContract;
import unnamed.SpecialOfferHeader;
import unnamed.SpecialOfferStore;
import unnamed.SubscriptionHeader;
import unnamed.SubscriptionUtils;
import unnamed.TimeUtils;
import unnamed.ViewFinder;
import unnamed.ActivityHelper;

@Deprecated
public class SubscriptionSpecialOfferActivity extends BaseSubscriptionActivity implements SpecialOfferContract {
    /**
     * Main-looper handler; every countdown callback is posted to it, and all of them are cleared
     * together with removeCallbacksAndMessages(null).
     */
    public Handler handler;
    /**
     * Assigned in handleOpenFromNotification from ServiceLocator and cast to SpecialOfferStore at
     * every use.
     */
    public OfferStore offerStore;
    /**
     * Built once by getOrCreateHeader; updateCountdownText does nothing while it is null.
     */
    public SpecialOfferHeader headerView;
    /**
     * The store's activeOffer, captured in handleOpenFromNotification; source of every style value
     * below.
     */
    public SpecialOffer currentOffer;

    @Override
    public final PURCHASE getPurchaseType() {
        this.currentOffer.getStyle();
        return SubscriptionUtils.getDefaultPurchase();
    }

    @Override
    public final PURCHASE getMonthlySubscriptionPurchase() {
        this.currentOffer.getStyle();
        // Resolves the monthly product through the purchase store looked up in ServiceLocator,
        // unlike getSpecialOfferPurchase, which uses the inherited purchaseStore field.
        return ((PurchaseStore) ServiceLocator.getService(PurchaseProvider.class)).resolvePurchase(PURCHASE.SUBSCRIPTION_MONTHLY);
    }

    @Override
    public int getLayoutResId2() {
        return R.layout.activity_subscription;
    }

    @Override
    public int getSubtitleResId() {
        return this.currentOffer.getStyle().getSubtitleResId();
    }

    @Override
    public final int getHeaderImageResId() {
        return this.currentOffer.getStyle().getHeaderImageResId();
    }

    @Override
    public final List getFeatureItems() {
        return this.currentOffer.getStyle().getFeatureItems(this);
    }

    @Override
    public final List getOfferItems() {
        return this.currentOffer.getStyle().getOfferItems();
    }

    @Override
    public final List getTopBenefits() {
        return this.currentOffer.getStyle().getTopBenefits();
    }

    @Override
    public final List getBottomBenefits() {
        return this.currentOffer.getStyle().getBottomBenefits();
    }

    @Override
    public boolean hasTopSpotlight() {
        return this.currentOffer.getStyle().hasTopSpotlight();
    }

    @Override
    public final int getHeaderBackgroundColor() {
        return this.currentOffer.getStyle().getHeaderBackgroundColor();
    }

    @Override
    public final int getHeaderTextColor() {
        return this.currentOffer.getStyle().getHeaderTextColor();
    }

    @Override
    public final int getHeaderTopMargin() {
        // Sum of the special-offer top margin and the normal margin, both read as pixel sizes.
        return getResources().getDimensionPixelSize(R.dimen.subscription_header_special_offer_top_margin) + getResources().getDimensionPixelSize(R.dimen.normal_margin);
    }

    @Override
    public final int getHeaderLeftMargin() {
        return getResources().getDimensionPixelSize(R.dimen.subscription_header_special_offer_left_margin);
    }

    @Override
    public int getBackgroundResId() {
        return this.currentOffer.getStyle().getBackgroundResId();
    }

    @Override
    public final int getTitleColorResId() {
        return this.currentOffer.getStyle().getTitleColorResId();
    }

    @Override
    public final int getNormalMargin() {
        return getResources().getDimensionPixelSize(R.dimen.normal_margin);
    }

    @Override
    public String getScreenName() {
        return "SubscriptionSpecialOfferActivity";
    }

    @Override
    public final PURCHASE getSpecialOfferPurchase() {
        return ((PurchaseStore) this.purchaseStore).resolvePurchase(PURCHASE.K);
    }

    @Override
    public final SubscriptionHeader getOrCreateHeader(boolean isTitleAnimated) {
        // The header is created only on the first call; later calls return the same instance,
        // whatever isTitleAnimated is.
        if (this.headerView == null) {
            this.currentOffer.getStyle();
            int textColor = getColor(R.color.always_white);
            int leftBackgroundColor = this.currentOffer.getStyle().getLeftBackgroundColor(this);
            Spannable title = buildOfferTitle(isTitleAnimated);
            SpannableString subtitle = new SpannableString(getString(this.currentOffer.getStyle().getHeaderSubtitleResId()));
            SpecialOfferHeader header = new SpecialOfferHeader(this);
            header.textColor = textColor;
            header.leftBackgroundColor = leftBackgroundColor;
            header.entries = new HashSet<>();
            header.title = (SpannableString) title;
            header.subtitle = subtitle;
            this.headerView = header;
            // Pending callbacks are dropped before the new post, so only the task posted here is
            // left on the handler; the text is filled at once and the first CountdownTask runs
            // 1000 ms later.
            Handler handler = this.handler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            updateCountdownText();
            this.handler.postDelayed(new CountdownTask(10, this), 1000L);
        }
        return this.headerView;
    }

    @Override
    public final void stopCountdown() {
        // Cancels every pending tick, then refreshes the text once more so it shows the remaining
        // time at the moment of stopping.
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        updateCountdownText();
    }

    public final void updateCountdownText() {
        if (this.headerView != null) {
            // A negative remaining time switches the header to the last-chance text and cancels
            // pending ticks; both branches then return early, with or without a handler.
            long timeToWait = ((SpecialOfferStore) this.offerStore).getTimeLeft();
            if (timeToWait < 0) {
                this.headerView.setCountdownText(getString(R.string.last_chance));
                Handler handler = this.handler;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    return;
                }
                return;
            }
            // less than one day left
            boolean secondsMissing = timeToWait < 86400000L;
            // 86,400,000 ms is one day: 3,600,000 ms (one hour) gets the short format with its
            // third argument true, while 90,000,000 ms (25 hours) gets the long format.
            if (secondsMissing) {
                this.headerView.setCountdownText(TimeUtils.formatShortCountdown(this, timeToWait, true));
            } else {
                this.headerView.setCountdownText(TimeUtils.formatLongCountdown(this, timeToWait));
            }
        }
    }

    @Override
    public final Spannable buildOfferTitle(boolean isTitleAnimated) {
        // The style's title is wrapped by the text_with_exclamation_mark string resource before
        // any styling.
        String title = getString(R.string.text_with_exclamation_mark, this.currentOffer.getStyle().getTitle(this));
        SpannableString spannable = new SpannableString(title);
        // Two StyleSpans, styles 1 and 2, each cover the whole string.
        spannable.setSpan(new StyleSpan(1), 0, title.length(), 33);
        spannable.setSpan(new StyleSpan(2), 0, title.length(), 33);
        // Only the last line is resized: for "Save 50%\nToday!" lastIndexOf returns 8 and the size
        // span covers "\nToday!"; a title with no newline (-1) or one starting with a newline (0)
        // keeps a single size.
        int indexOf = title.lastIndexOf("\n");
        if (indexOf > 0) {
            spannable.setSpan(new AbsoluteSizeSpan(this.currentOffer.getStyle().getTitleLastLineSize(this)), indexOf, title.length(), 33);
        }
        return spannable;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The handler is bound to the main looper, so countdown ticks update views on the UI
        // thread. It is made first: the base's onCreate already builds the header, which posts the first tick.
        this.handler = new Handler(Looper.getMainLooper());
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onStart() {
        // Registering after super.onStart and removing in onStop keeps the activity in the store's
        // listeners only while it is started.
        super.onStart();
        ((SpecialOfferStore) this.offerStore).listeners.add(this);
    }

    @Override
    public final void onStop() {
        ((SpecialOfferStore) this.offerStore).listeners.remove(this);
        // Pending countdown callbacks are cleared before delegating to super.onStop.
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onStop();
    }

    @Override
    public final void onEmptyHook() {
    }

    @Override
    public final void applyTheme() {
        // The offer's theme is set first, before the base applyTheme runs; the spotlight is then
        // VISIBLE (0) or INVISIBLE (4), and INVISIBLE keeps its layout space.
        setTheme(this.currentOffer.getStyle().getThemeResId());
        super.applyTheme();
        findViewById(R.id.spotlight).setVisibility(this.currentOffer.getStyle().isSpotlightVisible() ? 0 : 4);
    }

    @Override
    public final void handleOpenFromNotification(Bundle extra) {
        // ActivityHelper.init and ServiceLocator.getInstance are called before the offer store is
        // read from ServiceLocator.
        ActivityHelper.init(this);
        ServiceLocator.getInstance();
        this.offerStore = ServiceLocator.getOfferStore();
        // Without an active offer the screen closes at once, skipping all logging below.
        if (((SpecialOfferStore) this.offerStore).isOfferActive()) {
            if (extra != null) {
                // The two notification flags are checked independently, so a bundle carrying both
                // runs both blocks; each looks the offer up by SPECIAL_OFFER_CODE, defaulting to
                // -1, and logs an error instead of the click event when no offer matches.
                if (extra.getBoolean("IS_OFFER_OPENED_FROM_INITIAL_NOTIFICATION")) {
                    ((SourceTracker) ServiceLocator.getService(SourceTrackerProvider.class)).source = "special_offer_notification";
                    MathUtils.logEvent("source_2", "special_offer_notification", "buy_premium_visited");
                    SpecialOffer offer = ViewFinder.getOfferByCode(extra.getInt("SPECIAL_OFFER_CODE", -1));
                    if (offer != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", offer.getName());
                        AnalyticsLogger.logEvent(bundle, "offer_start_notification_clicked");
                        // Only an initial-type offer that has not started yet is started here, and
                        // this happens before activeOffer is read below.
                        if ((offer instanceof INITIAL_SPECIAL_OFFER) && !((SpecialOfferStore) this.offerStore).isOfferStarted()) {
                            ((SpecialOfferStore) this.offerStore).startOffer(offer);
                        }
                    } else {
                        Logger.logError("Special offer is null!");
                    }
                }
                if (extra.getBoolean("IS_OFFER_OPENED_FROM_LAST_CHANCE_NOTIFICATION")) {
                    ((SourceTracker) ServiceLocator.getService(SourceTrackerProvider.class)).source = "special_offer_last_chance_notification";
                    MathUtils.logEvent("source_2", "special_offer_last_chance_notification", "buy_premium_visited");
                    SpecialOffer offer = ViewFinder.getOfferByCode(extra.getInt("SPECIAL_OFFER_CODE", -1));
                    if (offer != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", offer.getName());
                        AnalyticsLogger.logEvent(bundle, "offer_last_chance_notification_clicked");
                    } else {
                        Logger.logError("Special offer is null!");
                    }
                }
            }
            SpecialOfferStore store = (SpecialOfferStore) this.offerStore;
            SpecialOffer activeOffer = store.activeOffer;
            // The screen shows the store's active offer, not the one named in the notification;
            // with no active offer the screen closes.
            if (activeOffer == null) {
                closeScreen();
                return;
            }
            this.currentOffer = activeOffer;
            // The visit event depends on remaining time: a negative value logs
            // offer_last_chance_visited, zero or more logs offer_screen_visited, each with the
            // offer's name.
            if (store.getTimeLeft() < 0) {
                Bundle bundle = new Bundle();
                bundle.putString("name", this.currentOffer.getName());
                AnalyticsLogger.logEvent(bundle, "offer_last_chance_visited");
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("name", this.currentOffer.getName());
                AnalyticsLogger.logEvent(bundle, "offer_screen_visited");
            }
            // Stores TRUE under the offer's own preference key on every open that reaches this
            // point.
            PrefKeys.setValue(this.currentOffer.getPrefKey(), Boolean.TRUE);
            return;
        }
        closeScreen();
    }
}
