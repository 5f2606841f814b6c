package net.syravo.g.advancedstats;

import net.syravo.presenter.ReminderView;

public interface ChartInput {
    /**
     * RelatedInput returns true when count is zero or either collection is empty.
     */
    boolean hasNoEntries();

    // Reports each problem to the view; returns true if any problem was found
    boolean validate(ReminderView view);

    BaseChartData createResult();
}
