/*
 * Takes the loaded backup log and writes three text files into the support directory: the
 * diagnostic info, the timezone log of entries and the backup log. It then zips them
 * asynchronously into the export's target file. Everything else comes through the entries callback
 * it holds, which carries the diagnostic info and, through its data callback, the exporter, the
 * target file and the caller's callback.
 */
package net.syravo.presenter;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import net.syravo.callback.ValueCallback;
import net.syravo.support.BackupLogEntryList;
import net.syravo.support.TimezoneLog;
import net.syravo.util.AppLogger;
import net.syravo.util.FileUtils;

class BackupFilesWriter implements ValueCallback<BackupLogEntryList> {

    final TimezoneLog timezoneLog;
    final SupportEntriesCallback entriesCallback;

    BackupFilesWriter(SupportEntriesCallback entriesCallback, TimezoneLog timezoneLog) {
        this.entriesCallback = entriesCallback;
        this.timezoneLog = timezoneLog;
    }

    @Override
    public void onValue(BackupLogEntryList backupLogEntryList) {
        // Any failed write jumps to the catch, so zipping never starts with a partial set of files
        // and the caller gets onError with null.
        try {
            // Save files.
            File infoFile = new File(entriesCallback.dataCallback.step.exporter.getSupportDir(), "basic_info.txt");
            File entriesFile = new File(entriesCallback.dataCallback.step.exporter.getSupportDir(), "entries_timestamps.txt");
            File backupsFile = new File(entriesCallback.dataCallback.step.exporter.getSupportDir(), "backups_timestamps.txt");

            FileUtils.writeStringToFile(entriesCallback.diagnosticInfo.toString(), infoFile);
            FileUtils.writeStringToFile(timezoneLog.toString(), entriesFile);
            FileUtils.writeStringToFile(backupLogEntryList.toString(), backupsFile);

            // Zip files.
            FileUtils.zipFilesAsync(
                Arrays.asList(infoFile, entriesFile, backupsFile),
                entriesCallback.dataCallback.file,
                new BackupFilesUploadCallback(this)
            );
        } catch (IOException e) {
            AppLogger.logError(e);
            entriesCallback.dataCallback.callback.onError(null);
        }
    }
}
