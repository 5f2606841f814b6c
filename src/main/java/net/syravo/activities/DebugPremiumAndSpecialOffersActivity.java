/*
 * Provides a debug screen that forces premium, billing and special-offer states by hand. onCreate
 * wires every button and switch, then fills subscriptionItems with all SpecialOffer values
 * followed by all SeasonalOffer values. Each offer picker shows that list and maps the chosen
 * index back into it. Offer actions call resetOfferState before setting new start times in
 * AppPreferences and on the offer itself, and several show a toast asking for an app restart.
 * Status and subscription screens open directly, often after makeUserFree, which starts an
 * asynchronous purchase query and acknowledgement alongside its status change.
 */
package net.syravo.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.activities.base.TrackedActivity;
import net.syravo.activities.premium.BuyPremiumNotAvailableActivity;
import net.syravo.activities.premium.BuyPremiumOfflineActivity;
import net.syravo.activities.premium.BuyPremiumThankYouActivity;
import net.syravo.activities.premium.subscriptions.SubscriptionOnboardingActivity;
import net.syravo.activities.premium.subscriptions.SubscriptionPremiumExpiredActivity;
import net.syravo.activities.premium.subscriptions.SubscriptionSpecialOfferV1Activity;
import net.syravo.activities.premium.subscriptions.SubscriptionV1Activity;
import net.syravo.callback.ResultCallback;
import net.syravo.model.BillingProduct;
import net.syravo.specialoffer.Offer;
import net.syravo.specialoffer.SeasonalOffer;
import net.syravo.specialoffer.SpecialOffer;
import net.syravo.presenter.Modules;
import net.syravo.n.billing.BillingManager2;
import net.syravo.util.DialogFactory;
import net.syravo.util.NotificationHelper;
import net.syravo.util.PremiumStatusLauncher;
import net.syravo.views.common.HeaderView2;

public class DebugPremiumAndSpecialOffersActivity extends TrackedActivity {

