package unnamed;

/**
 * The 2023 and 2024 reports' first scroll-offset update.
 */
public class ReportRunnable extends ScrollToEndRunnable {

    public ReportRunnable(int index, BaseReportActivity activity) {
        super(index, activity);
    }
}
