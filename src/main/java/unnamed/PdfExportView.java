/*
 * Connects the monthly report's export row to the PDF export flow it inherits from
 * PdfExportPresenter. initViews finds the button and the spinner and makes the whole row
 * clickable. A click either asks for the feature when it is disabled, or builds a custom-interval
 * FilterState covering the report's current month and starts the export. setLoading swaps the
 * button for the spinner while the export runs. resume and stop forward to the presenter's
 * lifecycle hooks, and the settings key and screen name identify this row to the presenter.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.time.ZoneId;

import net.syravo.R;
import net.syravo.activities.MonthlyReportActivity;
import net.syravo.export.pdf.PdfExportPresenter;
import net.syravo.g.options.DateRange;
import net.syravo.g.options.FilterState;
import net.syravo.model2.Pair2;
import net.syravo.views.custom.CircleButton2;

/**
 * The monthly report's PDF export row: exports the month the report shows. Without premium it
 * opens the subscription screen instead.
 */
public final class PdfExportView extends PdfExportPresenter {

    private CircleButton2 exportButton;
    private ProgressWheel progressWheel;

    public PdfExportView(RelativeLayout container) {
        super(container);
    }

    @Override
    protected void initViews(View container) {
        exportButton = container.findViewById(R.id.icon_pdf);
        progressWheel = container.findViewById(R.id.progress_pdf);
        container.setOnClickListener(view -> onExportClicked());
    }

    private void onExportClicked() {
        // When the feature is disabled, the click goes through requestPermission and exports
        // nothing.
        if (!isFeatureEnabled()) {
            requestPermission();
            return;
        }
        // The cast holds only while this row sits in a MonthlyReportActivity. When no month is
        // shown, nothing is exported.
        MonthlyReportActivity activity = (MonthlyReportActivity) getContext();
        if (canExport() && activity.currentYearMonth != null) {
            ZoneId zone = ZoneId.systemDefault();
            // The month's bounds are computed in the device zone. start is midnight on the 1st,
            // and end is one millisecond before midnight on the 1st of the next month, so both
            // ends are inclusive. For March, end is 31 March 23:59:59.999 local time.
            long start = activity.currentYearMonth.atDay(1).atStartOfDay(zone).toInstant().toEpochMilli();
            long end = activity.currentYearMonth.plusMonths(1).atDay(1).atStartOfDay(zone).toInstant().toEpochMilli() - 1;
            // The sort order and colour scheme are carried over from the export manager's current
            // settings.
            startExport(new FilterState(DateRange.CUSTOM_INTERVAL, new Pair2<>(start, end),
                    getExportManager().getSortOrder(), getExportManager().getColorScheme(), true));
        }
    }

    /** Colours the export button with the header colour (a colour resource). */
    public void setColor(int colorRes) {
        exportButton.setIconAndColor(R.drawable.ic_small_export_30, colorRes);
    }

    public void resume() {
        onResume();
    }

    public void stop() {
        onDestroy();
    }

    @Override
    protected String getSettingsKey() {
        return "monthly_report_export_pdf";
    }

    @Override
    protected String getScreenName() {
        return "monthly_report";
    }

    @Override
    protected void setLoading(boolean isLoading) {
        // Exactly one of the spinner and the button is visible at a time.
        progressWheel.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        exportButton.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }
}
