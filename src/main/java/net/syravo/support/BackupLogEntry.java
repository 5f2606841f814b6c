/*
 * Holds one log record of a backup import or export: when it happened, how many entries it
 * carried, whether it was automatic, and the source platform and Android version. A record is
 * either filled field by field through the no-argument constructor and setters, or copied from a
 * BackupMetadata and stamped with the current time. toString renders the record as one readable
 * line.
 */
package net.syravo.support;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.syravo.backup.BackupMetadata;

public class BackupLogEntry {

    /**
     * One formatter is shared by every instance; Locale.US keeps month names in English whatever
     * the device language.
     */
    @SuppressLint("SimpleDateFormat")
    private static final DateFormat dateFormat = new SimpleDateFormat("MMM dd yyyy, HH:mm:ss.SSS", Locale.US);

    /**
     * Written only by setEntryId and read only by toString; both constructors leave it at 0.
     */
    private long entryId = 0;
    private long timestamp = 0;
    private int numberOfEntries = 0;
    private boolean autoBackup = false;
    private String platform = "";
    private int androidVersion = 0;
    private boolean exported = false;

    public BackupLogEntry() {
    }

    public int getAndroidVersion() {
        return androidVersion;
    }

    public int getNumberOfEntries() {
        return numberOfEntries;
    }

    public String getPlatform() {
        return platform;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isAutoBackup() {
        return autoBackup;
    }

    public boolean isExported() {
        return exported;
    }

    public void setAndroidVersion(int androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setAutoBackup(boolean autoBackup) {
        this.autoBackup = autoBackup;
    }

    public void setExported(boolean exported) {
        this.exported = exported;
    }

    public void setEntryId(long entryId) {
        this.entryId = entryId;
    }

    public void setNumberOfEntries(int numberOfEntries) {
        this.numberOfEntries = numberOfEntries;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // The prefix comes from exported: true gives "-> exported - ", false gives "<- imported -
        // ". The timestamp is formatted in the device's default time zone, so an entry left at 0
        // prints the epoch instant in local time.
        return (exported ? "-> exported - " : "<- imported - ") +
                "id: " + entryId + "; " +
                "timestamp: " + dateFormat.format(new Date(timestamp)) + "; " +
                "number_of_entries: " + numberOfEntries + "; " +
                "is_auto_backup: " + (autoBackup ? "yes" : "no") + "; " +
                "platform: " + platform + "; " +
                "android_version: " + androidVersion;
    }

    /**
     * The timestamp is the moment this entry is created, not a time taken from the metadata.
     * entryId stays 0 until setEntryId is called. metadata is dereferenced at once, so it must not
     * be null.
     */
    public BackupLogEntry(BackupMetadata metadata, boolean exported) {
        this.timestamp = System.currentTimeMillis();
        this.numberOfEntries = metadata.getNumberOfEntries();
        this.autoBackup = metadata.isAutoBackup();
        this.platform = metadata.getPlatform();
        this.androidVersion = metadata.getAndroidVersion();
        this.exported = exported;
    }
}
