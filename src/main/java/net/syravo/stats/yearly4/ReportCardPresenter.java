/*
 * Base for yearly report cards. It keeps the view binding, the result given at construction and a
 * share holder, and drives a loading overlay through the StatsCallback calls. onStart shows the
 * overlay; onResult hides it and binds the delivered result; onFinish shows it again and rebinds
 * the constructor's result, which onResult never replaces. Subclasses supply bindResult and an
 * analytics name.
 */
package net.syravo.stats.yearly4;

import android.content.Context;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.callback.StatsCallback;
import net.syravo.model.ShareCardStyle;
import net.syravo.model.reports.ReportData;
import net.syravo.views.stats.common.CollapsibleView;
import net.syravo.views.stats.common.ShareableStatsCard;

public abstract class ReportCardPresenter<TBinding extends ViewBinding, TResult extends ReportData> extends ShareableStatsCard implements StatsCallback<TResult> {

    private TResult result;

    protected TBinding binding;

    private CollapsibleView sharePart;

    private View overlayView;
    private View overlayShareButton;

    /**
     * The layout must contain both overlay views, since the callbacks use them with no null check.
     * sharePart is set before setupShareButton runs, so getShareHolder already returns it during
     * that call.
     */
    public ReportCardPresenter(TBinding binding, TResult result) {
        this.binding = binding;
        this.result = result;

        this.sharePart = new ShareButtonHolder(binding.getRoot());

        this.overlayView = binding.getRoot().findViewById(R.id.overlay_shareable_view);
        this.overlayShareButton = binding.getRoot().findViewById(R.id.overlay_share_button);

        setupShareButton();
    }

    @Override
    public void onStart() {
        overlayView.setVisibility(View.VISIBLE);
        overlayShareButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(TResult result) {
        overlayView.setVisibility(View.GONE);
        overlayShareButton.setVisibility(View.GONE);

        bindResult(result);
    }

    @Override
    public void onFinish() {
        overlayView.setVisibility(View.VISIBLE);
        overlayShareButton.setVisibility(View.VISIBLE);

        bindResult(result);
    }

    protected abstract void bindResult(TResult result);

    protected Context getCardContext() {
        return binding.getRoot().getContext();
    }

    @Override
    protected ShareCardStyle createShareContent() {
        return new ShareCardStyle(R.color.foreground_element, 0, 0, 0);
    }

    @Override
    protected CollapsibleView getShareHolder() {
        return sharePart;
    }
}
