/*
 * Debug screen made of tappable rows, each given its own click listener, plus a free-trial row
 * whose description shows the trial state. createBinding inflates the layout and checks each
 * required row in turn, and onCreate then fetches the TrialManager and attaches the listeners to
 * those rows. resetBannerFlags clears the premium debug override, reloads premium status and
 * resets the banner preference keys. updateTrialStatus runs on every resume and either prints a
 * forced trial value or asks the trial manager to check.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.MenuItemView;
import net.syravo.views.entities.AppBannerType;

import unnamed.ActivityClickListener3;
import unnamed.ActivityClickListener4;
import unnamed.BaseActivity;
import unnamed.ClickListener2;
import unnamed.DebugFlagsBinding;
import unnamed.ErrorReporter;
import unnamed.PrefKeys;
import unnamed.PremiumManager;
import unnamed.PremiumManagerImpl;
import unnamed.ServiceLocator;
import net.syravo.presenter.BackupManager;
import net.syravo.presenter.SpecialOfferModule;
import unnamed.TrialCallback;
import unnamed.TrialManager;
import unnamed.TrialManagerImpl;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class DebugFlagsActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    /* OTHER */
    public TrialManager flagsManager;

    public DebugFlagsActivity() {
        super(0);
    }

    /**
     * Returns the class's simple name as a fixed string.
     */
    @Override
    public final String getTitleText() {
        return "DebugFlagsActivity";
    }

    /**
     * Builds the view binding by hand: inflate the layout, then look up each required child in
     * order, giving up at the first one that is absent.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(net.syravo.R.layout.activity_debug_flags, null, false);
        // missingId is set to the id about to be looked up, before each lookup, so when a lookup
        // returns null it still holds that id for the error message below.
        int missingId = net.syravo.R.id.header;
        HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, net.syravo.R.id.header);
        if (header != null) {
            missingId = net.syravo.R.id.item_app_banners_reset;
            MenuItemView itemAppBannersReset = (MenuItemView) ViewFinder.findChildViewById(view,
                    net.syravo.R.id.item_app_banners_reset);
            if (itemAppBannersReset != null) {
                missingId = net.syravo.R.id.item_app_banners_show;
                MenuItemView itemAppBannersShow = (MenuItemView) ViewFinder.findChildViewById(view,
                        net.syravo.R.id.item_app_banners_show);
                if (itemAppBannersShow != null) {
                    missingId = net.syravo.R.id.item_better_help_top_bar;
                    RelativeLayout itemBetterHelpTopBar = (RelativeLayout) ViewFinder.findChildViewById(view,
                            net.syravo.R.id.item_better_help_top_bar);
                    if (itemBetterHelpTopBar != null) {
                        missingId = net.syravo.R.id.item_expiration_banner_force;
                        RelativeLayout itemExpirationBannerForce = (RelativeLayout) ViewFinder.findChildViewById(view,
                                net.syravo.R.id.item_expiration_banner_force);
                        if (itemExpirationBannerForce != null) {
                            missingId = net.syravo.R.id.item_expiration_banner_reset;
                            RelativeLayout itemExpirationBannerReset = (RelativeLayout) ViewFinder.findChildViewById(view,
                                    net.syravo.R.id.item_expiration_banner_reset);
                            if (itemExpirationBannerReset != null) {
                                missingId = net.syravo.R.id.item_free_trial;
                                MenuItemView itemFreeTrial = (MenuItemView) ViewFinder.findChildViewById(view,
                                        net.syravo.R.id.item_free_trial);
                                if (itemFreeTrial != null) {
                                    missingId = net.syravo.R.id.item_get_premium_force;
                                    RelativeLayout itemGetPremiumForce = (RelativeLayout) ViewFinder.findChildViewById(view,
                                            net.syravo.R.id.item_get_premium_force);
                                    if (itemGetPremiumForce != null) {
                                        missingId = net.syravo.R.id.item_get_premium_reset;
                                        RelativeLayout itemGetPremiumReset = (RelativeLayout) ViewFinder.findChildViewById(view,
                                                net.syravo.R.id.item_get_premium_reset);
                                        if (itemGetPremiumReset != null) {
                                            missingId = net.syravo.R.id.item_long_inactivity_force;
                                            RelativeLayout itemLongInactivityForce = (RelativeLayout) ViewFinder.findChildViewById(view,
                                                    net.syravo.R.id.item_long_inactivity_force);
                                            if (itemLongInactivityForce != null) {
                                                missingId = net.syravo.R.id.item_long_inactivity_reset;
                                                RelativeLayout itemLongInactivityReset = (RelativeLayout) ViewFinder.findChildViewById(view,
                                                        net.syravo.R.id.item_long_inactivity_reset);
                                                if (itemLongInactivityReset != null) {
                                                    missingId = net.syravo.R.id.item_milestone_promo;
                                                    RelativeLayout itemMilestonePromo = (RelativeLayout) ViewFinder.findChildViewById(view,
                                                            net.syravo.R.id.item_milestone_promo);
                                                    if (itemMilestonePromo != null) {
                                                        missingId = net.syravo.R.id.item_milestone_promo_reset;
                                                        RelativeLayout itemMilestonePromoReset = (RelativeLayout) ViewFinder.findChildViewById(view,
                                                                net.syravo.R.id.item_milestone_promo_reset);
                                                        if (itemMilestonePromoReset != null) {
                                                            missingId = net.syravo.R.id.item_reminder_issues_make_user_not_riskier;
                                                            RelativeLayout itemReminderIssuesMakeUserNotRiskier = (RelativeLayout) ViewFinder.findChildViewById(view,
                                                                    net.syravo.R.id.item_reminder_issues_make_user_not_riskier);
                                                            if (itemReminderIssuesMakeUserNotRiskier != null) {
                                                                missingId = net.syravo.R.id.item_reminder_issues_make_user_riskier;
                                                                RelativeLayout itemReminderIssuesMakeUserRiskier = (RelativeLayout) ViewFinder.findChildViewById(view,
                                                                        net.syravo.R.id.item_reminder_issues_make_user_riskier);
                                                                if (itemReminderIssuesMakeUserRiskier != null) {
                                                                    missingId = net.syravo.R.id.item_upsell_banner_force;
                                                                    RelativeLayout itemUpsellBannerForce = (RelativeLayout) ViewFinder.findChildViewById(view,
                                                                            net.syravo.R.id.item_upsell_banner_force);
                                                                    if (itemUpsellBannerForce != null) {
                                                                        missingId = net.syravo.R.id.item_upsell_banner_reset;
                                                                        RelativeLayout itemUpsellBannerReset = (RelativeLayout) ViewFinder.findChildViewById(view,
                                                                                net.syravo.R.id.item_upsell_banner_reset);
                                                                        if (itemUpsellBannerReset != null) {
                                                                            // Reached only when all sixteen child views were
                                                                            // found; the inflated root is cast to
                                                                            // RelativeLayout, so a different root type would
                                                                            // throw ClassCastException here.
                                                                            return new DebugFlagsBinding((RelativeLayout) view, header,
                                                                                    itemAppBannersReset, itemAppBannersShow,
                                                                                    itemBetterHelpTopBar, itemExpirationBannerForce,
                                                                                    itemExpirationBannerReset, itemFreeTrial,
                                                                                    itemGetPremiumForce, itemGetPremiumReset,
                                                                                    itemLongInactivityForce, itemLongInactivityReset,
                                                                                    itemMilestonePromo, itemMilestonePromoReset,
                                                                                    itemReminderIssuesMakeUserNotRiskier,
                                                                                    itemReminderIssuesMakeUserRiskier,
                                                                                    itemUpsellBannerForce, itemUpsellBannerReset);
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
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // full resource name so the report says which view is absent.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Content is set from the binding before any binding field is read below; each read casts
        // binding to DebugFlagsBinding, the type createBinding returns.
        super.onCreate(savedInstanceState);
        setContentFromBinding();

        // flagsManager must be assigned here because updateTrialStatus casts and reads it on every
        // resume, and in the Android lifecycle onResume runs after onCreate. The header back
        // button calls finish(), and every other row gets a listener built with this activity or a
        // distinct integer.
        flagsManager = ServiceLocator.get(TrialManager.class);

        ((DebugFlagsBinding) binding).header.setBackClickListener(() -> finish());
        ((DebugFlagsBinding) binding).itemReminderIssuesMakeUserRiskier.setOnClickListener(new ActivityClickListener3(this, 3));

        ((DebugFlagsBinding) binding).itemReminderIssuesMakeUserNotRiskier.setOnClickListener(new ActivityClickListener3(this, 4));

        ((DebugFlagsBinding) binding).itemUpsellBannerForce.setOnClickListener(new ClickListener2(9));

        ((DebugFlagsBinding) binding).itemUpsellBannerReset.setOnClickListener(new ClickListener2(0));

        ((DebugFlagsBinding) binding).itemGetPremiumForce.setOnClickListener(new ClickListener2(1));

        ((DebugFlagsBinding) binding).itemGetPremiumReset.setOnClickListener(new ClickListener2(2));

        ((DebugFlagsBinding) binding).itemExpirationBannerForce.setOnClickListener(new ClickListener2(3));

        ((DebugFlagsBinding) binding).itemExpirationBannerReset.setOnClickListener(new ClickListener2(4));

        ((DebugFlagsBinding) binding).itemMilestonePromo.setOnClickListener(new ClickListener2(5));


        ((DebugFlagsBinding) binding).itemMilestonePromoReset.setOnClickListener(new ClickListener2(6));

        ((DebugFlagsBinding) binding).itemGetPremiumReset.setOnClickListener(new ClickListener2(7));

        ((DebugFlagsBinding) binding).itemLongInactivityForce.setOnClickListener(new ActivityClickListener4(this, 0));

        ((DebugFlagsBinding) binding).itemLongInactivityReset.setOnClickListener(new ActivityClickListener4(this, 1));

        ((DebugFlagsBinding) binding).itemFreeTrial.setOnClickListener(new ActivityClickListener3(this, 0));

        ((DebugFlagsBinding) binding).itemAppBannersReset.setOnClickListener(new ActivityClickListener3(this, 1));

        ((DebugFlagsBinding) binding).itemAppBannersShow.setOnClickListener(new ActivityClickListener3(this, 2));

        ((DebugFlagsBinding) binding).itemBetterHelpTopBar.setOnClickListener(new ClickListener2(8));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Refreshes the free-trial row each time the screen returns to the foreground, so a trial
        // value forced from another screen shows up.
        updateTrialStatus();
    }

    /**
     * Resets the premium override and the banner-related preference keys, then records that a
     * reset was done through BANNERS_RESET_FOR_DEBUGGING.
     */
    public final void resetBannerFlags() {
        // The toast is only a warning: nothing returns here, so the reset below runs during a
        // special offer too.
        if (((SpecialOfferModule) ServiceLocator.get(BackupManager.class)).hasRunningOffer()) {
            Toast.makeText(this, "Banner is not possible during SPECIAL OFFERS!", Toast.LENGTH_SHORT).show();
        }

        PremiumManagerImpl premiumManager = (PremiumManagerImpl) ServiceLocator.get(PremiumManager.class);
        // Clearing the debug override to null before reloadStatus makes the reload use the regular
        // premium status and not the forced one.
        premiumManager.premiumStatusForDebugging = null;
        premiumManager.reloadStatus();

        // Get all banner types
        final ArrayList<AppBannerType> bannerTypes = AppBannerType.getShuffledBanners();

        // Every banner type in the list has five of its resource ids reset; the shuffled order
        // does not change the outcome, since each key is reset once per type.
        for (AppBannerType bannerType : bannerTypes) {
            PrefKeys.reset(bannerType.titleResId);
            PrefKeys.reset(bannerType.subtitleResId);
            PrefKeys.reset(bannerType.buttonTextResId);
            PrefKeys.reset(bannerType.secondaryTextResId);
            PrefKeys.reset(bannerType.extraTextResId);
        }

        PrefKeys.reset(PrefKeys.BANNER_TYPES);
        PrefKeys.reset(PrefKeys.BANNER_TYPES);
        PrefKeys.reset(PrefKeys.BANNER_CAN_BE_SHOWN);



        // Saved after all resets, so the flag is true only once the keys above have been cleared.
        PrefKeys.save(PrefKeys.BANNERS_RESET_FOR_DEBUGGING, Boolean.TRUE);
    }

    /**
     * Shows the trial state on the free-trial row: a forced value is written directly, otherwise
     * the check is handed to the trial manager.
     */
    public final void updateTrialStatus() {
        // Casting to TrialManagerImpl throws ClassCastException if the locator returned another
        // TrialManager implementation.
        TrialManagerImpl manager = (TrialManagerImpl) flagsManager;
        Boolean trialPossible = manager.trialPossibleForDebugging;

        if (trialPossible != null) {
            // Both parts carry a space, so for true the text reads "debug forced -  trial
            // possible" with two spaces after the dash.
            String text = "debug forced - " + (trialPossible ? " trial possible" : " trial NOT possible");
            ((DebugFlagsBinding) binding).itemFreeTrial.setDescription(text);
        } else {
            // No forced value is set, so the row text is left unchanged here and the check runs
            // with a TrialCallback given code 4 and this activity.
            manager.checkTrialPossible(new TrialCallback(4, this));
        }
    }
}
