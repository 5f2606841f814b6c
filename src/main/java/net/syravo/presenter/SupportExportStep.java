/*
 * Runs one export when the request registry executes it. It resets the support directory, picks
 * the target zip path and starts collecting diagnostics; the callbacks keep this step to reach the
 * exporter.
 */
package net.syravo.presenter;

import java.io.File;

import net.syravo.callback.ResultCallback;
import net.syravo.n.billing.PendingCallbackRegistry;

class SupportExportStep implements PendingCallbackRegistry.RequestAction<File, Void> {


    final SupportExporter exporter;

    SupportExportStep(SupportExporter exporter) {
        this.exporter = exporter;
    }

    @Override
    public void execute(ResultCallback<File, Void> callback) {
        // Clearing must come before mkdirs, or the fresh directory would be deleted again.
        exporter.clearSupportDir();
        exporter.getSupportDir().mkdirs();
        File supportFile = exporter.createSupportFile();
        exporter.buildSupportData(
            new SupportDataCallback(this, supportFile, callback)
        );
        // Create support data.
        // Save it into files.
        // Zip files.
        // Return support file.
    }
}
