/*
 * Builds and drives a premium purchase screen for special offers, with an offer header and
 * countdown, plan cards, several optional feature sections and a confetti effect. onCreate binds
 * each layout section to a controller, hides most of them, sets colors from the current offer,
 * starts the presenter's load and sets up the confetti. updateViewFromData then reads the
 * presenter (offer, prices, trial eligibility, active purchases, pending error) and pushes the
 * result into every controller; it runs from onResume and from onReloadRequested.
 * isLongScreenVersion, read in readIntentExtras and written in onSaveInstanceState, chooses which
 * optional sections get data. The presenter and tracker listeners are added in onResume and
 * removed in onPause, and createBinding builds the view binding, reporting the first required view
 * id it cannot find.
 */
package net.syravo.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import net.syravo.R;
import net.syravo.data.PURCHASE;
import net.syravo.data.PremiumFeature;
import net.syravo.data.PremiumFeatureV2;
import net.syravo.data.engage.EngageNotificationType;
import net.syravo.data.offers.HOLIDAY_SPECIAL_OFFER;
import net.syravo.data.offers.INITIAL_SPECIAL_OFFER;
import net.syravo.views.custom.CircleButton2;
import net.syravo.views.custom.PurchaseLongRectangle;
import net.syravo.views.custom.RectangleButton;

import nl.dionsegijn.konfetti.xml.KonfettiView;

import unnamed.LogoData;
import unnamed.ColorSelection;
import unnamed.PurchaseTextBinding;
import unnamed.PurchaseStoreApi;
import unnamed.TrialBinding;
import unnamed.DataRequest;
import unnamed.ClickHandler;
import unnamed.AnalyticsLogger;
import unnamed.FeatureCardData;
import unnamed.HeaderData;
import unnamed.PurchaseStore;
import unnamed.FeatureCardsData;
import unnamed.PurchaseOfferPresenter;
import unnamed.LifecycleAction;
import unnamed.HeaderController;
import unnamed.FeatureListData;
import unnamed.ConfettiSize;
import unnamed.TimeFormatter;
import unnamed.OverlayData;
import unnamed.SlideAnimator;
import unnamed.SubscriptionInfoData;
import unnamed.OfferStyle;
import unnamed.FeatureListController;
import unnamed.ConfettiShape;
import unnamed.PlanSelectionListener;
import androidx.viewbinding.ViewBinding;
import unnamed.ActivityClickListener;
import unnamed.SubscriptionInfoBinding;
import unnamed.OfferSourceTracker;
import unnamed.FeatureFlags;
import unnamed.FeatureFlagsProvider;
import unnamed.SpecialOffer;
import unnamed.GradientColors;
import unnamed.ServiceLocator;
import unnamed.ColorButtonsManager;
import unnamed.RowSelectionController;
import unnamed.GradientData;
import unnamed.ColorTransition;
import unnamed.ScreenPresenter;
import unnamed.BaseActivity;
import unnamed.ActivityInterface;
import unnamed.OfferSourceProvider;
import unnamed.SpecialOfferManager;
import unnamed.ReviewsBinding;
import unnamed.Logger;
import unnamed.ErrorLogger;
import unnamed.PurchaseStateListener;
import unnamed.LogoBinding;
import unnamed.ScreenResumeController;
import unnamed.ConfettiParams;
import unnamed.ConfettiEmitterPosition;
import unnamed.ErrorReporter;
import unnamed.CarouselHelper;
import unnamed.EditorsChoiceBinding;
import unnamed.PriceInfo;
import unnamed.HighlightedPlanData;
import unnamed.PlanOptionsData;
import unnamed.ConfettiPoint;
import unnamed.BackgroundColor;
import unnamed.IconDrawableFactory;
import unnamed.PurchaseHolidayOfferBinding;
import unnamed.FeaturesV1Binding;
import unnamed.PrefKeys;
import unnamed.SpecialOfferStore;
import unnamed.ActionClickListener;
import unnamed.FeaturesV2Binding;
import unnamed.ButtonState;
import unnamed.PlanData;
import unnamed.PaymentModeStyle;
import unnamed.LifecycleListener;
import unnamed.Action;
import unnamed.ScreenResumeHandler;
import unnamed.ThemeUtils;
import unnamed.ViewFinder;
import unnamed.ConfettiOptions;
import unnamed.ButtonController;
import unnamed.PurchaseScreenContract;
import unnamed.FloatingCallback;
import unnamed.HeaderHolidayBinding;
import unnamed.PlanSelector;
import unnamed.OverlayBinding;
import unnamed.DrawableUtils;
import unnamed.HeaderTextTask;
import unnamed.SubscriptionInfoController;
import unnamed.SecurityBinding;
import unnamed.ShadowData;
import unnamed.PhotoPickerController;
import unnamed.TermsBinding;

/**
 * Activity for the offer purchase screen; it registers itself as a listener on the presenter and
 * the resume tracker only while resumed, so presenter callbacks reach it only between onResume and
 * onPause.
 */
public class PurchaseHolidayOfferActivity extends BaseActivity implements ActivityInterface, PurchaseStateListener {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Presenter for the whole screen, looked up in onCreate; almost every method casts it to
     * PurchaseOfferPresenter, so the registered implementation must be of that type.
     */
    public PurchaseScreenContract offerViewModel;
    /**
     * Tracker that this activity joins in onResume and leaves in onPause; onPause also clears its
     * handler once no listener remains.
     */
    public ScreenResumeController activityTracker;

    /**
     * Created in onCreate with a click listener, started in onStart and stopped in onStop, so it
     * runs only while the activity is visible.
     */
    public SlideAnimator purchaseUpdateHelper;
    /**
     * Attached to the overlay layout in onCreate and shown there; onDestroy stops it and clears
     * its handler queue.
     */
    public CarouselHelper pulseAnimator;

    public ColorButtonsManager headerAdapter;
    public HeaderController headerController;
    public PlanSelector planSelector;

    public SubscriptionInfoController subscriptionInfoController;
    public ScreenPresenter paymentModeAdapter;

    public ColorButtonsManager overlayController;
    public HeaderController shadowController;
    public PhotoPickerController gradientBackgroundController;
    public ColorButtonsManager billingInfoAdapter;
    public FeatureListController featureListController;
    public PhotoPickerController featureCardsController;
    public ButtonController buttonController;
    public ScreenPresenter logoController;

    /**
     * Set from the IS_LONG_SCREEN_VERSION extra; when true, updateViewFromData fills the trial
     * gradient, feature cards, logo, questions and security sections and leaves the plain feature
     * list empty, and when false the reverse.
     */
    public boolean isLongScreenVersion;
    /**
     * Resolved once in onCreate from the current offer's style, or from the default long-screen
     * background when there is no offer.
     */
    public int backgroundColor;
    public int accentColor;

    /**
     * Starts with the short screen version; readIntentExtras overwrites the flag from the extras.
     */
    public PurchaseHolidayOfferActivity() {
        super(0);
        this.isLongScreenVersion = false;
    }

