/*
 * Runs the premium purchase screen. It inflates and binds the layout by hand, wraps each section
 * in a controller during onCreate, and then repaints most sections from refreshUi. refreshUi reads
 * the shared PurchaseViewModelImpl, the active special offer and feature flags, turns them into
 * per-section state objects and hands each one to its controller, which shows or hides that
 * section. The activity listens to the model and the offer timer only between onResume and
 * onPause, and runs the billing observer only between onStart and onStop. Intent extras drive
 * analytics events, may start the initial special offer, and pick the long or short variant of the
 * screen.
 */
package net.syravo.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import net.syravo.R;
import net.syravo.data.PURCHASE;
import net.syravo.data.PremiumFeature;
import net.syravo.data.PremiumFeatureV2;
import net.syravo.data.engage.EngageNotificationType;
import net.syravo.data.offers.INITIAL_SPECIAL_OFFER;
import net.syravo.views.custom.CircleButton2;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.insets.InsetAwareRelativeLayout;

import unnamed.ActivityCallbacks;
import unnamed.ActivityPurchaseRegularBinding;
import unnamed.Analytics;
import unnamed.BaseActivity;
import unnamed.BillingObserver;
import androidx.viewbinding.ViewBinding;
import unnamed.BuyButtonController;
import unnamed.BuyButtonListener;
import unnamed.BuyButtonState;
import unnamed.ButtonColors;
import unnamed.CallbackAction;
import unnamed.CardClickListener;
import unnamed.CardsListener;
import unnamed.EditorsChoiceState;
import unnamed.EmptyState;
import unnamed.Errors;
import unnamed.FeatureFlags;
import unnamed.FeatureFlagsImpl;
import unnamed.FeatureV2Item;
import unnamed.FeaturesController;
import unnamed.FeaturesState;
import unnamed.FeaturesV2State;
import unnamed.HeaderState;
import unnamed.InfoSectionController;
import unnamed.InsetsApplier;
import unnamed.InsetsListener;
import unnamed.LayoutEditorsChoiceBinding;
import unnamed.LayoutFeaturesV1Binding;
import unnamed.LayoutFeaturesV2Binding;
import unnamed.LayoutHeaderDefaultBinding;
import unnamed.LayoutHeaderOfferBinding;
import unnamed.LayoutLogoBinding;
import unnamed.LayoutOverlayBinding;
import unnamed.LayoutPurchaseCardBinding;
import unnamed.LayoutQuestionsBinding;
import unnamed.LayoutReviewsBinding;
import unnamed.LayoutSecurityBinding;
import unnamed.LayoutSubscriptionInfoBinding;
import unnamed.LayoutTermsBinding;
import unnamed.LayoutTrialV1Binding;
import unnamed.LayoutTrialV2Binding;
import unnamed.LoadListener;
import unnamed.Logger;
import unnamed.LogoState;
import unnamed.ObservableModel;
import unnamed.OfferHeaderState;
import unnamed.OfferTimer;
import unnamed.OfferTimerImpl;
import unnamed.OfferTimerListener;
import unnamed.OverlayController;
import unnamed.PanelController;
import unnamed.Prefs;
import unnamed.PriceInfoController;
import unnamed.ProductInfo;
import unnamed.PurchaseCardController;
import unnamed.PurchaseCardState;
import unnamed.PurchaseCardsController;
import unnamed.PurchaseCatalog;
import unnamed.PurchaseCatalogImpl;
import unnamed.PurchaseFormatter;
import unnamed.PurchaseViewModel;
import unnamed.PurchaseViewModelImpl;
import unnamed.QuestionsState;
import unnamed.ResourceUtils;
import unnamed.ReviewsState;
import unnamed.SectionController;
import unnamed.SecurityController;
import unnamed.SecurityState;
import unnamed.ServiceLocator;
import unnamed.SourceTracker;
import unnamed.SourceTrackerImpl;
import unnamed.SpecialOffer;
import unnamed.SpecialOfferService;
import unnamed.SpecialOfferServiceImpl;
import unnamed.SystemBarsController;
import unnamed.TermsListener;
import unnamed.TermsState;
import unnamed.TextPairState;
import unnamed.TimeFormatter;
import unnamed.TrialV2State;
import unnamed.ViewClickListener;
import unnamed.ViewController;
import unnamed.ViewFinder;
import unnamed.ViewUtils;
import unnamed.WindowDecorWrapper;
import unnamed.WindowUtils;

/**
 * The activity registers itself as a listener with both the view model and the offer timer in
 * onResume, so changes from either reach the screen through the overridden callbacks below.
 */
public class PurchaseRegularActivity extends BaseActivity implements ActivityCallbacks, OfferTimerListener {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Fetched from ServiceLocator before super.onCreate. Every use casts it to
     * PurchaseViewModelImpl or ObservableModel, so the located instance must be of those types.
     */
    public PurchaseViewModel viewModel;
    /**
     * Cast to OfferTimerImpl in onPause and onResume so its listener set and handler can be
     * managed directly.
     */
    public OfferTimer offerTimer;
    /**
     * Chooses the screen variant. When true, refreshUi may fill the trial V2 panel, the feature V2
     * list, reviews, questions and security, and it blanks features V1. When false, features V1 is
     * filled and those sections get their empty states. The value comes from the
     * IS_LONG_SCREEN_VERSION extra.
     */
    public boolean isLongScreenVersion = false;

    /**
     * Holds the activity and a wrapper of its window decor, so refreshUi can recolour the status
     * and navigation bars.
     */
    public SystemBarsController systemBarsController;
    public SectionController logoController;
    public SectionController headerController;
    public SectionController offerHeaderController;
    /**
     * Owns the list of per-card controllers, which refreshUi rebuilds only when the number of
     * cards changes.
     */
    public PurchaseCardsController purchaseCardsController;
    public PriceInfoController priceTextController;
    public SectionController editorsChoiceController;
    public SectionController trialInfoController;
    public InfoSectionController termsController;
    public PanelController trialV2Controller;
    public FeaturesController featuresV1Controller;
    public PanelController featuresV2Controller;
    public InfoSectionController reviewsController;
    public SecurityController securityController;
    public SectionController questionsController;
    public BuyButtonController buyButtonController;
    /**
     * Started in onStart and stopped in onStop, so billing updates are observed only while the
     * screen is visible.
     */
    public BillingObserver billingObserver;
    /**
     * Started at the end of onCreate set-up. onDestroy stops it by clearing its running flag and
     * its handler.
     */
    public OverlayController overlayController;

    public PurchaseRegularActivity() {
        super(0);
    }

    @Override
    public final void refreshContent() {
        refreshUi();
    }

    @Override
    public final void handleBackPress() {
        if (isTaskRoot()) {
            finish();
            startActivity(new Intent(this, OverviewActivity.class));
            Analytics.reportException(new RuntimeException("Task is root. Should not happen!"));
            // Returning here keeps the base back handling from also running after the replacement
            // activity has been started.
            return;
        }
        super.handleBackPress();
    }

    @Override
    public final String getScreenName() {
        return "PurchaseRegularActivity";
    }

