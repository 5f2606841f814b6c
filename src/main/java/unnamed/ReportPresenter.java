/*
 * Passes both colour sets and the share listener up to SummaryController; attachTo hands it the
 * header binding to fill.
 */
package unnamed;

/**
 * The title block of the 2023 and 2024 reports.
 */
public class ReportPresenter extends SummaryController {

    public ReportPresenter(ReportCardColors cardColors, ReportThanksColors thanksColors, ShareListener shareListener) {
        super(cardColors, thanksColors, shareListener);
    }

    public void attachTo(HeaderLayoutBinding headerLayout) {
        setHeaderLayout(headerLayout);
    }
}