    /**
     * Wires every section controller to its part of the binding, hides the sections until data
     * arrives, starts the presenter load and configures the confetti; the first full render
     * happens in onResume through updateViewFromData.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Both services are looked up before super.onCreate, so they are already set if base-class
        // setup calls overridden methods such as readIntentExtras, which casts offerViewModel.
        offerViewModel = ServiceLocator.get(PurchaseScreenContract.class);
        activityTracker = ServiceLocator.get(ScreenResumeController.class);

        // Every cast of binding to PurchaseHolidayOfferBinding below comes after this call;
        // createBinding returns that type.
        super.onCreate(savedInstanceState);

        // Logo section: its three views start invisible and updateViewFromData later gives the
        // adapter a text color.
        headerAdapter = new ColorButtonsManager(2);
        LogoBinding logoBinding = ((PurchaseHolidayOfferBinding) binding).layoutLogo;
        headerAdapter.viewBinding = logoBinding;
        logoBinding.firstView.setVisibility(View.INVISIBLE);
        logoBinding.secondView.setVisibility(View.INVISIBLE);
        logoBinding.thirdView.setVisibility(View.INVISIBLE);

        // Header section: title and countdown start invisible and the description is GONE;
        // updateFooter makes them visible only when a holiday offer supplies header data.
        headerController = new HeaderController(2);
        HeaderHolidayBinding headerBinding = ((PurchaseHolidayOfferBinding) binding).layoutHeaderOfferHoliday;
        headerController.viewBinding = headerBinding;
        headerBinding.textTitle.setVisibility(View.INVISIBLE);
        TextView countdownText = headerBinding.textCountdown;
        countdownText.setVisibility(View.INVISIBLE);
        // The countdown color is fixed to the subscription red here and is not changed by
        // updateFooter, which only sets its text and visibility.
        countdownText.setTextColor(countdownText.getContext().getColor(R.color.subscriptions_red));
        headerBinding.textDescription.setVisibility(View.GONE);

        // Plan cards: the selector gets a listener holding this activity and receives its annual,
        // monthly and lifetime options in updateViewFromData.
        PlanSelectionListener selectionInfo = new PlanSelectionListener(11, this);
        (planSelector = new PlanSelector(selectionInfo)).bind(((PurchaseHolidayOfferBinding) binding).layoutCards);

        subscriptionInfoController = new SubscriptionInfoController(2);
        subscriptionInfoController.viewBinding = ((PurchaseHolidayOfferBinding) binding).layoutSubscriptionInfo;

        billingInfoAdapter = new ColorButtonsManager(2);
        PurchaseTextBinding purchaseTextBinding = ((PurchaseHolidayOfferBinding) binding).layoutPurchaseText;
        billingInfoAdapter.viewBinding = purchaseTextBinding;
        purchaseTextBinding.textSecondary.setVisibility(View.INVISIBLE);
        purchaseTextBinding.textPrimary.setVisibility(View.INVISIBLE);

        // Buy button: its controller gets a callback holding this activity; the label and enabled
        // state come later from the ButtonState built in updateViewFromData.
        FloatingCallback purchaseInfo = new FloatingCallback(19, this);
        (buttonController = new ButtonController(purchaseInfo)).bind(((PurchaseHolidayOfferBinding) binding).buttonBuy);

        // Editor's choice section is hidden at once and is not updated again here; it only gets a
        // color transition made from the presenter's primary and secondary colors, each passed
        // through adjustAlpha with 0.2.
        ColorButtonsManager photoCallback = new ColorButtonsManager(2);
        photoCallback.viewBinding = ((PurchaseHolidayOfferBinding) binding).layoutEditorsChoice;
        photoCallback.hide();

        PurchaseOfferPresenter viewModel0 = (PurchaseOfferPresenter) offerViewModel;
        ColorTransition colorData = new ColorTransition(
                ThemeUtils.adjustAlpha(viewModel0.getPrimaryColor(this), 0.2f),
                ThemeUtils.adjustAlpha(viewModel0.getSecondaryColor(this), 0.2f),
                4
        );
        photoCallback.setColorTransition(colorData);

        // The plain feature list starts with an empty item list and hidden; updateViewFromData
        // fills it only for the short screen version.
        featureListController = new FeatureListController(2);
        featureListController.viewBinding = ((PurchaseHolidayOfferBinding) binding).layoutFeaturesV1;
        featureListController.items = new ArrayList<>();
        featureListController.hide();

        // Feature cards start empty and hidden with their header invisible; updateViewFromData
        // fills them only for the long screen version.
        featureCardsController = new PhotoPickerController(2);
        FeaturesV2Binding featuresV2Binding = ((PurchaseHolidayOfferBinding) binding).layoutFeaturesV2;
        featureCardsController.viewBinding = featuresV2Binding;
        featureCardsController.items = new ArrayList<>();
        featuresV2Binding.textHeader.setVisibility(View.INVISIBLE);
        featureCardsController.hide();

        // Reviews and logo section, hidden until updateViewFromData passes logo data for the long
        // screen version.
        logoController = new ScreenPresenter(2);
        logoController.bindReviews(((PurchaseHolidayOfferBinding) binding).layoutReviews);
        logoController.hide();

        // Terms section gets an action callback holding this activity; its payment mode style is
        // set from a feature flag in updateViewFromData.
        Action uxCallback = new Action(20, this);
        paymentModeAdapter = new ScreenPresenter(uxCallback);
        paymentModeAdapter.bindTerms(((PurchaseHolidayOfferBinding) binding).layoutTerms);

        // The trial, security and questions sections are each bound and hidden here;
        // updateViewFromData decides whether they receive data.
        gradientBackgroundController = new PhotoPickerController(2);
        gradientBackgroundController.bind(((PurchaseHolidayOfferBinding) binding).layoutTrial);
        gradientBackgroundController.hide();

        shadowController = new HeaderController(2);
        shadowController.bind(((PurchaseHolidayOfferBinding) binding).layoutSecurity);
        shadowController.hide();

        overlayController = new ColorButtonsManager(2);
        overlayController.bind(((PurchaseHolidayOfferBinding) binding).layoutQuestions);
        overlayController.hide();

        // The slide animator gets a click listener holding this activity and is started and
        // stopped by onStart and onStop.
        ActivityClickListener requestHandlerCallback = new ActivityClickListener(26, this);
        purchaseUpdateHelper = new SlideAnimator(this, requestHandlerCallback);
        pulseAnimator = new CarouselHelper();
        pulseAnimator.attach(((PurchaseHolidayOfferBinding) binding).layoutOverlay);
        ((PurchaseHolidayOfferBinding) binding).picture.setVisibility(View.INVISIBLE);

        // With a special offer the background comes from its style resource; without one (null)
        // the default long-screen background is used.
        SpecialOffer initialOffer = ((PurchaseOfferPresenter) offerViewModel).getSpecialOffer();
        // Stored so the same value can be reused after onCreate; updateViewFromData resolves the
        // button's background the same way on each call.
        backgroundColor = (initialOffer != null) ? getColor(initialOffer.getStyle().getBackgroundColorRes()) : getColor(R.color.purchase_screen_long_default_background);
        accentColor = ((PurchaseOfferPresenter) offerViewModel).getAccentColor(this);

        ((PurchaseHolidayOfferBinding) binding).rootView.setBackgroundColor(backgroundColor);
        ((PurchaseHolidayOfferBinding) binding).backgroundRectangleTop.setVisibility(View.GONE);

        // The overlay animator is shown before the presenter load starts.
        pulseAnimator.show();

        // load receives this activity and a start callback; when it completes, its results become
        // visible only through the next updateViewFromData call.
        PurchaseScreenContract viewModel1 = offerViewModel;
        ClickHandler startCallback = new ClickHandler(16, this);
        ((PurchaseOfferPresenter) viewModel1).load(this, startCallback);
        ((PurchaseHolidayOfferBinding) binding).iconCross.setOnClickListener(new ActionClickListener(29, this));

        ((PurchaseHolidayOfferBinding) binding).iconCross.setBackgroundCircleColor(
                (((PurchaseOfferPresenter) offerViewModel).getSpecialOffer() instanceof INITIAL_SPECIAL_OFFER) ? R.color.purchase_screen_long_initial_offer_cross : R.color.purchase_screen_long_cross
        );
        ((PurchaseHolidayOfferBinding) binding).iconCross.setIconAndColor(
                R.drawable.ic_16_cross,
                (((PurchaseOfferPresenter) offerViewModel).getSpecialOffer() instanceof INITIAL_SPECIAL_OFFER) ? R.color.purchase_screen_long_initial_offer_cross_icon : R.color.purchase_screen_long_cross_icon
        );
        // Registers a lifecycle action for this activity with the base class.
        registerCallback(new LifecycleAction(this, 3));

        // The confetti view is found by id rather than through the binding; its height depends on
        // the offer type and it is drawn at 0.2 alpha.
        KonfettiView konfettiView = (KonfettiView) findViewById(R.id.confetti);
        ViewGroup.LayoutParams layoutParams = konfettiView.getLayoutParams();
        SpecialOffer confettiOffer = ((PurchaseOfferPresenter) offerViewModel).getSpecialOffer();
        // Initial offers and holiday offers each have their own confetti height dimension; any
        // other offer, or no offer, uses the default one.
        int viewHeight = confettiOffer instanceof INITIAL_SPECIAL_OFFER ?
                getResources().getDimensionPixelSize(R.dimen.purchase_screen_long_confetti_height_initial_offer) :
                confettiOffer instanceof HOLIDAY_SPECIAL_OFFER ?
                        getResources().getDimensionPixelSize(R.dimen.purchase_screen_long_confetti_height_holiday_offer) :
                        getResources().getDimensionPixelSize(R.dimen.purchase_screen_long_confetti_height_default);

        // The height must be written back with setLayoutParams; changing the LayoutParams object
        // alone does not request a new layout.
        layoutParams.height = viewHeight;
        konfettiView.setLayoutParams(layoutParams);

        float alpha = 0.2f;
        konfettiView.setAlpha(alpha);

        // Configure emitter duration and rate
        ConfettiOptions confettiOptions = new ConfettiOptions();
        // Emission settings: 120000 ms is two minutes of emitting, and a rate of 0.06666667 equals
        // 1/15.
        confettiOptions.duration = 120000L;
        confettiOptions.rate = 0.06666667f;
        Action confettiConfig = new Action(confettiOptions);

        // The config is filled in order: defaults and spread first, then shapes, five theme
        // colors, one size, range, a 4000 ms (four second) lifetime and fade-out, then a params
        // copy and the emitter position.
        confettiConfig.applyDefaults();
        confettiConfig.applySpread();
        confettiConfig.setShapes(Collections.singletonList(ConfettiShape.DEFAULT));
        confettiConfig.setColors(Arrays.asList(
                getColor(R.color.confetti_1),
                getColor(R.color.confetti_2),
                getColor(R.color.confetti_3),
                getColor(R.color.confetti_4),
                getColor(R.color.confetti_5)
        ));
        confettiConfig.setSizes(Collections.singletonList(new ConfettiSize(6, 15f)));
        confettiConfig.setRange(0.2f, 0.8f);
        confettiConfig.setTimeToLive(4000L);
        confettiConfig.applyFadeOut();
        // Replaces the params with a copy built from the current ones and the listed arguments;
        // the position set next and toParty both read the params field, so this copy must come
        // before them.
        confettiConfig.params = ConfettiParams.copy((ConfettiParams) confettiConfig.params, 0.0f, 0.0f, null, null, null, 0L, null, 0, 14335);

        // The emitter runs as a line from point (0.0, 0.0) to point (1.0, 0.0).
        ConfettiPoint startPoint = new ConfettiPoint(0.0, 0.0);
        ConfettiPoint endPoint = new ConfettiPoint(1.0, 0.0);
        confettiConfig.setPosition(new ConfettiEmitterPosition(startPoint, endPoint));

        ConfettiParams finalConfig = (ConfettiParams) confettiConfig.params;
        // Starts the confetti from the final params, after the view height and alpha are already
        // set.
        konfettiView.start(finalConfig.toParty());
    }

    /**
     * Stops the overlay animator and drops every pending callback and message on its handler
     * before the base teardown, so nothing queued runs after the activity is destroyed.
     */
    @Override
    public final void onDestroy() {
        pulseAnimator.isRunning = false;

        //noinspection ConstantConditions
        ((Handler) (pulseAnimator.handler)).removeCallbacksAndMessages(null);
        // removeCallbacksAndMessages(null) removes all callbacks and messages on that handler, not
        // only those posted by this screen.
        super.onDestroy();
    }

