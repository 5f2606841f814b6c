/*
 * Adapts the generic subscription screen to a running special offer. checkRequirements gets the
 * purchase store, lets the subclass read the offer from the launch extras, and runs the superclass
 * checks only if the screen is still open. initViews lets the superclass build its views, then
 * applies the offer picture and puts the offer header where the text_header placeholder stood. The
 * overrides below map the superclass hooks onto the offer's hooks. The annual and monthly products
 * both come from getPurchaseType, and the primary product comes from the monthly subscription
 * purchase.
 */
package unnamed;

import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import net.syravo.R;
import net.syravo.data.PURCHASE;
import net.syravo.model.BillingProduct;
import net.syravo.subscription.pager.InfinitePagerAdapter;

/**
 * The special-offer screen's base: the subscription screen of
 * {@link net.syravo.activities.premium.subscriptions.BaseSubscriptionActivity} told in terms of
 * the running offer (its purchases, header, colours and texts). The offer is read from the launch
 * extras before any view is built; without a running offer the screen closes.
 */
public abstract class BaseSubscriptionActivity extends net.syravo.activities.premium.subscriptions.BaseSubscriptionActivity {

    /** The purchases the screen sells (a PurchaseStore). */
    protected Object purchaseStore;

    public abstract PURCHASE getPurchaseType();

    public abstract PURCHASE getMonthlySubscriptionPurchase();

    public abstract PURCHASE getSpecialOfferPurchase();

    public abstract int getSubtitleResId();

    public abstract int getHeaderImageResId();

    public abstract List getFeatureItems();

    public abstract List getOfferItems();

    public abstract List getTopBenefits();

    public abstract List getBottomBenefits();

    public abstract boolean hasTopSpotlight();

    public abstract int getHeaderBackgroundColor();

    public abstract int getHeaderTopMargin();

    public abstract int getHeaderLeftMargin();

    public abstract int getBackgroundResId();

    public abstract int getTitleColorResId();

    public abstract int getNormalMargin();

    public abstract String getScreenName();

    public abstract SubscriptionHeader getOrCreateHeader(boolean isTitleAnimated);

    public abstract void stopCountdown();

    public abstract Spannable buildOfferTitle(boolean isTitleAnimated);

    public abstract void onEmptyHook();

    /** Reads the running offer (and where the screen was opened from) from the launch extras. */
    public abstract void handleOpenFromNotification(Bundle extra);

    /** Applies the offer's look once the views exist. */
    public void applyTheme() {
        ImageView picture = findViewById(R.id.picture);
        if (picture != null) {
            picture.setImageResource(getHeaderImageResId());
        }
    }

    public void closeScreen() {
        finish();
    }

    @Override
    protected void checkRequirements() {
        // The store is in place before handleOpenFromNotification runs.
        purchaseStore = ServiceLocator.get(PurchaseStore.class);
        handleOpenFromNotification(getIntent().getExtras());
        // If reading the offer closed the screen, for example with no running offer, the
        // superclass checks are skipped.
        if (!isFinishing()) {
            super.checkRequirements();
        }
    }

    @Override
    protected void initViews() {
        // The superclass builds the views first, so the lookups below find them.
        super.initViews();
        applyTheme();
        View headerSlot = findViewById(R.id.text_header);
        if (headerSlot != null && headerSlot.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) headerSlot.getParent();
            // Inserting at the placeholder's index puts the header where the placeholder was in
            // its parent. false asks for the header without the animated title.
            parent.addView(getOrCreateHeader(false).getView(), parent.indexOfChild(headerSlot));
            // The placeholder is hidden rather than removed, so it stays in the view tree.
            headerSlot.setVisibility(View.GONE);
        }
        // Runs last, after the header is in place.
        onEmptyHook();
    }

    @Override
    protected BillingProduct getPrimarySku() {
        // getMonthlySubscriptionPurchase must not return null here.
        return getMonthlySubscriptionPurchase().getProduct();
    }

    @Override
    protected BillingProduct getAnnualSku() {
        return getPurchaseType().getProduct();
    }

    @Override
    protected BillingProduct getMonthlySku() {
        // The monthly product is the paired purchase of the annual one, so getPurchaseType must
        // have a non-null pairing.
        return getPurchaseType().getPairedPurchase().getProduct();
    }

    @Override
    protected Spannable getHeaderSpannable() {
        // The offer header replaces the plain header text.
        return null;
    }

    @Override
    protected int getHeaderMarginLeft() {
        return getHeaderLeftMargin();
    }

    @Override
    protected int getHeaderMarginTop() {
        return getHeaderTopMargin();
    }

    @Override
    protected boolean shouldShowConfetti() {
        // Confetti shows exactly when the offer has a top spotlight.
        return hasTopSpotlight();
    }

    @Override
    protected int getLinkColor() {
        // The link colour and the monthly card colour both use the title colour resource.
        return getTitleColorResId();
    }

    @Override
    protected InfinitePagerAdapter getPagerAdapter() {
        // The offer screen gives no pager adapter.
        return null;
    }

    @Override
    protected int getThemeResource() {
        // The header background colour serves as the theme resource and as the button colour.
        return getHeaderBackgroundColor();
    }

    @Override
    protected int getBackgroundColorRes() {
        return getBackgroundResId();
    }

    @Override
    protected int getMonthlyCardColor() {
        return getTitleColorResId();
    }

    @Override
    protected int getButtonColorRes() {
        return getHeaderBackgroundColor();
    }

    @Override
    protected int getButtonTextColorRes() {
        // Button text is always white, whatever the offer's colours.
        return R.color.always_white;
    }
}
