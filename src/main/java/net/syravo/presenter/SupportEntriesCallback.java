/*
 * Receives the timezone log built from the day entries, then asks the exporter for the backup log
 * list. It passes the diagnostic info it holds and that log on to the file writer.
 */
package net.syravo.presenter;

import net.syravo.callback.ValueCallback;
import net.syravo.support.DiagnosticInfo;
import net.syravo.support.TimezoneLog;

class SupportEntriesCallback implements ValueCallback<TimezoneLog> {

    final DiagnosticInfo diagnosticInfo;
    final SupportDataCallback dataCallback;

    SupportEntriesCallback(SupportDataCallback dataCallback, DiagnosticInfo diagnosticInfo) {
        this.dataCallback = dataCallback;
        this.diagnosticInfo = diagnosticInfo;
    }

    @Override
    public void onValue(TimezoneLog timezoneLog) {
        dataCallback.step.exporter.loadBackups(
                new BackupFilesWriter(this, timezoneLog)
        );
    }
}