    /**
     * Undoes the registrations made in onResume: the activity leaves the presenter's listeners and
     * the tracker's listener set.
     */
    @Override
    public final void onPause() {
        ((LifecycleListener) offerViewModel).removeListener(this);

        // The tracker's listener set is changed directly here instead of through a remove method,
        // so the handler cleanup below repeats that logic.
        ScreenResumeHandler viewModel1 = (ScreenResumeHandler) activityTracker;
        HashSet objectSet = viewModel1.listeners;
        objectSet.remove(this);
        // Only the last listener to leave stops the tracker: its handler queue is cleared and the
        // handler set to null, so a set with other listeners still in it keeps its handler
        // running.
        if (objectSet.isEmpty() && (viewModel1.handler != null)) {
            viewModel1.handler.removeCallbacksAndMessages(null);
            viewModel1.handler = null;
        }
        super.onPause();
    }

    /**
     * Refreshes the screen first and only then joins the presenter and tracker, so the first
     * render does not wait for a callback.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so prices, button state and any pending error message are read
        // again each time the screen comes back.
        updateViewFromData();

        ((LifecycleListener) offerViewModel).addListener(this);
        ((ScreenResumeHandler) activityTracker).addListener(this);
    }

    /**
     * Saves the screen version under the same key that readIntentExtras reads.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("IS_LONG_SCREEN_VERSION", isLongScreenVersion);
        super.onSaveInstanceState(outState);
    }

    /**
     * Each onStart counts as one more visit: the purchase screen visit counter is incremented on
     * every start, including returns from the background.
     */
    @Override
    public final void onStart() {
        super.onStart();
        // The looked-up service is not used in this method.
        ServiceLocator.get(OfferSourceProvider.class);
        PrefKeys.increment(PrefKeys.PURCHASE_SCREEN_VISIT_COUNT);
        // Paired with stop in onStop.
        purchaseUpdateHelper.start();
    }

    @Override
    public final void onStop() {
        purchaseUpdateHelper.stop();
        super.onStop();
    }

