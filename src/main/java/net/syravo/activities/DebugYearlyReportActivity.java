/*
 * Debug screen with a back header and three action rows, two that set a year and one that invokes
 * a notification. Each row gets a YearlyReportClickListener that holds this activity and a
 * distinct index of 0, 1 or 2. onCreate builds the binding first, then fetches the ReportProvider
 * and attaches the listeners.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import net.syravo.R;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.ScrollContainerLinearLayout;

import unnamed.BaseActivity;
import unnamed.DebugYearlyReportBinding;
import unnamed.ErrorReporter;
import unnamed.IdClickListener;
import unnamed.ReportProvider;
import androidx.viewbinding.ViewBinding;
import unnamed.ServiceLocator;
import unnamed.ViewFinder;
import unnamed.YearlyReportClickListener;

public class DebugYearlyReportActivity extends BaseActivity {
    public ReportProvider reportManager;

    public DebugYearlyReportActivity() {
        super(0);
    }

    @Override
    public final String getTag() {
        return "DebugYearlyReportActivity";
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_debug_yearly_report, null, false);
        // The scroll container must exist but is not kept; the binding receives only the other
        // four children.
        int missingId = R.id.container;
        if ((ScrollContainerLinearLayout) ViewFinder.findChildViewById(view, R.id.container) != null) {
            missingId = R.id.debug_invoke_notification;
            RelativeLayout invokeNotification = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.debug_invoke_notification);
            if (invokeNotification != null) {
                missingId = R.id.debug_set_year_2024;
                RelativeLayout setYear2024 = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.debug_set_year_2024);
                if (setYear2024 != null) {
                    missingId = R.id.debug_set_year_2025;
                    RelativeLayout setYear2025 = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.debug_set_year_2025);
                    if (setYear2025 != null) {
                        missingId = R.id.header;
                        HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, R.id.header);
                        if (header != null) {
                            // The arguments are positional and differ from the lookup order: the
                            // notification row, then the 2024 and 2025 rows, then the header.
                            // Swapping the two year rows, which share a type, would still compile
                            // and would bind them to the wrong fields.
                            return new DebugYearlyReportBinding((LinearLayout) view, invokeNotification, setYear2024, setYear2025, header);
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails; missingId names that view, and the caller gets null
        // instead of a binding.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is used on the next line, so it must be created first.
        initBinding();

        ((DebugYearlyReportBinding) binding).header.setBackClickListener(new IdClickListener(10, this));
        // Fetched by class key and kept in a public field on the activity; the click listeners
        // below are each built with this activity.
        reportManager = (ReportProvider) ServiceLocator.get(ReportProvider.class);
        ((DebugYearlyReportBinding) binding).debugSetYear2024.setOnClickListener(new YearlyReportClickListener(this, 0));
        ((DebugYearlyReportBinding) binding).debugSetYear2025.setOnClickListener(new YearlyReportClickListener(this, 1));
        ((DebugYearlyReportBinding) binding).debugInvokeNotification.setOnClickListener(new YearlyReportClickListener(this, 2));
    }
}
