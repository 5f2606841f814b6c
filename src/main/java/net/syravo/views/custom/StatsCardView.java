/*
 * Wraps content in a material card with a title, an optional subtitle, a row of icons and an
 * overlay that shows one of four states: empty, loading, not enough data, or premium required.
 * Each state method sets the visibility of the blur, the three overlay layouts and the icon row,
 * then configures the full-size clickable layer through updateClickable. One main-thread Handler
 * carries the delayed loading steps. Every state method except showLoadingAfterDelay clears that
 * handler first, so a later state call cancels pending loading work.
 */
package net.syravo.views.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import net.syravo.R;
import net.syravo.binding.PremiumOverlayCardBinding;
import net.syravo.util.ColorHelper;
import net.syravo.util.Emoji;
import net.syravo.util.ResourceUtils;

public class StatsCardView extends MaterialCardView {

    public interface OnPremiumClickListener {
        void onPremiumClick();
    }

    /**
     * Runs on the main looper so the delayed runnables may touch views;
     * removeCallbacksAndMessages(null) drops every pending runnable of this handler at once.
     */
    private Handler handler;
    private PremiumOverlayCardBinding binding;

    private OnPremiumClickListener premiumClickListener;

    public StatsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @SuppressLint("SetTextI18n")
    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_stats_card, this);
        binding = PremiumOverlayCardBinding.bind(this);
        handler = new Handler(Looper.getMainLooper());

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StatsCardView, 0, 0);
            try {
                // These indexes are positions within R.styleable.StatsCardView, not attr ids.
                // Reordering that array changes which attribute each call reads.
                setTitle(a.getString(2));
                setSubtitle(a.getString(1));
                // With the attribute absent this reads false, so the content gets normal_margin
                // padding on all four sides.
                setHasCustomPadding(a.getBoolean(0, false));
            } finally {
                a.recycle();
            }
        }

        // The no-data message is the string, a space and the wave emoji; this concatenation is why
        // SetTextI18n is suppressed.
        binding.layoutNoData.textNoData.setText(context.getString(R.string.more_data_for_chart_needed) + " " + Emoji.WAVE_EMOJI);

        // isInEditMode is true in the layout editor preview, where the theme tint is skipped.
        if (!isInEditMode()) {
            ColorHelper.tintViewForTheme(binding.layoutPremium.textLearnMore);
        }

        // A freshly built card therefore starts with the blur shown, all three overlay layouts
        // hidden and the icon row invisible.
        showEmptyState();
    }

    public ViewGroup getContentContainer() {
        return binding.content;
    }

    public ViewGroup getIconsContainer() {
        return binding.containerIcons;
    }

    /**
     * Both icon adders give the view a small_margin on its left; this one inserts at index 0 so it
     * comes before existing icons, while addIcon appends.
     */
    public void addIconAtStart(View view) {
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        p.setMargins(ResourceUtils.getDimensionPixelSize2(getContext(), R.dimen.small_margin), 0, 0, 0);
        view.setLayoutParams(p);
        binding.containerIcons.addView(view, 0);
    }

    public void addIcon(View view) {
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        p.setMargins(ResourceUtils.getDimensionPixelSize2(getContext(), R.dimen.small_margin), 0, 0, 0);
        view.setLayoutParams(p);
        binding.containerIcons.addView(view);
    }

    /**
     * Replaces any previous content; passing null just empties the container.
     */
    public void setContent(View contentView) {
        binding.content.removeAllViews();

        if (contentView != null) {
            binding.content.addView(contentView);
        }
    }

    public void setHasCustomPadding(boolean hasCustomPadding) {
        int defaultPadding = hasCustomPadding ? 0
                : ResourceUtils.getDimensionPixelSize2(getContext(), R.dimen.normal_margin);
        binding.content.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
    }

    public void setPremiumClickListener(OnPremiumClickListener premiumClickListener) {
        this.premiumClickListener = premiumClickListener;
    }

    private void showDelayedHint() {
        binding.progress.setVisibility(VISIBLE);
    }

    /**
     * updateClickable attaches this only if premiumClickListener was non-null at that call; the
     * field is read again when the click happens.
     */
    private void onPremiumClicked(View v) {
        premiumClickListener.onPremiumClick();
    }

    /**
     * Shows the loading overlay. The progress bar is displayed only after a further delay.
     */
    private void showLoadingState() {
        binding.overlayBlur.setVisibility(VISIBLE);
        binding.layoutNoData.getRoot().setVisibility(GONE);
        binding.layoutPremium.getRoot().setVisibility(GONE);
        binding.layoutLoading.setVisibility(VISIBLE);

        // Progress bar is displayed only after some time
        binding.progress.setVisibility(GONE);
        // Timeline from showLoadingAfterDelay: overlay at 250 ms, progress bar at 250 + 1000 =
        // 1250 ms, unless another state method clears the handler first.
        handler.postDelayed(this::showDelayedHint, 1000);
    }

    /**
     * The listener is sampled now, so setting it after showPremiumPlaceholder has no effect until
     * a state method runs again. With isClickable false the layer is GONE and touches reach the
     * views beneath it.
     */
    private void updateClickable(boolean isPremiumNeeded, boolean isClickable) {
        if (isPremiumNeeded && premiumClickListener != null) {
            binding.clickable.setOnClickListener(this::onPremiumClicked);
            binding.clickable.setBackgroundResource(R.drawable.ripple_rectangle);
        } else {
            binding.clickable.setOnClickListener(null);
            binding.clickable.setBackgroundResource(0);
        }

        binding.clickable.setVisibility(isClickable ? VISIBLE : GONE);
        binding.clickable.setClickable(isClickable);
    }

    /**
     * Informs user that not enough data has been collected for this chart to be displayed.
     */
    public void showDataPlaceholder() {
        handler.removeCallbacksAndMessages(null);
        binding.overlayBlur.setVisibility(VISIBLE);
        binding.layoutNoData.getRoot().setVisibility(VISIBLE);
        binding.layoutPremium.getRoot().setVisibility(GONE);
        binding.layoutLoading.setVisibility(GONE);
        binding.containerIcons.setVisibility(INVISIBLE);
        // The layer stays visible and clickable but has no listener or ripple, so taps on the card
        // are consumed with no action.
        updateClickable(false, true);
    }

    /**
     * Informs user that premium is needed to see the graph.
     */
    public void showPremiumPlaceholder() {
        handler.removeCallbacksAndMessages(null);
        binding.overlayBlur.setVisibility(VISIBLE);
        binding.layoutNoData.getRoot().setVisibility(GONE);
        binding.layoutPremium.getRoot().setVisibility(VISIBLE);
        binding.layoutLoading.setVisibility(GONE);
        binding.containerIcons.setVisibility(INVISIBLE);
        // Only this state attaches the premium handler and ripple, provided a listener was set
        // beforehand.
        updateClickable(true, true);
    }

    public void showEmptyState() {
        handler.removeCallbacksAndMessages(null);
        binding.overlayBlur.setVisibility(VISIBLE);
        binding.layoutNoData.getRoot().setVisibility(GONE);
        binding.layoutPremium.getRoot().setVisibility(GONE);
        binding.layoutLoading.setVisibility(GONE);
        binding.containerIcons.setVisibility(INVISIBLE);
        updateClickable(false, true);
    }

    /**
     * Shows loading state after 250ms. Loading progress bar will be displayed only after
     * 1000ms of showing loading state.
     */
    public void showLoadingAfterDelay() {
        // The clickable layer is configured at once, while the overlay waits 250 ms; calling
        // showIconsOnly or a placeholder method in that window cancels it.
        handler.postDelayed(this::showLoadingState, 250);
        updateClickable(false, true);
    }

    /**
     * Hides all overlays (loading, "no data" and "premium" placeholders) and shows only the icons.
     */
    public void showIconsOnly() {
        // Clearing pending steps keeps a delayed showLoadingState from bringing the overlay back
        // after the content is shown.
        handler.removeCallbacksAndMessages(null);
        binding.overlayBlur.setVisibility(GONE);
        binding.layoutNoData.getRoot().setVisibility(GONE);
        binding.layoutPremium.getRoot().setVisibility(GONE);
        binding.layoutLoading.setVisibility(GONE);
        binding.containerIcons.setVisibility(VISIBLE);
        updateClickable(false, false);
    }

    /**
     * Null or empty titles are ignored and the previous text stays, so a missing XML attribute
     * keeps the layout's default title.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            binding.title.setText(title);
        }
    }

    public void setTitle(int titleId) {
        setTitle(getContext().getString(titleId));
    }

    /**
     * Unlike setTitle, an empty or null subtitle hides the view instead of being ignored.
     */
    public void setSubtitle(String subtitle) {
        if (!TextUtils.isEmpty(subtitle)) {
            binding.subtitle.setText(subtitle);
            binding.subtitle.setVisibility(VISIBLE);
        } else {
            binding.subtitle.setVisibility(GONE);
        }
    }

    public void setSubtitle(int subtitleId) {
        setSubtitle(getContext().getString(subtitleId));
    }

    public TextView getTitleView() {
        return binding.title;
    }

    public TextView getSubTitleView() {
        return binding.subtitle;
    }
}
