/*
 * Column names of table_tag_groups, listed in the order the table declares.
 */
package net.syravo.database;

public class TagGroupColumns {

    public static final String[] ALL = {
            /* 0 */ "id",
            /* 1 */ "name",
            /* 2 */ "is_expanded",
            /* 3 */ "order_number"
    };

}
