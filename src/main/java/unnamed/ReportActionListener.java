package unnamed;

/**
 * Shares the 2023 report's title.
 */
public class ReportActionListener extends ShareListener {

    public ReportActionListener(BaseReportActivity activity) {
        super(activity);
    }
}
