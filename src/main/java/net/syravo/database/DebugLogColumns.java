/*
 * Column names of table_debug_logs, in the order the table declares them.
 */
package net.syravo.database;

public class DebugLogColumns {

    public static final String[] ALL = {
            /* 0 */ "id",
            /* 1 */ "severity",
            /* 2 */ "text",
            /* 3 */ "date"
    };
}
