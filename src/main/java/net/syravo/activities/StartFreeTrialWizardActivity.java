/*
 * Runs a three-page wizard (intro, reminder choice, offer) inside a ViewFlipper, with forward,
 * back and close buttons that all use StepButtonListener. onCreate wires the views, queries
 * subscription products and shows the page held in currentStep. Later moves go through goToPage,
 * which refreshes the step button, logs a page-shown event and updates the loading overlay. On the
 * offer page, updatePriceText builds the prices line and a button label that shows the trial price
 * reduced to zero. Closing through closeWizard either finishes at once when a subscription is
 * already active or starts a purchase behind a loading overlay. onStart resolves that closing
 * state each time the activity becomes visible, and the wizard state is saved to and restored from
 * the instance Bundle.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.util.Currency;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.syravo.R;
import net.syravo.views.custom.CircleButton2;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.insets.InsetAwareRelativeLayout;

import unnamed.ColorSelection;
import unnamed.ReminderPageBinding;
import unnamed.Api30StatusBarController;
import unnamed.DataRequest;
import unnamed.ReminderDaysOption;
import unnamed.AnalyticsLogger;
import unnamed.Api35StatusBarController;
import unnamed.AdCardBinding;
import unnamed.NoPaymentDueBinding;
import unnamed.HeaderBinding2;
import unnamed.ViewUtils;
import unnamed.SlideAnimator;
import unnamed.ResultCallback;
import unnamed.ResultCallbackAction;
import unnamed.StatusCallback;
import unnamed.BillingListener;
import androidx.viewbinding.ViewBinding;
import unnamed.ServiceLocator;
import unnamed.BillingStatus;
import unnamed.StatusListener;
import unnamed.BaseActivity;
import unnamed.ActivityInterface;
import unnamed.SubscriptionManagerImpl;
import unnamed.RecyclerAdapter;
import unnamed.PriceInfo;
import unnamed.StepButtonListener;
import unnamed.OptionBinding;
import unnamed.PageListener;
import unnamed.ErrorReporter;
import unnamed.CarouselHelper;
import unnamed.PremiumInfo;
import unnamed.LayoutChangeListener;
import unnamed.SubscriptionManager;
import unnamed.BillingManager;
import unnamed.ButtonInfo;
import unnamed.LifecycleListener;
import unnamed.OptionSelector;
import unnamed.ClickListener;
import unnamed.BillingManagerImpl;
import unnamed.ThemeUtils;
import unnamed.ViewFinder;
import unnamed.WindowDecorWrapper;
import unnamed.OverlayBinding;
import unnamed.InsetsListener;
import unnamed.StartFreeTrialWizardBinding;
import unnamed.PriceUtils;
import unnamed.LegacyStatusBarController;

/**
 * Helper objects built in onCreate with `this` (PageListener, StepButtonListener, ClickListener
 * targets, StatusCallback, ResultCallbackAction) hold a reference to this activity. The public
 * fields below are shared state that both this class and those helpers can reach.
 */
public class StartFreeTrialWizardActivity extends BaseActivity implements ActivityInterface {

    public static final int DEFAULT_STEP;

    /**
     * currentStep is passed straight to setDisplayedChild, so these indices are also the child
     * positions of the pages ViewFlipper.
     */
    private static final int STEP_INTRO = 0;
    private static final int STEP_REMINDER = 1;
    private static final int STEP_OFFER = 2;

    public RecyclerAdapter stepIndicator;
    public OptionSelector alternativeOption;
    public OptionSelector defaultOption;
    public CarouselHelper loadingAnimator;
    public SlideAnimator sessionTracker;
    public BillingListener billingListener;
    public SubscriptionManager subscriptionManager;
    public BillingManager billingManager;

