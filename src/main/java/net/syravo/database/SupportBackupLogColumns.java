/*
 * Column names of table_support_backup_logs, in the order both onCreate and upgrade 10 declare
 * them.
 */
package net.syravo.database;

public class SupportBackupLogColumns {

    public static final String[] ALL = {
            /* 0 */ "id",
            /* 1 */ "timestamp",
            /* 2 */ "number_of_entries",
            /* 3 */ "is_auto_backup",
            /* 4 */ "platform",
            /* 5 */ "android_version",
            /* 6 */ "is_export"
    };

}
