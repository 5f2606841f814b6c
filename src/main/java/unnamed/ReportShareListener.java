package unnamed;

/**
 * Shares the 2024 report's title.
 */
public class ReportShareListener extends ShareListener {

    public ReportShareListener(BaseReportActivity activity) {
        super(activity);
    }
}