    public int currentStep = STEP_INTRO;
    public int lastStep = STEP_INTRO;
    public int lastDisplayedStep = STEP_INTRO;
    /**
     * When true, an error that is pending once the offer page is reached closes the wizard with an
     * error event (see updateLoadingState). It is saved and restored with the instance state.
     */
    public boolean shouldNavigateNextWhenError = true;
    /**
     * Once set, it stays set: closeWizard ORs new values into it and never clears it.
     * finishWithResult reports it to the caller.
     */
    public boolean hasBeenSubscribed = false;
    /**
     * Set to true in onCreate just before products are queried. While it is true, the offer page
     * keeps the loading overlay shown.
     */
    public boolean dataLoaded = false;
    /**
     * updateLoadingState consumes this flag, resetting it to false, the first time it runs on the
     * offer page while the wizard is not closing.
     */
    public boolean errorPending = false;
    /**
     * Set by closeWizard. While it is true, back presses are ignored, further closeWizard calls do
     * nothing, and onStart re-checks the purchase outcome. Only onStart clears it, when it finds
     * neither a purchase in progress nor an active subscription.
     */
    public boolean isClosing = false;
    /**
     * Only the values 2 and 3 have matching options in updateOptionSelectors. Any other value
     * leaves both options unselected.
     */
    public int trialReminderDays = 2;

    static {
        DEFAULT_STEP = 0;
    }

    public StartFreeTrialWizardActivity() {
        super(0);
    }

