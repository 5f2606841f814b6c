/*
 * A debug screen for special offers: each button opens a single-choice list of every SpecialOffer
 * value, and the picked offer goes to a callback that either shows an offer notification or sets
 * an offer start, last-chance or end time. Date buttons pass a time, and the callback gets it when
 * it is built. The offer list is filled in onCreate after the listeners are set, but it is read
 * only when a picker opens on a click.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;

import com.afollestad.materialdialogs.MaterialDialog;

import net.syravo.R;
import net.syravo.activities.base.BaseDebugActivity;
import net.syravo.specialoffer.SpecialOffer;
import net.syravo.views.common.HeaderView2;

public class DebugSpecialOffersActivity extends BaseDebugActivity {

    /**
     * Every SpecialOffer value, in declaration order. It is set once in onCreate and used as the
     * items of each picker dialog.
     */
    List<SpecialOffer> offers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_special_offer);

        new HeaderView2(this, R.string.debug_special_offers);

        setUpClickListeners();

        // Arrays.asList gives a fixed-size list backed by the values() array, so items cannot be
        // added to or removed from it.
        offers = Arrays.asList(SpecialOffer.values());
    }

    private void setUpClickListeners() {
        // Show notification
        findViewById(R.id.debug_show_start_offer_notification).setOnClickListener(
                new ShowStartOfferNotificationClickListener(this));
        findViewById(R.id.debug_show_start_offer_expires_soon_notification).setOnClickListener(
                new ShowExpiresSoonNotificationClickListener(this));

        // Set offer start
        findViewById(R.id.set_before_offer_start).setOnClickListener(new SetBeforeOfferStartClickListener(this));

        // Set last chance
        findViewById(R.id.set_before_last_chance).setOnClickListener(new SetBeforeLastChanceClickListener(this));

        // Set offer end
        findViewById(R.id.set_before_offer_ends).setOnClickListener(new SetBeforeOfferEndsClickListener(this));
    }

    /**
     * Each picker method wraps its action in its own callback. The list dialog is shared, and only
     * the callback decides what a choice does.
     */
    final void showStartOfferNotification() {
        showOfferPicker(new StartOfferNotificationCallback(this));
    }

    final void showExpiresSoonNotification() {
        showOfferPicker(new ExpiresSoonNotificationCallback(this));
    }

    final void showRestartHint() {
        Toast.makeText(DebugSpecialOffersActivity.this, "Restart (kill) and open the app.",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * The time is stored in the callback when it is created, not read when the offer is picked.
     */
    final void setOfferEndDate(long currentTimeMillis) {
        showOfferPicker(new OfferEndDateCallback(this, currentTimeMillis));
    }

    final void setStartOfferDate(long currentTimeMillis) {
        showOfferPicker(new StartOfferDateCallback(this, currentTimeMillis));
    }

    /**
     * A selected index of -1 opens the single-choice list with no item preselected, so the user
     * must pick an offer before the callback gets a choice.
     */
    private void showOfferPicker(MaterialDialog.ListCallbackSingleChoice listener) {
        new MaterialDialog.Builder(DebugSpecialOffersActivity.this)
                .title(R.string.debug_special_offers_select_offer)
                .items(offers).itemsCallbackSingleChoice(-1, listener)
                .show();
    }

    final void showOfferPickerForDate(long lastChanceDate) {
        showOfferPicker(new LastChanceDateCallback(this, lastChanceDate));
    }
}
