/*
 * Column names of table_moods in declared order; is_active and created_at come last because
 * upgrades 7 and 8 append them.
 */
package net.syravo.database;

public class MoodColumns {

    public static final String[] ALL = {
            /* 0 */ "id",
            /* 1 */ "name",
            /* 2 */ "icon",
            /* 3 */ "mood_group",
            /* 4 */ "order_number",
            /* 5 */ "predefined_name_id",
            /* 6 */ "is_active",
            /* 7 */ "created_at"
    };

}
