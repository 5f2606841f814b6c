/*
 * Shows a subscription purchase screen: it loads three billing products, prices two cards and a
 * bottom button from them, and starts a Play Billing purchase flow when one is tapped. onCreate
 * restores a debug flag. Only if billing and network are available does it build the views,
 * managers and callbacks in initViews. onStart then queries product details; that callback checks
 * trial eligibility, and that answer binds real prices, hides the loading overlay and enables the
 * buttons. Until then placeholder prices show and the buttons stay disabled. An auto-scrolling
 * pager with dot indicator and a rotating picture decorate the screen, while purchase, restore and
 * premium events lead to toasts, analytics calls or the thank-you screen.
 */
package net.syravo.activities.premium.subscriptions;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import net.syravo.R;
import net.syravo.activities.OverviewActivity;
import net.syravo.activities.base.TrackedActivity;
import net.syravo.activities.premium.BuyPremiumNotAvailableActivity;
import net.syravo.activities.premium.BuyPremiumOfflineActivity;
import net.syravo.activities.premium.BuyPremiumThankYouActivity;
import net.syravo.callback.ResultCallback;
import net.syravo.model.BillingProduct;
import net.syravo.model.ExternalLink;
import net.syravo.model2.SimpleAnimationListener;
import net.syravo.presenter.Modules;
import net.syravo.n.billing.AchievementManager;
import net.syravo.n.billing.BillingManager2;
import net.syravo.n.billing.EntryAnalytics;
import net.syravo.n.billing.FreeTrialService;
import net.syravo.n.billing.PurchaseEvents;
import net.syravo.n.billing.SkuDetailsQueryClient;
import net.syravo.subscription.pager.InfinitePagerAdapter;
import net.syravo.util.BillingHelper;
import net.syravo.util.ColorHelper;
import net.syravo.util.AppLogger;
import net.syravo.util.LinkOpener;
import net.syravo.util.NetworkHelper;
import net.syravo.util.PremiumHelper;
import net.syravo.util.ViewUtils;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.subscriptions.SubscriptionCardView;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

/**
 * Serves as the click listener for both cards and registers itself with the purchase manager and
 * the flow registry in onStart, removing itself in onStop, so purchase and premium callbacks reach
 * it only while the screen is started.
 */
public abstract class BaseSubscriptionActivity extends TrackedActivity implements SubscriptionCardView.OnCardClickListener, BillingManager2.PurchaseFlowListener, AchievementManager.BillingUiListener {

    protected abstract boolean shouldShowConfetti();

    protected abstract int getLinkColor();

    /**
     * The ids of the three products below are what skuDetailsCallback matches query results
     * against; if two of them share an id, the else-if chain fills only the first matching field
     * and the screen closes as unavailable.
     */
    protected abstract BillingProduct getPrimarySku();

    protected abstract BillingProduct getAnnualSku();

    protected abstract BillingProduct getMonthlySku();

    /**
     * May return null, in which case initViews skips the pager, indicator and auto-scroll setup.
     */
    protected abstract InfinitePagerAdapter getPagerAdapter();

    /**
     * Returning -1 leaves the status bar colour unchanged; any other value is passed on as a
     * colour resource.
     */
    protected abstract int getThemeResource();

    protected abstract int getLayoutResId2();

    protected abstract int getBackgroundColorRes();

    protected abstract int getMonthlyCardColor();

    protected abstract int getButtonColorRes();

    protected abstract int getButtonTextColorRes();

    /**
     * A non-null result makes setupHeader replace the header text, and then getHeaderTextColor
     * must return a colour resource id, because it is resolved through ContextCompat.getColor.
     */
    protected Spannable getHeaderSpannable() {
        return null;
    }

    protected int getHeaderTextColor() {
        return 0;
    }

    protected int getHeaderMarginLeft() {
        return 0;
    }

    protected int getHeaderMarginTop() {
        return 0;
    }

    /**
     * Values of zero or below leave the header's line count as the layout defines it; only a
     * positive value is applied with setLines.
     */
    protected int getHeaderMaxLines() {
        return -1;
    }

    // UI
    private ViewPager viewPager;
    /**
     * Never added to the layout; it exists only so CircleIndicator has a pager whose count and
     * current item mirror the real pager's page position.
     */
    private ViewPager indicatorPager;
    private RectangleButton primaryButton;
    private SubscriptionCardView monthlyCard;
    private SubscriptionCardView yearlyCard;
    private View restorePurchasesButton;
    private View restorePurchasesProgress;
    private View overlayLayout;
    private View overlayProgress;
    private View overlayProgressText;

    // Overlay
    private Handler uiHandler;

    // Picture
    private List<Integer> pictureResIds;
    private ImageView pictureImage;
    /**
     * Position in the shuffled picture list; showNextPicture reads it and then increments it,
     * taking it modulo the list size.
     */
    private int pictureIndex;

