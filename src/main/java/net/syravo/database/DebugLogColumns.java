package net.syravo.database;

public class DebugLogColumns {

    public static final String[] COLUMNS = {
            /* 0 */ "id",
            /* 1 */ "severity",
            /* 2 */ "text",
            /* 3 */ "date"
    };
}