    @Override
    public final void updateLastChanceBanner() {
        // Kept as a reference so the later check can tell the empty sentinel apart from a built
        // state by identity.
        OfferHeaderState emptyState = OfferHeaderState.EMPTY;
        ViewController offerHeader = this.offerHeaderController;
        PurchaseViewModelImpl model = (PurchaseViewModelImpl) viewModel;
        SpecialOffer pendingSpecialOffer = ((SpecialOfferServiceImpl) (SpecialOfferService) ServiceLocator
                .get(SpecialOfferService.class)).activeOffer;
        OfferHeaderState state;
        if (pendingSpecialOffer != null) {
            // Remaining time is read from the service on each call. For example, 18,000,000 ms
            // (five hours) is below 86,400,000 and gets the hours-left text, 172,800,000 ms (two
            // days) gets the days-left text, and any negative value gets the last_chance string.
            long remainingTimeInMillis = ((SpecialOfferServiceImpl) (SpecialOfferService) ServiceLocator
                    .get(SpecialOfferService.class)).getRemainingMillis();
            // Less than a day left shows hours, otherwise days
            String timeRemainingText = remainingTimeInMillis < 0L ? getString(R.string.last_chance)
                    : remainingTimeInMillis < 86400000L
                            ? TimeFormatter.formatHoursLeft(this, remainingTimeInMillis, true)
                            : TimeFormatter.formatDaysLeft(this, remainingTimeInMillis);
            // Title and description are resolved from the offer's resource ids on every call, so
            // they follow the current locale.
            String title = getString(pendingSpecialOffer.getTexts().getTitleRes());
            String description = getString(pendingSpecialOffer.getTexts().getDescriptionRes());
            int color = model.getPrimaryColor(this);
            state = new OfferHeaderState();
            state.title = title;
            state.countdown = timeRemainingText;
            state.description = description;
            state.color = color;
        } else {
            state = emptyState;
        }
        // The state is stored on the controller first. The binding's views are then written
        // directly here rather than through a controller method.
        offerHeader.setState(state);
        // Identity comparison against the EMPTY sentinel. Only a freshly built state makes the
        // three text views visible and filled. The title takes the primary colour, while the
        // countdown keeps the red colour set once in onCreate.
        if (emptyState != state) {
            offerHeader.show();
            LayoutHeaderOfferBinding offerHeaderBinding = (LayoutHeaderOfferBinding) offerHeader.content;
            offerHeaderBinding.textTitle.setVisibility(View.VISIBLE);
            offerHeaderBinding.textTitle.setText((String) state.title);
            offerHeaderBinding.textTitle.setTextColor(state.color);
            offerHeaderBinding.textCountdown.setVisibility(View.VISIBLE);
            offerHeaderBinding.textCountdown.setText((String) state.countdown);
            offerHeaderBinding.textDescription.setVisibility(View.VISIBLE);
            offerHeaderBinding.textDescription.setText((String) state.description);
            return;
        }
        offerHeader.hide();
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_purchase_regular, null, false);
        // missingId always holds the id of the next view to look up, so when a lookup returns null
        // the error below names exactly that view. Example: if layout_cards is absent, missingId
        // was set to R.id.layout_cards just before its lookup, and the message names it.
        int missingId = R.id.button_buy;
        RectangleButton buttonBuy = (RectangleButton) ViewFinder.findChildViewById(view, R.id.button_buy);
        if (buttonBuy != null) {
            missingId = R.id.icon_cross;
            CircleButton2 iconCross = (CircleButton2) ViewFinder.findChildViewById(view, R.id.icon_cross);
            if (iconCross != null) {
                missingId = R.id.layout_cards;
                LinearLayout layoutCards = (LinearLayout) ViewFinder.findChildViewById(view, R.id.layout_cards);
                if (layoutCards != null) {
                    missingId = R.id.layout_editors_choice;
                    View editorsChoiceView = ViewFinder.findChildViewById(view, R.id.layout_editors_choice);
                    if (editorsChoiceView != null) {
                        LayoutEditorsChoiceBinding editorsChoice = LayoutEditorsChoiceBinding.bind(editorsChoiceView);
                        missingId = R.id.layout_features_v1;
                        View featuresV1View = ViewFinder.findChildViewById(view, R.id.layout_features_v1);
                        if (featuresV1View != null) {
                            LayoutFeaturesV1Binding featuresV1 = LayoutFeaturesV1Binding.bind(featuresV1View);
                            missingId = R.id.layout_features_v2;
                            View featuresV2View = ViewFinder.findChildViewById(view, R.id.layout_features_v2);
                            if (featuresV2View != null) {
                                LayoutFeaturesV2Binding featuresV2 = LayoutFeaturesV2Binding.bind(featuresV2View);
                                missingId = R.id.layout_header_default;
                                View headerDefaultView = ViewFinder.findChildViewById(view, R.id.layout_header_default);
                                if (headerDefaultView != null) {
                                    // The default header binding is built with its constructor
                                    // rather than bind, so its one child is checked here with its
                                    // own error naming text_title inside that header.
                                    TextView headerTitle = (TextView) ViewFinder.findChildViewById(headerDefaultView,
                                            R.id.text_title);
                                    if (headerTitle == null) {
                                        Errors.throwNullPointer("Missing required view with ID: "
                                                .concat(headerDefaultView.getResources().getResourceName(R.id.text_title)));
                                        return null;
                                    }
                                    LayoutHeaderDefaultBinding headerDefault = new LayoutHeaderDefaultBinding(
                                            (LinearLayout) headerDefaultView, headerTitle);
                                    missingId = R.id.layout_header_offer;
                                    View headerOfferView = ViewFinder.findChildViewById(view, R.id.layout_header_offer);
                                    if (headerOfferView != null) {
                                        // The offer header needs three children. Each is checked
                                        // separately so the error names the exact missing one, and
                                        // the binding is constructed only once all three exist.
                                        TextView offerCountdown = (TextView) ViewFinder.findChildViewById(headerOfferView,
                                                R.id.text_countdown);
                                        if (offerCountdown == null) {
                                            Errors.throwNullPointer("Missing required view with ID: "
                                                    .concat(headerOfferView.getResources().getResourceName(R.id.text_countdown)));
                                            return null;
                                        }
                                        TextView offerDescription = (TextView) ViewFinder.findChildViewById(headerOfferView,
                                                R.id.text_description);
                                        if (offerDescription == null) {
                                            Errors.throwNullPointer("Missing required view with ID: "
                                                    .concat(headerOfferView.getResources().getResourceName(R.id.text_description)));
                                            return null;
                                        }
                                        TextView offerTitle = (TextView) ViewFinder.findChildViewById(headerOfferView,
                                                R.id.text_title);
                                        if (offerTitle == null) {
                                            Errors.throwNullPointer("Missing required view with ID: "
                                                    .concat(headerOfferView.getResources().getResourceName(R.id.text_title)));
                                            return null;
                                        }
                                        LayoutHeaderOfferBinding headerOffer = new LayoutHeaderOfferBinding(
                                                (LinearLayout) headerOfferView, offerCountdown, offerDescription, offerTitle);
                                        missingId = R.id.layout_logo;
                                        View logoView = ViewFinder.findChildViewById(view, R.id.layout_logo);
                                        if (logoView != null) {
                                            LayoutLogoBinding logo = LayoutLogoBinding.bind(logoView);
                                            missingId = R.id.layout_overlay;
                                            View overlayView = ViewFinder.findChildViewById(view, R.id.layout_overlay);
                                            if (overlayView != null) {
                                                LayoutOverlayBinding overlay = LayoutOverlayBinding.bind(overlayView);
                                                missingId = R.id.layout_questions;
                                                View questionsView = ViewFinder.findChildViewById(view, R.id.layout_questions);
                                                if (questionsView != null) {
                                                    LayoutQuestionsBinding questions = LayoutQuestionsBinding.bind(questionsView);
                                                    missingId = R.id.layout_reviews;
                                                    View reviewsView = ViewFinder.findChildViewById(view, R.id.layout_reviews);
                                                    if (reviewsView != null) {
                                                        LayoutReviewsBinding reviews = LayoutReviewsBinding.bind(reviewsView);
                                                        missingId = R.id.layout_security;
                                                        View securityView = ViewFinder.findChildViewById(view, R.id.layout_security);
                                                        if (securityView != null) {
                                                            LayoutSecurityBinding security = LayoutSecurityBinding.bind(securityView);
                                                            missingId = R.id.layout_subscription_info;
                                                            View subscriptionInfoView = ViewFinder.findChildViewById(view,
                                                                    R.id.layout_subscription_info);
                                                            if (subscriptionInfoView != null) {
                                                                LayoutSubscriptionInfoBinding subscriptionInfo = LayoutSubscriptionInfoBinding
                                                                        .bind(subscriptionInfoView);
                                                                missingId = R.id.layout_terms;
                                                                View termsView = ViewFinder.findChildViewById(view, R.id.layout_terms);
                                                                if (termsView != null) {
                                                                    LayoutTermsBinding terms = LayoutTermsBinding.bind(termsView);
                                                                    missingId = R.id.layout_trial_v1;
                                                                    View trialV1View = ViewFinder.findChildViewById(view,
                                                                            R.id.layout_trial_v1);
                                                                    if (trialV1View != null) {
                                                                        LayoutTrialV1Binding trialV1 = LayoutTrialV1Binding.bind(trialV1View);
                                                                        missingId = R.id.layout_trial_v2;
                                                                        View trialV2View = ViewFinder.findChildViewById(view,
                                                                                R.id.layout_trial_v2);
                                                                        if (trialV2View != null) {
                                                                            LayoutTrialV2Binding trialV2 = LayoutTrialV2Binding.bind(trialV2View);
                                                                            // scroll_content is the last lookup. onCreate later
                                                                            // reads its bottom padding as the base value for
                                                                            // inset handling.
                                                                            missingId = R.id.scroll_content;
                                                                            InsetAwareRelativeLayout scrollContent = (InsetAwareRelativeLayout) ViewFinder
                                                                                    .findChildViewById(view, R.id.scroll_content);
                                                                            if (scrollContent != null) {
                                                                                // Arguments must follow the
                                                                                // ActivityPurchaseRegularBinding constructor order.
                                                                                // The root is the inflated RelativeLayout itself.
                                                                                return new ActivityPurchaseRegularBinding((RelativeLayout) view,
                                                                                        buttonBuy, iconCross, layoutCards, editorsChoice,
                                                                                        featuresV1, featuresV2, headerDefault, headerOffer,
                                                                                        logo, overlay, questions, reviews, security,
                                                                                        subscriptionInfo, terms, trialV1, trialV2,
                                                                                        scrollContent);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup above returned null. At this point missingId holds that
        // view's id, and getResourceName turns it into a readable name.
        Errors.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void handleIntentExtras(Bundle extras) {
        PurchaseViewModel model = (PurchaseViewModelImpl) viewModel;

        // Opened from the initial offer notification
        if (extras.getBoolean("IS_OFFER_OPENED_FROM_INITIAL_NOTIFICATION", false)) {
            ((SourceTrackerImpl) model.getSourceTracker()).source = "special_offer_notification";
            // Sends the same source string as a parameter of buy_premium_visited, matching the
            // source just stored on the tracker.
            ViewUtils.logParam("source_2", "special_offer_notification", "buy_premium_visited");

            // A missing SPECIAL_OFFER_CODE becomes -1. Whatever findSpecialOffer returns, a null
            // result is only logged and no offer event is sent.
            SpecialOffer specialOffer = ViewFinder.findSpecialOffer(extras.getInt("SPECIAL_OFFER_CODE", -1));

            if (specialOffer != null) {
                Bundle bundle = new Bundle();
                bundle.putString("name", specialOffer.getName());
                Analytics.logEvent(bundle, "offer_start_notification_clicked");

                // startOffer is called only when the resolved offer is the initial type and the
                // service reports no offer already started. Opening the same notification again
                // therefore does not call it a second time.
                if (specialOffer instanceof INITIAL_SPECIAL_OFFER
                        && !((SpecialOfferServiceImpl) (SpecialOfferService) ServiceLocator
                                .get(SpecialOfferService.class)).isOfferStarted()) {
                    ((SpecialOfferServiceImpl) (SpecialOfferService) ServiceLocator.get(SpecialOfferService.class))
                            .startOffer(specialOffer);
                }
            } else {
                Logger.log("Special offer is null!");
            }
        }

        // Last chance
        if (extras.getBoolean("IS_OFFER_OPENED_FROM_LAST_CHANCE_NOTIFICATION", false)) {
            ((SourceTrackerImpl) (SourceTracker) ServiceLocator.get(SourceTracker.class)).source =
                    "special_offer_last_chance_notification";
            ViewUtils.logParam("source_2", "special_offer_last_chance_notification", "buy_premium_visited");

            // Unlike the first branch, the last-chance branch only logs the click; it never starts
            // an offer.
            SpecialOffer specialOffer = ViewFinder.findSpecialOffer(extras.getInt("SPECIAL_OFFER_CODE", -1));

            if (specialOffer != null) {
                Bundle bundle = new Bundle();
                bundle.putString("name", specialOffer.getName());
                Analytics.logEvent(bundle, "offer_last_chance_notification_clicked");
            } else {
                Logger.log("Special offer is null!");
            }
        }

        // Engage source
        EngageNotificationType engageNotificationType = EngageNotificationType.fromId(
                extras.getInt("ENGAGE_TYPE", -1));
        // fromId receives -1 when ENGAGE_TYPE is absent. Only a non-null type produces an
        // engage_notification_clicked event, named with the type's enum name.
        if (engageNotificationType != null) {
            Bundle b = new Bundle();
            b.putString("name", engageNotificationType.name());
            Analytics.logEvent(b, "engage_notification_clicked");
        }

        // Special offer analytics
        SpecialOffer specialOffer = ((SpecialOfferServiceImpl) (SpecialOfferService) ServiceLocator
                .get(SpecialOfferService.class)).activeOffer;
        // Runs on every call, whichever extras are present, based on the offer currently active in
        // the service. A negative remaining time logs a last-chance visit; otherwise it logs a
        // regular offer-screen visit.
        if (specialOffer != null) {
            if (((SpecialOfferServiceImpl) (SpecialOfferService) ServiceLocator.get(SpecialOfferService.class))
                    .getRemainingMillis() < 0L) { // Last chance
                Bundle bundle = new Bundle();
                bundle.putString("name", specialOffer.getName());
                Analytics.logEvent(bundle, "offer_last_chance_visited");
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("name", specialOffer.getName());
                Analytics.logEvent(bundle, "offer_screen_visited");
            }

            // Stores true under the offer's own preference key, so each offer keeps its own
            // visited flag.
            Prefs.put(specialOffer.getVisitedPrefKey(), Boolean.TRUE);
        }

        // Long screen
        isLongScreenVersion = extras.getBoolean("IS_LONG_SCREEN_VERSION", false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate because handleIntentExtras dereferences viewModel. If the
        // base class invokes that hook during its own onCreate, a null field there would throw.
        viewModel = (PurchaseViewModel) ServiceLocator.get(PurchaseViewModel.class);
        offerTimer = (OfferTimer) ServiceLocator.get(OfferTimer.class);

        super.onCreate(savedInstanceState);

        // From here on, this.binding is cast to ActivityPurchaseRegularBinding, the type
        // createBinding returns. Logo views start INVISIBLE, so they keep their space until
        // refreshUi shows the logo.
        SectionController logo = logoController = new SectionController(2);
        LayoutLogoBinding logoBinding = ((ActivityPurchaseRegularBinding) this.binding).layoutLogo;
        logo.content = logoBinding;
        logoBinding.imageLogo.setVisibility(View.INVISIBLE);
        logoBinding.textTitle.setVisibility(View.INVISIBLE);
        logoBinding.textSubtitle.setVisibility(View.INVISIBLE);

        SectionController header = headerController = new SectionController(2);
        LayoutHeaderDefaultBinding headerBinding = ((ActivityPurchaseRegularBinding) this.binding).layoutHeaderDefault;
        header.content = headerBinding;
        // The header title starts GONE. refreshUi makes it visible only when no special offer is
        // active.
        headerBinding.textTitle.setVisibility(View.GONE);

        SectionController offerHeader = new SectionController(2);
        offerHeaderController = offerHeader;
        LayoutHeaderOfferBinding offerHeaderBinding = ((ActivityPurchaseRegularBinding) this.binding).layoutHeaderOffer;
        offerHeader.content = offerHeaderBinding;
        offerHeaderBinding.textTitle.setVisibility(View.GONE);
        TextView countdownView = offerHeaderBinding.textCountdown;
        countdownView.setVisibility(View.GONE);
        // The countdown colour is set once here. updateLastChanceBanner changes the countdown's
        // text and visibility but not its colour.
        countdownView.setTextColor(offerHeader.getContext().getColor(R.color.subscriptions_red));
        offerHeaderBinding.textDescription.setVisibility(View.GONE);

        // The controller needs both the activity and a wrapper around the window and its decor
        // view. refreshUi sets bar colours through the activity and the light-bar flags through
        // the decor wrapper.
        SystemBarsController systemBars = new SystemBarsController(1, false);
        systemBars.activity = this;
        Window window = getWindow();
        View decorView = window.getDecorView();
        systemBars.decor = new WindowDecorWrapper(window, decorView);
        systemBarsController = systemBars;

        CardsListener cardsListener = new CardsListener(14, this);
        // cards starts empty, so the first refreshUi sees a size mismatch and inflates every card
        // view.
        PurchaseCardsController cardsController = new PurchaseCardsController(6);
        cardsController.listener = cardsListener;
        cardsController.cards = new ArrayList<>();
        purchaseCardsController = cardsController;
        ViewBinding screenBinding = this.binding;
        cardsController.content = ((ActivityPurchaseRegularBinding) screenBinding).layoutCards;

        (priceTextController = new PriceInfoController(2)).content =
                ((ActivityPurchaseRegularBinding) screenBinding).layoutSubscriptionInfo;

        // Trial V1 texts start INVISIBLE and the section stays hidden until refreshUi supplies
        // trial info.
        SectionController trialInfo = trialInfoController = new SectionController(2);
        LayoutTrialV1Binding trialV1Binding = ((ActivityPurchaseRegularBinding) screenBinding).layoutTrialV1;
        trialInfo.content = trialV1Binding;
        trialV1Binding.textBillingInfo.setVisibility(View.INVISIBLE);
        trialV1Binding.textDescription.setVisibility(View.INVISIBLE);
        trialInfoController.hide();

        (trialV2Controller = new PanelController(2)).bindTrialV2(((ActivityPurchaseRegularBinding) this.binding).layoutTrialV2);
        trialV2Controller.hide();

        // The buy button controller wraps a listener that refers back to this activity. It is
        // bound to button_buy further down, after the other sections.
        BuyButtonListener buyButtonListener = new BuyButtonListener(16, this);
        buyButtonController = new BuyButtonController(buyButtonListener);

        SectionController editorsChoice = new SectionController(2);
        editorsChoiceController = editorsChoice;
        editorsChoice.content = ((ActivityPurchaseRegularBinding) this.binding).layoutEditorsChoice;
        editorsChoice.hide();

        // Both feature controllers start with empty item lists and hidden sections. Items come
        // from the state objects that refreshUi passes in.
        FeaturesController featuresV1 = new FeaturesController(2);
        featuresV1Controller = featuresV1;
        featuresV1.content = ((ActivityPurchaseRegularBinding) this.binding).layoutFeaturesV1;
        featuresV1.items = new ArrayList<>();
        featuresV1Controller.hide();

        PanelController featuresV2 = new PanelController(2);
        featuresV2Controller = featuresV2;
        LayoutFeaturesV2Binding featuresV2Binding = ((ActivityPurchaseRegularBinding) this.binding).layoutFeaturesV2;
        featuresV2.content = featuresV2Binding;
        featuresV2.items = new ArrayList<>();
        // The V2 header text stays INVISIBLE until refreshUi passes a features V2 state.
        featuresV2Binding.textHeader.setVisibility(View.INVISIBLE);
        featuresV2Controller.hide();

        TermsListener termsListener = new TermsListener(17, this);
        // The terms controller is created here but bound to layout_terms later, next to the buy
        // button.
        termsController = new InfoSectionController(termsListener);

        (reviewsController = new InfoSectionController(2)).bindReviews(((ActivityPurchaseRegularBinding) this.binding).layoutReviews);
        reviewsController.hide();

        (securityController = new SecurityController(2)).bind(((ActivityPurchaseRegularBinding) this.binding).layoutSecurity);
        securityController.hide();

        (questionsController = new SectionController(2)).bindQuestions(((ActivityPurchaseRegularBinding) this.binding).layoutQuestions);
        questionsController.hide();

        // Terms and the buy button are bound after all other sections exist. Both were constructed
        // with listeners that point at this activity.
        termsController.bindTerms(((ActivityPurchaseRegularBinding) this.binding).layoutTerms);
        buyButtonController.bind(((ActivityPurchaseRegularBinding) this.binding).buttonBuy);

        // billingObserver gets the activity and a callback into it, but it is only started from
        // onStart.
        CallbackAction billingCallback = new CallbackAction(27, this);
        billingObserver = new BillingObserver(this, billingCallback);

        (overlayController = new OverlayController()).bind(((ActivityPurchaseRegularBinding) this.binding).layoutOverlay);

        // Initial config
        ((ActivityPurchaseRegularBinding) this.binding).root.setBackgroundColor(
                ((PurchaseViewModelImpl) viewModel).getBackgroundColor(this));

        // The overlay is started before the model load is requested. onDestroy clears its running
        // flag and any pending handler work.
        overlayController.start();

        PurchaseViewModel model = viewModel;
        LoadListener loadListener = new LoadListener(18, this);
        ((PurchaseViewModelImpl) model).load(this, loadListener);

        ((ActivityPurchaseRegularBinding) this.binding).iconCross.setOnClickListener(new ViewClickListener(0, this));
        // The close button's click listener was attached just above; its icon and colour are set
        // in code here.
        CircleButton2 closeButton = ((ActivityPurchaseRegularBinding) this.binding).iconCross;
        closeButton.setIconAndColor(R.drawable.ic_16_cross, R.color.purchase_screen_purple);

        // The bottom padding is captured once, before this insets listener exists, and handed to
        // InsetsApplier as its base value.
        int contentBottomPadding = ((ActivityPurchaseRegularBinding) this.binding).scrollContent.getPaddingBottom();
        addInsetsListener(new InsetsApplier(this, contentBottomPadding, 1));
    }

    @Override
    public final void onDestroy() {
        OverlayController overlay = overlayController;
        overlay.running = false;
        ((Handler) overlay.handler).removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        ((ObservableModel) viewModel).removeListener(this);
        OfferTimerImpl timer = (OfferTimerImpl) offerTimer;
        HashSet listeners = timer.listeners;
        listeners.remove(this);
        if (listeners.isEmpty()) {
            Handler handler = timer.handler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                // The null check covers a handler that was never created or was already cleared by
                // an earlier pause.
                timer.handler = null;
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshUi();
        ((ObservableModel) viewModel).addListener(this);
        ((OfferTimerImpl) offerTimer).addListener(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saved under the same key that handleIntentExtras reads from its extras.
        outState.putBoolean("IS_LONG_SCREEN_VERSION", isLongScreenVersion);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();

        Prefs.increment(Prefs.PURCHASE_SCREEN_VISITS);

        billingObserver.start();
    }

    @Override
    public final void onStop() {
        billingObserver.stop();

        super.onStop();
    }

    /**
     * Recomputes each section from the model and services and pushes the result into its
     * controller. Each section gets either a filled state or its EMPTY or hidden sentinel, so
     * every call overwrites what the previous call showed. It also shows and clears a pending
     * toast. It is called from onResume and refreshContent.
     */
    public final void refreshUi() {
        // Sentinels are held by reference so later checks can tell them apart from freshly built
        // states by identity.
        QuestionsState hiddenQuestions = QuestionsState.HIDDEN;
        HeaderState emptyHeader = HeaderState.EMPTY;
        PurchaseViewModelImpl model = (PurchaseViewModelImpl) viewModel;

        // System bars
        SystemBarsController systemBars = this.systemBarsController;
        boolean isNightMode = WindowUtils.isNightMode(this);
        // Status and navigation bars take the model's background colour. Light bar icons are used
        // only in day mode.
        int screenBackgroundColor = model.getBackgroundColor(this);
        boolean lightBars = !isNightMode;
        systemBars.state = new EmptyState(26);
        WindowUtils.setSystemBarsColor((PurchaseRegularActivity) systemBars.activity, screenBackgroundColor);
        WindowDecorWrapper decor = (WindowDecorWrapper) systemBars.decor;
        decor.setLightStatusBars(lightBars);
        decor.setLightNavigationBars(lightBars);

        // Logo
        SectionController logo = this.logoController;
        // The logo is tinted with the black_transparent_50 colour resource, whatever the night
        // mode.
        int logoColor = getColor(R.color.black_transparent_50);
        logo.showLogo(new LogoState(logoColor, 7));

        // Default header, shown only without an active offer
        ViewController header = this.headerController;
        HeaderState headerState;
        // While a special offer is active, the default header is hidden and updateLastChanceBanner
        // shows the offer header instead.
        if (((SpecialOfferServiceImpl) (SpecialOfferService) ServiceLocator.get(SpecialOfferService.class)).activeOffer == null) {
            String title = getString(R.string.get_more_from_syravo_premium);
            int titleColor = model.getPrimaryColor(this);
            headerState = new HeaderState();
            headerState.text = title;
            headerState.color = titleColor;
        } else {
            headerState = emptyHeader;
        }
        header.setState(headerState);
        // An identity check against HeaderState.EMPTY decides whether the header is shown and
        // filled.
        if (emptyHeader != headerState) {
            header.show();
            LayoutHeaderDefaultBinding headerBinding = (LayoutHeaderDefaultBinding) header.content;
            headerBinding.textTitle.setVisibility(View.VISIBLE);
            headerBinding.textTitle.setText(headerState.text);
            headerBinding.textTitle.setTextColor(headerState.color);
        } else {
            header.hide();
        }

        // Purchase cards
        PurchaseCardsController cardsController = this.purchaseCardsController;
        // Cards are built in display order. The annual card always comes first; monthly and
        // lifetime follow only when the check below allows them.
        ArrayList<PurchaseCardState> purchaseCards = new ArrayList<>();
        PURCHASE monthlyPurchase = model.getMonthlyPurchase();
        PURCHASE yearlyPurchase = model.getAnnualPurchase();
        // The annual plan's paired purchase supplies both the savings figure and the per-month
        // price text on the annual card.
        PURCHASE pairedPurchase = yearlyPurchase.getPairedPurchase();
        PURCHASE lifetimePurchase = ((PurchaseCatalogImpl) model.getCatalog()).resolve(PURCHASE.LIFETIME);
        ProductInfo monthlyProduct = model.getProductInfo(monthlyPurchase);
        ProductInfo yearlyProduct = model.getProductInfo(yearlyPurchase);
        ProductInfo pairedProduct = model.getProductInfo(pairedPurchase);
        ProductInfo lifetimeProduct = model.getProductInfo(lifetimePurchase);
        // The savings percent is 0 whenever the monthly or paired product details are missing. A
        // percent of 0 or less leaves savings null, so no savings text is built for the annual
        // card.
        int yearlySavingsPercent = monthlyProduct != null && pairedProduct != null
                ? PurchaseFormatter.getSavingsPercent(monthlyProduct, pairedProduct) : 0;
        // A card is selected when its purchase equals model.selectedPurchase, and available when
        // product details exist for it. Unavailable cards get an overlay and no click listener
        // further down.
        boolean isYearlySelected = yearlyPurchase.equals(model.selectedPurchase);
        boolean isYearlyAvailable = yearlyProduct != null;
        int yearlyColor = getColor(R.color.purchase_screen_purple);
        int yearlyAccentColor = getColor(R.color.purchase_screen_green);
        String yearlyName = getString(R.string.annual);
        // The per-month text appends the short monthly suffix to the paired product's formatted
        // price.
        String monthlyEquivalentPrice = PurchaseFormatter.formatPrice(this, pairedProduct)
                + getString(R.string.subscription_monthly_short);
        String monthlyPriceText = PurchaseFormatter.formatPrice(this, monthlyProduct);
        String yearlyPriceText = PurchaseFormatter.formatPrice(this, yearlyProduct);
        String savings;
        if (yearlySavingsPercent > 0) {
            savings = getString(R.string.subscription_save_with_percentage, Integer.valueOf(yearlySavingsPercent));
        } else {
            savings = null;
        }
        purchaseCards.add(new PurchaseCardState(yearlyPurchase, isYearlySelected, isYearlyAvailable, yearlyColor,
                yearlyAccentColor, yearlyName, null, monthlyEquivalentPrice, monthlyPriceText, yearlyPriceText, savings));

        // Monthly and lifetime cards are offered only without an active monthly subscription
        boolean hasMonthlySubscription = false;
        // activePurchases may be null. In that case no monthly subscription is assumed and all
        // three cards are built.
        Collection activePurchases = model.activePurchases;
        if (activePurchases != null) {
            Iterator iterator = activePurchases.iterator();
            while (iterator.hasNext()) {
                Purchase purchase = (Purchase) iterator.next();
                PurchaseCatalog catalog = model.getCatalog();
                String productId = PurchaseFormatter.getProductId(purchase);
                // A purchase counts when the catalog matches its product id to the monthly plan,
                // and the loop stops at the first match. Example: if the second of two active
                // purchases matches, the loop breaks there and only the annual card is built
                // instead of three.
                if (((PurchaseCatalogImpl) catalog).matches(productId, monthlyPurchase)) {
                    hasMonthlySubscription = true;
                    break;
                }
            }
        }
        if (!hasMonthlySubscription) {
            boolean isMonthlySelected = monthlyPurchase.equals(model.selectedPurchase);
            boolean isMonthlyAvailable = monthlyProduct != null;
            int monthlyColor = getColor(R.color.purchase_screen_purple);
            int monthlyAccentColor = getColor(R.color.purchase_screen_green);
            String monthlyName = getString(R.string.monthly);
            String monthlyPrice = PurchaseFormatter.formatPrice(this, monthlyProduct);
            purchaseCards.add(new PurchaseCardState(monthlyPurchase, isMonthlySelected, isMonthlyAvailable, monthlyColor,
                    monthlyAccentColor, monthlyName, null, monthlyPrice, null, null, null));

            boolean isLifetimeSelected = lifetimePurchase.equals(model.selectedPurchase);
            boolean isLifetimeAvailable = lifetimeProduct != null;
            int lifetimeColor = getColor(R.color.purchase_screen_purple);
            int lifetimeAccentColor = getColor(R.color.purchase_screen_green);
            String lifetimeName = getString(R.string.lifetime);
            // Only the lifetime card carries the extra pitch line; the monthly card passes null in
            // that position.
            String oneLinePitch = getString(R.string.pay_once_unlock_forever);
            String lifetimePrice = PurchaseFormatter.formatPrice(this, lifetimeProduct);
            purchaseCards.add(new PurchaseCardState(lifetimePurchase, isLifetimeSelected, isLifetimeAvailable,
                    lifetimeColor, lifetimeAccentColor, lifetimeName, oneLinePitch, lifetimePrice, null, null, null));
        }

        cardsController.setState(new EmptyState(25));
        ArrayList cardControllers = (ArrayList) cardsController.cards;
        // Card views are rebuilt only when the number of cards changes
        if (cardControllers.size() != purchaseCards.size()) {
            cardControllers.clear();
            ((ViewGroup) (View) cardsController.content).removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(((View) cardsController.content).getContext());
            int index = 0;
            while (index < purchaseCards.size()) {
                // Each card controller reports through a callback aimed at the cards controller,
                // not at the activity.
                CallbackAction cardCallback = new CallbackAction(25, cardsController);
                PurchaseCardController cardController = new PurchaseCardController(2);
                cardController.listener = cardCallback;
                ViewGroup container = (ViewGroup) (View) cardsController.content;
                // The card is inflated with the container as layout parent but not attached, then
                // added explicitly, so its layout params come from the LinearLayout.
                View cardView = inflater.inflate(R.layout.layout_purchase_card, container, false);
                container.addView(cardView);
                // Same missingId pattern as createBinding: each view that is found moves missingId
                // on to the next one to check. card_content and container_card are only checked
                // for presence and are not kept in the binding.
                int missingId = R.id.background_inner;
                RelativeLayout backgroundInner = (RelativeLayout) ViewFinder.findChildViewById(cardView, R.id.background_inner);
                if (backgroundInner != null) {
                    missingId = R.id.background_outer;
                    RelativeLayout backgroundOuter = (RelativeLayout) ViewFinder.findChildViewById(cardView, R.id.background_outer);
                    if (backgroundOuter != null) {
                        missingId = R.id.card;
                        MaterialCardView card = (MaterialCardView) ViewFinder.findChildViewById(cardView, R.id.card);
                        if (card != null) {
                            missingId = R.id.card_content;
                            if ((LinearLayout) ViewFinder.findChildViewById(cardView, R.id.card_content) != null) {
                                missingId = R.id.card_overlay;
                                View cardOverlay = ViewFinder.findChildViewById(cardView, R.id.card_overlay);
                                if (cardOverlay != null) {
                                    missingId = R.id.container_card;
                                    if ((RelativeLayout) ViewFinder.findChildViewById(cardView, R.id.container_card) != null) {
                                        missingId = R.id.icon_tick;
                                        CircleButton2 iconTick = (CircleButton2) ViewFinder.findChildViewById(cardView, R.id.icon_tick);
                                        if (iconTick != null) {
                                            missingId = R.id.text_badge;
                                            TextView textBadge = (TextView) ViewFinder.findChildViewById(cardView, R.id.text_badge);
                                            if (textBadge != null) {
                                                missingId = R.id.text_description;
                                                TextView textDescription = (TextView) ViewFinder.findChildViewById(cardView,
                                                        R.id.text_description);
                                                if (textDescription != null) {
                                                    missingId = R.id.text_name;
                                                    TextView textName = (TextView) ViewFinder.findChildViewById(cardView, R.id.text_name);
                                                    if (textName != null) {
                                                        missingId = R.id.text_price_main;
                                                        TextView textPriceMain = (TextView) ViewFinder.findChildViewById(cardView,
                                                                R.id.text_price_main);
                                                        if (textPriceMain != null) {
                                                            missingId = R.id.text_price_monthly;
                                                            TextView textPriceMonthly = (TextView) ViewFinder.findChildViewById(cardView,
                                                                    R.id.text_price_monthly);
                                                            if (textPriceMonthly != null) {
                                                                missingId = R.id.text_price_strikethrough;
                                                                TextView textPriceStrikethrough = (TextView) ViewFinder.findChildViewById(cardView,
                                                                        R.id.text_price_strikethrough);
                                                                if (textPriceStrikethrough != null) {
                                                                    RelativeLayout cardRoot = (RelativeLayout) cardView;
                                                                    cardController.content = new LayoutPurchaseCardBinding(cardRoot,
                                                                            backgroundInner, backgroundOuter, card, cardOverlay,
                                                                            iconTick, textBadge, textDescription, textName,
                                                                            textPriceMain, textPriceMonthly, textPriceStrikethrough);
                                                                    // Every part starts invisible, so a new card shows
                                                                    // nothing until the binding loop below applies its
                                                                    // state.
                                                                    backgroundInner.setVisibility(View.INVISIBLE);
                                                                    backgroundOuter.setVisibility(View.INVISIBLE);
                                                                    iconTick.setVisibility(View.INVISIBLE);
                                                                    textName.setVisibility(View.INVISIBLE);
                                                                    textDescription.setVisibility(View.INVISIBLE);
                                                                    textPriceMain.setVisibility(View.INVISIBLE);
                                                                    textPriceStrikethrough.setVisibility(View.INVISIBLE);
                                                                    // The strikethrough flag is OR-ed into the existing
                                                                    // paint flags so the other flags are kept. The text
                                                                    // is also drawn at 0.6 alpha.
                                                                    textPriceStrikethrough.setPaintFlags(textPriceStrikethrough.getPaintFlags()
                                                                            | Paint.STRIKE_THRU_TEXT_FLAG);
                                                                    textPriceStrikethrough.setAlpha(0.6F);
                                                                    textPriceMonthly.setVisibility(View.INVISIBLE);
                                                                    // The badge background is a rounded shape in
                                                                    // subscriptions_red, with the badge radius dimension
                                                                    // converted to pixels.
                                                                    textBadge.setBackground(PurchaseCardController.createRoundedBackground(
                                                                            cardController.getContext().getColor(R.color.subscriptions_red),
                                                                            ResourceUtils.getDimensionPx(R.dimen.purchase_screen_badge_radius,
                                                                                    cardController.getContext())));
                                                                    cardOverlay.setVisibility(View.INVISIBLE);
                                                                    // A controller is added only after its binding is
                                                                    // complete, so cardControllers never holds a
                                                                    // half-built card.
                                                                    cardControllers.add(cardController);
                                                                    index++;
                                                                    continue;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when an inflated card lacks a view. missingId names that view, and
                // refreshUi returns without binding any card or updating the sections after the
                // cards.
                Errors.throwNullPointer("Missing required view with ID: "
                        .concat(cardView.getResources().getResourceName(missingId)));
                return;
            }
        }
        // Card state is matched to its controller by index. This relies on cardControllers having
        // the same size and order as purchaseCards, which the rebuild above ensures.
        for (int index = 0; index < purchaseCards.size(); index++) {
            ViewController cardController = (PurchaseCardController) cardControllers.get(index);
            PurchaseCardState cardState = (PurchaseCardState) purchaseCards.get(index);
            cardController.setState(cardState);
            LayoutPurchaseCardBinding cardBinding = (LayoutPurchaseCardBinding) cardController.content;
            View cardOverlay = cardBinding.cardOverlay;
            boolean isAvailable = cardState.isAvailable;
            String badge = cardState.badge;
            String priceMonthly = cardState.priceMonthly;
            String priceStrikethrough = cardState.priceStrikethrough;
            String description = cardState.description;
            int color = cardState.color;
            // Unavailable cards show the overlay; available ones hide it completely.
            cardOverlay.setVisibility(isAvailable ? View.GONE : View.VISIBLE);
            cardBinding.iconTick.setVisibility(View.VISIBLE);
            if (cardState.isSelected) {
                // A selected card gets nested rounded backgrounds whose radii shrink inward. With
                // an outer radius of 16 px at one pixel per dp, the inner background is 15 px and
                // the card itself 13 px.
                int outerRadius = ResourceUtils.getDimensionPx(R.dimen.corner_radius_normal, cardController.getContext());
                int innerRadius = outerRadius - WindowUtils.dpToPx(1, cardController.getContext());
                int cardRadius = outerRadius - WindowUtils.dpToPx(3, cardController.getContext());
                cardBinding.backgroundInner.setVisibility(View.VISIBLE);
                cardBinding.backgroundOuter.setVisibility(View.VISIBLE);
                cardBinding.backgroundInner.setBackground(
                        PurchaseCardController.createRoundedBackground(cardState.accentColor, innerRadius));
                cardBinding.backgroundOuter.setBackground(PurchaseCardController.createRoundedBackground(color, outerRadius));
                cardBinding.card.setRadius(cardRadius);
                // Only the selected card shows the white tick icon. The colour argument order
                // passed to setColors is swapped between the selected and unselected branches.
                cardBinding.iconTick.setIconWithColorRes(R.drawable.ic_16_tick, R.color.always_white);
                cardBinding.iconTick.setColors(color, 0);
            } else {
                cardBinding.backgroundInner.setVisibility(View.INVISIBLE);
                cardBinding.backgroundOuter.setVisibility(View.INVISIBLE);
                cardBinding.iconTick.setIconWithColorRes(0, 0);
                cardBinding.iconTick.setColors(0, color);
            }
            cardBinding.textName.setVisibility(View.VISIBLE);
            cardBinding.textName.setText(cardState.name);
            cardBinding.textName.setTextColor(color);
            // Optional texts are shown only when non-empty, with null and the empty string treated
            // alike. Otherwise they are GONE and take no space.
            if (!TextUtils.isEmpty(description)) {
                cardBinding.textDescription.setVisibility(View.VISIBLE);
                cardBinding.textDescription.setText(description);
                cardBinding.textDescription.setTextColor(color);
            } else {
                cardBinding.textDescription.setVisibility(View.GONE);
            }
            cardBinding.textPriceMain.setVisibility(View.VISIBLE);
            cardBinding.textPriceMain.setText(cardState.priceMain);
            cardBinding.textPriceMain.setTextColor(color);
            if (!TextUtils.isEmpty(priceStrikethrough)) {
                cardBinding.textPriceStrikethrough.setVisibility(View.VISIBLE);
                cardBinding.textPriceStrikethrough.setText(priceStrikethrough);
                cardBinding.textPriceStrikethrough.setTextColor(color);
            } else {
                cardBinding.textPriceStrikethrough.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(priceMonthly)) {
                cardBinding.textPriceMonthly.setVisibility(View.VISIBLE);
                cardBinding.textPriceMonthly.setText(priceMonthly);
                cardBinding.textPriceMonthly.setTextColor(color);
            } else {
                cardBinding.textPriceMonthly.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(badge)) {
                cardBinding.textBadge.setVisibility(View.VISIBLE);
                cardBinding.textBadge.setText(badge);
            } else {
                cardBinding.textBadge.setVisibility(View.GONE);
            }
            // Only available cards get a click listener carrying that card's state. Unavailable
            // cards have it cleared, because card views are reused across calls.
            if (cardState.isAvailable) {
                cardBinding.card.setOnClickListener(new CardClickListener(13, cardController, cardState));
            } else {
                cardBinding.card.setOnClickListener(null);
            }
        }

        // Prices
        PriceInfoController priceInfo = this.priceTextController;
        // The price info block shows the monthly and annual prices freshly read from the model,
        // whichever card is selected.
        PURCHASE currentMonthlyPurchase = model.getMonthlyPurchase();
        PURCHASE currentYearlyPurchase = model.getAnnualPurchase();
        String monthlyPrice = PurchaseFormatter.formatPrice(this, model.getProductInfo(currentMonthlyPurchase));
        String yearlyPrice = PurchaseFormatter.formatPrice(this, model.getProductInfo(currentYearlyPurchase));
        priceInfo.show(new TextPairState(4, monthlyPrice, yearlyPrice));

        // Editors choice
        SectionController editorsChoice = this.editorsChoiceController;
        int black = getColor(R.color.black);
        boolean isNight = WindowUtils.isNightMode(this);
        float lowAlpha = 0.1F;
        float highAlpha = 0.2F;
        // The editors' choice tint is black at 0.2 alpha at night and 0.1 by day, and the same
        // colour is passed for both of its colour slots.
        int editorsChoiceColor = WindowUtils.withAlpha(black, isNight ? 0.2F : 0.1F);
        editorsChoice.showEditorsChoice(new EditorsChoiceState(editorsChoiceColor, editorsChoiceColor, 4));

        // Trial or not
        SectionController trialInfoSection = this.trialInfoController;
        // Trial info stays EMPTY until trial eligibility is known and a purchase is selected.
        Boolean isTrialEligible = model.isTrialEligible;
        TextPairState trialInfo = TextPairState.EMPTY;
        if (isTrialEligible != null && model.selectedPurchase != null) {
            ProductInfo monthlyProductInfo = model.getProductInfo(model.getMonthlyPurchase());
            ProductInfo yearlyProductInfo = model.getProductInfo(model.getAnnualPurchase());
            // When trial-eligible, the description names a free trial priced by whichever of the
            // monthly or annual products matches the selected sku. A sku matching neither leaves
            // the state EMPTY. When not eligible, those two plans show only the billing line and
            // any other selection gets NO_TRIAL_INFO. Example: eligible with the annual plan
            // selected gives the free-trial text with the annual price plus the billing line.
            if (isTrialEligible) {
                if (monthlyProductInfo != null && model.selectedPurchase.sku.equals(monthlyProductInfo.sku)) {
                    String trialDescription = getString(R.string.subscription_button_description_free_trial_month,
                            PurchaseFormatter.formatPrice(this, monthlyProductInfo));
                    String billingInfo = getString(R.string.subscription_billing_info);
                    trialInfo = new TextPairState(0, trialDescription, billingInfo);
                } else if (yearlyProductInfo != null && model.selectedPurchase.sku.equals(yearlyProductInfo.sku)) {
                    String trialDescription = getString(R.string.subscription_button_description_free_trial,
                            PurchaseFormatter.formatPrice(this, yearlyProductInfo));
                    String billingInfo = getString(R.string.subscription_billing_info);
                    trialInfo = new TextPairState(0, trialDescription, billingInfo);
                }
            } else if (monthlyProductInfo != null && model.selectedPurchase.sku.equals(monthlyProductInfo.sku)) {
                String billingInfo = getString(R.string.subscription_billing_info);
                trialInfo = new TextPairState(0, null, billingInfo);
            } else if (yearlyProductInfo != null && model.selectedPurchase.sku.equals(yearlyProductInfo.sku)) {
                String billingInfo = getString(R.string.subscription_billing_info);
                trialInfo = new TextPairState(0, null, billingInfo);
            } else {
                trialInfo = TextPairState.NO_TRIAL_INFO;
            }
        }
        trialInfoSection.showTrialInfo(trialInfo);

        // Trial panel of the long screen
        PanelController trialV2 = this.trialV2Controller;
        TrialV2State trialV2State = TrialV2State.EMPTY;
        // The trial V2 panel is filled only on the long screen, once the model is ready and trial
        // eligibility is true. A null eligibility counts as not eligible here.
        if (isLongScreenVersion) {
            if (model.isReady && Boolean.TRUE.equals(model.isTrialEligible)) {
                int titleColor = getColor(R.color.black);
                int textColor = getColor(R.color.black);
                int primaryColor = model.getPrimaryColor(this);
                // Button colours are passed to ButtonColors in this order: primary, white, two
                // 0.2-alpha tints of the primary colour, and transparent.
                int lightPrimaryColor = WindowUtils.withAlpha(model.getPrimaryColor(this), 0.2F);
                int lightPrimaryColor2 = WindowUtils.withAlpha(model.getPrimaryColor(this), 0.2F);
                int transparent = getColor(R.color.transparent);
                int white = getColor(R.color.white);
                ButtonColors buttonColors = new ButtonColors(primaryColor, white, lightPrimaryColor, lightPrimaryColor2,
                        transparent);
                trialV2State = new TrialV2State(titleColor, textColor, buttonColors);
            }
        }
        trialV2.showTrialV2(trialV2State);

        // Features of the short screen
        FeaturesController featuresV1 = this.featuresV1Controller;
        FeaturesState featuresState;
        // The two feature lists are mutually exclusive. The short screen lists every
        // PremiumFeature value; the long screen lists every PremiumFeatureV2 value below.
        if (isLongScreenVersion) {
            featuresState = FeaturesState.EMPTY;
        } else {
            int featuresColor = WindowUtils.withAlpha(getColor(R.color.black), WindowUtils.isNightMode(this) ? 0.2F : 0.1F);
            List features = Arrays.asList(PremiumFeature.values());
            featuresState = new FeaturesState(featuresColor, featuresColor, features);
        }
        featuresV1.showFeatures(featuresState);

        // Features of the long screen
        PanelController featuresV2 = this.featuresV2Controller;
        FeaturesV2State featuresV2State;
        if (isLongScreenVersion) {
            int titleColor = model.getPrimaryColor(this);
            int itemColor = model.getPrimaryColor(this);
            ArrayList<FeatureV2Item> featureV2s = new ArrayList<>();
            // One item is built per enum constant, in declaration order. Title and description are
            // resolved now, so the list follows the current locale.
            for (PremiumFeatureV2 feature : PremiumFeatureV2.values()) {
                int iconRes = feature.iconResId;
                String name = getString(feature.titleResId);
                String featureDescription = feature.getDescription(this);
                featureV2s.add(new FeatureV2Item(itemColor, iconRes, name, featureDescription));
            }
            // The divider alpha is 0.1 by day and highAlpha, 0.2, at night.
            int dividerColor = WindowUtils.withAlpha(getColor(R.color.black), !WindowUtils.isNightMode(this) ? 0.1F : highAlpha);
            featuresV2State = new FeaturesV2State(titleColor, titleColor, dividerColor, featureV2s);
        } else {
            featuresV2State = FeaturesV2State.EMPTY;
        }
        featuresV2.showFeaturesV2(featuresV2State);

        // Reviews
        InfoSectionController reviews = this.reviewsController;
        // Reviews appear only on the long screen. The first colour depends on night mode, while
        // the second is fixed.
        reviews.showReviews(isLongScreenVersion ? PurchaseFormatter.createReviewsState(this,
                getColor(WindowUtils.isNightMode(this) ? R.color.purchase_screen_long_offer_initial_primary
                        : R.color.purchase_screen_long_offer_initial_gradient_left),
                getColor(R.color.purchase_screen_long_offer_initial_gradient_right)) : ReviewsState.EMPTY);

        // Questions
        ViewController questions = questionsController;
        QuestionsState questionsState;
        if (isLongScreenVersion) {
            questionsState = new QuestionsState(21);
        } else {
            questionsState = hiddenQuestions;
        }
        questions.setState(questionsState);
        // Questions carry no content state here; the section is only shown or hidden, decided by
        // identity against HIDDEN.
        if (hiddenQuestions != questionsState) {
            questions.show();
        } else {
            questions.hide();
        }

        // Security
        SecurityController security = securityController;
        SecurityState securityState;
        if (isLongScreenVersion) {
            int iconColor = model.getPrimaryColor(this);
            int textColor = model.getPrimaryColor(this);
            // The security background alpha is 0.05 by day and lowAlpha, 0.1, at night.
            int backgroundColor = WindowUtils.withAlpha(getColor(R.color.black), !WindowUtils.isNightMode(this) ? 0.05F : lowAlpha);
            securityState = new SecurityState(iconColor, textColor, backgroundColor);
        } else {
            securityState = SecurityState.EMPTY;
        }
        security.show(securityState);

        // Terms
        InfoSectionController terms = this.termsController;
        // The terms section always receives a state, and the PURCHASE_TERMS flag value is passed
        // into it.
        boolean isTermsFlagEnabled = ((FeatureFlagsImpl) (FeatureFlags) ServiceLocator.get(FeatureFlags.class))
                .isEnabled(FeatureFlags.PURCHASE_TERMS);
        int termsColor = model.getPrimaryColor(this);
        terms.showTerms(new TermsState(termsColor, isTermsFlagEnabled));

        // Buy button
        BuyButtonController buyButton = buyButtonController;
        int buttonColor = model.getPrimaryColor(this);
        int buttonBackgroundColor = model.getBackgroundColor(this);
        int buttonTextColor = getColor(R.color.white);
        BuyButtonState buttonState;
        // Until the model is ready, or when the selected purchase has no product details, the
        // free-trial title is used and the sixth argument is false. Otherwise that argument is
        // true and the title depends on trial eligibility and the current subscription.
        if (model.isReady) {
            if (model.getProductInfo(model.selectedPurchase) != null) {
                String title;
                boolean isSubtitleVisible;
                // Trial-eligible users see the free-trial title with the subtitle visible.
                if (Boolean.TRUE.equals(model.isTrialEligible)) {
                    title = getString(R.string.subscription_button_header_free_trial);
                    isSubtitleVisible = true;
                } else {
                    // Same monthly-subscription scan as for the cards. An active monthly
                    // subscription with the annual plan selected switches the title to the
                    // annual-switch text and hides the subtitle. Every other case uses the
                    // subscribe title.
                    PURCHASE currentPurchase = model.getMonthlyPurchase();
                    boolean hasCurrentSubscription = false;
                    Collection currentPurchases = model.activePurchases;
                    if (currentPurchases != null) {
                        Iterator iterator = currentPurchases.iterator();
                        while (iterator.hasNext()) {
                            Purchase purchase = (Purchase) iterator.next();
                            PurchaseCatalog catalog = model.getCatalog();
                            String productId = PurchaseFormatter.getProductId(purchase);
                            if (((PurchaseCatalogImpl) catalog).matches(productId, currentPurchase)) {
                                hasCurrentSubscription = true;
                                break;
                            }
                        }
                    }
                    if (hasCurrentSubscription && model.selectedPurchase.equals(model.getAnnualPurchase())) {
                        title = getString(R.string.switch_to_annual_payments);
                        isSubtitleVisible = false;
                    } else {
                        title = getString(R.string.subscription_button_header_subscribe);
                        isSubtitleVisible = true;
                    }
                }
                buttonState = new BuyButtonState(buttonTextColor, buttonColor, 0, buttonBackgroundColor, title, true,
                        isSubtitleVisible);
            } else {
                // Reported to analytics because a ready model is expected to have details for the
                // selected purchase. The button still gets a state so the screen keeps rendering.
                Analytics.reportException(new RuntimeException("Product details is not present in map. Should not happen!"));
                String title = getString(R.string.subscription_button_header_free_trial);
                buttonState = new BuyButtonState(buttonTextColor, buttonColor, 0, buttonBackgroundColor, title, false, true);
            }
        } else {
            String title = getString(R.string.subscription_button_header_free_trial);
            buttonState = new BuyButtonState(buttonTextColor, buttonColor, 0, buttonBackgroundColor, title, false, true);
        }
        buyButton.show(buttonState);

        String toastMessage = ((PurchaseViewModelImpl) viewModel).toastMessage;
        // The toast message is shown once and then cleared on the model, so the next refresh does
        // not show it again.
        if (toastMessage != null) {
            Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show();
            ((PurchaseViewModelImpl) viewModel).toastMessage = null;
        }
    }
}
