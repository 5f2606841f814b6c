/*
 * Takes the built diagnostic info and checks it for an Android version. If the info passes, it
 * starts loading entries through a callback that carries this object and the info on to the
 * file-writing stage.
 */
package net.syravo.presenter;

import java.io.File;

import net.syravo.callback.ResultCallback;
import net.syravo.callback.ValueCallback;
import net.syravo.support.DiagnosticInfo;
import net.syravo.util.AppLogger;

class SupportDataCallback implements ValueCallback<DiagnosticInfo> {

    final SupportExportStep step;
    final File file;
    final ResultCallback callback;

    SupportDataCallback(SupportExportStep step, File file, ResultCallback callback) {
        this.step = step;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public void onValue(DiagnosticInfo value) {
        // Without an Android version the export ends here with an error, and no files are written.
        if (!value.hasAndroidVersion()) {
            AppLogger.logRuntimeError(new IllegalStateException("Support data is null!"));
            callback.onError(null);
            return;
        }
        step.exporter.loadEntries(new SupportEntriesCallback(this, value));
    }
}
