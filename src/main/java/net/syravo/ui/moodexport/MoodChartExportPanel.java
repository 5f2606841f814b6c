/*
 * Prepares a mood chart for sharing: exportChart copies a period report's chart data, the moods,
 * the group counts and a filter into a MoodChartShareView, sizes it from the number of days, and
 * then calls reset2 to drop the old view and fire its click listener. The share view also owns the
 * progress dialog that showProgress and dismissProgress drive.
 */
package net.syravo.ui.moodexport;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.stats.PeriodReport;
import net.syravo.stats.StatsFilter;
import net.syravo.stats2.ChartType;
import net.syravo.util.AppLogger;
import net.syravo.util.DateUtils2;
import net.syravo.util.MonthlyChartFactory;
import net.syravo.util.ViewUtils;
import net.syravo.views.stats.common.CollapsibleView;
import net.syravo.views.stats.common.ShareableStatsCard;

public class MoodChartExportPanel extends ShareableStatsCard {

    private MoodChartShareView shareView;
    private Context context;

    public MoodChartExportPanel(ViewGroup parentView, ExportCallback callback) {
        this.context = parentView.getContext();

        this.shareView = new MoodChartShareView(parentView, callback);
        setupShareButton();
    }

    @Override
    protected CollapsibleView getShareHolder() {
        return shareView;
    }

    @Override
    protected String getAnalyticsName() {
        return "Mood Chart Detail";
    }

    /**
     * setClickable(false) also cancels a progress dialog that is still waiting out its delay.
     */
    public void dismissProgress() {
        shareView.setClickable(false);
        shareView.hideDialog();
    }

    /**
     * Clickable true schedules the share view's progress dialog to appear after a short delay.
     */
    public void showProgress() {
        shareView.setClickable(true);
    }

    private long countDays(PeriodReport report) {
        StatsFilter statsFilter = report.getPeriod();
        return DateUtils2.daysBetween(statsFilter.getPreviousDayStart(), statsFilter.getRangeEnd());
    }

    public void exportChart(PeriodReport periodReport, List<Mood> allMoods, Map<MoodGroup, Integer> moodGroupCounts) {
        StatsFilter statsFilter = periodReport.getPeriod();
        long days = countDays(periodReport);

        AppLogger.logDebug("Trying to export mood chart for " + days + " days");

        if (ChartType.LINE.equals(periodReport.getPeriod().getChartType())) {
            shareView.setLineChartData(MonthlyChartFactory.buildLineChartData(periodReport, context));
        } else {
            shareView.setSwingChartData(MonthlyChartFactory.buildComboChartData(periodReport, context));
        }

        // Width is 15 dp per day with a floor of 500 dp: 30 days gives 500 dp, 60 days gives 900
        // dp.
        shareView.setTargetWidth(ViewUtils.dpToPxLong(Math.max(15L * days, 500L), context));
        shareView.setMoods(allMoods);
        shareView.setMoodCounts(moodGroupCounts);
        // A mood filter takes precedence; the label filter is used only when the mood filter is
        // null.
        if (statsFilter.getMoodFilter() != null) {
            shareView.setFilter(statsFilter.getMoodFilter());
        } else {
            shareView.setFilter(statsFilter.getLabelFilter());
        }

        // Comes last because the rebuilt view reads every value set above.
        shareView.reset2();
    }

    public interface ExportCallback {
        void onCancelled();
    }
}