    /**
     * Reads the launch extras: logs where the screen was opened from, may start the initial offer,
     * records that the offer screen was visited and reads the screen version flag; the two
     * notification flags are checked on their own, so both blocks run if both flags are true.
     */
    @Override
    public final void readIntentExtras(Bundle extras) {
        PurchaseOfferPresenter viewModel0 = (PurchaseOfferPresenter) offerViewModel;

        // Opened from the offer start notification: the source is recorded on the tracker, a visit
        // event is logged, then the offer is looked up by its code.
        if (extras.getBoolean("IS_OFFER_OPENED_FROM_INITIAL_NOTIFICATION", false)) {
            ((OfferSourceTracker) ServiceLocator.get(OfferSourceProvider.class)).source = "special_offer_notification";
            Logger.logEventWithParam("source_2", "special_offer_notification", "buy_premium_visited");
            // A missing SPECIAL_OFFER_CODE extra reads as -1; if the lookup returns null, only the
            // error below is logged and the offer is not started.
            SpecialOffer notificationOffer = ViewFinder.getSpecialOfferByCode(extras.getInt("SPECIAL_OFFER_CODE", -1));
            if (notificationOffer != null) {
                Bundle eventParams = new Bundle();
                eventParams.putString("name", notificationOffer.getName());
                AnalyticsLogger.logEvent(eventParams, "offer_start_notification_clicked");
                // The offer is started only for an initial offer that has not started yet, so
                // opening the same notification twice does not restart it.
                if (notificationOffer instanceof INITIAL_SPECIAL_OFFER
                        && !((SpecialOfferStore) ((SpecialOfferManager) ServiceLocator.get(SpecialOfferManager.class))).isOfferStarted()) {
                    ((SpecialOfferStore) ((SpecialOfferManager) ServiceLocator.get(SpecialOfferManager.class))).startOffer(notificationOffer);
                }
            } else {
                ErrorLogger.logError("Special offer is null!");
            }
        }

        // Opened from the last-chance notification: the same source and visit logging as above,
        // but the offer is never started here.
        if (extras.getBoolean("IS_OFFER_OPENED_FROM_LAST_CHANCE_NOTIFICATION", false)) {
            ((OfferSourceTracker) ServiceLocator.get(OfferSourceProvider.class)).source = "special_offer_last_chance_notification";
            Logger.logEventWithParam("source_2", "special_offer_last_chance_notification", "buy_premium_visited");
            SpecialOffer notificationOffer = ViewFinder.getSpecialOfferByCode(extras.getInt("SPECIAL_OFFER_CODE", -1));
            if (notificationOffer != null) {
                Bundle eventParams = new Bundle();
                eventParams.putString("name", notificationOffer.getName());
                AnalyticsLogger.logEvent(eventParams, "offer_last_chance_notification_clicked");
            } else {
                ErrorLogger.logError("Special offer is null!");
            }
        }

        // A missing ENGAGE_TYPE extra reads as -1; the click event is logged only when fromId maps
        // the id to a type.
        EngageNotificationType engageType = EngageNotificationType.fromId(extras.getInt("ENGAGE_TYPE", -1));
        if (engageType != null) {
            Bundle eventParams = new Bundle();
            eventParams.putString("name", engageType.name());
            AnalyticsLogger.logEvent(eventParams, "engage_notification_clicked");
        }

        // The visit event depends on the offer clock: a negative remaining time means the offer
        // has run out and logs a last-chance visit; zero or more logs a normal offer screen visit.
        SpecialOffer offer = viewModel0.getSpecialOffer();
        if (offer != null) {
            if (((SpecialOfferStore) ((SpecialOfferManager) ServiceLocator.get(SpecialOfferManager.class))).getRemainingTime() < 0L) {
                Bundle eventParams = new Bundle();
                eventParams.putString("name", offer.getName());
                AnalyticsLogger.logEvent(eventParams, "offer_last_chance_visited");
            } else {
                Bundle eventParams = new Bundle();
                eventParams.putString("name", offer.getName());
                AnalyticsLogger.logEvent(eventParams, "offer_screen_visited");
            }
            // The offer's screen-visited preference is set to TRUE in both cases.
            PrefKeys.put(offer.getScreenVisitedKey(), Boolean.TRUE);
        }

        // Read last; updateViewFromData checks this flag for every optional section.
        isLongScreenVersion = extras.getBoolean("IS_LONG_SCREEN_VERSION", false);
    }

    @Override
    public final String getScreenName() {
        return "PurchaseHolidayOfferActivity";
    }

    /**
     * Builds the holiday header from the current offer: for a holiday offer it fills title,
     * countdown, description and gradient colors; for any other offer, or none, it leaves EMPTY
     * data, which hides the header.
     */
    @Override
    public final void updateFooter() {
        HeaderController footerController = headerController;
        SpecialOffer offer = ((PurchaseOfferPresenter) offerViewModel).getSpecialOffer();
        // EMPTY is a shared marker object; the checks below compare against it by reference.
        HeaderData footerData = HeaderData.EMPTY;

        if (offer instanceof HOLIDAY_SPECIAL_OFFER) {
            SpecialOfferStore offerStore = (SpecialOfferStore) ((SpecialOfferManager) ServiceLocator.get(SpecialOfferManager.class));
            long remainingTime = offerStore.getRemainingTime();

            String timerText;

            // Countdown text: negative time shows the last-chance string, under one day
            // (86,400,000 ms) shows a formatted time, anything else shows days; for example 3
            // hours, 10,800,000 ms, goes to formatTime.
            if (remainingTime < 0) {
                timerText = getString(R.string.last_chance);
            } else if (remainingTime < DateUtils.DAY_IN_MILLIS) {
                timerText = TimeFormatter.formatTime(this, remainingTime, true);
            } else {
                timerText = TimeFormatter.formatDays(this, remainingTime);
            }

            // Title, description and gradient colors come from the holiday offer's style, and the
            // description text is always black.
            OfferStyle style = ((HOLIDAY_SPECIAL_OFFER) offer).offerStyle;
            String headerText = getString(style.getTitleRes());
            String locationText = getString(style.getDescriptionRes());
            int gradientStart = style.getGradientStartColor(this);
            int gradientEnd = style.getGradientEndColor(this);
            int textColor = getColor(R.color.black);

            footerData = new HeaderData();
            footerData.title = headerText;
            footerData.countdown = timerText;
            footerData.description = locationText;
            footerData.startColor = gradientStart;
            footerData.endColor = gradientEnd;
            footerData.descriptionColor = textColor;
        }

        // The title gradient is rebuilt only when there is none yet or the header data changed
        boolean isDataChanged = footerController.data == null || footerController.data != footerData;
        footerController.setData(footerData);

        // A reference check against the EMPTY marker: any data built above shows the header, and
        // the marker hides it.
        if (HeaderData.EMPTY != footerData) {
            footerController.show();
            ((HeaderHolidayBinding) footerController.viewBinding).textTitle.setText(footerData.title);
            // The gradient task is queued through runWhenLaidOut for the title view, and only when
            // no shader exists yet or the data is new.
            if (footerController.shader == null || isDataChanged) {
                ThemeUtils.runWhenLaidOut(((HeaderHolidayBinding) footerController.viewBinding).textTitle, new HeaderTextTask(13, footerController, footerData, false));
            }
            ((HeaderHolidayBinding) footerController.viewBinding).textTitle.getPaint().setShader((android.graphics.Shader) footerController.shader);
            ((HeaderHolidayBinding) footerController.viewBinding).textCountdown.setVisibility(View.VISIBLE);
            ((HeaderHolidayBinding) footerController.viewBinding).textCountdown.setText(footerData.countdown);
            ((HeaderHolidayBinding) footerController.viewBinding).textDescription.setVisibility(View.VISIBLE);
            ((HeaderHolidayBinding) footerController.viewBinding).textDescription.setText(footerData.description);
            ((HeaderHolidayBinding) footerController.viewBinding).textDescription.setTextColor(footerData.descriptionColor);
        } else footerController.hide();
    }

