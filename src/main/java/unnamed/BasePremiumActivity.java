/*
 * Shows a premium offer screen and sends its purchase buttons to the store. onCreate first gets
 * the purchase store and reads the screen's state, then stops if the screen is already finishing.
 * Otherwise it sets the layout and status bar colour, runs setupViews and logs a visit event named
 * after getScreenName. setupViews looks up each view by id and skips any that is missing, so a
 * subclass layout may leave parts out. Both purchase buttons go through
 * BasePurchaseActivity.launchPurchase.
 */
package unnamed;

import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.syravo.R;
import net.syravo.activities.base.TrackedActivity;
import net.syravo.data.PURCHASE;
import net.syravo.util.AppLogger;
import net.syravo.util.ViewUtils;

/**
 * Base of the older premium offer screens (expired, cancelled): reads its state, builds the layout
 * in the screen's colours, shows the title, picture and purchase button(s), and sells the
 * subscription (and, with two buttons, the one-time purchase) through the app's billing layer.
 */
public abstract class BasePremiumActivity extends TrackedActivity {

    /** The purchases this screen sells (a PurchaseStore). */
    protected Object purchaseStore;

    /**
     * Set by setupViews from overlay_layout. It stays null before that, or when the layout has no
     * overlay, and setLoading then does nothing.
     */
    private View loadingView;

    public abstract int getLayoutResId();

    public abstract int getTitleTextColor();

    public abstract int getAccentColor();

    public abstract int getIconColor();

    /** A colour resource id. */
    public abstract int getBackgroundColor();

    public abstract boolean shouldShowCloseButton();

    /** A colour resource id. */
    public abstract int getStatusBarColor();

    public abstract PURCHASE getSubscriptionPurchase();

    public abstract PURCHASE getCurrentPurchase();

    public abstract PURCHASE getOneTimePurchase();

    public abstract Spannable getSubtitleSpannable(boolean useAccentColor);

    public abstract OfferCard getOfferCard(boolean isOneTimeOffer);

    public abstract List<Integer> getPremiumImages();

    public abstract String getButtonText();

    public abstract boolean shouldUseTwoButtons();

    public abstract String getScreenName();

    public void initManagers() {
        purchaseStore = ServiceLocator.get(PurchaseStore.class);
    }

    /**
     * Reads the screen's state: the saved state, else the intent's extras (possibly null).
     */
    public void restoreState(Bundle bundle) {
    }

    /** Called by restoreState with the screen's state, which is null when the intent has no extras. */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            super.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initManagers();
        // Saved state wins over the launch extras, so a recreated screen keeps its own state.
        // getExtras may hand null to restoreState.
        restoreState(savedInstanceState != null ? savedInstanceState : getIntent().getExtras());
        // restoreState may close the screen; returning here skips building a layout for a screen
        // that is going away.
        if (isFinishing()) {
            return;
        }
        setContentView(getLayoutResId());
        ViewUtils.setStatusBarColor(this, getStatusBarColor());
        setupViews();
        AppLogger.logEvent("screen_visited_" + getScreenName());
    }

    public void setupViews() {
        View root = findViewById(R.id.root);
        if (root != null) {
            root.setBackgroundColor(getColor(getBackgroundColor()));
        }
        TextView subtitle = findViewById(R.id.text_sub_title);
        // true asks for the subtitle in the accent colour.
        Spannable subtitleText = getSubtitleSpannable(true);
        if (subtitle != null && subtitleText != null) {
            subtitle.setText(subtitleText);
        }
        ImageView picture = findViewById(R.id.picture);
        List<Integer> images = getPremiumImages();
        // Only the first image is shown. A null or empty list leaves the picture as the layout has
        // it.
        if (picture != null && images != null && !images.isEmpty()) {
            picture.setImageResource(images.get(0));
        }
        View close = findViewById(R.id.btn_close);
        if (close != null) {
            close.setVisibility(shouldShowCloseButton() ? View.VISIBLE : View.GONE);
            // The close button and the system back key both end in handleBackPress, so one
            // override changes both.
            close.setOnClickListener(v -> handleBackPress());
        }
        View primary = findViewById(R.id.button_primary);
        if (primary != null) {
            if (primary instanceof TextView) {
                ((TextView) primary).setText(getButtonText());
            }
            // The purchase is read when the button is tapped, not at setup. A null purchase makes
            // launchPurchase do nothing.
            primary.setOnClickListener(v -> BasePurchaseActivity.launchPurchase(this, getSubscriptionPurchase()));
        }
        View oneTime = findViewById(R.id.debug_buy_one_time_purchase);
        if (oneTime != null) {
            // The one-time button gets its listener even when hidden; it only shows when
            // shouldUseTwoButtons is true.
            oneTime.setVisibility(shouldUseTwoButtons() ? View.VISIBLE : View.GONE);
            oneTime.setOnClickListener(v -> BasePurchaseActivity.launchPurchase(this, getOneTimePurchase()));
        }
        loadingView = findViewById(R.id.overlay_layout);
        // The loading overlay starts hidden.
        setLoading(false);
    }

    public void setLoading(boolean loading) {
        if (loadingView != null) {
            loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    public void handleBackPress() {
        // Calls super.onBackPressed directly, because this class's onBackPressed calls
        // handleBackPress and would otherwise loop.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }
}