    /**
     * Offers shown in every picker, SpecialOffer values first and SeasonalOffer values after. The
     * index passed to onSelection is used directly as an index into this list, so the dialog items
     * and this list must keep the same order.
     */
    private List<Offer> subscriptionItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_debug_premium_and_special_offers);
        new HeaderView2(this, R.string.debug_premium_and_special_offers);

        // Listeners are attached before subscriptionItems is filled. This works only because the
        // list is read inside click callbacks, which run after onCreate returns.
        setupClickListeners();

        subscriptionItems = new ArrayList<>();
        subscriptionItems.addAll(Arrays.asList(SpecialOffer.values()));
        subscriptionItems.addAll(Arrays.asList(SeasonalOffer.values()));
    }

    /**
     * Queries purchases of type "inapp" through the module from getThemeModule(), then passes the
     * whole list to acknowledgePurchases on the module from getBackupModule(). Both steps run
     * through callbacks, so callers such as makeUserFree carry on at once and their own toast can
     * appear before this finishes. A failure at either step shows a long toast with the
     * BillingResult response code appended to the text; success shows nothing.
     */
    private void consumeInAppPurchases() {
        Modules.getInstance().getThemeModule().queryPurchases("inapp", new ResultCallback<List<Purchase>, BillingResult>() {

            @Override
            public void onSuccess(List<Purchase> purchases) {
                Modules.getInstance().getBackupModule().acknowledgePurchases(purchases, new ResultCallback<Void, BillingResult>() {

                    @Override
                    public void onSuccess(Void aVoid) {
                        // Do nothing
                    }

                    @Override
                    public void onError(BillingResult error) {
                        Toast.makeText(
                                DebugPremiumAndSpecialOffersActivity.this,
                                "Consume purchases FAILED" + error.getResponseCode(),
                                Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }

            @Override
            public void onError(BillingResult error) {
                Toast.makeText(
                        DebugPremiumAndSpecialOffersActivity.this,
                        "Consume purchases FAILED" + error.getResponseCode(),
                        Toast.LENGTH_LONG)
                        .show();
            }
        });
    }

    /**
     * Keeps the mock-mode switch and the stored billingMockModeEnabled flag in step. The toast
     * tells the user to restart the app after each change.
     */
    private void setupBillingMockMode() {
        Switch mockModeSwitch = findViewById(R.id.billing_mock_mode_switch);
        // The initial state is set before the change listener exists, so opening the screen
        // neither rewrites the preference nor shows a toast.
        mockModeSwitch.setChecked(AppPreferences.getValue(AppPreferences.billingMockModeEnabled));

        findViewById(R.id.billing_mock_mode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Modules.reportDebugOnly();
                // Tapping the row flips the switch to the opposite of the stored value. The change
                // listener below then does the saving and the toast, so the row and the switch
                // share one path.
                mockModeSwitch.setChecked(!AppPreferences.getValue(AppPreferences.billingMockModeEnabled));
            }
        });

        mockModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPreferences.putValue(AppPreferences.billingMockModeEnabled, isChecked);
                Toast.makeText(DebugPremiumAndSpecialOffersActivity.this,
                        isChecked ? "Billing mock mode ENABLED. Please restart the app." : "Billing mock mode DISABLED. Please restart the app.",
                        Toast.LENGTH_LONG)
                        .show();
            }
        });
    }

    private void showRestartMessage() {
        Toast.makeText(
                DebugPremiumAndSpecialOffersActivity.this,
                "Restart (kill) and open the app.",
                Toast.LENGTH_SHORT
        ).show();
    }

    private void setupClickListeners() {
        findViewById(R.id.debug_show_start_offer_notification).setOnClickListener(v -> showStartOfferNotification());
        findViewById(R.id.debug_show_start_offer_expires_soon_notification).setOnClickListener(v -> showStartOfferExpiresSoonNotification());
        // 15 * SECOND_IN_MILLIS is 15,000 ms, so each of these three timing helpers places its
        // offer moment 15 seconds after an offer is picked.
        findViewById(R.id.set_before_offer_start).setOnClickListener(v -> setBeforeOfferStart(15 * DateUtils.SECOND_IN_MILLIS));
        findViewById(R.id.set_before_last_chance).setOnClickListener(v -> setBeforeLastChance(15 * DateUtils.SECOND_IN_MILLIS));
        findViewById(R.id.set_before_offer_ends).setOnClickListener(v -> setBeforeOfferEnds(15 * DateUtils.SECOND_IN_MILLIS));

        findViewById(R.id.debug_show_status_lifetime).setOnClickListener(this::showStatusLifetime);
        findViewById(R.id.debug_show_status_yearly).setOnClickListener(this::showStatusYearly);
        findViewById(R.id.debug_show_status_yearly_free_trial).setOnClickListener(this::showStatusYearlyFreeTrial);
        findViewById(R.id.debug_show_status_monthly).setOnClickListener(this::showStatusMonthly);
        findViewById(R.id.debug_show_status_monthly_free_trial).setOnClickListener(this::showStatusMonthlyFreeTrial);
        // The free status screen opens only after makeUserFree has changed the local status; the
        // purchase acknowledgement it starts may still be running.
        findViewById(R.id.debug_show_status_free).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeUserFree();
                PremiumStatusLauncher.openFreeStatusScreen(DebugPremiumAndSpecialOffersActivity.this);
            }
        });

        findViewById(R.id.debug_show_status_free_special_offer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOfferPicker(new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // activateOffer runs first so the offer state is written before the
                        // special-offer status screen starts.
                        activateOffer(subscriptionItems.get(which));
                        PremiumStatusLauncher.openSpecialOfferScreen(DebugPremiumAndSpecialOffersActivity.this);
                        return true;
                    }
                });
            }
        });

        findViewById(R.id.debug_show_status_not_available).setOnClickListener(this::showStatusNotAvailable);
        findViewById(R.id.debug_show_status_connect_to_the_internet).setOnClickListener(this::showStatusNoInternet);

        findViewById(R.id.debug_show_subscription_screen_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeUserFree();
                startActivity(new Intent(DebugPremiumAndSpecialOffersActivity.this, SubscriptionV1Activity.class));
            }
        });
        findViewById(R.id.debug_show_subscription_screen_special_offer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOfferPicker(new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        activateOffer(subscriptionItems.get(which));
                        startActivity(new Intent(DebugPremiumAndSpecialOffersActivity.this, SubscriptionSpecialOfferV1Activity.class));
                        return true;
                    }
                });
            }
        });
        findViewById(R.id.debug_show_subscription_screen_expired).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeUserFree();
                startActivity(new Intent(DebugPremiumAndSpecialOffersActivity.this, SubscriptionPremiumExpiredActivity.class));
            }
        });
        // The onboarding, thank-you, offline and not-available screens below open without touching
        // the user's status or offer state.
        findViewById(R.id.debug_show_subscription_screen_onboarding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DebugPremiumAndSpecialOffersActivity.this, SubscriptionOnboardingActivity.class));
            }
        });

        findViewById(R.id.debug_show_thank_you).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DebugPremiumAndSpecialOffersActivity.this, BuyPremiumThankYouActivity.class));
            }
        });
        findViewById(R.id.debug_show_offline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DebugPremiumAndSpecialOffersActivity.this, BuyPremiumOfflineActivity.class));
            }
        });
        findViewById(R.id.debug_show_not_available).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DebugPremiumAndSpecialOffersActivity.this, BuyPremiumNotAvailableActivity.class));
            }
        });

        findViewById(R.id.debug_make_user_free).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeUserFree();
            }
        });
        findViewById(R.id.debug_make_user_expired).setOnClickListener(this::onMakeUserExpired);
        findViewById(R.id.debug_make_user_premium).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeUserPremium();
            }
        });

        findViewById(R.id.debug_buy_one_time_purchase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchBuyPremiumFlow();
            }
        });

        setupBillingMockMode();
        setupSubscriptionExperiment();
    }

    /**
     * Shows subscriptionItems as a single-choice list with nothing preselected (-1) and passes the
     * chosen index to the callback. Every offer action on this screen goes through it.
     */
    private void showOfferPicker(MaterialDialog.ListCallbackSingleChoice callback) {
        DialogFactory.createBaseDialogBuilder(this)
                .title(R.string.debug_special_offers_select_offer)
                .items(subscriptionItems)
                .itemsCallbackSingleChoice(-1, callback)
                .show();
    }

    /**
     * Starts one offer from a clean state. resetOfferState deactivates every offer, so running it
     * after the activation steps would undo them. The planned start time is then set to now, the
     * offer's own start time is updated with -1L, the module from getTagModule() is told to start
     * it, and finally the offer's activated preference is set to true.
     */
    private void activateOffer(Offer offer) {
        resetOfferState();
        makeUserFree();

        AppPreferences.putValue(AppPreferences.debugSpecialOfferTimePlannedStartTime, System.currentTimeMillis());
        offer.updateStartTime(-1L);
        Modules.getInstance().getTagModule().startOffer(offer);
        AppPreferences.putValue(offer.getActivatedPref(), true);
    }

    /**
     * Uses the same pattern as the mock-mode switch, here for subscriptionExperiment3Variant. The
     * row toggles the switch from the stored value, and only the change listener writes it back,
     * with no toast.
     */
    private void setupSubscriptionExperiment() {
        Switch experimentSwitch = findViewById(R.id.subscription_experiment_3_switch);
        experimentSwitch.setChecked(AppPreferences.getValue(AppPreferences.subscriptionExperiment3Variant));

        findViewById(R.id.subscription_experiment_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                experimentSwitch.setChecked(!AppPreferences.getValue(AppPreferences.subscriptionExperiment3Variant));
            }
        });

        experimentSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPreferences.putValue(AppPreferences.subscriptionExperiment3Variant, isChecked);
            }
        });
    }

    /**
     * Asks the module from getFontModule() for SkuDetails of BillingProduct.PREMIUM only, then
     * starts the purchase flow with the first result through the BillingManager2 returned by
     * getReminderModule().
     */
    private void launchBuyPremiumFlow() {
        Modules.getInstance().getFontModule().querySkuDetails(
                Collections.singletonList(BillingProduct.PREMIUM),
                new ResultCallback<List<SkuDetails>, BillingResult>() {
                    @Override
                    public void onSuccess(List<SkuDetails> skuDetails) {
                        // An empty result and a query error end in the same generic toast, and
                        // neither starts a purchase flow.
                        if (!skuDetails.isEmpty()) {
                            BillingManager2 reminderModule = Modules.getInstance().getReminderModule();
                            BillingFlowParams.Builder skuDetailsParameterBuilder = BillingFlowParams.newBuilder();
                            skuDetailsParameterBuilder.setSkuDetails(skuDetails.get(0));
                            reminderModule.launchPurchaseFlow(DebugPremiumAndSpecialOffersActivity.this, skuDetailsParameterBuilder.build());
                        } else {
                            Toast.makeText(DebugPremiumAndSpecialOffersActivity.this, "Error occurred!", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(BillingResult error) {
                        Toast.makeText(DebugPremiumAndSpecialOffersActivity.this, "Error occurred!", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * The status shortcuts below only open screens through PremiumStatusLauncher. Each yearly and
     * monthly pair differs only in the second argument, false or true.
     */
    private void showStatusLifetime(View v) {
        PremiumStatusLauncher.openLifetimeStatusScreen(this);
    }

    private void showStatusYearly(View v) {
        PremiumStatusLauncher.openYearlyStatusScreen(this, false);
    }

    private void showStatusYearlyFreeTrial(View v) {
        PremiumStatusLauncher.openYearlyStatusScreen(this, true);
    }

    private void showStatusMonthly(View v) {
        PremiumStatusLauncher.openMonthlyStatusScreen(this, false, true);
    }

    private void showStatusMonthlyFreeTrial(View v) {
        PremiumStatusLauncher.openMonthlyStatusScreen(this, true, true);
    }

    private void showStatusNotAvailable(View v) {
        PremiumStatusLauncher.openPurchaseUnavailableScreen(this, 0);
    }

    private void showStatusNoInternet(View v) {
        PremiumStatusLauncher.openInternetIssueScreen(this, 0);
    }

    private void onMakeUserExpired(View v) {
        makeUserExpired();
    }

    /**
     * Mirrors makeUserFree but calls onPremiumExpired instead of onPremiumLost. The toast shows
     * before the asynchronous work started by consumeInAppPurchases has finished.
     */
    private void makeUserExpired() {
        consumeInAppPurchases();

        Modules.getInstance().getLocationModule().onPremiumExpired();

        Toast.makeText(
                this,
                "You are EXPIRED!\n(license may be restored on the next app start)",
                Toast.LENGTH_LONG
        ).show();
    }

    /**
     * Runs before most status and subscription screens. It starts consumeInAppPurchases, then
     * calls onPremiumLost on the module from getLocationModule(); the toast warns that the license
     * may come back on the next app start.
     */
    private void makeUserFree() {
        consumeInAppPurchases();

        Modules.getInstance().getLocationModule().onPremiumLost();

        Toast.makeText(
                this,
                "You are FREE!\n(license may be restored on the next app start)",
                Toast.LENGTH_LONG
        ).show();
    }

    private void makeUserPremium() {
        Toast.makeText(
                this,
                "You are PREMIUM!\n(license may be restored on the next app start)",
                Toast.LENGTH_LONG
        ).show();
    }

    /**
     * Puts every offer back to a common baseline. Special-offer mock mode is switched on, the
     * planned start time and lastTimeSpecialOfferEnded go back to their default values, and every
     * SpecialOffer and SeasonalOffer gets updateStartTime(1L) and deactivate(). The offer actions
     * on this screen call it before setting their own times, so state left from an earlier test
     * does not mix in. The annotation suppresses the lint check on members marked visible for
     * tests.
     */
    @SuppressLint("VisibleForTests")
    private void resetOfferState() {
        AppPreferences.putValue(AppPreferences.debugSpecialOffersMockModeEnabled, true);
        AppPreferences.putValue(
                AppPreferences.debugSpecialOfferTimePlannedStartTime,
                AppPreferences.debugSpecialOfferTimePlannedStartTime.getDefaultValue());
        AppPreferences.putValue(
                AppPreferences.lastTimeSpecialOfferEnded,
                AppPreferences.lastTimeSpecialOfferEnded.getDefaultValue());

        for (SpecialOffer specialOffer : SpecialOffer.values()) {
            specialOffer.updateStartTime(1L);
            specialOffer.deactivate();
        }

        for (SeasonalOffer seasonalOffer : SeasonalOffer.values()) {
            seasonalOffer.updateStartTime(1L);
            seasonalOffer.deactivate();
        }
    }

    /**
     * Backdates the picked offer so that start + duration - buffer lands delay ms from now. With a
     * 48 h duration, a 24 h buffer and the 15 s delay, the start becomes now - 24 h + 15 s, and
     * start + 48 h - 24 h comes to now + 15 s. The same formula feeds the planned start preference
     * and the offer, but it uses two separate clock reads.
     */
    private void setBeforeLastChance(long delay) {
        final long theDelay = delay;

        showOfferPicker(new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                Offer offer = subscriptionItems.get(which);

                resetOfferState();

                AppPreferences.putValue(
                        AppPreferences.debugSpecialOfferTimePlannedStartTime,
                        System.currentTimeMillis() - offer.getDurationMillis() + offer.getBufferMillis() + theDelay);

                offer.updateStartTime(System.currentTimeMillis() - offer.getDurationMillis() + offer.getBufferMillis() + theDelay);
                showRestartMessage();
                return true;
            }
        });

    }

    /**
     * Backdates the picked offer so that start + duration equals now + delay. With a 48 h duration
     * and the 15 s delay, the start is now - 48 h + 15 s, so the end of the duration comes 15 s
     * after the click.
     */
    private void setBeforeOfferEnds(long delay) {
        final long theDelay = delay;
        showOfferPicker(new MaterialDialog.ListCallbackSingleChoice() {

            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                Offer offer = subscriptionItems.get(which);
                resetOfferState();

                AppPreferences.putValue(
                        AppPreferences.debugSpecialOfferTimePlannedStartTime,
                        System.currentTimeMillis() - offer.getDurationMillis() + theDelay);

                offer.updateStartTime(System.currentTimeMillis() - offer.getDurationMillis() + theDelay);
                showRestartMessage();

                return true;
            }
        });
    }

    /**
     * Only the planned start preference moves into the future, to now + delay (15 s after the
     * click). The offer itself gets updateStartTime(-1L) rather than a timestamp.
     */
    private void setBeforeOfferStart(long delay) {
        final long theDelay = delay;
        showOfferPicker(new MaterialDialog.ListCallbackSingleChoice() {

            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                Offer offer = subscriptionItems.get(which);
                resetOfferState();

                AppPreferences.putValue(
                        AppPreferences.debugSpecialOfferTimePlannedStartTime,
                        System.currentTimeMillis() + theDelay);

                offer.updateStartTime(-1L);
                showRestartMessage();

                return true;
            }
        });
    }

    /**
     * Shows the initial notification for the picked offer straight away, without resetting or
     * changing any offer or purchase state.
     */
    private void showStartOfferNotification() {
        showOfferPicker(new MaterialDialog.ListCallbackSingleChoice() {

            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                Offer offer = subscriptionItems.get(which);
                NotificationHelper.showInitialOfferNotification(DebugPremiumAndSpecialOffersActivity.this, offer);

                return true;
            }
        });
    }

    /**
     * Shows the last-chance notification for the picked offer at once; as with the initial one, no
     * offer state is changed.
     */
    private void showStartOfferExpiresSoonNotification() {
        showOfferPicker(new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                Offer offer = subscriptionItems.get(which);
                NotificationHelper.showLastChanceOfferNotification(DebugPremiumAndSpecialOffersActivity.this, offer);
                return true;
            }
        });
    }
}
