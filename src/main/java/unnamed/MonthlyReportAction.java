package unnamed;

import net.syravo.activities.MonthlyReportActivity;

/**
 * Actions of the monthly report screen, by kind: 0 leaves the screen (the header's back action).
 * The cards' kinds (1 to 15) and the header's kind 7 have no action of their own: the cards
 * handle their clicks themselves (memories, premium, mood count option).
 */
public final class MonthlyReportAction implements Runnable {

    private final MonthlyReportActivity activity;
    private final int kind;

    public MonthlyReportAction(MonthlyReportActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            activity.closeActivity();
        }
    }
}
