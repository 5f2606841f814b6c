/*
 * Hosts the export screen: a CSV export row that is always created and a PDF export row created
 * only when ArrayUtils.isKitKatOrLater is true. Lifecycle events are forwarded: the PDF presenter
 * gets onResume in onResume and onDestroy in onStop, and the CSV holder is unregistered in
 * onDestroy.
 */
package net.syravo.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.ViewGroup;

import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.ui.CsvExportViewHolder;
import net.syravo.ui.PdfExportViewHolder;
import net.syravo.export.pdf.PdfExportPresenter;
import net.syravo.util.ArrayUtils;
import net.syravo.views.common.HeaderView2;

public class ExportEntriesActivity extends PinProtectedActivity {

    private CsvExportViewHolder csvExportItem;
    private PdfExportPresenter exportItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_entries);
        new HeaderView2(this, R.string.export_csv_menu_item);

        if (ArrayUtils.isKitKatOrLater()) {
            exportItem = new PdfExportViewHolder(findViewById(R.id.export_pdf_item));
        }

        csvExportItem = new CsvExportViewHolder((ViewGroup) findViewById(R.id.export_csv_item));
    }

    @SuppressLint("NewApi")
    @Override
    public void onDestroy() {
        csvExportItem.unregister();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // exportItem stays null when the PDF row was not created, so each call on it is guarded.
        if (exportItem != null) {
            exportItem.onResume();
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onStop() {
        if (exportItem != null) {
            exportItem.onDestroy();
        }
        super.onStop();
    }
}