    // Scrolling
    private Runnable autoScrollTask;
    /**
     * Runs autoScrollTask; showPage cancels and reposts it on every page selection, so a manual
     * swipe restarts the 5 second wait.
     */
    private Handler autoScrollHandler;

    // Kept in memory
    private SkuDetails primarySku;
    private SkuDetails annualSku;
    private SkuDetails monthlySku;
    private boolean annualHasFreeTrial;
    /**
     * Set only by premiumCallback; false when the trial check fails, and it decides which button
     * text bindButtonText shows.
     */
    private boolean trialEligible;

    // Only used in debug
    private Boolean debugAnnualSwitchVisible;

    // Purchases
    private Purchase existingPurchase;
    /**
     * True only between a tap on the restore link and the restore answer, so restores that did not
     * start from this screen's link, which still reach restoreCallback through the RESTORE_KEY
     * registration, show no toast.
     */
    private boolean restoreRequested = false;

    // Callbacks
    private ResultCallback<List<SkuDetails>, BillingResult> skuDetailsCallback;
    private ResultCallback<Boolean, BillingResult> restoreCallback;
    private ResultCallback<Boolean, BillingResult> premiumCallback;

    // Managers
    private SkuDetailsQueryClient productsManager;
    private PurchaseEvents premiumManager;
    private BillingManager2 purchaseManager;
    private AchievementManager purchaseFlowRegistry;
    private FreeTrialService premiumStatusManager;

