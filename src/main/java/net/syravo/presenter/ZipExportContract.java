/*
 * Declares zip backup generation, reported through a ResultCallback that carries a File, and the
 * debug log: writing entries by severity, switching debug logging on or off, clearing with a
 * success callback, listing all logs, inserting backup log entries and checking whether generation
 * is in progress.
 */
package net.syravo.presenter;

import java.io.File;

import net.syravo.callback.ListCallback;
import net.syravo.callback.ResultCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.database.DebugLog;
import net.syravo.model.KeyWithArgs;
import net.syravo.support.BackupLogEntry;
import net.syravo.n.billing.BillingManager;

public interface ZipExportContract extends BillingManager {

    KeyWithArgs GENERATE_ZIP_FILE_TAG = new KeyWithArgs("generateZipFile");

    void generateZipFile(final ResultCallback<File, Void> callback);

    void clearLogs(SimpleCallback callbackAfterSuccess);

    void log(DebugLog.Severity severity, String message);

    boolean isInProgress();

    /**
     * Sets the flag that decides whether log writes anything.
     */
    void setDebugLoggingEnabled(boolean enabled);

    void insertBackupLog(BackupLogEntry backupLogEntry);

    void loadAllLogs(ListCallback<DebugLog> callback);
}
