/*
 * Holds the views of the single-week stability card and applies visibility and values to them. The
 * constructor looks up the sub-header, the two value texts, the chart and the premium overlay from
 * the root view once. It also wires the overlay to the caller's click listener and tints its
 * learn-more text. The card then calls show, the overlay and no-data setters, and bind in the
 * order it needs.
 */
package net.syravo.stats.stability;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.syravo.R;
import net.syravo.charts.MoodStabilityChartView;
import net.syravo.util.ColorHelper;
import net.syravo.views.stats.common.ShareCardLayout;
import net.syravo.views.stats.common.StatsPercentData;

public class SingleWeekStabilityHolder extends ShareCardLayout {

    private TextView cardSubHeader;
    private View premiumOverlay;
    private MoodStabilityChartView chart;

    private TextView value;
    private TextView maxValue;

    public SingleWeekStabilityHolder(ViewGroup rootView, View.OnClickListener listener) {
        super(rootView);
        cardSubHeader = rootView.findViewById(R.id.card_sub_header);
        value = rootView.findViewById(R.id.value_stability);
        maxValue = rootView.findViewById(R.id.value_max_stability);
        chart = rootView.findViewById(R.id.chart_view);
        premiumOverlay = rootView.findViewById(R.id.layout_premium_overlay);
        premiumOverlay.setOnClickListener(listener);
        ColorHelper.tintViewForTheme(premiumOverlay.findViewById(R.id.text_learn_more));
    }

    @Override
    public void setNoDataVisible(boolean visible) {
        super.setNoDataVisible(visible);
        // INVISIBLE rather than GONE keeps the sub-header's space, so the layout does not shift
        // when the no-data state toggles.
        cardSubHeader.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    public void hide() {
        getView().setVisibility(View.GONE);
    }

    public void bind(StatsPercentData statsPercentData) {
        // Percent and max percent are shown as bare numbers, and the chart gets the values list
        // together with getMaxValue.
        this.value.setText(String.valueOf(statsPercentData.getPercent()));
        this.maxValue.setText(String.valueOf(statsPercentData.getMaxPercent()));
        chart.setValues(statsPercentData.getValues(), statsPercentData.getMaxValue());
    }

    public void show() {
        getView().setVisibility(View.VISIBLE);
    }

    public void setPremiumOverlayVisible(boolean visible) {
        premiumOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