    /**
     * The layout is inflated with no parent and attachToRoot set to false. Each page's children
     * are searched under that page's own root, not under the top view. Several children (pictures,
     * subtitles, gradients) are only checked for presence and are not kept in any binding.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_start_free_trial_wizard, null, false);

        // Views are looked up one by one; the first missing one is reported and no binding is returned
        RectangleButton button = (RectangleButton) ViewFinder.findChildViewById(view, R.id.button);
        if (button == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.button)));
            return null;
        }
        CircleButton2 backButton = (CircleButton2) ViewFinder.findChildViewById(view, R.id.button_back);
        if (backButton == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.button_back)));
            return null;
        }
        CircleButton2 crossButton = (CircleButton2) ViewFinder.findChildViewById(view, R.id.button_cross);
        if (crossButton == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.button_cross)));
            return null;
        }
        InsetAwareRelativeLayout controlsLayout = (InsetAwareRelativeLayout) ViewFinder.findChildViewById(view,
                R.id.layout_controls);
        if (controlsLayout == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layout_controls)));
            return null;
        }

        View noPaymentDueView = ViewFinder.findChildViewById(view, R.id.layout_no_payment_due);
        if (noPaymentDueView == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layout_no_payment_due)));
            return null;
        }
        // The icon and the text are required here, even though NoPaymentDueBinding receives only
        // the root LinearLayout.
        if ((ImageView) ViewFinder.findChildViewById(noPaymentDueView, R.id.icon_no_payment_due) == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(noPaymentDueView.getResources().getResourceName(R.id.icon_no_payment_due)));
            return null;
        }
        if ((TextView) ViewFinder.findChildViewById(noPaymentDueView, R.id.text_no_payment_due) == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(noPaymentDueView.getResources().getResourceName(R.id.text_no_payment_due)));
            return null;
        }
        NoPaymentDueBinding noPaymentDueBinding = new NoPaymentDueBinding((LinearLayout) noPaymentDueView, 0);

        View overlayView = ViewFinder.findChildViewById(view, R.id.layout_overlay);
        if (overlayView == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layout_overlay)));
            return null;
        }
        OverlayBinding overlayBinding = OverlayBinding.bind(overlayView);

        View introView = ViewFinder.findChildViewById(view, R.id.layout_page_intro);
        if (introView == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layout_page_intro)));
            return null;
        }
        if ((ImageView) ViewFinder.findChildViewById(introView, R.id.picture) == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(introView.getResources().getResourceName(R.id.picture)));
            return null;
        }
        if ((TextView) ViewFinder.findChildViewById(introView, R.id.text_subtitle) == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(introView.getResources().getResourceName(R.id.text_subtitle)));
            return null;
        }
        TextView introTitle = (TextView) ViewFinder.findChildViewById(introView, R.id.text_title);
        if (introTitle == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(introView.getResources().getResourceName(R.id.text_title)));
            return null;
        }
        // The title is the only intro child kept, because onCreate later sets its text to the
        // highlighted premium string.
        HeaderBinding2 introBinding = new HeaderBinding2((LinearLayout) introView, introTitle, 1);

        View offerView = ViewFinder.findChildViewById(view, R.id.layout_page_offer);
        if (offerView == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layout_page_offer)));
            return null;
        }
        if (ViewFinder.findChildViewById(offerView, R.id.gradient_bottom_1) == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(offerView.getResources().getResourceName(R.id.gradient_bottom_1)));
            return null;
        }
        View gradientBottom = ViewFinder.findChildViewById(offerView, R.id.gradient_bottom_2);
        if (gradientBottom == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(offerView.getResources().getResourceName(R.id.gradient_bottom_2)));
            return null;
        }
        if (ViewFinder.findChildViewById(offerView, R.id.gradient_top) == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(offerView.getResources().getResourceName(R.id.gradient_top)));
            return null;
        }
        View stepsView = ViewFinder.findChildViewById(offerView, R.id.layout_steps);
        if (stepsView == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(offerView.getResources().getResourceName(R.id.layout_steps)));
            return null;
        }
        AdCardBinding stepsBinding = AdCardBinding.bind(stepsView);
        ImageView offerPicture = (ImageView) ViewFinder.findChildViewById(offerView, R.id.picture);
        if (offerPicture == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(offerView.getResources().getResourceName(R.id.picture)));
            return null;
        }
        ScrollView scrollView = (ScrollView) ViewFinder.findChildViewById(offerView, R.id.scroll_view);
        if (scrollView == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(offerView.getResources().getResourceName(R.id.scroll_view)));
            return null;
        }
        if ((TextView) ViewFinder.findChildViewById(offerView, R.id.text_subtitle) == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(offerView.getResources().getResourceName(R.id.text_subtitle)));
            return null;
        }
        if ((TextView) ViewFinder.findChildViewById(offerView, R.id.text_title) == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(offerView.getResources().getResourceName(R.id.text_title)));
            return null;
        }
        // The offer binding keeps the second bottom gradient, the steps card, the picture and the
        // scroll view. onCreate reads the picture's layout params and attaches the step indicator
        // to the steps card.
        DataRequest offerBinding = new DataRequest((RelativeLayout) offerView, gradientBottom, stepsBinding, offerPicture,
                scrollView, 24);

        View reminderView = ViewFinder.findChildViewById(view, R.id.layout_page_reminder);
        if (reminderView == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layout_page_reminder)));
            return null;
        }
        View alternativeOptionView = ViewFinder.findChildViewById(reminderView, R.id.layout_option_alternative);
        if (alternativeOptionView == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(reminderView.getResources().getResourceName(R.id.layout_option_alternative)));
            return null;
        }
        OptionBinding alternativeOptionBinding = OptionBinding.bind(alternativeOptionView);
        View defaultOptionView = ViewFinder.findChildViewById(reminderView, R.id.layout_option_default);
        if (defaultOptionView == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(reminderView.getResources().getResourceName(R.id.layout_option_default)));
            return null;
        }
        OptionBinding defaultOptionBinding = OptionBinding.bind(defaultOptionView);
        if ((ImageView) ViewFinder.findChildViewById(reminderView, R.id.picture) == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(reminderView.getResources().getResourceName(R.id.picture)));
            return null;
        }
        TextView remindMeText = (TextView) ViewFinder.findChildViewById(reminderView, R.id.text_remind_me);
        if (remindMeText == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(reminderView.getResources().getResourceName(R.id.text_remind_me)));
            return null;
        }
        if ((TextView) ViewFinder.findChildViewById(reminderView, R.id.text_title) == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(reminderView.getResources().getResourceName(R.id.text_title)));
            return null;
        }
        // The reminder binding keeps both option layouts and the "remind me" label, all of which
        // onCreate wires or fills in.
        ReminderPageBinding reminderBinding = new ReminderPageBinding((LinearLayout) reminderView,
                alternativeOptionBinding, defaultOptionBinding, remindMeText, 15);

        ViewFlipper pages = (ViewFlipper) ViewFinder.findChildViewById(view, R.id.layout_pages);
        if (pages == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layout_pages)));
            return null;
        }
        View spaceBelowButton = ViewFinder.findChildViewById(view, R.id.space_below_button);
        if (spaceBelowButton == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.space_below_button)));
            return null;
        }
        TextView pricesText = (TextView) ViewFinder.findChildViewById(view, R.id.text_prices);
        if (pricesText == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.text_prices)));
            return null;
        }
        // Argument order must match the StartFreeTrialWizardBinding constructor, because several
        // arguments share a type: three buttons and two views that are both RelativeLayout-based.
        return new StartFreeTrialWizardBinding((RelativeLayout) view, button, backButton, crossButton, controlsLayout,
                noPaymentDueBinding, overlayBinding, introBinding, offerBinding, reminderBinding, pages,
                spaceBelowButton, pricesText);
    }

    @Override
    public final String getScreenName() {
        return "StartFreeTrialWizardActivity";
    }

    /**
     * onCreate has to fetch the managers and build billingListener here, because onStart and
     * onResume register listeners on them and run only after onCreate. currentStep is read only at
     * the end to position the flipper, so the page shown is whatever step the field holds at that
     * point.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.apply(this);
        subscriptionManager = (SubscriptionManager) ServiceLocator.get(SubscriptionManager.class);
        billingManager = (BillingManager) ServiceLocator.get(BillingManager.class);
        billingListener = new BillingListener(20, this);

        // Status bar
        Window window = getWindow();
        window.setStatusBarColor(getColor(R.color.white));
        WindowDecorWrapper decorWrapper = new WindowDecorWrapper(window.getDecorView());
        // Picks a status bar controller by API level: 35 and above, 30 to 34, or below 30. Each
        // one receives the same light-status-bar flag from resources.
        int sdkInt = Build.VERSION.SDK_INT;
        (sdkInt >= 35 ? new Api35StatusBarController(window, decorWrapper)
                : sdkInt >= 30 ? new Api30StatusBarController(window, decorWrapper)
                : new LegacyStatusBarController(window, decorWrapper))
                .setLightStatusBars(getResources().getBoolean(R.bool.window_light_status_bar));

        // Insets
        StartFreeTrialWizardBinding wizardBinding = (StartFreeTrialWizardBinding) binding;
        // The spacer height, the tablet flag and the offer picture's bottom margin are read once
        // from the inflated layout and passed to InsetsListener.
        int spaceHeight = wizardBinding.spaceBelowButton.getLayoutParams().height;
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        int pictureBottomMargin = ((ViewGroup.MarginLayoutParams) ((ImageView) wizardBinding.offerPage.picture)
                .getLayoutParams()).bottomMargin;
        setInsetsListener(new InsetsListener(this, spaceHeight, isTablet, pictureBottomMargin));
        int insetLarge = getResources().getDimensionPixelSize(R.dimen.large_margin);
        ((StartFreeTrialWizardBinding) binding).noPaymentDue.root.addOnLayoutChangeListener(new LayoutChangeListener(this, insetLarge));

        // Load state
        if (savedInstanceState == null) {
            // The default reminder days are applied only on a fresh start. When saved state
            // exists, the field is left as it is.
            trialReminderDays = ViewUtils.getDefaultTrialReminderDays();
        }

        // Page step
        stepIndicator = new RecyclerAdapter(2);
        // The step indicator is drawn inside the offer page's steps card. updateOptionSelectors
        // pushes the chosen reminder days into it.
        stepIndicator.attach((AdCardBinding) ((StartFreeTrialWizardBinding) binding).offerPage.steps);

        // Intro session
        sessionTracker = new SlideAnimator(this, new PageListener(this));

        // Loading
        loadingAnimator = new CarouselHelper();
        loadingAnimator.attach(((StartFreeTrialWizardBinding) binding).overlay);

        // Each OptionSelector gets its own PageListener and is paired with one option layout of
        // the reminder page. A click on that layout reaches the selector through a ClickListener.
        alternativeOption = new OptionSelector(new PageListener(this));
        OptionBinding alternativeOptionBinding = (OptionBinding) ((StartFreeTrialWizardBinding) binding).reminderPage.defaultOption;
        alternativeOption.binding = alternativeOptionBinding;
        alternativeOptionBinding.layout.setOnClickListener(new ClickListener(28, alternativeOption));

        defaultOption = new OptionSelector(new PageListener(this));
        OptionBinding defaultOptionBinding = (OptionBinding) ((StartFreeTrialWizardBinding) binding).reminderPage.alternativeOption;
        defaultOption.binding = defaultOptionBinding;
        defaultOptionBinding.layout.setOnClickListener(new ClickListener(28, defaultOption));

        // Colours the first occurrence of the badge word in the intro title with the accent
        // colour. Pattern.quote makes the badge text match literally even if it contains regex
        // characters, and UNICODE_CASE extends case-insensitive matching beyond ASCII. For
        // example, a badge of "Premium" also matches "premium" in the title. When there is no
        // match, the plain string is used.
        CharSequence premiumText = getString(R.string.you_can_try_syravo_premium_for_free);
        Pattern p = Pattern.compile(Pattern.quote(getString(R.string.badge_premium)),
                Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        Matcher m = p.matcher(premiumText);
        if (m.find()) {
            SpannableString spannablePremiumText = new SpannableString(premiumText);
            ForegroundColorSpan span = new ForegroundColorSpan(ViewUtils.getAccentColor(this));
            spannablePremiumText.setSpan(span, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            premiumText = spannablePremiumText;
        }
        ((StartFreeTrialWizardBinding) binding).introPage.title.setText(premiumText);
        ((TextView) ((StartFreeTrialWizardBinding) binding).reminderPage.remindMeText)
                .setText(getString(R.string.string_with_colon, getString(R.string.remind_me)));

        // On phones with a positive page margin, the offer picture's right margin is cleared. The
        // params are written back with setLayoutParams so the new margin is applied on the next
        // layout pass.
        if (!getResources().getBoolean(R.bool.isTablet)
                && getResources().getDimensionPixelSize(R.dimen.page_margin) > 0) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) ((ImageView) ((StartFreeTrialWizardBinding) binding).offerPage.picture)
                    .getLayoutParams();
            lp.rightMargin = 0;
            ((ImageView) ((StartFreeTrialWizardBinding) binding).offerPage.picture).setLayoutParams(lp);
        }

        ((StartFreeTrialWizardBinding) binding).button.setTextSize(getResources().getDimensionPixelSize(R.dimen.start_free_button_text_size));
        ((StartFreeTrialWizardBinding) binding).button.setTextPadding(getResources().getDimensionPixelSize(R.dimen.start_free_button_padding));
        ((StartFreeTrialWizardBinding) binding).button.setOnClickListener(new StepButtonListener(this, 1));
        ((StartFreeTrialWizardBinding) binding).backButton.setOnClickListener(new StepButtonListener(this, 0));
        ((StartFreeTrialWizardBinding) binding).crossButton.setOnClickListener(new StepButtonListener(this, 2));

        // The flag is raised before the product query starts. updateLoadingState, called below,
        // reads it to decide whether the overlay shows on the offer page.
        dataLoaded = true;
        SubscriptionManagerImpl subscriptionManagerImpl = (SubscriptionManagerImpl) subscriptionManager;
        subscriptionManagerImpl.queryProducts(this,
                new StatusListener(subscriptionManagerImpl, new StatusCallback(19, this)));

        ((StartFreeTrialWizardBinding) binding).pages.setInAnimation(null);
        ((StartFreeTrialWizardBinding) binding).pages.setOutAnimation(null);
        ((StartFreeTrialWizardBinding) binding).pages.setDisplayedChild(currentStep);

        // The step button and the loading overlay are synced to the current step once here;
        // goToPage repeats both calls on every move.
        updateStepButton();
        updateLoadingState();
        // The page-shown event is logged only on a fresh start and only when the wizard is not
        // closing, so a recreated activity does not log the same page a second time.
        if (savedInstanceState == null && !isClosing) {
            switch (currentStep) {
                case STEP_OFFER -> AnalyticsLogger.logEvent("start_free_trial_wizard_final_shown");
                case STEP_REMINDER -> AnalyticsLogger.logEvent("start_free_trial_wizard_reminder_shown");
                default -> AnalyticsLogger.logEvent("start_free_trial_wizard_intro_shown");
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Clears isRunning and removes every pending callback and message from the animator's
        // handler before super.onDestroy. As a result, nothing the animator queued on that handler
        // runs after the activity is destroyed.
        CarouselHelper loadingAnimator = this.loadingAnimator;
        loadingAnimator.isRunning = false;
        ((Handler) loadingAnimator.handler).removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The price text is refreshed on every resume. The subscription listener added after it is
        // removed again in onStop.
        updatePriceText();
        ((LifecycleListener) subscriptionManager).addListener(this);
    }

    @Override
    public final void restoreInstanceState(Bundle bundle) {
        // Clamps the saved step into the range 0 to 2: a stored 5 becomes 2, -3 becomes 0, and a
        // missing key gives the intro page. The other defaults match the field initializers.
        currentStep = Math.min(STEP_OFFER, Math.max(STEP_INTRO, bundle.getInt("STEP", STEP_INTRO)));
        shouldNavigateNextWhenError = bundle.getBoolean("SHOULD_NAVIGATE_NEXT_WHEN_ERROR", true);
        hasBeenSubscribed = bundle.getBoolean("HAS_BEEN_SUBSCRIBED", false);
        isClosing = bundle.getBoolean("IS_CLOSING", false);
        trialReminderDays = bundle.getInt("TRIAL_REMINDER_DAYS", 2);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys here must match those read in restoreInstanceState.
        outState.putInt("STEP", currentStep);
        outState.putBoolean("SHOULD_NAVIGATE_NEXT_WHEN_ERROR", shouldNavigateNextWhenError);
        outState.putBoolean("HAS_BEEN_SUBSCRIBED", hasBeenSubscribed);
        outState.putBoolean("IS_CLOSING", isClosing);
        outState.putInt("TRIAL_REMINDER_DAYS", trialReminderDays);
    }

    /**
     * The billing listener for the default product is registered before the closing check, so it
     * is in place while a purchase may still be running. If the wizard is closing and a purchase
     * is still in progress, the controls stay hidden and the overlay stays up. If a subscription
     * is active, the wizard finishes. Otherwise the close is abandoned: the flag is reset, the
     * controls come back and a toast is shown.
     */
    @Override
    public final void onStart() {
        super.onStart();
        sessionTracker.start();
        ((BillingManagerImpl) billingManager).addListener(BillingManager.DEFAULT_PRODUCT, billingListener);

        if (isClosing) {
            if (((BillingStatus) billingManager).isPurchaseInProgress(BillingManager.DEFAULT_PRODUCT)) {
                ((StartFreeTrialWizardBinding) binding).controlsLayout.setVisibility(View.GONE);
                loadingAnimator.show();
                return;
            } else if (((BillingStatus) billingManager).hasActiveSubscription()) {
                loadingAnimator.hide();
                finishWithResult();
                return;
            } else {
                isClosing = false;
                loadingAnimator.hide();
                ((StartFreeTrialWizardBinding) binding).controlsLayout.setVisibility(View.VISIBLE);
                Toast.makeText(this, R.string.unknown_issues_try_again_later, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onStop() {
        ((BillingManagerImpl) billingManager).removeListener(billingListener);
        ((LifecycleListener) subscriptionManager).removeListener(this);
        sessionTracker.stop();
        super.onStop();
    }

    @Override
    public final boolean isScreenActive() {
        // Adds two checks to the base rule: the activity must be neither finishing nor destroyed.
        return super.isScreenActive() && !isFinishing() && !isDestroyed();
    }

    @Override
    public final void onSubscriptionChanged() {
        updatePriceText();
    }

    /**
     * The result code -1 is Activity.RESULT_OK. The extra tells the caller whether a subscription
     * was flagged during the wizard.
     */
    public final void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("HAS_BEEN_SUBSCRIBED", hasBeenSubscribed);
        setResult(-1, data);
        finish();
    }

    /**
     * Back presses are ignored while closing. The logged page number is 1-based, so step 0 is
     * reported as "1". On the intro page, a flagged subscription closes the wizard with the back
     * event; otherwise the base back handling runs. On any other page, the wizard slides back one
     * page using the backward animations.
     */
    @Override
    public final void handleBackPressed() {
        if (!isClosing) {
            Bundle bundle = new Bundle();
            bundle.putString("name", String.valueOf(currentStep + 1));
            AnalyticsLogger.logEventWithParams(bundle, "start_free_trial_wizard_screen_back");
            if (currentStep == STEP_INTRO) {
                if (hasBeenSubscribed) {
                    closeWizard("start_free_trial_screen_back", true);
                } else {
                    super.handleBackPressed();
                }
            } else {
                goToPage(currentStep - 1, false);
            }
        }
    }

    /**
     * The subscribed flag is ORed in, so an earlier true survives a later call with false. The
     * rest runs only when the wizard is not already closing, which makes repeated taps harmless.
     * The event records the 1-based page and the reminder days. With an active subscription the
     * wizard finishes at once. Otherwise the controls are hidden, the overlay is shown and a
     * purchase starts; onStart later acts on its outcome.
     */
    public final void closeWizard(String eventName, boolean hasBeenSubscribed) {
        this.hasBeenSubscribed = this.hasBeenSubscribed || hasBeenSubscribed;
        if (!isClosing) {
            isClosing = true;
            Bundle bundle = new Bundle();
            bundle.putString("name", String.valueOf(currentStep + 1));
            bundle.putString("option", String.valueOf(trialReminderDays));
            AnalyticsLogger.logEventWithParams(bundle, eventName);

            if (((BillingStatus) billingManager).hasActiveSubscription()) {
                finishWithResult();
                return;
            }

            ((StartFreeTrialWizardBinding) binding).controlsLayout.setVisibility(View.GONE);
            loadingAnimator.show();
            ((BillingStatus) billingManager).startPurchase(this, billingListener);
        }
    }

    /**
     * The option selectors are refreshed first. The button info is built only when product details
     * exist for both the current SKU and its trial SKU. If either is missing, ButtonInfo.EMPTY
     * goes to the callback instead.
     */
    public final void updatePriceText() {
        updateOptionSelectors();

        ResultCallback callback = new ResultCallbackAction(8, this);
        SubscriptionManagerImpl subscriptionManagerImpl = (SubscriptionManagerImpl) subscriptionManager;
        PremiumInfo offerDetails = subscriptionManagerImpl.getProductDetails(subscriptionManagerImpl.getCurrentSku());
        PremiumInfo trialDetails = subscriptionManagerImpl.getProductDetails(subscriptionManagerImpl.getCurrentSku().getTrialSku());
        if (offerDetails != null && trialDetails != null) {
            String pricesText = SubscriptionManagerImpl.buildPricesText(this, offerDetails, trialDetails);
            PriceInfo priceInfo = PriceUtils.getPriceInfo(trialDetails);
            String zeroPrice = null;
            if (priceInfo != null) {
                String formattedPrice = priceInfo.formattedPrice;
                String currencyCode = priceInfo.currencyCode;
                int fractionDigits;
                // An empty or unknown currency code gives -1 fraction digits. Because the decimal
                // branch below requires more than zero digits, such a price is replaced by a bare
                // "0".
                if (!TextUtils.isEmpty(currencyCode)) {
                    try {
                        fractionDigits = Currency.getInstance(currencyCode).getDefaultFractionDigits();
                    } catch (IllegalArgumentException e) {
                        AnalyticsLogger.logError("Unknown price currency code received - " + currencyCode);
                        fractionDigits = -1;
                    }
                } else {
                    fractionDigits = -1;
                }
                if (formattedPrice != null && !formattedPrice.isEmpty()) {
                    // Replace the numeric part of the price with zero, keeping the currency symbol and decimal separator
                    int firstDigit = -1;
                    int lastDigit = -1;
                    // Records the first and last digit positions; anything between them
                    // (separators, spaces) is treated as part of the number.
                    for (int index = 0; index < formattedPrice.length(); index++) {
                        if (Character.isDigit(formattedPrice.charAt(index))) {
                            if (-1 == firstDigit) {
                                firstDigit = index;
                            }
                            lastDigit = index;
                        }
                    }
                    if (-1 != firstDigit) {
                        // lastDigit is made exclusive so that it can serve as a substring end.
                        lastDigit++;
                        String number = formattedPrice.substring(firstDigit, lastDigit);
                        String prefix = formattedPrice.substring(0, firstDigit);
                        StringBuilder builder = new StringBuilder(prefix);
                        // The decimal separator is expected fractionDigits + 1 characters from the
                        // end of the digit run. Example: "$4.99" in USD (2 digits) gives number
                        // "4.99", index 1 holds '.', zero becomes "0.00" and the result is
                        // "$0.00". "1,234.56" also finds '.' at index 5 and gives "0.00". For
                        // "4,99 €" in EUR, the suffix " €" is kept and the result is "0,00 €". For
                        // "¥500" in JPY (0 digits), the result is "¥0".
                        int separatorIndex = number.length() - fractionDigits - 1;
                        String zero = "0";
                        if (fractionDigits > 0 && separatorIndex > 0 && !Character.isDigit(number.charAt(separatorIndex))) {
                            StringBuilder zeroBuilder = new StringBuilder("0");
                            zeroBuilder.append(number.charAt(separatorIndex));
                            for (int digit = 0; digit < fractionDigits; digit++) {
                                zeroBuilder.append('0');
                            }
                            zero = zeroBuilder.toString();
                        }
                        zeroPrice = builder.append(zero).append(formattedPrice.substring(lastDigit)).toString();
                    }
                }
            }
            // When the price has no digits or no price info is available, a generic label replaces
            // the zero-price label.
            String buttonText = TextUtils.isEmpty(zeroPrice) ? getString(R.string.start_my_free_trial_now)
                    : getString(R.string.try_for_x, zeroPrice);
            ButtonInfo buttonInfo = new ButtonInfo();
            buttonInfo.pricesText = pricesText;
            buttonInfo.buttonText = buttonText;
            callback.onResult(buttonInfo);
            return;
        }
        callback.onResult(ButtonInfo.EMPTY);
    }

    /**
     * On the offer page, the overlay is shown while dataLoaded is true. Otherwise a pending error
     * is consumed once, and it closes the wizard only if shouldNavigateNextWhenError allows it. On
     * the other pages, the overlay is hidden only when dataLoaded is true and the wizard is not
     * closing.
     */
    public final void updateLoadingState() {
        if (currentStep == STEP_OFFER) {
            if (dataLoaded) {
                loadingAnimator.show();
                return;
            }
            if (errorPending && !isClosing) {
                errorPending = false;
                if (shouldNavigateNextWhenError) {
                    closeWizard("start_free_trial_screen_error", false);
                }
            }
        } else if (dataLoaded && !isClosing) {
            loadingAnimator.hide();
        }
    }

    /**
     * On the offer page, the button starts disabled with the prices line hidden, and
     * updatePriceText then hands the computed ButtonInfo to its callback. On the other pages, the
     * button reads "continue for free" and is enabled.
     */
    public final void updateStepButton() {
        if (currentStep == STEP_OFFER) {
            ((StartFreeTrialWizardBinding) binding).button.setText(R.string.start_my_free_trial_now);
            ((StartFreeTrialWizardBinding) binding).button.setEnabled(false);
            ((StartFreeTrialWizardBinding) binding).pricesText.setVisibility(View.INVISIBLE);
            updatePriceText();
        } else {
            ((StartFreeTrialWizardBinding) binding).pricesText.setVisibility(View.INVISIBLE);
            ((StartFreeTrialWizardBinding) binding).button.setText(R.string.continue_for_free);
            ((StartFreeTrialWizardBinding) binding).button.setEnabled(true);
        }
    }

    /**
     * The two reminder options stand for 2 and 3 days, and each is marked selected only when
     * trialReminderDays equals its value.
     */
    public final void updateOptionSelectors() {
        stepIndicator.update(new ColorSelection(trialReminderDays, 9));
        alternativeOption.setOption(new ReminderDaysOption(2, trialReminderDays == 2));
        defaultOption.setOption(new ReminderDaysOption(3, trialReminderDays == 3));
    }

    /**
     * step must be a page index from 0 to 2; it is not checked here. currentStep is set first
     * because updateStepButton and updateLoadingState both read it. Moving forward enters from the
     * right and exits to the left; moving back is the mirror image.
     */
    public final void goToPage(int step, boolean forward) {
        currentStep = step;
        ((StartFreeTrialWizardBinding) binding).pages.setInAnimation(this, forward ? R.anim.onboarding_enter_from_right : R.anim.onboarding_enter_from_left);
        ((StartFreeTrialWizardBinding) binding).pages.setOutAnimation(this, forward ? R.anim.onboarding_exit_to_left : R.anim.onboarding_exit_to_right);
        ((StartFreeTrialWizardBinding) binding).pages.setDisplayedChild(step);

        updateStepButton();
        switch (step) {
            case STEP_OFFER -> AnalyticsLogger.logEvent("start_free_trial_wizard_final_shown");
            case STEP_REMINDER -> AnalyticsLogger.logEvent("start_free_trial_wizard_reminder_shown");
            default -> AnalyticsLogger.logEvent("start_free_trial_wizard_intro_shown");
        }
        updateLoadingState();
    }
}
