/*
 * Binds one loaded month into the monthly report screen. The basic stats, five
 * ReportCardController cards, three SimpleReportCard cards and the comparison card all receive the
 * same day list, and onFinished runs last.
 */
package unnamed;

import java.time.YearMonth;
import java.util.Collections;
import java.util.List;

import net.syravo.activities.MonthlyReportActivity;
import net.syravo.model.DayEntryGroup;

/**
 * Receives the loaded month. Kind 15: the monthly report's cards show it, if the screen still
 * shows that month and is alive, then the finishing step runs.
 */
public final class ReportResultCallback implements ResultCallback {

    private final int kind;
    private final MonthlyReportActivity activity;
    private final Runnable onFinished;
    private final boolean fromCache;
    private final YearMonth yearMonth;

    public ReportResultCallback(int kind, MonthlyReportActivity activity, Runnable onFinished, boolean fromCache, YearMonth yearMonth) {
        this.kind = kind;
        this.activity = activity;
        this.onFinished = onFinished;
        this.fromCache = fromCache;
        this.yearMonth = yearMonth;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(Object result) {
        // If any of the three checks fails, the method returns before binding. A load for a month
        // the user has left, or for a screen that is gone, then changes nothing, and onFinished
        // does not run.
        if (kind != 15 || !activity.isAlive() || !yearMonth.equals(activity.currentYearMonth)) {
            return;
        }
        // A null or non-List result becomes an empty list, so the binders never receive null.
        List<DayEntryGroup> days = result instanceof List ? (List<DayEntryGroup>) result : Collections.emptyList();
        activity.basicStatsBinder.bind(days);
        for (ReportCardController card : new ReportCardController[]{activity.achievementsCardBinder, activity.moodStabilityCardBinder,
                activity.averageMoodCardBinder, activity.premiumMoodCardBinder, activity.tagsCardBinder}) {
            card.bind(days);
        }
        for (SimpleReportCard card : new SimpleReportCard[]{activity.countCardBinder, activity.premiumCardBinder, activity.memoriesCardBinder}) {
            card.bind(days);
        }
        activity.comparisonCardBinder.bind(days);
        // Runs only after every card has been bound.
        onFinished.run();
    }
}
