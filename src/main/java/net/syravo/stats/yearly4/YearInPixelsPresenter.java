/*
 * Binds the year-in-pixels card: the year sub-header, the pixel grid from the result's year view,
 * and the mood group counts.
 */
package net.syravo.stats.yearly4;

import net.syravo.binding.YearInPixelsCardBinding;
import net.syravo.stats.yearly2.YearInPixelsLoader;
import net.syravo.views.stats.common.MoodCountsController;

public class YearInPixelsPresenter extends ReportCardPresenter<YearInPixelsCardBinding, YearInPixelsLoader.YearInPixelsData> {

    public YearInPixelsPresenter(YearInPixelsCardBinding binding, YearInPixelsLoader.YearInPixelsData result) {
        super(binding, result);
    }

    /**
     * Makes a new MoodCountsController on each bind over the same counts view, so no controller
     * state carries over between binds.
     */
    @Override
    protected void bindResult(YearInPixelsLoader.YearInPixelsData result) {
        binding.cardSubHeader.setText(String.valueOf(result.getYear()));

        // Update year view
        binding.yearInPixelsView.setData(result.getYearView());

        // Set counts
        new MoodCountsController(binding.moodGroupCounts.getRoot())
                .updateCounts(result.getMoodGroupCounts());
    }

    @Override
    protected String getAnalyticsName() {
        return "Yearly Report - Year in Pixels";
    }
}
