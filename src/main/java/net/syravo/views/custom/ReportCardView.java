/*
 * Report card widget that plugs its bound layout views into the base card's hooks and keeps two
 * alternative sets of title, subtitle and share-button views. The data module's count picks the
 * set: the primary set when the count is zero, the secondary set otherwise. bindViews hides the
 * inactive set once after binding. The title, subtitle and share getters return the active set,
 * and onShown/onHidden switch the active share button on and off.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.syravo.binding.LearnMorePremiumBinding;
import net.syravo.binding.NoDataBinding;
import net.syravo.binding.ViewReportCardBinding;

import net.syravo.R;
import net.syravo.modules.DataModule;
import net.syravo.views.common.Emoji;

import unnamed.ServiceLocator;

public class ReportCardView extends BaseCardView {

    /**
     * Obtained from the service locator in init; hasNoData dereferences it, so it must be set
     * before any method that picks a view set runs.
     */
    private DataModule dataModule;
    private ViewReportCardBinding binding;

    public ReportCardView(Context context) {
        super(context);
    }

    public ReportCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The count is read again on every call rather than cached, so each getter follows the current
     * count; a count of 0 gives true and a count of 3 gives false.
     */
    private boolean hasNoData() {
        return dataModule.getCount() == 0;
    }

    /**
     * Only the active share button follows value, and the inactive one is set to GONE, so with
     * value false both buttons end up GONE.
     */
    private void setShareButtonVisibility(boolean value) {
        if (hasNoData()) {
            binding.shareButton.setVisibility(value ? VISIBLE : GONE);
            binding.shareButtonSecondary.setVisibility(GONE);
        } else {
            binding.shareButton.setVisibility(GONE);
            binding.shareButtonSecondary.setVisibility(value ? VISIBLE : GONE);
        }
    }

    @Override
    protected View getClickableView() {
        return binding.clickableArea;
    }

    @Override
    protected ViewGroup getContentView() {
        return binding.content;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_report_card;
    }

    @Override
    protected ViewGroup getLoadingLayout() {
        return binding.loadingLayout;
    }

    @Override
    protected NoDataBinding getNoDataBinding() {
        return binding.noData;
    }

    @Override
    protected Emoji getNoDataEmoji() {
        return Emoji.NERD_FACE;
    }

    @Override
    protected String getNoDataText() {
        return getContext().getString(R.string.we_need_more_data_to_draw_this_chart);
    }

    @Override
    protected View getOverlayBlurView() {
        return binding.overlayBlur;
    }

    @Override
    protected LearnMorePremiumBinding getPremiumBinding() {
        return binding.premium;
    }

    @Override
    protected View getProgressView() {
        return binding.progress;
    }

    /**
     * Uses the same zero-count rule as setShareButtonVisibility, so callers get whichever button
     * that method toggles.
     */
    public View getShareButton() {
        if (hasNoData()) {
            return binding.shareButton;
        } else {
            return binding.shareButtonSecondary;
        }
    }

    @Override
    protected TextView getSubTitleView() {
        if (hasNoData()) {
            return binding.subtitle;
        } else {
            return binding.subtitleSecondary;
        }
    }

    @Override
    protected TextView getTitleView() {
        if (hasNoData()) {
            return binding.title;
        } else {
            return binding.titleSecondary;
        }
    }

    @Override
    protected void bindViews(View rootView) {
        // Every getter reads binding, so it must be assigned here before they are used.
        binding = ViewReportCardBinding.bind(rootView);

        // With a count of 0 the secondary title, subtitle and share views become GONE; with a
        // count of 4 the primary three do instead.
        if (hasNoData()) {
            binding.titleSecondary.setVisibility(GONE);
            binding.subtitleSecondary.setVisibility(GONE);
            binding.shareButtonSecondary.setVisibility(GONE);
        } else {
            binding.title.setVisibility(GONE);
            binding.subtitle.setVisibility(GONE);
            binding.shareButton.setVisibility(GONE);
        }
    }

    @Override
    public void onShown() {
        super.onShown();
        // Shows the share button of the active set once the card is on screen.
        setShareButtonVisibility(true);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        // Assigned before super.init so the data module is already available if the base
        // initialisation reaches hasNoData.
        dataModule = ServiceLocator.get(DataModule.class);
        super.init(context, attrs);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onHidden() {
        super.onHidden();
        // Hides both share buttons while the card is off screen.
        setShareButtonVisibility(false);
    }
}