    /**
     * Pushes the presenter's current state into every section in turn: top background, logo color,
     * plan cards, subscription and billing text, payment mode, trial gradient, feature list or
     * cards, logo, questions, security, buy button, offer picture and any pending error; onResume
     * and onReloadRequested call it, so each step must be safe to repeat.
     */
    public final void updateViewFromData() {
        PurchaseOfferPresenter viewModel0 = (PurchaseOfferPresenter) offerViewModel;
        // NONE is a marker object: the top rectangle is shown only for an initial offer, filled
        // with its contrast color, and is GONE otherwise.
        BackgroundColor bgColor = BackgroundColor.NONE;
        if (viewModel0.getSpecialOffer() instanceof INITIAL_SPECIAL_OFFER) {
            bgColor = new BackgroundColor(getColor(R.color.purchase_screen_long_offer_initial_contrast));
        }

        if (bgColor != BackgroundColor.NONE) {
            ((PurchaseHolidayOfferBinding) binding).backgroundRectangleTop.setData(bgColor);
            ((PurchaseHolidayOfferBinding) binding).backgroundRectangleTop.setVisibility(View.VISIBLE);
        } else ((PurchaseHolidayOfferBinding) binding).backgroundRectangleTop.setVisibility(View.GONE);

        // Logo text is white on the initial offer's contrast background and black otherwise.
        ColorButtonsManager adapter = headerAdapter;
        int textColor = ((PurchaseOfferPresenter) offerViewModel).getSpecialOffer() instanceof INITIAL_SPECIAL_OFFER ? getColor(R.color.always_white) : getColor(R.color.black);
        ColorSelection theme = new ColorSelection(textColor, 7);
        adapter.setColorSelection(theme);

        PlanSelector planOptionsSelector = planSelector;
        PurchaseOfferPresenter planPresenter = (PurchaseOfferPresenter) offerViewModel;
        PURCHASE monthlyPurchase = planPresenter.getMonthlyPurchase();
        PURCHASE annualPurchase = planPresenter.getAnnualPurchase();
        // annualPurchase is dereferenced here, so getAnnualPurchase must not return null; its
        // per-month variant supplies the price for the monthly equivalent.
        PURCHASE annualPerMonthPurchase = annualPurchase.getPerMonthVariant();
        // The lifetime plan is resolved through the purchase store from the LIFETIME constant, not
        // read from the presenter like the other two plans.
        PURCHASE lifetimePurchase = ((PurchaseStore) planPresenter.getPurchaseStore()).resolve(PURCHASE.LIFETIME);
        PriceInfo monthlyPrice = planPresenter.getPriceInfo(monthlyPurchase);
        PriceInfo annualPrice = planPresenter.getPriceInfo(annualPurchase);
        PriceInfo annualPerMonthPrice = planPresenter.getPriceInfo(annualPerMonthPurchase);
        PriceInfo lifetimePrice = planPresenter.getPriceInfo(lifetimePurchase);
        // Savings are computed only when both the monthly price and the annual per-month price are
        // known; otherwise they are 0, and the annual card's save label is built only for a
        // percent above zero, so 0 or a negative value leaves it null.
        int savingsPercent;
        if (monthlyPrice != null && annualPerMonthPrice != null) {
            savingsPercent = IconDrawableFactory.getSavingsPercent(monthlyPrice, annualPerMonthPrice);
        } else {
            savingsPercent = 0;
        }
        // Annual card: the headline price is the per-month figure with the monthly suffix, then
        // the full annual price and the monthly price; the card is enabled only when the annual
        // price is known.
        HighlightedPlanData annualPlan = new HighlightedPlanData(
                annualPurchase,
                true,
                false,
                annualPrice != null,
                getColor(R.color.subscriptions_red),
                getString(R.string.annual),
                IconDrawableFactory.formatPrice(this, annualPerMonthPrice) + getString(R.string.subscription_monthly_short),
                IconDrawableFactory.formatPrice(this, annualPrice),
                IconDrawableFactory.formatPrice(this, monthlyPrice),
                savingsPercent > 0 ? getString(R.string.subscription_save_with_percentage, Integer.valueOf(savingsPercent)) : null
        );
        // Monthly card: accent-colored, enabled only when its price is known, with no extra line.
        PlanData monthlyPlan = new PlanData(
                monthlyPurchase,
                false,
                false,
                monthlyPrice != null,
                planPresenter.getAccentColor(this),
                getString(R.string.monthly),
                IconDrawableFactory.formatPrice(this, monthlyPrice),
                null
        );
        // Lifetime card: like the monthly card, with an extra pay-once line.
        PlanData lifetimePlan = new PlanData(
                lifetimePurchase,
                false,
                false,
                lifetimePrice != null,
                planPresenter.getAccentColor(this),
                getString(R.string.lifetime),
                IconDrawableFactory.formatPrice(this, lifetimePrice),
                getString(R.string.pay_once_unlock_forever)
        );
        // All three plans are handed to the selector together in one options object.
        planOptionsSelector.setPlanOptions(new PlanOptionsData(annualPlan, monthlyPlan, lifetimePlan, 19));

        // Subscription info shows the formatted monthly and annual prices, which may have been
        // looked up as null prices.
        SubscriptionInfoController purchaseInfoAdapter = subscriptionInfoController;
        PurchaseScreenContract purchaseInfo = offerViewModel;
        PURCHASE currentPurchase = ((PurchaseOfferPresenter) purchaseInfo).getMonthlyPurchase();
        PURCHASE updatedPurchase = ((PurchaseOfferPresenter) purchaseInfo).getAnnualPurchase();
        SubscriptionInfoData purchaseData = new SubscriptionInfoData(
                4,
                IconDrawableFactory.formatPrice(this, ((PurchaseOfferPresenter) purchaseInfo).getPriceInfo(currentPurchase)),
                IconDrawableFactory.formatPrice(this, ((PurchaseOfferPresenter) purchaseInfo).getPriceInfo(updatedPurchase))
        );
        purchaseInfoAdapter.setInfo(purchaseData);

        // The billing section gets only the billing info string and no prices.
        ColorButtonsManager billingInfoAdapter = this.billingInfoAdapter;
        SubscriptionInfoData billingInfoData = new SubscriptionInfoData(0, null, getString(R.string.subscription_billing_info));
        billingInfoAdapter.setInfo(billingInfoData);

        // The terms section's payment mode style uses the accent color and the PAYMENT_MODE_FLAG
        // feature flag.
        ScreenPresenter paymentModeAdapter = this.paymentModeAdapter;
        boolean isPaymentRequired = ((FeatureFlagsProvider) ServiceLocator.get(FeatureFlags.class)).isEnabled(FeatureFlags.PAYMENT_MODE_FLAG);
        PaymentModeStyle displaySettings = new PaymentModeStyle(
                ((PurchaseOfferPresenter) offerViewModel).getAccentColor(this),
                isPaymentRequired
        );
        paymentModeAdapter.setPaymentModeStyle(displaySettings);

        // Trial gradient: stays EMPTY unless the long version is shown, the presenter has loaded
        // and trial eligibility is exactly TRUE; a null eligibility counts as not eligible.
        PhotoPickerController renderController = gradientBackgroundController;
        PurchaseScreenContract renderPresenter = offerViewModel;
        boolean isHighQuality = isLongScreenVersion;
        GradientData renderParams = GradientData.EMPTY;

        if (isHighQuality) {
            PurchaseOfferPresenter renderViewModel = (PurchaseOfferPresenter) renderPresenter;
            if (!renderViewModel.isLoaded || !Boolean.TRUE.equals(renderViewModel.isTrialEligible)) {
                // Skip
            } else {
                int gradientStart;
                int gradientEnd;
                int primaryColor;
                int secondaryColor;
                int tertiaryColor;
                int highlightColor;
                SpecialOffer offer = renderViewModel.getSpecialOffer();
                // With an offer, the gradient ends come from its style and the two soft colors are
                // those ends passed through adjustAlpha with 0.2; without one, the default
                // long-screen colors are used the same way.
                if (offer != null) {
                    OfferStyle style = offer.getStyle();
                    gradientStart = style.getGradientStartColor(this);
                    gradientEnd = style.getGradientEndColor(this);
                    primaryColor = renderViewModel.getPrimaryColor(this);
                    secondaryColor = ThemeUtils.adjustAlpha(style.getGradientStartColor(this), 0.2f);
                    tertiaryColor = ThemeUtils.adjustAlpha(style.getGradientEndColor(this), 0.2f);
                    highlightColor = getColor(R.color.transparent);
                } else {
                    gradientStart = getColor(R.color.purchase_screen_long_default_gradient_left);
                    gradientEnd = getColor(R.color.purchase_screen_long_default_gradient_right);
                    primaryColor = getColor(R.color.purchase_screen_long_default_primary);
                    secondaryColor = ThemeUtils.adjustAlpha(getColor(R.color.purchase_screen_long_default_gradient_left), 0.2f);
                    tertiaryColor = ThemeUtils.adjustAlpha(getColor(R.color.purchase_screen_long_default_gradient_right), 0.2f);
                    highlightColor = getColor(R.color.transparent);
                }

                // The middle color of the set is always white and the highlight is transparent in
                // both branches.
                int midColor = getColor(R.color.always_white);
                GradientColors colors = new GradientColors(
                        primaryColor,
                        midColor,
                        secondaryColor,
                        tertiaryColor,
                        highlightColor
                );
                renderParams = new GradientData(gradientStart, gradientEnd, colors);
            }
        }

        renderController.setGradientData(renderParams);

        // The plain feature list gets every PremiumFeature only on the short version, with primary
        // and secondary colors passed through adjustAlpha with 0.2; the long version gets EMPTY,
        // so exactly one of the list and the cards has content.
        FeatureListController featureAdapter = featureListController;
        PurchaseScreenContract featurePresenter = offerViewModel;
        boolean useDetailedView = isLongScreenVersion;
        FeatureListData featureData;

        if (!useDetailedView) {
            PurchaseOfferPresenter viewModel1 = (PurchaseOfferPresenter) featurePresenter;
            featureData = new FeatureListData(
                    ThemeUtils.adjustAlpha(viewModel1.getPrimaryColor(this), 0.2f),
                    ThemeUtils.adjustAlpha(viewModel1.getSecondaryColor(this), 0.2f),
                    Arrays.asList(PremiumFeature.values())
            );
        } else {
            featureData = FeatureListData.EMPTY;
        }

        featureAdapter.setFeatureListData(featureData);

        // Feature cards are built only for the long version: one card per PremiumFeatureV2 value,
        // in enum order, each with the accent color, its icon, title and description.
        PhotoPickerController cardheaderpulseanimator = featureCardsController;
        PurchaseScreenContract cardheaderpulseanimator0 = offerViewModel;
        boolean cardheaderpulseanimator1 = isLongScreenVersion;
        FeatureCardsData cardheaderpulseanimator2 = FeatureCardsData.EMPTY;

        if (cardheaderpulseanimator1) {
            PurchaseOfferPresenter cardData = (PurchaseOfferPresenter) cardheaderpulseanimator0;
            int bgColorCard = cardData.getPrimaryColor(this);
            // The value passed here is the presenter's secondary color.
            int cornerRadius = cardData.getSecondaryColor(this);
            int cardAccent = cardData.getAccentColor(this);
            ArrayList<FeatureCardData> cardList = new ArrayList<>();
            PremiumFeatureV2[] cardArr = PremiumFeatureV2.values();
            for (PremiumFeatureV2 featureV2 : cardArr) {
                int iconId = featureV2.iconResId;
                String cardTitle = getString(featureV2.titleResId);
                String cardDesc = featureV2.getDescription(this);
                FeatureCardData featureCardData = new FeatureCardData(cardAccent, iconId, cardTitle, cardDesc);
                cardList.add(featureCardData);
            }
            int whiteColor = getColor(R.color.always_white);
            // The white blend is weaker in dark mode (0.15) than in light mode (0.45).
            float blendRatio = ThemeUtils.isDarkMode(this) ? 0.15f : 0.45f;
            int blendColor = ThemeUtils.adjustAlpha(whiteColor, blendRatio);
            cardheaderpulseanimator2 = new FeatureCardsData(bgColorCard, cornerRadius, blendColor, cardList);
        }

        cardheaderpulseanimator.setFeatureCardsData(cardheaderpulseanimator2);
        // Logo data is created from the primary and secondary colors only for the long version;
        // the short version gets EMPTY.
        ScreenPresenter logoAdapter = logoController;
        PurchaseScreenContract logoPresenter = offerViewModel;
        boolean logoHighQuality = isLongScreenVersion;
        LogoData logoData;

        if (!logoHighQuality) {
            logoData = LogoData.EMPTY;
        } else {
            PurchaseOfferPresenter logoViewModel = (PurchaseOfferPresenter) logoPresenter;
            logoData = IconDrawableFactory.createLogoData(
                    this,
                    logoViewModel.getPrimaryColor(this),
                    logoViewModel.getSecondaryColor(this)
            );
        }

        logoAdapter.setLogoData(logoData);
        // The questions section gets overlay data and is shown only on the long version; otherwise
        // it gets EMPTY and is hidden, checked by reference against the EMPTY marker.
        RowSelectionController rowManager = overlayController;
        boolean highlightRow = isLongScreenVersion;
        OverlayData rowManagerTarget = OverlayData.EMPTY;

        if (highlightRow) {
            OverlayData rowManagerPayload = new OverlayData(21);
            rowManagerTarget = rowManagerPayload;
        }

        rowManager.setData(rowManagerTarget);
        if (OverlayData.EMPTY == rowManagerTarget) {
            rowManager.hide();
        } else {
            rowManager.show();
        }

        // Security section gets primary, secondary and a tint only on the long version; the tint
        // is white at 0.15 in dark mode and the accent color at 0.1 otherwise.
        HeaderController headerAdapterCtrl = shadowController;
        PurchaseScreenContract headerAdapterData = offerViewModel;
        boolean applyShadowHeader = isLongScreenVersion;
        ShadowData headerAdapterRow = ShadowData.EMPTY;

        if (applyShadowHeader) {
            PurchaseOfferPresenter headerCallbackData = (PurchaseOfferPresenter) headerAdapterData;
            int clickRowStart = headerCallbackData.getPrimaryColor(this);
            int clickRowEnd = headerCallbackData.getSecondaryColor(this);
            int clickRowAccent = ThemeUtils.isDarkMode(this) ? ThemeUtils.adjustAlpha(getColor(R.color.always_white), 0.15f) : ThemeUtils.adjustAlpha(headerCallbackData.getAccentColor(this), 0.1f);
            headerAdapterRow = new ShadowData(clickRowStart, clickRowEnd, clickRowAccent);
        }

        headerAdapterCtrl.setShadowData(headerAdapterRow);
        // Buy button colors: primary and secondary for the gradient, plus the offer style's
        // background (or the default background) for the accent.
        ButtonController startCallback = buttonController;
        PurchaseOfferPresenter startData = (PurchaseOfferPresenter) offerViewModel;
        int startRowStart = startData.getPrimaryColor(this);
        int startRowEnd = startData.getSecondaryColor(this);
        SpecialOffer startRowOffer = startData.getSpecialOffer();
        int startRowAccent;
        if (startRowOffer != null)
            startRowAccent = getColor(startRowOffer.getStyle().getBackgroundColorRes());
        else startRowAccent = getColor(R.color.purchase_screen_long_default_background);

        // The button's own background is black only when there is no special offer and dark mode
        // is on, and white in every other case.
        int purchaseBgColor = getColor((startData.getSpecialOffer() == null && ThemeUtils.isDarkMode(this)) ? R.color.always_black : R.color.always_white);

        // Button label and flags: not loaded shows the free-trial label with the first flag false;
        // loaded and trial-eligible shows free trial; otherwise an active purchase matching the
        // monthly plan shows switch-to-annual with the last flag false, and every other case shows
        // subscribe.
        ButtonState buttonState;
        if (startData.isLoaded) {
            PurchaseScreenContract purchaseUpdater = offerViewModel;
            Purchase existingPurchase = null;

            // Boolean.TRUE.equals treats a null eligibility as not eligible, so a null value falls
            // through to the purchase check.
            if (Boolean.TRUE.equals(((PurchaseOfferPresenter) purchaseUpdater).isTrialEligible)) {
                buttonState = new ButtonState(
                        purchaseBgColor,
                        startRowStart,
                        startRowEnd,
                        startRowAccent,
                        getString(R.string.subscription_button_header_free_trial),
                        true,
                        true
                );
            } else {
                // Only the monthly plan is checked against the active purchases.
                PURCHASE purchaseSettings = ((PurchaseOfferPresenter) purchaseUpdater).getMonthlyPurchase();
                Collection<Purchase> purchaseHistory = ((PurchaseOfferPresenter) purchaseUpdater).activePurchases;
                if (purchaseHistory != null) {
                    Iterator<Purchase> historyIter = purchaseHistory.iterator();
                    // Walks the active purchases until one's product id matches the monthly plan;
                    // the first match ends the walk and running out leaves existingPurchase null.
                    while (true) {
                        if (historyIter.hasNext()) {
                            Purchase currentRecord = historyIter.next();
                            PurchaseStoreApi purchaseStore = ((PurchaseOfferPresenter) purchaseUpdater).getPurchaseStore();
                            String currentSku = IconDrawableFactory.getProductId(currentRecord);

                            if (((PurchaseStore) purchaseStore).matches(currentSku, purchaseSettings)) {
                                existingPurchase = currentRecord;
                                break;
                            }
                        } else {
                            existingPurchase = null;
                            break;
                        }
                    }

                    // A matching monthly purchase changes the label to switch-to-annual and clears
                    // the last flag.
                    if (existingPurchase != null) {
                        buttonState = new ButtonState(
                                purchaseBgColor,
                                startRowStart,
                                startRowEnd,
                                startRowAccent,
                                getString(R.string.switch_to_annual_payments),
                                true,
                                false
                        );
                    } else {
                        buttonState = new ButtonState(
                                purchaseBgColor,
                                startRowStart,
                                startRowEnd,
                                startRowAccent,
                                getString(R.string.subscription_button_header_subscribe),
                                true,
                                true
                        );
                    }
                } else {
                    // A null activePurchases collection is treated like no matching purchase and
                    // shows subscribe.
                    buttonState = new ButtonState(
                            purchaseBgColor,
                            startRowStart,
                            startRowEnd,
                            startRowAccent,
                            getString(R.string.subscription_button_header_subscribe),
                            true,
                            true
                    );
                }
            }
        } else {
            // Before the presenter has loaded, the button shows the free-trial label with the
            // first flag false.
            buttonState = new ButtonState(
                    purchaseBgColor,
                    startRowStart,
                    startRowEnd,
                    startRowAccent,
                    getString(R.string.subscription_button_header_free_trial),
                    false,
                    true
            );
        }

        startCallback.setButtonState(buttonState);

        // Offer picture: only a holiday offer supplies a resource id; any other offer, or none,
        // leaves 0 and the picture stays invisible.
        PurchaseScreenContract purchaseScreenUpdater = offerViewModel;
        SpecialOffer offer = ((PurchaseOfferPresenter) purchaseScreenUpdater).getSpecialOffer();
        int pictureDrawableRes = 0;
        if (offer instanceof HOLIDAY_SPECIAL_OFFER) {
            HOLIDAY_SPECIAL_OFFER holidayOffer = (HOLIDAY_SPECIAL_OFFER) offer;
            List<Integer> pictureIds = holidayOffer.offerStyle.getPictureResIds();

            // Uses the first id of the style's picture list, so the list must not be empty; get(0)
            // on an empty list throws IndexOutOfBoundsException.
            pictureDrawableRes = pictureIds.get(0);
        }

        // A resource id of 0 means no picture here.
        if (pictureDrawableRes != 0) {
            Drawable pictureDrawable = DrawableUtils.getDrawable(pictureDrawableRes, this);
            ((PurchaseHolidayOfferBinding) binding).picture.setImageDrawable(pictureDrawable);
            ((PurchaseHolidayOfferBinding) binding).picture.setVisibility(View.VISIBLE);
        } else ((PurchaseHolidayOfferBinding) binding).picture.setVisibility(View.INVISIBLE);

        // A pending presenter error is shown once as a short toast and then cleared on the
        // presenter, so later refreshes from onResume or a reload do not show it again.
        PurchaseOfferPresenter purchaseErrorScreen = (PurchaseOfferPresenter) offerViewModel;
        String errorMessage = purchaseErrorScreen.errorMessage;
        if (errorMessage != null) {
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
            ((PurchaseOfferPresenter) offerViewModel).errorMessage = null;
        }
    }

