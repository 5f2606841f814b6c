/*
 * Renders a special-offer banner into a container supplied by the caller and keeps a live
 * countdown in it. bind inflates the subclass layout and fills the title, icon, subtitle and
 * background from the SpecialOfferStyle. It also wires a click that reports the current offer's
 * banner key through the callback. onVisible and refresh restart a 250 ms Handler loop that
 * rereads the remaining time and reformats the countdown; once the time is negative, the loop
 * stops and the banner shows the last-chance title. bind must run first because every other method
 * uses the handler and views it sets up, and onDestroy releases them.
 */
package net.syravo.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import java.util.concurrent.TimeUnit;

import net.syravo.R;
import net.syravo.callback.ValueCallback;
import net.syravo.specialoffer.Offer;
import net.syravo.specialoffer.SpecialOfferStyle;
import net.syravo.presenter.BackupManager;
import net.syravo.presenter.Modules;
import net.syravo.util.DateUtils2;
import net.syravo.util.ViewUtils;

public abstract class AbstractOfferBanner implements OfferBanner {

    private Context context;
    private TextView titleView;
    private TextView countdownView;
    /**
     * Created in bind on the calling thread's looper, so countdown updates run on that thread;
     * onDestroy nulls it.
     */
    private Handler handler;
    private ValueCallback<String> callback;
    private ViewGroup container;
    /**
     * Style of the bound offer, which supplies the sale name, banner image and background color.
     */
    private SpecialOfferStyle offer;

    private String getTitle() {
        return context.getString(offer.getSaleNameRes());
    }

    /**
     * Used only after the offer time has run out: the sale name, " - ", then the last-chance
     * string.
     */
    private String getUrgentTitle() {
        return context.getString(offer.getSaleNameRes()) + " - " + context.getString(R.string.last_chance);
    }

    /**
     * Offer state is read from the module singleton on every call, so each countdown tick sees
     * fresh values.
     */
    private BackupManager getOfferState() {
        return Modules.getInstance().getTagModule();
    }

    /**
     *  Sets a ripple background of the given color.
     * @param viewGroup - relevant container. Its background will be changed.
     * @param color - background color
     */
    private void applyBackground(ViewGroup viewGroup, @ColorRes int color) {
        int colorInt = ContextCompat.getColor(viewGroup.getContext(), color);
        // The pressed highlight is the base color mixed halfway toward white; for example, opaque
        // red FF0000 becomes FF7F7F.
        int highlightColorInt = ColorUtils.blendARGB(colorInt, Color.WHITE, 0.5f);

        viewGroup.setBackground(ViewUtils.createRippleDrawable(colorInt, highlightColorInt));
    }

    private void updateSubtitle() {
        TextView subtitleView = container.findViewById(R.id.text_second_row);
        int numberOfMonthsSaved = getOfferState().getCachedDiscountPercent();

        // -1 means no cached discount, so the generic premium text is shown instead; otherwise the
        // value is formatted into the save text, e.g. 40 gives the save-40-percent string.
        if (numberOfMonthsSaved != -1) {
            subtitleView.setText(context.getString(R.string.save_x_percent_and_get_premium, numberOfMonthsSaved));
        } else {
            subtitleView.setText(R.string.get_premium_now);
        }
    }

    private void updateCountdown() {
        long millis = getOfferState().getRemainingTimeMillis();

        // A negative remaining time means the offer has expired: the loop is stopped, the
        // countdown is hidden and the urgent title is shown. Zero still falls into the under-a-day
        // branch.
        if (millis < 0) {
            stopCountdown();
            countdownView.setVisibility(View.GONE);
            titleView.setText(getUrgentTitle());
        } else {
            // 86,400,000 ms is one day; for example, 5 hours (18,000,000 ms) uses the hours-only
            // format. The title is reset on every tick in both branches.
            if (millis < TimeUnit.DAYS.toMillis(1)) {
                // Less than 24 hours.
                countdownView.setText(DateUtils2.formatDurationHours(context, millis, false));
                // getDimension returns pixels, so the size is applied in px units rather than sp.
                countdownView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_offer_banner_countdown_without_days));

                titleView.setText(getTitle());
            } else {
                // 24 hours or more. Show with days.
                countdownView.setText(DateUtils2.formatDurationWithDays(context, millis, true));
                countdownView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_offer_banner_countdown_with_days));

                titleView.setText(getTitle());
            }
        }
    }

    private void startCountdown() {
        // Clearing pending posts first keeps repeated onVisible or refresh calls from stacking
        // parallel loops, and the immediate update avoids a 250 ms stale display.
        stopCountdown();

        updateCountdown();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateCountdown();
                // The runnable reposts itself, so the loop runs until stopCountdown or onDestroy
                // clears the handler.
                handler.postDelayed(this, 250);
            }
        }, 250);
    }

    private void stopCountdown() {
        // A null token removes every pending callback and message on this handler, which only the
        // countdown loop uses.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Layout to display. Implement in child class.
     */
    protected abstract int getLayoutRes();

    /**
     * Left margin of the texts layout. Implement in child class.
     */
    protected abstract int getMarginLeftRes();

    @Override
    public void onVisible() {
        startCountdown();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(ViewGroup container, ValueCallback<String> eventCallback, SpecialOfferStyle offer) {
        this.offer = offer;
        handler = new Handler();
        this.container = container;

        // The context is captured here from the container, and the layout is inflated and attached
        // directly into the container.
        LayoutInflater.from(context = container.getContext()).inflate(getLayoutRes(), this.container);

        titleView = this.container.findViewById(R.id.text_first_row);
        titleView.setText(getTitle());

        countdownView = this.container.findViewById(R.id.text_count_down);
        callback = eventCallback;

        ImageView iconView = this.container.findViewById(R.id.icon);
        iconView.setImageResource(offer.getRandomBannerImage());

        this.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is nulled in onDestroy, so late clicks do nothing.
                if (callback != null) {
                    // The key comes from the module's current offer at click time, not from the
                    // bound style, and falls back to a fixed undefined key when there is none.
                    Offer currentOffer = Modules.getInstance().getTagModule().getCurrentOffer();
                    callback.onValue(currentOffer == null ? "banner_bottom_offer_undefined" : currentOffer.getOfferType().getBanner());
                }
            }
        });

        updateSubtitle();

        // Show banner
        this.container.setVisibility(View.VISIBLE);

        applyBackground(this.container, offer.getBannerBackgroundColor());

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.container.findViewById(R.id.layout_texts).getLayoutParams();
        // The left inset of the text block comes from the subclass dimension.
        layoutParams.leftMargin = context.getResources().getDimensionPixelSize(getMarginLeftRes());
    }

    @Override
    public void refresh() {
        startCountdown();
    }

    @Override
    public void onDestroy() {
        callback = null;

        // Pending countdown posts are removed before the handler is dropped, so no tick runs
        // against cleared views.
        handler.removeCallbacksAndMessages(null);
        handler = null;

        // The inflated banner views are removed and the container hidden, undoing what bind added.
        container.removeAllViews();
        container.setVisibility(View.GONE);

        container = null;
    }
}
