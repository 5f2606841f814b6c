/*
 * Shows the PDF export settings screen, with the work done by a PdfExportSettingsDialog bound to
 * the content view; cancelling the export finishes the activity. onResume and onStop are forwarded
 * to the settings as onResume and onDestroy.
 */
package net.syravo.activities;

import android.os.Bundle;

import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.export.pdf.PdfExportSettingsDialog;
import net.syravo.views.common.HeaderView2;

public class ExportPdfSettingsActivity extends PinProtectedActivity {

    private PdfExportSettingsDialog pdfSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_pdf_settings);
        new HeaderView2(this, R.string.export_pdf_title);

        // Built after setContentView so that the content view already holds the inflated layout.
        pdfSettings = new PdfExportSettingsDialog(this, findViewById(android.R.id.content), new PdfExportSettingsDialog.ExportCancelListener() {
            @Override
            public void cancelExport() {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        pdfSettings.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();

        pdfSettings.onDestroy();
    }

}
