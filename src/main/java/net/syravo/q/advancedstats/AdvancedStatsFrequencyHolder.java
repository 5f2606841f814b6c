/*
 * Fills a frequency card: a frequency chart plus up to three stat boxes with delimiters. bindData
 * first hides every box and delimiter, then turns on only those the result's period needs. For all
 * time, it shows the count plus the relative frequency of a period and, when present, of a
 * sub-period. For any other range, it shows the count, the previous range's total and a box with
 * the percentage change. Showing a box also shows the delimiter paired with it.
 */
package net.syravo.q.advancedstats;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;

import net.syravo.R;
import net.syravo.charts.FrequencyView;
import net.syravo.g.advancedstats.AdvancedStatsLoader;
import net.syravo.g.advancedstats.FrequencyStats;
import net.syravo.stats2.DateRange;
import net.syravo.model2.Pair2;
import net.syravo.util.ColorHelper;
import net.syravo.util.AppLogger;

public class AdvancedStatsFrequencyHolder extends AdvancedStatsHolder<AdvancedStatsLoader.AdvancedStatsResult> {

    private Context context;
    private FrequencyView frequencyView;

    private View firstBox;
    private View firstDelimiter;
    private View secondBox;
    private View secondDelimiter;
    private View thirdBox;
    private View thirdDelimiter;
    private View percentageBox;

    private DecimalFormat decimalFormat;

    public AdvancedStatsFrequencyHolder(ViewGroup parent) {
        super(parent);

        this.context = parent.getContext();

        frequencyView = parent.findViewById(R.id.frequency_view);

        firstBox = parent.findViewById(R.id.stats_box_1);
        firstDelimiter = parent.findViewById(R.id.delimiter_1);
        secondBox = parent.findViewById(R.id.stats_box_2);
        secondDelimiter = parent.findViewById(R.id.delimiter_2);
        thirdBox = parent.findViewById(R.id.stats_box_3);
        thirdDelimiter = parent.findViewById(R.id.delimiter_3);
        percentageBox = parent.findViewById(R.id.stats_box_with_percentage);
        // One formatter serves all boxes; because the separator is not forced, a whole value such
        // as 12.0 prints as 12, while 2.5 prints as 2.5.
        decimalFormat = new DecimalFormat();
        decimalFormat.setDecimalSeparatorAlwaysShown(false);
    }

    /**
     * Resets all seven views, so a rebind never leaves boxes from the previous period type
     * visible.
     */
    private void hideAllBoxes() {
        firstBox.setVisibility(View.GONE);
        secondBox.setVisibility(View.GONE);
        thirdBox.setVisibility(View.GONE);
        percentageBox.setVisibility(View.GONE);
        firstDelimiter.setVisibility(View.GONE);
        secondDelimiter.setVisibility(View.GONE);
        thirdDelimiter.setVisibility(View.GONE);
    }

    private void showFirstBox(float count, int label) {
        firstBox.setVisibility(View.VISIBLE);
        TextView textValue = firstBox.findViewById(R.id.value);
        textValue.setText(decimalFormat.format(count));

        TextView textLabel = firstBox.findViewById(R.id.label);
        textLabel.setText(label);
    }

    /**
     * Showing this box also shows firstDelimiter; the third box pairs with secondDelimiter and the
     * percentage box with thirdDelimiter.
     */
    private void showSecondBox(float count, int label) {
        secondBox.setVisibility(View.VISIBLE);
        TextView textValue = secondBox.findViewById(R.id.value);
        textValue.setText(decimalFormat.format(count));

        TextView textLabel = secondBox.findViewById(R.id.label);
        textLabel.setText(label);

        firstDelimiter.setVisibility(View.VISIBLE);
    }

    private void showThirdBox(float count, int label) {
        thirdBox.setVisibility(View.VISIBLE);
        TextView textValue = thirdBox.findViewById(R.id.value);
        textValue.setText(decimalFormat.format(count));

        TextView textLabel = thirdBox.findViewById(R.id.label);
        textLabel.setText(label);

        secondDelimiter.setVisibility(View.VISIBLE);
    }

    /**
     * The sign of percentage picks icon, tint and text colour. 15 gives an up arrow and green
     * "+15%". -8 gives a down arrow and red "-8%", with the minus coming from the number itself. 0
     * gives an equals sign and light gray "0%".
     */
    private void showPercentageBox(float count, int percentage) {
        percentageBox.setVisibility(View.VISIBLE);
        TextView textValue = percentageBox.findViewById(R.id.value);
        textValue.setText(decimalFormat.format(count));

        ImageView iconView = percentageBox.findViewById(R.id.icon);
        TextView percentageTextView = percentageBox.findViewById(R.id.percentage);

        // Red is the starting value, so the negative branch needs no assignment of its own.
        int textColorRes = R.color.red;
        if (percentage > 0) {
            iconView.setImageResource(R.drawable.ic_stats_arrow_up);
            ColorHelper.tintDrawableWithColor(iconView.getDrawable(), ContextCompat.getColor(context, R.color.green));

            percentageTextView.setText("+" + percentage + "%");
            textColorRes = R.color.green;
        } else if (percentage < 0) {
            iconView.setImageResource(R.drawable.ic_stats_arrow_down);
            ColorHelper.tintDrawableWithColor(iconView.getDrawable(), ContextCompat.getColor(context, R.color.red));

            percentageTextView.setText(percentage + "%");
        } else {
            iconView.setImageResource(R.drawable.ic_stats_equals);
            ColorHelper.tintDrawableWithColor(iconView.getDrawable(), ContextCompat.getColor(context, R.color.gray_very_light));

            percentageTextView.setText(percentage + "%");
            textColorRes = R.color.gray_light;
        }
        
        percentageTextView.setTextColor(ContextCompat.getColor(context, textColorRes));

        thirdDelimiter.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindData(AdvancedStatsLoader.AdvancedStatsResult data) {
        hideAllBoxes();

        frequencyView.setFrequencies(data.getItems());

        // The first box always shows the count for the selected period, labelled by
        // getInLastResId().
        showFirstBox(data.getCount(), data.getPeriod().getInLastResId());
        // For all time, the boxes show the frequency pairs from getChartData() instead of a
        // comparison with a previous range.
        if (DateRange.ALL_TIME.equals(data.getPeriod())) {
            Pair2<Float, FrequencyStats.Period> periodResult =
                    data.getChartData().getFirst();
            // A null first pair is logged and leaves only the first box visible. The second pair
            // is read and shown only when the first exists, so the sub-period can never appear
            // alone.
            if (periodResult != null) {
                showThirdBox(periodResult.first, periodResult.second.getTitleResId());

                Pair2<Float, FrequencyStats.Period> subPeriodResult =
                        data.getChartData().getSecond();
                if (subPeriodResult != null) {
                    showSecondBox(subPeriodResult.first, subPeriodResult.second.getTitleResId());
                }
            } else {
                AppLogger.logError(new Throwable("All time frequency" +
                        " without relative frequencies should not be showed to user!"));
            }
        } else {
            // Any other range is compared with the previous one: the second box takes
            // getTotalCount() under the vs-previous label, and the percentage box shows the
            // difference.
            showSecondBox(data.getTotalCount(), data.getPeriod().getVsPreviousResId());
            showPercentageBox(data.getDifference(), data.getPercentDifference());
        }
    }
}
