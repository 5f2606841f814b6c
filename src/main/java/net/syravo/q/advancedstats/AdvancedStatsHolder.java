/*
 * Base view holder for advanced stats cards. It finds the shared loading, premium, share and
 * no-data views in the root view and exposes setters that AdvancedStatsCard combines into display
 * states; subclasses fill the content in bindData. It also acts as the CollapsibleView used for
 * sharing, wiring the share button's click and swapping the button for a progress wheel. A
 * main-thread Handler delays the loading spinner.
 */
package net.syravo.q.advancedstats;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.syravo.R;
import net.syravo.g.advancedstats.BaseChartData;
import net.syravo.theme.ColorPalette;
import net.syravo.callback.Refresher;
import net.syravo.util.ColorHelper;
import net.syravo.util.Emoji;
import net.syravo.views.stats.common.CollapsibleView;

public abstract class AdvancedStatsHolder<TResultData extends BaseChartData> implements CollapsibleView {

    private View rootView;

    private View progressView;
    private View loadingLayout;
    private View premiumLayout;
    private View shareButton;
    private ProgressWheel shareProgress;

    private View noDataLayout;
    private TextView noDataText;

    private Handler handler;

    public AdvancedStatsHolder(View rootView) {
        this.rootView = rootView;

        this.premiumLayout = rootView.findViewById(R.id.layout_premium);
        this.loadingLayout = rootView.findViewById(R.id.layout_loading);

        this.progressView = rootView.findViewById(R.id.progress);
        this.shareButton = rootView.findViewById(R.id.btn_share);
        ColorHelper.tintViewAsIcon(shareButton);

        this.shareProgress = rootView.findViewById(R.id.share_progress);
        // getView() already returns rootView here because that field was assigned first; the bar
        // takes the current palette's primary colour.
        this.shareProgress.setBarColor(ContextCompat.getColor(getView().getContext(),
                ColorPalette.getCurrent().getPrimaryColor()));

        this.noDataLayout = rootView.findViewById(R.id.layout_no_data);
        this.noDataText = noDataLayout.findViewById(R.id.text_no_data);

        this.handler = new Handler(Looper.getMainLooper());

        ColorHelper.tintViewForTheme(progressView);
        ColorHelper.tintViewForTheme(premiumLayout.findViewById(R.id.text_learn_more));
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        shareButton.setOnClickListener(onClickListener);
    }

    @Override
    public void reset() {
        shareButton.setVisibility(View.GONE);
    }

    /**
     * true shows the progress wheel and hides the share button; false hides the wheel and shows
     * the button.
     */
    @Override
    public void setClickable(boolean clickable) {
        shareProgress.setVisibility(clickable ? View.VISIBLE : View.GONE);
        setShareVisible(!clickable);
    }

    public abstract void bindData(TResultData data);

    public void hidePremiumLayout() {
        premiumLayout.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    public void setNoDataMessage(int noDataFoundMessageResId) {
        String loadedText = rootView.getContext().getString(noDataFoundMessageResId);
        noDataText.setText(loadedText + " " + Emoji.WAVE_EMOJI);
    }

    public void setVisible(boolean visible) {
        getView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * When loading starts while the loading layout is hidden, the spinner stays hidden and is
     * posted to appear after 300 ms, so a load that ends sooner never shows it. When the layout is
     * already visible, the spinner shows at once. Stopping cancels every pending post on this
     * handler, including the delayed spinner, then hides both views.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            if (loadingLayout.getVisibility() == View.VISIBLE) {
                progressView.setVisibility(View.VISIBLE);
            } else {
                progressView.setVisibility(View.GONE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressView.setVisibility(View.VISIBLE);
                    }
                }, 300);
            }
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            handler.removeCallbacksAndMessages(null);
            loadingLayout.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
        }
    }

    public void setNoDataVisible(boolean visible) {
        noDataLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Each call replaces the click listener; the lambda keeps refreshInterface and calls refresh()
     * on every click.
     */
    public void showPremiumPrompt(Refresher refreshInterface) {
        premiumLayout.setVisibility(View.VISIBLE);
        premiumLayout.setOnClickListener(v -> refreshInterface.refresh());
    }

    public void setShareVisible(boolean visible) {
        shareButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
