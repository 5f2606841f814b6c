/*
 * Draws the yearly mood line chart and its five mood icons. The constructor asks the sync-state
 * module for the icons once entries are loaded and sets the chart padding and gradient. Each bind
 * writes the year sub-header and a fresh ChartConfig. That config uses the result's mood values,
 * y-axis guide points between neighboring mood groups, short month names as labels, and a height
 * equal to the best mood group's order.
 */
package net.syravo.stats.yearly4;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.List;

import net.syravo.R;
import net.syravo.binding.MoodChartCardBinding;
import net.syravo.callback.ListCallback;
import net.syravo.charts.data.ChartConfig;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.stats.yearly2.MoodChartLoader;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;
import net.syravo.theme.ColorPalette;
import net.syravo.util.AppLogger;
import net.syravo.util.CollectionUtils2;
import net.syravo.util.DateUtils2;
import net.syravo.util.MoodSorter;
import net.syravo.util.ResourceUtils;

public class MoodChartPresenter extends ReportCardPresenter<MoodChartCardBinding, MoodChartLoader.MoodChartData> {

    public MoodChartPresenter(MoodChartCardBinding binding, MoodChartLoader.MoodChartData result) {
        super(binding, result);

        // Initialize mood icons
        loadMoodIcons();

        // Initialize chart view
        int smallMargin = ResourceUtils.getDimensionPixelSize2(getCardContext(), R.dimen.small_margin);
        binding.chart.setHorizontalPadding(smallMargin, smallMargin);

        int textSize = ResourceUtils.getDimensionPixelSize2(getCardContext(), R.dimen.tiny_margin);
        binding.chart.setExtraPadding(textSize, textSize);
        binding.chart.setGradientRatio(0.4f, 0.1f);
    }

    /**
     * The icons are filled from a callback, so they can appear after the chart. The callback
     * ignores its list argument and reads the entries from the presenter again.
     */
    private void loadMoodIcons() {
        EntryListPresenter presenter = Modules.getInstance().getSyncStateModule();
        presenter.whenEntriesLoaded(new ListCallback<Mood>() {
            @Override
            public void onList(List<Mood> moods) {
                Drawable[] emojis = MoodSorter.toDrawables(presenter.getEntries(), getCardContext());

                // Exactly five drawables are needed, mapped in order to the rad, good, meh, fugly
                // and awful views; any other count is logged and all five views are left
                // unchanged.
                if (emojis.length != 5) {
                    AppLogger.logRuntimeError(new RuntimeException("Incorrect number of mood icons!"));
                    return;
                }

                binding.moodRad.setImageDrawable(emojis[0]);
                binding.moodGood.setImageDrawable(emojis[1]);
                binding.moodMeh.setImageDrawable(emojis[2]);
                binding.moodFugly.setImageDrawable(emojis[3]);
                binding.moodAwful.setImageDrawable(emojis[4]);
            }
        });
    }

    @Override
    protected void bindResult(MoodChartLoader.MoodChartData result) {
        binding.subHeader.setText(String.valueOf(result.getYear()));
        binding.chart.setChartData(createChart(getCardContext(), result));
    }

    public ChartConfig createChart(Context context, MoodChartLoader.MoodChartData result) {
        ChartConfig.Builder builder = new ChartConfig.Builder();

        // Sized by MoodGroup.values() but filled only at indexes 0 to 4, so it needs at least five
        // groups, and any extra slots stay 0. Each of the first four points is the midpoint of two
        // neighboring group orders, e.g. orders 2 and 3 give 2.5, and the last point is the top
        // group's order itself.
        float[] yValuesPoints = new float[MoodGroup.values().length];
        yValuesPoints[0] = (float) (MoodGroup.AWFUL.getOrder() + MoodGroup.FUGLY.getOrder()) / 2;
        yValuesPoints[1] = (float) (MoodGroup.FUGLY.getOrder() + MoodGroup.MEH.getOrder()) / 2;
        yValuesPoints[2] = (float) (MoodGroup.MEH.getOrder() + MoodGroup.GOOD.getOrder()) / 2;
        yValuesPoints[3] = (float) (MoodGroup.GOOD.getOrder() + MoodGroup.GREAT.getOrder()) / 2;
        yValuesPoints[4] = MoodGroup.GREAT.getOrder();

        int yearlyColor = ResourceUtils.getColor(context, ColorPalette.getCurrent().getPrimaryColor());
        // All five colors are the palette's primary color, so every band is drawn alike.
        int[] colors = new int[MoodGroup.values().length];
        colors[0] = yearlyColor;
        colors[1] = yearlyColor;
        colors[2] = yearlyColor;
        colors[3] = yearlyColor;
        colors[4] = yearlyColor;

        builder.setXValues(CollectionUtils2.toFloatArray(result.getMoodValues()));
        builder.setYValues(yValuesPoints);
        builder.setColors(colors);
        builder.setLabels(DateUtils2.shortMonthNames());

        builder.setWidth(6);
        builder.setHeight(MoodGroup.getBest().getOrder());
        builder.setBottomPadding(2);

        return builder.build();
    }

    @Override
    protected String getAnalyticsName() {
        return "Yearly Report - Mood Chart";
    }
}
