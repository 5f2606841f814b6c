/*
 * Holds the views of the two-week stability card, mirrored for a left and a right week. The
 * constructor resolves each side's value text, max text, chart, value box and no-data layout, plus
 * the shared premium overlay. It wires the overlay to the caller's listener and tints its
 * learn-more text. The card drives it in a fixed order: show, then showLeft and showRight to bind
 * values, then the overlay and per-side no-data setters.
 */
package net.syravo.stats.stability;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.syravo.R;
import net.syravo.charts.MoodStabilityChartView;
import net.syravo.util.ColorHelper;
import net.syravo.views.stats.common.ShareButtonHolder;
import net.syravo.views.stats.common.StatsPercentData;

public class TwoWeeksStabilityHolder extends ShareButtonHolder {

    private View leftNoDataLayout;
    private View rightNoDataLayout;
    private View premiumOverlay;

    private MoodStabilityChartView leftChart;
    private MoodStabilityChartView rightChart;

    private View leftValueBox;
    private View rightValueBox;

    private TextView leftValue;
    private TextView rightValue;

    private TextView leftMaxValue;
    private TextView rightMaxValue;

    public TwoWeeksStabilityHolder(ViewGroup rootView, View.OnClickListener listener) {
        super(rootView);
        leftValue = rootView.findViewById(R.id.left_value_stability);
        rightValue = rootView.findViewById(R.id.right_value_stability);

        leftMaxValue = rootView.findViewById(R.id.left_value_max_stability);
        rightMaxValue = rootView.findViewById(R.id.right_value_max_stability);

        leftChart = rootView.findViewById(R.id.left_chart_view);
        rightChart = rootView.findViewById(R.id.right_chart_view);

        leftNoDataLayout = rootView.findViewById(R.id.left_no_data_layout);
        rightNoDataLayout = rootView.findViewById(R.id.right_no_data_layout);

        leftValueBox = rootView.findViewById(R.id.left_value_box);
        rightValueBox = rootView.findViewById(R.id.right_value_box);

        premiumOverlay = rootView.findViewById(R.id.layout_premium_overlay);
        premiumOverlay.setOnClickListener(listener);
        ColorHelper.tintViewForTheme(premiumOverlay.findViewById(R.id.text_learn_more));
    }

    public void hide() {
        getView().setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    public void showLeft(StatsPercentData statsPercentData) {
        // The value box is made visible on every bind and no method here hides it, so showing or
        // hiding a side's data is left to setLeftNoDataVisible.
        leftValueBox.setVisibility(View.VISIBLE);
        leftValue.setText(String.valueOf(statsPercentData.getPercent()));
        // The max is written with a leading slash, so percent 72 and max 100 read as "72" and
        // "/100". The lint warning for concatenated text is suppressed on this method for that
        // reason.
        leftMaxValue.setText("/" + statsPercentData.getMaxPercent());
        leftChart.setValues(statsPercentData.getValues(), statsPercentData.getMaxValue());
    }

    public void setLeftNoDataVisible(boolean visible) {
        // GONE removes the no-data layout from the layout entirely, unlike the INVISIBLE used for
        // the single-week sub-header.
        leftNoDataLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("SetTextI18n")
    public void showRight(StatsPercentData statsPercentData) {
        // Same steps and formatting as showLeft, applied to the right-hand views, so both halves
        // must be kept in step when either is changed.
        rightValueBox.setVisibility(View.VISIBLE);
        rightValue.setText(String.valueOf(statsPercentData.getPercent()));
        rightMaxValue.setText("/" + statsPercentData.getMaxPercent());
        rightChart.setValues(statsPercentData.getValues(), statsPercentData.getMaxValue());
    }

    public void setRightNoDataVisible(boolean visible) {
        rightNoDataLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void show() {
        getView().setVisibility(View.VISIBLE);
    }

    public void setPremiumOverlayVisible(boolean visible) {
        premiumOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
