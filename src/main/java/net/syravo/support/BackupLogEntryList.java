/*
 * Prints a list of BackupLogEntry records one per line, each ending in a newline, so an empty list
 * gives an empty string.
 */
package net.syravo.support;

import java.util.List;

public class BackupLogEntryList {

    private List<BackupLogEntry> entries;

    public BackupLogEntryList(List<BackupLogEntry> entries) {
        this.entries = entries;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (BackupLogEntry entry : entries) {
            sb.append(entry.toString());
            sb.append("\n");
        }
        return sb.toString();
    }
}
