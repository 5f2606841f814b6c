/*
 * Sets up a subscription purchase screen by overriding hooks of BaseSubscriptionActivity with
 * fixed values: toolbar, colours, layout and padding. It also takes title, description and box
 * resource ids from ResourceHelper and names the yearly, monthly and lifetime products.
 * createAdapter then builds the page adapter from the inherited product list for the given backup
 * flag.
 */
package net.syravo.activities.premium.subscriptions;

import adapters.DefaultSubscriptionPageAdapter;
import adapters.SubscriptionPageAdapter;

import base.BaseSubscriptionActivity;

import helpers.ResourceHelper;

import net.syravo.views.subscriptions.SubscriptionsView;

import types.SubscriptionType;

public class SubscriptionActivity extends BaseSubscriptionActivity implements SubscriptionsView.SubscriptionsListener {


    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected int getTopBarColorRes() {
        return 2131099707;
    }

    @Override
    protected int getLayoutResId2() {
        return 2131558536;
    }

    @Override
    protected int getTopPadding() {
        // getDimensionPixelSize converts the dimension to whole pixels on each call, so the
        // padding follows the device density.
        return getResources().getDimensionPixelSize(2131166426);
    }

    @Override
    protected int getButtonColorRes() {
        return 2131100842;
    }

    @Override
    protected int getAccentColorRes() {
        return 2131100841;
    }

    @Override
    protected int getBoxResId() {
        return ResourceHelper.getSubscriptionBoxResId();
    }

    @Override
    protected int getDescriptionResId() {
        return ResourceHelper.getSubscriptionDescriptionResId();
    }

    @Override
    protected int getTitleResId() {
        return ResourceHelper.getSubscriptionTitleResId();
    }

    @Override
    protected SubscriptionType getYearlyProduct() {
        return SubscriptionType.SUBSCRIPTION_YEARLY_NORMAL;
    }

    @Override
    protected SubscriptionType getLifetimeProduct() {
        return SubscriptionType.PREMIUM_LIFETIME;
    }

    @Override
    protected SubscriptionType getMonthlyProduct() {
        return SubscriptionType.SUBSCRIPTION_MONTHLY;
    }

    @Override
    protected int getBottomPadding() {
        return getResources().getDimensionPixelSize(2131166425);
    }

    @Override
    protected int getColumnCount() {
        // createAdapter also passes this value to the adapter, so changing it changes the
        // adapter's column layout too.
        return 2;
    }

    @Override
    protected String getScreenName() {
        // A fixed literal, so renaming the class leaves the reported screen name unchanged.
        return "SubscriptionActivity";
    }

    @Override
    protected SubscriptionPageAdapter createAdapter(boolean canBackup) {
        // Reusing getColumnCount keeps the adapter in line with the value this class returns for
        // the column count.
        return new DefaultSubscriptionPageAdapter(this, getProducts(canBackup), getColumnCount());
    }
}
