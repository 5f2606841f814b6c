/*
 * Lists the advanced-stats charts. Each constant pairs a no-argument loader constructor with a
 * period-based flag and the data sources it accepts. createChart builds a fresh loader on every
 * call. getChart keeps that loader's default chart once per constant.
 */
package net.syravo.g.advancedstats;

import android.content.Context;

/**
 * Indicates which chart is going to be shown. This enum is intended to store list of chart types.
 *
 * @see net.syravo.g.advancedstats.DataSource
 */
public enum ChartType {

    FREQUENCY(AdvancedStatsLoader::new, false, DataSource.MOOD, DataSource.MOOD_GROUP, DataSource.TAG, DataSource.TAG_GROUP),
    LONGEST_PERIOD(StreakLoader::new, true, DataSource.MOOD, DataSource.MOOD_GROUP, DataSource.TAG, DataSource.TAG_GROUP),
    MOOD_COUNT(MoodChartLoader::new, true, DataSource.TAG, DataSource.TAG_GROUP),
    OCCURRENCE_DURING_WEEK(WeekdayStatsLoader::new, true, DataSource.MOOD, DataSource.MOOD_GROUP, DataSource.TAG, DataSource.TAG_GROUP),
    RELATED_ACTIVITIES(RelatedActivitiesChart::new, true, DataSource.MOOD, DataSource.MOOD_GROUP),
    MOOD_INFLUENCE(MoodComparisonLoader::new, true, DataSource.TAG, DataSource.TAG_GROUP);

    /**
     * Filled on the first getChart call and then kept for the life of the process, because each
     * enum constant is a single instance; later calls ignore the context they pass.
     */
    private BaseChartData cachedChart;
    private ChartFactory factory;
    private boolean periodBased;
    private DataSource[] dataSources;

    ChartType(ChartFactory factory, boolean periodBased, DataSource... dataSources) {
        this.factory = factory;
        this.periodBased = periodBased;
        this.dataSources = dataSources;
    }

    public BaseStatsLoader createChart() {
        return factory.create();
    }

    public BaseChartData getChart(Context context) {
        if (cachedChart == null) {
            cachedChart = createChart().createDefault(context);
        }
        return cachedChart;
    }

    public boolean isPeriodBased() {
        return periodBased;
    }

    /**
     * Linear scan of the sources given to the constructor. For example, MOOD_COUNT accepts TAG but
     * not MOOD, and a null source matches nothing.
     */
    public boolean supportsSource(DataSource source) {
        boolean found = false;
        for (DataSource ds : dataSources) {
            if (ds.equals(source)) {
                found = true;
                break;
            }
        }
        return found;
    }

    private interface ChartFactory {
        BaseStatsLoader create();
    }
}
