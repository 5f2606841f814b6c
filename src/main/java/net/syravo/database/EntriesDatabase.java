/*
 * Owns the SQLite file entries.db through one shared SQLiteOpenHelper instance. On a fresh install
 * onCreate builds every table and index at version 14. On an existing file with a lower version,
 * onUpgrade replays each schema step in order, starting from the stored version. SQLiteOpenHelper
 * runs either callback inside a transaction when the database is first opened, so a failing
 * statement leaves the stored version unchanged. The *Columns name arrays list these column
 * layouts by index.
 */
package net.syravo.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class EntriesDatabase extends SQLiteOpenHelper {

    /**
     * Lazily created and kept for the life of the process; getInstance is synchronized so two
     * threads cannot each create a helper.
     */
    private static EntriesDatabase instance;

    public static synchronized EntriesDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so the singleton does not
            // keep an Activity alive.
            instance = new EntriesDatabase(context.getApplicationContext());
        }

        return instance;
    }

    private EntriesDatabase(Context context) {
        // Schema version 14. When raising it, add a matching case to onUpgrade and the same change
        // to onCreate.
        super(context, "entries.db", null, 14);
    }

    /**
     * Builds the full version-14 schema in one step. It must match what onUpgrade produces from
     * any older version, including column order, which the *Columns arrays follow.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creating database
        db.execSQL("CREATE TABLE table_entries (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, minute INTEGER, hour INTEGER, " +
                "day INTEGER, month INTEGER, year INTEGER, date_time INTEGER, " +
                "time_zone_offset INTEGER, mood INTEGER, note_title TEXT, note TEXT)"); // 11 - note_title
        // Includes order_number, state and id_tag_group, which upgrades 1, 4 and 6 append to older
        // tag tables.
        db.execSQL("CREATE TABLE table_tags (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, icon INTEGER, created_at INTEGER, order_number INTEGER, " +
                "state INTEGER, id_tag_group INTEGER )"); // 4 - state, 6 - id_tag_group
        db.execSQL("CREATE TABLE table_assets (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, checksum TEXT, type INTEGER, " +
                "created_at INTEGER, created_at_offset INTEGER, metadata_android TEXT, " +
                "cloud_state INTEGER DEFAULT 0, device_state INTEGER DEFAULT 0)"); // 11 - table_assets
        db.execSQL("CREATE TABLE table_entries_with_assets (" +
                "id_entry INTEGER, id_asset INTEGER)"); // 11 - table_entries_with_assets
        db.execSQL("CREATE TABLE table_tag_groups (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, is_expanded INTEGER, order_number INTEGER)"); // 6 - table_tag_groups
        // Join table between entries and tags with no key or constraint, so the schema itself
        // allows duplicate pairs; the two indexes below serve lookups from either side.
        db.execSQL("CREATE TABLE table_entries_with_tags (id_entry INTEGER, id_tag INTEGER)");
        db.execSQL("CREATE TABLE table_moods (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "name TEXT, icon INTEGER, mood_group INTEGER, order_number INTEGER, predefined_name_id INTEGER, " +
                "is_active INTEGER, created_at INTEGER)"); // 7 - is_active, 8 - created_at
        // order_number defaults to 0 and end_date to -1, the same defaults that upgrades 7 and 8
        // give existing goal rows.
        db.execSQL("CREATE TABLE table_goals (" +
                // Old fields
                "id INTEGER PRIMARY KEY AUTOINCREMENT, goal_id INTEGER, note TEXT, created_at INTEGER, " +
                "reminder_minute INTEGER, reminder_hour INTEGER, reminder_enabled INTEGER, state INTEGER, " +
                "repeat_type INTEGER, repeat_value INTEGER, id_tag INTEGER, order_number INTEGER DEFAULT 0, " + // 7 - order_number
                "end_date INTEGER DEFAULT -1)"); // 8 - end_date
        db.execSQL("CREATE TABLE table_debug_logs (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, severity INTEGER, text TEXT, date INTEGER)"); // 9 - table_debug_logs
        db.execSQL("CREATE TABLE table_support_backup_logs (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER, number_of_entries INTEGER, " +
                "is_auto_backup INTEGER, platform TEXT, android_version INTEGER, is_export INTEGER)"); // 10 - table_support_backup_logs
        db.execSQL("CREATE TABLE table_scales (id INTEGER PRIMARY KEY AUTOINCREMENT, json TEXT)"); // 13 - table_scales
        db.execSQL("CREATE TABLE table_milestones (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, category INTEGER, predefined TEXT, name TEXT, " +
                "day INTEGER, month INTEGER, year INTEGER, note TEXT, photo_path TEXT, state INTEGER, " +
                "created_at INTEGER)"); // 14 - table_milestones

        // Indexes both columns of each join table so that lookups by entry, tag or asset need not
        // scan the whole table.
        db.execSQL("CREATE INDEX id_entry_index ON table_entries_with_tags(id_entry)");
        db.execSQL("CREATE INDEX id_tag_index ON table_entries_with_tags(id_tag)");
        db.execSQL("CREATE INDEX id_assets_entry_index ON table_entries_with_assets(id_entry)"); // 11 - index
        db.execSQL("CREATE INDEX id_assets_asset_index ON table_entries_with_assets(id_asset)"); // 11 - index
    }

    /**
     * The switch has no breaks: it enters at the case for oldVersion and falls through every later
     * case, so each step runs once, in version order. For example, oldVersion 11 runs cases 11, 12
     * and 13. These add the asset tables, their indexes and note_title, then table_scales and
     * table_milestones. A step for a new version goes after case 13, before default.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading to newer version
        switch (oldVersion) {
            // Backfilling order_number with each tag's id keeps existing tags in the order they
            // were created.
            case 1:
                // Upgrading database
                db.execSQL("ALTER TABLE table_tags ADD COLUMN order_number INTEGER DEFAULT 0");

                // UPDATE to 0 + id (we do not have order numbers before)
                db.execSQL("UPDATE table_tags SET order_number = id");
            // Existing entries get -1 for minute, hour and time_zone_offset.
            case 2:
                // Upgrading database
                db.execSQL("ALTER TABLE table_entries ADD COLUMN minute INTEGER DEFAULT -1");
                db.execSQL("ALTER TABLE table_entries ADD COLUMN hour INTEGER DEFAULT -1");
                db.execSQL("ALTER TABLE table_entries ADD COLUMN time_zone_offset INTEGER DEFAULT -1");
            case 3:
                // Created without is_active and created_at; cases 7 and 8 append them, so a
                // database that passes through here ends with the same mood columns that onCreate
                // declares.
                db.execSQL("CREATE TABLE table_moods (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "name TEXT, icon INTEGER, mood_group INTEGER, order_number INTEGER, predefined_name_id INTEGER)");
            case 4:
                // String.valueOf(0) makes the clause DEFAULT 0, so every existing tag gets state
                // 0.
                db.execSQL("ALTER TABLE table_tags ADD COLUMN state INTEGER DEFAULT " + String.valueOf(0));
            case 5:
                // Goals start without order_number and end_date, which cases 7 and 8 append.
                db.execSQL("CREATE TABLE table_goals (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, goal_id INTEGER, note TEXT, created_at INTEGER, " +
                        "reminder_minute INTEGER, reminder_hour INTEGER, reminder_enabled INTEGER, state INTEGER, " +
                        "repeat_type INTEGER, repeat_value INTEGER, id_tag INTEGER)");
            case 6:
                db.execSQL("CREATE TABLE table_tag_groups (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, is_expanded INTEGER, order_number INTEGER)");
                // Existing tags all get id_tag_group 0.
                db.execSQL("ALTER TABLE table_tags ADD COLUMN id_tag_group INTEGER DEFAULT 0");
            case 7:
                // Existing moods are marked active with 1, and existing goals get order_number 0.
                db.execSQL("ALTER TABLE table_moods ADD COLUMN is_active INTEGER DEFAULT 1");
                db.execSQL("ALTER TABLE table_goals ADD COLUMN order_number INTEGER DEFAULT 0");
            case 8:
                // Moods that already exist get created_at 0, and existing goals get end_date -1.
                db.execSQL("ALTER TABLE table_moods ADD COLUMN created_at INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE table_goals ADD COLUMN end_date INTEGER DEFAULT -1");
            case 9:
                db.execSQL("CREATE TABLE table_debug_logs (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, severity INTEGER, text TEXT, date INTEGER)");
            case 10:
                db.execSQL("CREATE TABLE table_support_backup_logs (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER, number_of_entries INTEGER, " +
                        "is_auto_backup INTEGER, platform TEXT, android_version INTEGER, is_export INTEGER)");
            case 11:
                // Version 11 adds assets, their join table with both indexes, and note_title on
                // entries in one step, matching the 11 markers in onCreate.
                db.execSQL("CREATE TABLE table_assets (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, checksum TEXT, type INTEGER, " +
                        "created_at INTEGER, created_at_offset INTEGER, metadata_android TEXT, " +
                        "cloud_state INTEGER DEFAULT 0, device_state INTEGER DEFAULT 0)");
                db.execSQL("CREATE TABLE table_entries_with_assets (" +
                        "id_entry INTEGER, id_asset INTEGER)");

                db.execSQL("CREATE INDEX id_assets_entry_index ON table_entries_with_assets(id_entry)");
                db.execSQL("CREATE INDEX id_assets_asset_index ON table_entries_with_assets(id_asset)");

                // Existing entries get a NULL note_title.
                db.execSQL("ALTER TABLE table_entries ADD COLUMN note_title TEXT DEFAULT NULL");
            case 12:
                // Scales are kept as the JSON of Scale.toJson.
                db.execSQL("CREATE TABLE table_scales (id INTEGER PRIMARY KEY AUTOINCREMENT, json TEXT)");
            case 13:
                // Milestones; year -1 when unknown, state 0 active.
                db.execSQL("CREATE TABLE table_milestones (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, category INTEGER, predefined TEXT, name TEXT, " +
                        "day INTEGER, month INTEGER, year INTEGER, note TEXT, photo_path TEXT, state INTEGER, " +
                        "created_at INTEGER)");
            // Reached by fall-through after case 13, and directly when oldVersion has no case, in
            // which event nothing changes.
            default:
                break;
        }
    }
}
