/*
 * Binds a clickable container to the CSV export service: a click starts an export and shows a
 * progress wheel. When the service reports completion through onExported, the file is written and
 * offered to other apps with a send intent. The constructor registers this object as a listener,
 * so unregister must be called when the view is discarded. A file that can't be written shows a
 * toast and is logged.
 */
package net.syravo.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.io.File;

import net.syravo.R;
import net.syravo.presenter.FileExportContract;
import net.syravo.presenter.Modules;
import net.syravo.theme.ColorPalette;
import net.syravo.util.AppLogger;
import net.syravo.util.FileUriHelper;

public class CsvExportViewHolder implements FileExportContract.FileCallback {

    private FileExportContract exporter;

    private ProgressWheel progressWheel;
    private ViewGroup container;

    public CsvExportViewHolder(ViewGroup container) {
        exporter = Modules.getInstance().getBillingModule();

        this.container = container;
        this.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContainerClicked();
            }
        });

        progressWheel = (ProgressWheel) this.container.findViewById(R.id.export_csv_progress);
        progressWheel.setBarColor(
                ContextCompat.getColor(this.container.getContext(),
                ColorPalette.getCurrent().getPrimaryColor()));

        // The initial state follows an export already in progress, so the wheel shows and clicks
        // are blocked until it finishes.
        setLoading(exporter.isExporting());
        exporter.addListener(this);
    }

    /**
     * Clicks are ignored while an export runs, and setLoading(true) also makes the container
     * unclickable, so repeated taps can't start a second export.
     */
    private void onContainerClicked() {
        if (!exporter.isExporting()) {
            startExport();
            setLoading(true);
        }
    }

    public void unregister() {
        exporter.removeListener(this);
    }

    /**
     * Start export
     */
    private void startExport() {
        exporter.startExport();
    }

    /**
     * Set loading - true or false
     */
    private void setLoading(boolean loading) {
        container.setClickable(!loading);
        progressWheel.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Getting the context
     */
    private Context getContext() {
        return container.getContext();
    }

    /**
     * Display error
     */
    private void showError() {
        Toast.makeText(getContext(),
                R.string.unknown_issues_try_again_later,
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onExported(String backupPassword) {
        // Loading is cleared first, so the container is clickable again whatever the outcome.
        setLoading(false);
        try {
            // backupPassword goes straight to writeToFile; a null file is treated as a failure and
            // reported.
            File csvExportFile = exporter.writeToFile(backupPassword);
            if (csvExportFile != null) {
                // Export was successful
                Modules.getInstance().getSettingsModule().pauseFor(300000L);
                Uri localUri = FileUriHelper.getFileUri(getContext(), csvExportFile);

                // If no app can receive the share, startActivity throws, and the catch below logs
                // it and shows the error toast.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.SUBJECT", csvExportFile.getName());
                intent.putExtra("android.intent.extra.STREAM", localUri);
                // Flag value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving
                // app read the content URI from FileUriHelper.
                intent.addFlags(1);
                intent.setType("text/csv");

                getContext().startActivity(intent);

                AppLogger.logInfo("csv_export_generated");
            } else {
                AppLogger.logError(new Exception("Export CSV file does not exist!"));
                showError();
            }
        } catch (Exception e) {
            AppLogger.logError(e);
            showError();
        }
    }
}