    /**
     * A reload from the presenter redraws every section through updateViewFromData.
     */
    @Override
    public final void onReloadRequested() {
        updateViewFromData();
    }

    /**
     * When this screen is the only activity in its task, going back would leave no screen, so it
     * finishes and opens OverviewActivity instead and logs an exception; otherwise the base back
     * handling runs.
     */
    @Override
    public final void handleBackPressed() {
        if (isTaskRoot()) {
            finish();
            startActivity(new Intent(this, OverviewActivity.class));
            // The exception is created only to be logged to analytics and is never thrown.
            AnalyticsLogger.logException(new RuntimeException("Task is root. Should not happen!"));
        } else super.handleBackPressed();
    }

    /**
     * Inflates the layout without a parent and looks up each required view in turn; any missing
     * one ends the labeled block and is reported by id.
     */
    @Override
    public final ViewBinding createBinding() {
        View baseView = getLayoutInflater().inflate(R.layout.activity_purchase_holiday_offer, null, false);
        // Before each lookup controlId is set to that view's id, so after the block it always
        // names the view that was missing; for example if button_buy is absent it still holds
        // R.id.button_buy.
        int controlId = R.id.background_rectangle_top;
        // Leaving this block means the view with controlId is missing
        missingView:
        {
            // Lookups follow the order of the binding's fields, and included sections are wrapped
            // with their own binding's bind method.
            PurchaseLongRectangle overlayRect = (PurchaseLongRectangle) ViewFinder.findChildViewById(baseView, R.id.background_rectangle_top);
            if (overlayRect == null) break missingView;
            controlId = R.id.button_buy;
            RectangleButton buyButton = (RectangleButton) ViewFinder.findChildViewById(baseView, R.id.button_buy);
            if (buyButton == null) break missingView;
            controlId = R.id.confetti;
            KonfettiView configParams = (KonfettiView) ViewFinder.findChildViewById(baseView, R.id.confetti);
            if (configParams == null) break missingView;
            controlId = R.id.container;
            RelativeLayout rootLayout = (RelativeLayout) ViewFinder.findChildViewById(baseView, R.id.container);
            if (rootLayout == null) break missingView;
            controlId = R.id.icon_cross;
            CircleButton2 cancelButton = (CircleButton2) ViewFinder.findChildViewById(baseView, R.id.icon_cross);
            if (cancelButton == null) break missingView;
            controlId = R.id.layout_cards;
            LinearLayout containerLayout = (LinearLayout) ViewFinder.findChildViewById(baseView, R.id.layout_cards);
            if (containerLayout == null) break missingView;
            controlId = R.id.layout_content_with_page_margin;
            LinearLayout viewModel = (LinearLayout) ViewFinder.findChildViewById(baseView, R.id.layout_content_with_page_margin);
            if (viewModel == null) break missingView;
            controlId = R.id.layout_editors_choice;
            View configViewModel = ViewFinder.findChildViewById(baseView, R.id.layout_editors_choice);
            if (configViewModel == null) break missingView;
            EditorsChoiceBinding editorsSection = EditorsChoiceBinding.bind(configViewModel);
            controlId = R.id.layout_features_v1;
            configViewModel = ViewFinder.findChildViewById(baseView, R.id.layout_features_v1);
            if (configViewModel == null) break missingView;
            FeaturesV1Binding groupView = FeaturesV1Binding.bind(configViewModel);
            controlId = R.id.layout_features_v2;
            configViewModel = ViewFinder.findChildViewById(baseView, R.id.layout_features_v2);
            if (configViewModel == null) break missingView;
            FeaturesV2Binding featureSlider = FeaturesV2Binding.bind(configViewModel);
            controlId = R.id.layout_header_offer_holiday;
            configViewModel = ViewFinder.findChildViewById(baseView, R.id.layout_header_offer_holiday);
            if (configViewModel == null) break missingView;
            // The holiday header include is checked view by view, and a missing countdown,
            // description or title is reported with the child's id rather than through controlId.
            int subviewId = R.id.text_countdown;
            TextView googleMark2 = (TextView) ViewFinder.findChildViewById(configViewModel, R.id.text_countdown);
            if (googleMark2 == null) {
                ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(configViewModel.getResources().getResourceName(subviewId)));
                return null;
            }

            subviewId = R.id.text_description;
            TextView googleMark3 = (TextView) ViewFinder.findChildViewById(configViewModel, R.id.text_description);
            if (googleMark3 == null) {
                ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(configViewModel.getResources().getResourceName(subviewId)));
                return null;
            }