    /**
     * Reads the debug flag only when its key is present, so a bundle without it keeps
     * debugAnnualSwitchVisible null rather than false.
     */
    protected void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("IS_DEBUG_SWITCH_TO_ANNUAL_PAYMENTS_VISIBLE")) {
            this.debugAnnualSwitchVisible = savedInstanceState.getBoolean("IS_DEBUG_SWITCH_TO_ANNUAL_PAYMENTS_VISIBLE");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved instance state wins over the launching intent's extras, so the flag kept across
        // recreation is not replaced by the intent's value.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                restoreState(extras);
            } else {
                restoreState(null);
            }
        }

        // restoreState may be overridden, and a subclass that finishes there skips the requirement
        // checks and view setup.
        if (!isFinishing()) {
            checkRequirements();
        }
    }

    /**
     * Billing support is checked before connectivity, so a device without billing sees the
     * unavailable screen even when offline; only when both pass are views and managers built.
     */
    protected void checkRequirements() {
        if(!BillingHelper.isBillingAvailable(this)) {
            openUnavailableScreen();
        } else if(!NetworkHelper.isInternetConnected(this)) {
            openOfflineScreen();
        } else {
            initViews();
        }
    }

    protected void openUnavailableScreen() {
        finish();
        startActivity(new Intent(this, BuyPremiumNotAvailableActivity.class));
    }

    protected void openOfflineScreen() {
        finish();
        startActivity(new Intent(this, BuyPremiumOfflineActivity.class));
    }

    /**
     * The order matters: the overlay is created before showOverlay uses it, the button and cards
     * are looked up before setButtonsEnabled touches them, and the managers and callbacks exist
     * before onStart registers and queries with them. The three asynchronous calls at the end run
     * after all views are found.
     */
    protected void initViews() {
        setContentView(getLayoutResId2());
        initOverlay();
        showOverlay(true);
        applyBackgroundColor();
        applyThemeIfNeeded();

        setupPicture();

        InfinitePagerAdapter adapter = getPagerAdapter();
        if (adapter != null) {
            setupPager(adapter);
        }

        setupLearnMore();
        setupFooterLinks();
        setupPrimaryButton();
        setupCards();
        setupDebugViews();
        // Keeps the button and cards disabled while placeholder prices show; bindSubscriptionData
        // re-enables them once real details are bound.
        setButtonsEnabled(false, 0);
        initManagers();
        createCallbacks();

        checkBillingAvailable();
        showDummyPrices();
        loadExistingPurchase();
    }

    protected void applyBackgroundColor() {
        View root = findViewById(R.id.root);
        root.setBackgroundColor(ContextCompat.getColor(this, getBackgroundColorRes()));
    }

    /**
     * Runs from onStart rather than initViews, and does nothing when the layout has no header view
     * or the subclass supplies no text. Only the left and top margins change; the right and bottom
     * ones are kept from the layout params.
     */
    private void setupHeader() {
        TextView header = (TextView) findViewById(R.id.text_header);
        if (header != null) {
            Spannable headerText = getHeaderSpannable();
            if (headerText != null) {
                header.setText(headerText);
                header.setTextColor(ContextCompat.getColor(this, getHeaderTextColor()));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) header.getLayoutParams();
                layoutParams.setMargins(getHeaderMarginLeft(), getHeaderMarginTop(), layoutParams.rightMargin, layoutParams.bottomMargin);
                int maxLines = getHeaderMaxLines();
                if (maxLines > 0) {
                    header.setLines(maxLines);
                }
            }
        }
    }

    protected void setupLearnMore() {
        View arrowDown = findViewById(R.id.arrow_down);
        if (arrowDown != null) {
            ColorHelper.tintView(arrowDown, R.color.black_transparent_20);
        }

        View learnMore = findViewById(R.id.learn_more_layout);
        if (learnMore != null) {
            learnMore.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Scrolling is posted to the scroll view's queue so fullScroll runs after any
                    // pending layout pass, letting it reach the real bottom.
                    final ScrollView scroll = (ScrollView) findViewById(R.id.scroll_container);
                    scroll.post(new Runnable() {
                        @Override
                        public void run() {
                            scroll.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }

            });
        }
    }

    private void setupFooterLinks() {
        View termsOfUseTextView = findViewById(R.id.terms_of_use);
        if (termsOfUseTextView != null) {
            ColorHelper.tintView(termsOfUseTextView, getLinkColor());
            termsOfUseTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LinkOpener.open(BaseSubscriptionActivity.this, ExternalLink.TERMS_OF_USE);
                }

            });
        }

        restorePurchasesButton = findViewById(R.id.restore_purchases);
        if (restorePurchasesButton != null) {
            ColorHelper.tintView(restorePurchasesButton, getLinkColor());
            // Ignores taps until the managers and callbacks exist; the flag is set before the
            // request so the callback knows this restore came from the user.
            restorePurchasesButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (premiumManager != null && restoreCallback != null) {
                        restoreRequested = true;

                        AppLogger.logInfo("p_ui_restore_purchases_clicked");
                        setRestoreLoading(true);
                        // Passes restoreCallback directly; the same callback is also registered
                        // under RESTORE_KEY in onStart.
                        premiumManager.restoreAsync(true, restoreCallback);
                    }
                }

            });
        }

        restorePurchasesProgress = findViewById(R.id.restore_purchases_progress);
        if (restorePurchasesProgress != null) {
            ColorHelper.tintView(restorePurchasesProgress, getLinkColor());
        }
    }

    protected void setupPrimaryButton() {
        primaryButton = findViewById(R.id.button_primary);
        primaryButton.setGradientColor(getPrimaryGradientColor());
        primaryButton.setColorRes(getButtonColorRes());
        primaryButton.setTextColorRes(getButtonTextColorRes());
    }

    protected int getPrimaryGradientColor() {
        return ContextCompat.getColor(this, getBackgroundColorRes());
    }

    /**
     * The experiment variant picks one of two card layouts and hides the other; the cards are then
     * looked up inside the chosen root, so both layouts can reuse the same card ids.
     */
    private void setupCards() {
        View rootLayout;
        if (PremiumHelper.resolveExperimentVariant(this)) {
            rootLayout = findViewById(R.id.layout_subscription_cards_horizontal_v2);
            rootLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.layout_subscription_cards_horizontal).setVisibility(View.GONE);
        } else {
            rootLayout = findViewById(R.id.layout_subscription_cards_horizontal);
            rootLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.layout_subscription_cards_horizontal_v2).setVisibility(View.GONE);
        }

        monthlyCard = rootLayout.findViewById(R.id.subscription_card_left);
        yearlyCard = rootLayout.findViewById(R.id.subscription_card_right);
    }

    private void setupDebugViews() {
        TextView oneTimePurchaseTv = findViewById(R.id.debug_buy_one_time_purchase);
    }

    private void createCallbacks() {
        // Runs after all three product details are found, and binds the screen on success and on
        // error alike, so a failed trial check still removes the overlay and enables the buttons.
        premiumCallback = new ResultCallback<Boolean, BillingResult>() {
            @Override
            public void onSuccess(Boolean trialAvailable) {
                trialEligible = trialAvailable;
                bindSubscriptionData();
            }

            @Override
            public void onError(BillingResult billingResult) {
                // Default to false on error
                trialEligible = false;
                bindSubscriptionData();
            }
        };

        skuDetailsCallback = new ResultCallback<List<SkuDetails>, BillingResult>() {
            @Override
            public void onSuccess(List<SkuDetails> skuDetailsList) {
                // Assigns each result to the field whose product id it matches; results matching
                // none of the three ids are ignored.
                for (SkuDetails sku : skuDetailsList) {
                    if (sku.getSku().equals(getPrimarySku().getSku())) {
                        primarySku = sku;
                    } else if (sku.getSku().equals(getAnnualSku().getSku())) {
                        annualSku = sku;
                        // An empty or null introductory price counts as no trial; this flag later
                        // decides whether the introductory or regular prices fill the annual card
                        // and button.
                        annualHasFreeTrial = !TextUtils.isEmpty(sku.getIntroductoryPrice());
                    } else if (sku.getSku().equals(getMonthlySku().getSku())) {
                        monthlySku = sku;
                    }
                }

                // If any of them are NULL, there is a problem.
                if (primarySku == null || annualSku == null || monthlySku == null) {
                    AppLogger.logError(new Throwable("Sku details not loaded correctly!"));
                    openUnavailableScreen();
                } else {
                    // Prices are bound only after this eligibility check answers, because the
                    // button text depends on it.
                    premiumStatusManager.checkFreeTrialAvailable(premiumCallback);
                }
            }

            @Override
            public void onError(BillingResult billingResult) {
                // A failed details query closes the screen and opens the unavailable screen rather
                // than showing placeholder prices indefinitely.
                openUnavailableScreen();
            }
        };

        // We need this callback in order to show feedback to user.
        restoreCallback = new ResultCallback<Boolean, BillingResult>() {
            @Override
            public void onSuccess(Boolean premiumFound) {
                // The spinner is hidden for every answer, while the toast depends on
                // restoreRequested; resetting that flag afterwards keeps later background answers
                // silent.
                setRestoreLoading(false);

                // If premium was not found, show toast
                if (Boolean.FALSE.equals(premiumFound) && restoreRequested) {
                    Toast.makeText(BaseSubscriptionActivity.this, R.string.purchase_nothing_to_restore_title, Toast.LENGTH_SHORT).show();
                }
                restoreRequested = false;
            }

            @Override
            public void onError(BillingResult billingResult) {
                setRestoreLoading(false);

                if (restoreRequested) {
                    Toast.makeText(BaseSubscriptionActivity.this, R.string.error_occurred_check_connectivity_and_try_again_later, Toast.LENGTH_SHORT).show();
                }
                restoreRequested = false;
            }
        };
    }

    /**
     * Runs alongside the product query; on a negative answer or an error it finishes this screen
     * and opens the unavailable screen, whatever else is loading.
     */
    private void checkBillingAvailable() {
        Modules.getInstance().getCalendarModule().isSubscriptionSupported(new ResultCallback<Boolean, BillingResult>() {
            @Override
            public void onSuccess(Boolean isBillingAvailable) {
                if (!isBillingAvailable) {
                    openUnavailableScreen();
                }
            }

            @Override
            public void onError(BillingResult billingResult) {
                openUnavailableScreen();
            }
        });
    }

    private void initManagers() {
        productsManager = Modules.getInstance().getFontModule();
        premiumManager = Modules.getInstance().getMeasureModule();
        purchaseManager = Modules.getInstance().getReminderModule();
        premiumStatusManager = Modules.getInstance().getSyncModule();
        purchaseFlowRegistry = Modules.getInstance().getLocationModule();
    }

    /**
     * The handler is bound to the main looper so the delayed overlay runnable touches views on the
     * UI thread; showOverlay needs these fields, so this must run first.
     */
    private void initOverlay() {
        uiHandler = new Handler(Looper.getMainLooper());

        overlayLayout = findViewById(R.id.overlay_layout);

        overlayProgress = findViewById(R.id.overlay_progress);
        ColorHelper.tintViewForTheme(overlayProgress);

        overlayProgressText = findViewById(R.id.overlay_progress_text);
    }

    protected void applyThemeIfNeeded() {
        int themeResource = getThemeResource();
        if (-1 != themeResource) {
            ViewUtils.setStatusBarColorRes(this, themeResource);
        }
    }

    private void setupPicture() {
        pictureImage = (ImageView) findViewById(R.id.picture);
        if (pictureImage != null) {
            pictureResIds = new ArrayList<>(getPictureResIds());
            Collections.shuffle(pictureResIds);
            pictureIndex = 0;
            pictureImage.setImageDrawable(getResources().getDrawable(pictureResIds.get(pictureIndex)));
        }
    }

    protected List<Integer> getPictureResIds() {
        return Arrays.asList(
                R.drawable.img_purchase_figure_1,
                R.drawable.img_purchase_figure_2,
                R.drawable.img_purchase_figure_3);
    }

    /**
     * The real pager uses the infinite adapter while the indicator pager gets a view-less adapter
     * that only reports the page count, giving CircleIndicator one dot per distinct page.
     */
    private void setupPager(final InfinitePagerAdapter pagerAdapter) {
        viewPager = findViewById(R.id.view_pager);
        indicatorPager = new ViewPager(this);

        viewPager.setAdapter(pagerAdapter);
        // Keeping every distinct page offscreen-loaded avoids re-inflating pages as the
        // auto-scroll cycles through them.
        viewPager.setOffscreenPageLimit(pagerAdapter.getPageCount());

        indicatorPager.setAdapter(new androidx.viewpager.widget.PagerAdapter() {

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return false;
            }

            @Override
            public int getCount() {
                return pagerAdapter.getPageCount();
            }

        });

        CircleIndicator circleIndicator = findViewById(R.id.indicator);
        circleIndicator.setViewPager(indicatorPager);

        // Advances one item, wrapping from the adapter's last item back to item 0; it does not
        // repost itself, since the resulting onPageSelected call in showPage schedules the next
        // run.
        autoScrollTask = new Runnable() {
            public void run() {
                androidx.viewpager.widget.PagerAdapter pagerAdapter = viewPager.getAdapter();
                if (pagerAdapter != null) {
                    int position = viewPager.getCurrentItem();
                    if (position == pagerAdapter.getCount() - 1) {
                        viewPager.setCurrentItem(0);
                    } else {
                        viewPager.setCurrentItem(position + 1);
                    }
                }
            }
        };
        autoScrollHandler = new Handler(Looper.getMainLooper());
        autoScrollHandler.postDelayed(autoScrollTask, 5000);

        // Starts in the middle of the repeated pages so the user can swipe both ways; with a
        // repeat count of 100 and 3 pages this is item 150, and 150 % 3 = 0 puts the indicator on
        // the first dot.
        int startingPage = pagerAdapter.getRepeatCount() / 2 * pagerAdapter.getPageCount();
        viewPager.setCurrentItem(startingPage);

        // setCurrentItem above runs before the listener is added, so the first page is shown here
        // directly and without the fade animation.
        showPage(0, pagerAdapter, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position, pagerAdapter, true);
            }
        });
    }

    /**
     * When loading, the overlay covers the screen at once but its spinner and text appear only
     * after one second, so quick loads show no spinner. Hiding clears every pending message on
     * uiHandler, which cancels that delayed runnable if it has not fired.
     */
    protected void showOverlay(boolean loading) {
        if (loading) {
            overlayLayout.setVisibility(View.VISIBLE);

            overlayProgress.setVisibility(View.GONE);
            overlayProgressText.setVisibility(View.GONE);
            uiHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    AppLogger.logInfo("p_ui_loading_text_showed");
                    overlayProgress.setVisibility(View.VISIBLE);
                    overlayProgressText.setVisibility(View.VISIBLE);
                }

            }, 1000L);
        } else {
            overlayLayout.setVisibility(View.GONE);

            overlayProgress.setVisibility(View.GONE);
            overlayProgressText.setVisibility(View.GONE);

            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    private void showPage(int position, InfinitePagerAdapter pagerAdapter, boolean showNextPicture) {
        autoScrollHandler.removeCallbacksAndMessages(null);
        autoScrollHandler.postDelayed(autoScrollTask, 5000);

        // The main pager repeats its pages, so the indicator index wraps with %
        indicatorPager.setCurrentItem(position % pagerAdapter.getPageCount());
        showNextPicture(showNextPicture);
    }

    /**
     * Does nothing with fewer than two pictures. With three pictures, setupPicture shows index 0,
     * the first showPage call shows index 0 again and moves pictureIndex to 1, and later page
     * changes show 1, 2, 0 and so on. With animation the image fades out over 75 ms, swaps when
     * the fade ends and fades back in over 75 ms.
     */
    private void showNextPicture(boolean withAnimation) {
        if (pictureResIds.size() > 1) {
            final Drawable nextPicture = getResources().getDrawable(pictureResIds.get((pictureIndex++) % pictureResIds.size()));
            if (withAnimation) {
                AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
                fadeOutAnimation.setDuration(75);
                fadeOutAnimation.setFillAfter(true);
                fadeOutAnimation.setAnimationListener(new SimpleAnimationListener() {

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        pictureImage.setImageDrawable(nextPicture);

                        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
                        fadeInAnimation.setDuration(75);
                        fadeInAnimation.setFillAfter(true);
                        pictureImage.startAnimation(fadeInAnimation);
                    }

                });
                pictureImage.startAnimation(fadeOutAnimation);
            } else {
                pictureImage.setImageDrawable(nextPicture);
            }
        }
    }

    /**
     * Called only from premiumCallback, which runs after skuDetailsCallback confirmed that all
     * three product details are set, so the details fields read here are non-null.
     */
    private void bindSubscriptionData() {
        showOverlay(false);

        // annualHasFreeTrial is true only when annualSku has an introductory price, so that price is chosen for
        // the annual SKU only when it has a value.
        String price = annualHasFreeTrial ? annualSku.getIntroductoryPrice() : annualSku.getPrice();
        String strikeThroughPrice = annualHasFreeTrial ? monthlySku.getIntroductoryPrice() : monthlySku.getPrice();

        // The discount badge compares the primary product against the monthly one, using
        // BillingHelper's formula.
        int monthlyPercentageEconomy = BillingHelper.getDiscountPercent(primarySku, monthlySku);

        // This follows bindAnnualCard's parameter order. The primary SKU's price is the
        // struck-through price, and strikeThroughPrice fills the monthlyPrice parameter.
        bindAnnualCard(primarySku.getPrice(), price, strikeThroughPrice, monthlyPercentageEconomy, getAnnualSku());
        // The billing info line shows the primary product's regular price and the annual price
        // chosen above.
        bindBillingInfo(primarySku.getPrice(), price);
        // The card named monthly is bound with the primary product's price and the primary product
        // as its purchase target.
        bindMonthlyCard(primarySku.getPrice(), getPrimarySku());
        bindBottomButton(annualSku);
        bindButtonText(price, trialEligible);

        setButtonsEnabled(true, 0);
    }

    protected void bindBillingInfo(String priceLowerCaseNotTrial, String priceAnnualNotTrial) {
        TextView text = findViewById(R.id.subscription_billing_info_1);
        text.setText(getString(R.string.subscription_info_1, priceLowerCaseNotTrial, priceAnnualNotTrial));
    }

    /**
     * Also used by showDummyPrices with a null product and percentage -1, before annualSku is
     * loaded; the free-months badge is set only once annualSku exists.
     */
    private void bindAnnualCard(String priceStrikeThrough, String yearlyPrice, String monthlyPrice, int percentage, BillingProduct purchase) {
        yearlyCard.setName(R.string.annual);
        yearlyCard.setMonthlyPrice(monthlyPrice);
        yearlyCard.setStrikeThroughPrice(priceStrikeThrough, true);
        yearlyCard.setBillingInfo(getString(R.string.subscription_billed_annualy, yearlyPrice));
        yearlyCard.setYearlyPrice(yearlyPrice);
        yearlyCard.setBadgePercentage(percentage);
        if (annualSku != null) {
            yearlyCard.setFreeMonthsBadge(PremiumHelper.getYearlyPurchaseMonths(annualSku.getSku()));
        }
        yearlyCard.setColor(getCardColor());
        yearlyCard.setCardClickListener(this);
        yearlyCard.setPurchase(purchase);
    }

    protected int getCardColor() {
        return R.color.subscriptions_red;
    }

    private void bindMonthlyCard(String priceMonthly, BillingProduct sku) {
        monthlyCard.setName(R.string.monthly);
        monthlyCard.setColor(getMonthlyCardColor());
        monthlyCard.setMonthlyPrice(priceMonthly);
        monthlyCard.setBillingInfo(getString(R.string.subscription_billed_monthly));
        monthlyCard.setCardClickListener(this);
        monthlyCard.setPurchase(sku);
    }

    /**
     * The bottom button buys the annual product from the details already loaded, without the
     * re-query that card taps go through.
     */
    private void bindBottomButton(final SkuDetails sku) {
        primaryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AppLogger.logDebug("Bottom button clicked");
                launchBillingFlow(sku);
            }

        });
    }

    private void bindButtonText(String priceAnnual, boolean trialAvailable) {
        if (trialAvailable) {
            primaryButton.setText(getFreeTrialButtonText());
            primaryButton.setDescription(getString(R.string.subscription_button_description_free_trial, priceAnnual));
        } else {
            primaryButton.setText(getSubscribeButtonText());
            primaryButton.setDescription(getString(R.string.subscription_button_description_subscribe, priceAnnual));
        }
    }

    protected String getFreeTrialButtonText() {
        return getString(R.string.subscription_button_header_free_trial);
    }

    /**
     * Without the debug flag, the switch-to-annual label appears only when the existing
     * subscription's id equals the primary product id, so it stays on the subscribe label until
     * loadExistingPurchase has answered.
     */
    protected String getSubscribeButtonText() {
        if (debugAnnualSwitchVisible != null) {
            return getString(!debugAnnualSwitchVisible ? R.string.subscription_button_header_subscribe : R.string.switch_to_annual_payments);
        } else {
            // Shows the switch label when the existing purchase's SKU equals the primary SKU id.
            return getString(existingPurchase != null && getPrimarySku().getSku().equals(existingPurchase.getSku()) ? R.string.switch_to_annual_payments : R.string.subscription_button_header_subscribe);
        }
    }

    @Override
    public void onCardClick(BillingProduct sku) {
        AppLogger.logDebug("Subscription card clicked");
        fetchSkuAndPurchase(sku);
    }

    /**
     * The link becomes INVISIBLE rather than GONE so its space stays reserved while the spinner
     * shows.
     */
    private void setRestoreLoading(boolean showLoading) {
        if (restorePurchasesButton != null) {
            restorePurchasesButton.setVisibility(showLoading ? View.INVISIBLE : View.VISIBLE);
        }

        if (restorePurchasesProgress != null) {
            restorePurchasesProgress.setVisibility(showLoading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A delay of 0 applies the state at once; any other delay posts the change on the primary
     * button's queue, so the views keep their current state until then.
     */
    private void setButtonsEnabled(final boolean enabled, int delay) {
        if (delay == 0) {
            primaryButton.setEnabled(enabled);
            monthlyCard.setEnabled(enabled);
            yearlyCard.setEnabled(enabled);
        } else {
            primaryButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    primaryButton.setEnabled(enabled);
                    monthlyCard.setEnabled(enabled);
                    yearlyCard.setEnabled(enabled);
                }
            }, delay);
        }
    }

    /**
     * Requests all three products in one query; the results go to skuDetailsCallback, which sorts
     * them by id. Runs on every onStart, so returning to the screen reloads prices.
     */
    private void loadSkuDetails() {
        productsManager.querySkuDetails(Arrays.asList(getPrimarySku(), getAnnualSku(), getMonthlySku()), skuDetailsCallback);
    }

    /**
     * Disables all buttons first so a second tap cannot start a parallel query; every outcome ends
     * in launchBillingFlow, which enables them again.
     */
    private void fetchSkuAndPurchase(BillingProduct product) {
        setButtonsEnabled(false, 0);
        productsManager.querySkuDetails(Collections.singletonList(product), new ResultCallback<List<SkuDetails>, BillingResult>() {

            @Override
            public void onSuccess(List<SkuDetails> result) {
                if (!result.isEmpty()) {
                    launchBillingFlow(result.get(0));
                } else {
                    launchBillingFlow(null);
                }
            }

            @Override
            public void onError(BillingResult billingResult) {
                launchBillingFlow(null);
            }

        });
    }

    /**
     * A null detail or a product equal to the current subscription re-enables the buttons at once
     * and logs an error. Otherwise re-enabling waits 300 ms, so repeated taps while the flow opens
     * are ignored.
     */
    private void launchBillingFlow(SkuDetails sku) {
        if (sku == null) {
            setButtonsEnabled(true, 0);
            AppLogger.logError(new Throwable("SkuDetails is null!"));
        } else if (existingPurchase != null && sku.getSku().equals(existingPurchase.getSku())) {
            setButtonsEnabled(true, 0);
            AppLogger.logError(new Throwable("SkuDetails are the same as existing purchase. Edge case."));
        } else {
            setButtonsEnabled(true, 300);
            BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
            flowParamsBuilder.setSkuDetails(sku);

            // The existing purchase's SKU and token go to the builder only when a subscription was
            // found. Otherwise the flow is built from the SKU alone.
            if (existingPurchase != null) {
                flowParamsBuilder.setOldSku(existingPurchase.getSku(), existingPurchase.getPurchaseToken());
                flowParamsBuilder.setReplaceSkusProrationMode(3);
            }
            purchaseManager.launchPurchaseFlow(this, flowParamsBuilder.build());
        }
    }

    /**
     * Fills both cards, the billing line and the button with one placeholder string so the layout
     * has its final shape while loading; the button gets the free-trial wording until eligibility
     * is known.
     */
    private void showDummyPrices() {
        String dummyPrice = getString(R.string.subscription_dummy_price);
        bindMonthlyCard(dummyPrice, null);
        bindAnnualCard(dummyPrice, dummyPrice, dummyPrice, -1, null);
        bindBillingInfo(dummyPrice, dummyPrice);
        bindButtonText(dummyPrice, true);
    }

    /**
     * Cleared first so any earlier value is dropped; the query is asynchronous and only the first
     * returned purchase is kept, which later supplies the old product and token for a replacement
     * flow.
     */
    private void loadExistingPurchase() {
        existingPurchase = null;
        Modules.getInstance().getThemeModule().queryPurchases("subs", new ResultCallback<List<Purchase>, BillingResult>() {

            @Override
            public void onSuccess(List<Purchase> purchases) {
                if (!purchases.isEmpty()) {
                    existingPurchase = purchases.get(0);
                }
            }

            @Override
            public void onError(BillingResult billingResult) {
                // Ignore error
            }

        });
    }

    /**
     * Clears any earlier particles, then builds the burst 600 ms later on the view's queue, when
     * the view has been laid out and getWidth returns its measured size.
     */
    private void showConfetti() {
        if (shouldShowConfetti()) {
            final KonfettiView confettiView = findViewById(R.id.confetti);
            confettiView.reset();
            confettiView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KonfettiView confettiView = findViewById(R.id.confetti);

                    ParticleSystem partyBuilder = confettiView.build();
                    partyBuilder.addColors(getConfettiColors());
                    partyBuilder.setDirection(45.0, 135.0);
                    partyBuilder.setSpeed(1f, 3f);
                    partyBuilder.setFadeOutEnabled(true);
                    partyBuilder.setTimeToLive(2000L);
                    partyBuilder.addShapes(getConfettiShapes());
                    partyBuilder.addSizes(getConfettiEmitters());
                    // Emits from a strip above the top edge, starting three fifths across the
                    // view's width and ending 50 pixels past it.
                    partyBuilder.setPosition(confettiView.getWidth() * 3 / 5f, confettiView.getWidth() + 50f, -5f, -5f);
                    partyBuilder.stream(15, 0L);
                }
            }, 600);
        }
    }

    protected List<Integer> getConfettiColors() {
        return Arrays.asList(
                ContextCompat.getColor(this, R.color.confetti_1),
                ContextCompat.getColor(this, R.color.confetti_2),
                ContextCompat.getColor(this, R.color.confetti_3),
                ContextCompat.getColor(this, R.color.confetti_4),
                ContextCompat.getColor(this, R.color.confetti_5));
    }

    protected Shape[] getConfettiShapes() {
        return new Shape[] {Shape.RECT};
    }

    protected Size[] getConfettiEmitters() {
        return new Size[] {new Size(6, 40f)};
    }

    /**
     * Relies on initViews having created the managers and callbacks. Restore progress is read from
     * the manager so a restore still running when the screen returns shows its spinner.
     */
    @Override
    protected void onStart() {
        super.onStart();

        setupHeader();
        showConfetti();

        Modules.getInstance().getPhotoModule().incrementVisits();

        // Registration is paired with removal in onStop, so listeners do not pile up over repeated
        // start and stop cycles.
        purchaseManager.addListener(this);
        purchaseFlowRegistry.addListener(this);

        premiumManager.addCallback(PurchaseEvents.RESTORE_KEY, restoreCallback);
        setRestoreLoading(premiumManager.isRestoreInProgress());

        loadSkuDetails();
    }

    @Override
    protected void onStop() {
        if (purchaseManager != null) {
            purchaseManager.removeListener(this);
        }

        if (purchaseFlowRegistry != null) {
            purchaseFlowRegistry.removeListener(this);
        }
        super.onStop();
    }

    /**
     * Removes the pending auto-scroll runnable and this screen's callbacks from the managers, so
     * none of them calls back into the destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (autoScrollHandler != null) {
            autoScrollHandler.removeCallbacksAndMessages(null);
        }

        if (productsManager != null) {
            productsManager.removeCallback(skuDetailsCallback);
        }
        if (premiumManager != null) {
            premiumManager.removeCallback(restoreCallback);
        }
        if (premiumStatusManager != null) {
            premiumStatusManager.removeCallback(premiumCallback);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When this screen is the only one in its task, back opens the overview screen instead of
        // leaving the app.
        if (isTaskRoot()) {
            finish();
            startActivity(new Intent(this, OverviewActivity.class));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPurchaseError(BillingResult billingResult) {
        // Response code 2 gets the connectivity message; every other code gets the restart
        // message.
        if (2 == billingResult.getResponseCode()) {
            Toast.makeText(BaseSubscriptionActivity.this, getString(R.string.error_occurred_check_connectivity_and_try_again_later), Toast.LENGTH_LONG).show();
        } else {
            AppLogger.logDebug("Purchase flow UI error.");
            Toast.makeText(BaseSubscriptionActivity.this, getString(R.string.error_occured_restart_your_device_and_try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPurchaseSuccess() {
        AppLogger.logDebug("Purchase flow success.");
        // Finishes this screen before the thank-you screen starts, so back from there does not
        // return here.
        openThankYouScreen();
    }

    @Override
    public void onPurchaseCanceled() {
        AppLogger.logDebug("Purchase flow cancelled by user.");
    }

    @Override
    public void onPremiumChanged(boolean hasPremium) {
        if (!hasPremium) {
            AppLogger.logDebug("Premium was restored.");
            openThankYouScreen();
        }
    }

    @Override
    public void onPremiumLost() {
        EntryAnalytics.trackStart(BaseSubscriptionActivity.this);
    }

    @Override
    public void onPremiumExpired() {
        EntryAnalytics.trackEnd(this);
    }

    @Override
    public void onPremiumStateChanged() {
        EntryAnalytics.trackClose(this);
    }

    /**
     * Shared by purchase success and onPremiumChanged; finishing first takes this screen off the
     * back stack.
     */
    protected void openThankYouScreen() {
        finish();
        startActivity(new Intent(this, BuyPremiumThankYouActivity.class));
    }

}