            // The id for the title is set only in its failure branch, just before the error
            // message is built.
            TextView googleMark1 = (TextView) ViewFinder.findChildViewById(configViewModel, R.id.text_title);
            if (googleMark1 == null) {
                subviewId = R.id.text_title;
                ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(configViewModel.getResources().getResourceName(subviewId)));
                return null;
            }
            // The header binding is built by hand from the include's root, cast to RelativeLayout,
            // plus the countdown, description and title views in that order.
            HeaderHolidayBinding billingDetails = new HeaderHolidayBinding(
                    (RelativeLayout) configViewModel,
                    googleMark2,
                    googleMark3,
                    googleMark1
            );
            controlId = R.id.layout_logo;
            configViewModel = ViewFinder.findChildViewById(baseView, R.id.layout_logo);
            if (configViewModel == null) break missingView;
            LogoBinding main = LogoBinding.bind(configViewModel);
            controlId = R.id.layout_overlay;
            configViewModel = ViewFinder.findChildViewById(baseView, R.id.layout_overlay);
            if (configViewModel == null) break missingView;
            OverlayBinding handler = OverlayBinding.bind(configViewModel);
            controlId = R.id.layout_purchase_text;
            configViewModel = ViewFinder.findChildViewById(baseView, R.id.layout_purchase_text);
            if (configViewModel == null) break missingView;
            PurchaseTextBinding permissionAdapter = PurchaseTextBinding.bind(configViewModel);
            controlId = R.id.layout_questions;
            configViewModel = ViewFinder.findChildViewById(baseView, R.id.layout_questions);
            if (configViewModel == null) break missingView;
            DataRequest registry = DataRequest.bind(configViewModel);
            controlId = R.id.layout_reviews;
            configViewModel = ViewFinder.findChildViewById(baseView, R.id.layout_reviews);
            if (configViewModel == null) break missingView;
            ReviewsBinding routingUtils = ReviewsBinding.bind(configViewModel);
            controlId = R.id.layout_security;
            configViewModel = ViewFinder.findChildViewById(baseView, R.id.layout_security);
            if (configViewModel == null) break missingView;
            SecurityBinding detailBuilder = SecurityBinding.bind(configViewModel);
            controlId = R.id.layout_subscription_info;
            configViewModel = ViewFinder.findChildViewById(baseView, R.id.layout_subscription_info);
            if (configViewModel == null) break missingView;
            SubscriptionInfoBinding headerAdapter = SubscriptionInfoBinding.bind(configViewModel);
            controlId = R.id.layout_terms;
            configViewModel = ViewFinder.findChildViewById(baseView, R.id.layout_terms);
            if (configViewModel == null) break missingView;
            TermsBinding launchHelper = TermsBinding.bind(configViewModel);
            controlId = R.id.layout_trial;
            configViewModel = ViewFinder.findChildViewById(baseView, R.id.layout_trial);
            if (configViewModel == null) break missingView;
            TrialBinding activityRootController = TrialBinding.bind(configViewModel);
            controlId = R.id.picture;
            ImageView close = (ImageView) ViewFinder.findChildViewById(baseView, R.id.picture);
            if (close == null) break missingView;
            controlId = R.id.scroll_view;
            ScrollView menuParams = (ScrollView) ViewFinder.findChildViewById(baseView, R.id.scroll_view);
            if (menuParams == null) break missingView;
            // Reached only when every lookup succeeded; the inflated root is cast to
            // RelativeLayout and every found view or section binding is passed except the confetti
            // view and the scroll view, which are only checked here.
            return new PurchaseHolidayOfferBinding(
                    (RelativeLayout) baseView,
                    overlayRect,
                    buyButton,
                    rootLayout,
                    cancelButton,
                    containerLayout,
                    viewModel,
                    editorsSection,
                    groupView,
                    featureSlider,
                    billingDetails,
                    main,
                    handler,
                    permissionAdapter,
                    registry,
                    routingUtils,
                    detailBuilder,
                    headerAdapter,
                    launchHelper,
                    activityRootController,
                    close
            );
        }
        // Reached only by breaking out of the labeled block; null is returned if throwNullPointer
        // comes back without throwing.
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(baseView.getResources().getResourceName(controlId)));
        return null;
    }
}
