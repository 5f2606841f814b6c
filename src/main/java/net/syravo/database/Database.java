/*
 * Static data-access layer over the app's SQLite database for diary entries and their tags, tag
 * groups, moods and assets, plus goals, milestones, backup logs and debug logs. init must run
 * first, because every method goes through the shared entriesDatabase helper it stores. Most
 * operations are AsyncTask subclasses: doInBackground runs the SQL on a worker thread and
 * onPostExecute passes the result to a callback on the main thread. The public methods at the
 * bottom pack arguments into varargs and queue the tasks on AsyncTask.SERIAL_EXECUTOR, so those
 * tasks run one at a time in submission order. Reads share positional cursor readers whose column
 * offsets depend on the fixed SELECT strings.
 */
package net.syravo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.syravo.callback.ActionCallback;
import net.syravo.callback.ListCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.callback.ValueCallback;
import net.syravo.callback.ValueListener;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.EntryFilter;
import net.syravo.model.ScoredPair;
import net.syravo.asset.Asset;
import net.syravo.asset.AssetType;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.emoji.MoodIcon;
import net.syravo.emoji.MoodTitle;
import net.syravo.emoji.PredefinedMood;
import net.syravo.g.goals.Goal;
import net.syravo.g.goals.RepeatType;
import net.syravo.icons.CachedIcon;
import net.syravo.stats2.ChartSource;
import net.syravo.support.BackupLogEntry;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.model2.Pair2;
import net.syravo.util.AppLogger;
import net.syravo.util.CollectionUtils2;
import net.syravo.util.DayEntryUtils;
import net.syravo.util.TagUtils;

public class Database {

    /**
     * Set by init and dereferenced by every query and task, so any call made before init fails
     * with a NullPointerException.
     */
    private static EntriesDatabase entriesDatabase;
    /**
     * One worker thread used only by the debug-log tasks. They run in order among themselves but
     * independently of the tasks queued on AsyncTask.SERIAL_EXECUTOR, so a debug-log write is not
     * ordered against entry or tag operations.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Fallback that readMoodAt returns when a row's mood id is not positive. reassignMood also
     * moves orphaned entries to this mood's id.
     */
    private static final PredefinedMood defaultMood = PredefinedMood.MEH;

    // Entries joined with their tags, tag groups, moods and assets
    private static final String SELECT_ENTRIES_ALL = "SELECT table_entries.id, table_entries.minute, table_entries.hour, table_entries.day, table_entries.month, table_entries.year, table_entries.date_time, table_entries.time_zone_offset, table_entries.mood, table_entries.note_title, table_entries.note ,table_tags.id,table_tags.name,table_tags.icon,table_tags.created_at,table_tags.order_number,table_tags.state ,table_tag_groups.id,table_tag_groups.name,table_tag_groups.is_expanded,table_tag_groups.order_number ,table_moods.id,table_moods.name,table_moods.icon,table_moods.mood_group,table_moods.order_number,table_moods.predefined_name_id,table_moods.is_active,table_moods.created_at ,table_assets.id,table_assets.checksum,table_assets.type,table_assets.created_at,table_assets.created_at_offset,table_assets.metadata_android,table_assets.cloud_state,table_assets.device_state FROM table_entries LEFT JOIN table_entries_with_tags ON (table_entries_with_tags.id_entry = table_entries.id)  LEFT JOIN table_tags ON (table_tags.id = id_tag)  LEFT JOIN table_tag_groups ON (table_tag_groups.id = id_tag_group)  LEFT JOIN table_moods ON (table_moods.id = table_entries.mood)  LEFT JOIN table_entries_with_assets ON (table_entries_with_assets.id_entry = table_entries.id)  LEFT JOIN table_assets ON (table_assets.id = id_asset) ";

    // Entries joined with their tags, tag groups and moods (no assets)
    private static final String SELECT_ENTRIES_NO_ASSETS = "SELECT table_entries.id, table_entries.minute, table_entries.hour, table_entries.day, table_entries.month, table_entries.year, table_entries.date_time, table_entries.time_zone_offset, table_entries.mood, table_entries.note_title, table_entries.note ,table_tags.id,table_tags.name,table_tags.icon,table_tags.created_at,table_tags.order_number,table_tags.state ,table_tag_groups.id,table_tag_groups.name,table_tag_groups.is_expanded,table_tag_groups.order_number ,table_moods.id,table_moods.name,table_moods.icon,table_moods.mood_group,table_moods.order_number,table_moods.predefined_name_id,table_moods.is_active,table_moods.created_at FROM table_entries LEFT JOIN table_entries_with_tags ON (table_entries_with_tags.id_entry = table_entries.id)  LEFT JOIN table_tags ON (table_tags.id = id_tag)  LEFT JOIN table_tag_groups ON (table_tag_groups.id = id_tag_group)  LEFT JOIN table_moods ON (table_moods.id = table_entries.mood) ";

    /**
     * Column layout: 0-11 are the goal fields (id, goal_id, note, created_at, reminder_minute,
     * reminder_hour, reminder_enabled, state, repeat_type, repeat_value, order_number, end_date)
     * and 12-17 are the linked tag's six columns. readGoal reads exactly these positions. No
     * tag-group columns follow, so readTagAt at offset 12 never sets a group on a goal's tag.
     */
    private static final String SELECT_GOALS = "SELECT table_goals.id,table_goals.goal_id,table_goals.note,table_goals.created_at,table_goals.reminder_minute,table_goals.reminder_hour,table_goals.reminder_enabled,table_goals.state,table_goals.repeat_type,table_goals.repeat_value,table_goals.order_number,table_goals.end_date ,table_tags.id,table_tags.name,table_tags.icon,table_tags.created_at,table_tags.order_number,table_tags.state FROM table_goals LEFT JOIN table_tags ON (table_tags.id = table_goals.id_tag) ";

    /**
     * The eight asset columns in the order readAssetAt expects: id, checksum, type, created_at,
     * created_at_offset, metadata_android, cloud_state, device_state. There is no trailing space,
     * so every WHERE appended to it starts with its own space.
     */
    private static final String SELECT_ASSETS = "SELECT table_assets.id,table_assets.checksum,table_assets.type,table_assets.created_at,table_assets.created_at_offset,table_assets.metadata_android,table_assets.cloud_state,table_assets.device_state FROM table_assets";

    /**
     * Tag columns 0-5 followed by tag-group columns 6-9. readTag relies on the column count
     * exceeding 6 to fill in the tag's group as well. The groups come from a LEFT JOIN, so a tag
     * whose group row is absent still appears, with the group columns empty.
     */
    private static final String SELECT_TAGS = "SELECT table_tags.id,table_tags.name,table_tags.icon,table_tags.created_at,table_tags.order_number,table_tags.state, table_tag_groups.id,table_tag_groups.name,table_tag_groups.is_expanded,table_tag_groups.order_number FROM table_tags LEFT JOIN table_tag_groups ON (table_tag_groups.id = id_tag_group) ";

    /**
     * Must be called once before any other method here. It stores the helper that every later
     * query and task uses.
     */
    public static void init(Context context) {
        entriesDatabase = EntriesDatabase.getInstance(context);
    }

    /**
     * Hands out the shared writable handle for callers that run their own SQL outside the tasks
     * below.
     */
    public static SQLiteDatabase getWritableDatabase() {
        return entriesDatabase.getWritableDatabase();
    }

    /** The saved milestones, all of them when state is null, in date order (month, day). */
    public static List<net.syravo.data.milestones.Milestone> loadMilestones(Integer state) {
        // Runs synchronously on the calling thread, unlike the task-based loaders, and uses the
        // writable handle even though it only reads.
        SQLiteDatabase db = entriesDatabase.getWritableDatabase();
        // The state filter is appended only when a state is given, and its value is bound as an
        // argument rather than inlined. Ordering by month, then day, then id gives calendar order
        // within a year and breaks ties on the same date by id.
        String sql = "SELECT id, category, predefined, name, day, month, year, note, photo_path, state, created_at FROM table_milestones"
                + (state != null ? " WHERE state = ?" : "") + " ORDER BY month, day, id";
        List<net.syravo.data.milestones.Milestone> milestones = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, state != null ? new String[]{String.valueOf(state)} : null)) {
            while (cursor.moveToNext()) {
                net.syravo.data.milestones.Milestone milestone = new net.syravo.data.milestones.Milestone();
                milestone.id = cursor.getLong(0);
                // Turns the stored integer code back into a category. insertMilestone writes the
                // same code field.
                milestone.category = net.syravo.data.milestones.MilestoneCategory.findByCode(cursor.getInt(1));
                // A NULL column marks a milestone without a predefined type. Otherwise the stored
                // text is the enum constant's name, as written by insertMilestone, and valueOf
                // throws IllegalArgumentException if no constant has that name.
                milestone.predefinedMilestone = cursor.isNull(2) ? null
                        : net.syravo.data.milestones.PredefinedMilestone.valueOf(cursor.getString(2));
                milestone.name = cursor.getString(3);
                // Column 5 is the month and column 4 the day. Milestone months are 1-based,
                // because insertMilestone stores getMonthValue, unlike the zero-based entry
                // months. MonthDay.of throws DateTimeException for an impossible pair such as
                // month 2, day 30.
                milestone.monthDay = java.time.MonthDay.of(cursor.getInt(5), cursor.getInt(4));
                // -1 is the stored marker for "no year". Any other value becomes a Year, so a real
                // year of -1 cannot be represented.
                milestone.year = cursor.getInt(6) == -1 ? null : java.time.Year.of(cursor.getInt(6));
                milestone.note = cursor.getString(7);
                milestone.photoPath = cursor.getString(8);
                milestone.state = cursor.getInt(9);
                milestone.createdAt = cursor.getLong(10);
                milestones.add(milestone);
            }
        }
        return milestones;
    }

    /** Inserts the milestone and sets its new id. */
    public static long insertMilestone(net.syravo.data.milestones.Milestone milestone) {
        ContentValues values = new ContentValues();
        // Stores the enum's code field, which MilestoneCategory.findByCode reverses on load.
        values.put("category", milestone.category.code);
        // Stored by enum name so loadMilestones can restore it with valueOf. A null value writes
        // NULL and marks a milestone with no predefined type.
        values.put("predefined", milestone.predefinedMilestone != null ? milestone.predefinedMilestone.name() : null);
        values.put("name", milestone.name);
        values.put("day", milestone.monthDay.getDayOfMonth());
        values.put("month", milestone.monthDay.getMonthValue());
        // A missing year is written as -1, the marker that loadMilestones turns back into null.
        values.put("year", milestone.year != null ? milestone.year.getValue() : -1);
        values.put("note", milestone.note);
        values.put("photo_path", milestone.photoPath);
        values.put("state", milestone.state);
        values.put("created_at", milestone.createdAt);
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails. That value is
        // written into the milestone and also returned, so callers can check it either way.
        milestone.id = entriesDatabase.getWritableDatabase().insert("table_milestones", null, values);
        return milestone.id;
    }

    /** Sets the photo of the milestone with this id. */
    public static void updateMilestonePhoto(long id, String photoPath) {
        ContentValues values = new ContentValues();
        values.put("photo_path", photoPath);
        // Changes only photo_path. An id with no matching row updates nothing and raises no error.
        entriesDatabase.getWritableDatabase().update("table_milestones", values, "id = ?", new String[]{String.valueOf(id)});
    }

    /*************************** DB Tasks *****************************/

    public static class TagsLoadTask extends AsyncTask<Void, Void, List<Tag>> {

        private ListCallback<Tag> callback;

        public TagsLoadTask(ListCallback<Tag> callback) {
            this.callback = callback;
        }

        @Override
        public List<Tag> doInBackground(Void... voids) {
            // Loads every tag together with its group through readTags, ordered by group order and
            // then tag order.
            return readTags(entriesDatabase.getReadableDatabase());
        }

        @Override
        protected void onPostExecute(List<Tag> tags) {
            // Runs on the main thread after doInBackground returns, so the callback can touch UI
            // state.
            callback.onList(tags);
        }
    }

    public static class InsertTagsTask extends AsyncTask<Tag, Void, Void> {

        private SimpleCallback callback;

        public InsertTagsTask(SimpleCallback callback) {
            this.callback = callback;
        }

        @Override
        public Void doInBackground(Tag... tags) {
            // The whole batch shares one transaction, so the inserts are committed together at
            // endTransaction.
            SQLiteDatabase db = entriesDatabase.getWritableDatabase();
            db.beginTransaction();
            try {
                for (Tag tag : tags) {
                    ContentValues values = new ContentValues();
                    values.put("name", tag.getName());
                    // The icon is stored by its numeric id. readTagAt turns it back into an icon
                    // with CachedIcon.forId.
                    values.put("icon", tag.getIcon().getId());
                    values.put("created_at", tag.getCreatedAt());
                    values.put("order_number", tag.getOrder());
                    values.put("state", tag.getState());
                    // id_tag_group is the key that SELECT_TAGS joins on to find the group. Every
                    // tag therefore needs a group object here, even if that object is
                    // TagGroup.NO_GROUP.
                    values.put("id_tag_group", tag.getTagGroup().getId());

                    long id = db.insert("table_tags", null, values);
                    // Writes the generated row id back into the caller's Tag so it can be linked
                    // to entries afterwards. The value is -1 if that insert failed.
                    tag.setId(id);
                }
                db.setTransactionSuccessful();
            } finally {
                // endTransaction commits only if setTransactionSuccessful was reached. An
                // exception thrown earlier in the loop rolls back every insert of the batch.
                db.endTransaction();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            callback.run();
        }
    }

    public static class UpdateTagsTask extends AsyncTask<Tag, Void, Void> {

        private SimpleCallback callback;

        public UpdateTagsTask(SimpleCallback callback) {
            this.callback = callback;
        }

        @Override
        public Void doInBackground(Tag... tags) {
            SQLiteDatabase db = entriesDatabase.getWritableDatabase();
            // Each tag is updated by its id with no surrounding transaction, so each update
            // commits on its own. A tag whose id has no row changes nothing.
            for (Tag tag : tags) {
                ContentValues values = new ContentValues();
                values.put("name", tag.getName());
                values.put("icon", tag.getIcon().getId());
                values.put("created_at", tag.getCreatedAt());
                values.put("order_number", tag.getOrder());
                values.put("state", tag.getState());
                values.put("id_tag_group", tag.getTagGroup().getId());

                // Rewrites every stored column of the row, created_at included, from the object's
                // current values.
                db.update("table_tags", values, "id = ?", new String[]{String.valueOf(tag.getId())});
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            callback.run();
        }
    }

    public static class DeleteTagsTask extends AsyncTask<Tag, Void, Void> {

        @Override
        public Void doInBackground(Tag... tags) {
            SQLiteDatabase db = entriesDatabase.getWritableDatabase();
            for (Tag tag : tags) {
                // Each tag gets its own transaction. A failure on one tag rolls back only that
                // tag's deletions, and tags handled earlier stay deleted.
                db.beginTransaction();
                try {
                    // The same id is id_tag in the link table and id in table_tags. Both deletions
                    // commit together, so entries stop listing the tag at the moment it
                    // disappears.
                    String[] whereArgs = {String.valueOf(tag.getId())};

                    // Delete from "table_entries_with_tags"
                    db.delete("table_entries_with_tags", "id_tag = ?", whereArgs);

                    // Delete from "table_tags"
                    db.delete("table_tags", "id = ?", whereArgs);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
            return null;
        }
    }

    public static class TagsByGroupLoadTask extends AsyncTask<TagGroup, Void, List<Tag>> {

        private ListCallback<Tag> callback;

        public TagsByGroupLoadTask(ListCallback<Tag> callback) {
            this.callback = callback;
        }

        @Override
        public List<Tag> doInBackground(TagGroup... tagGroups) {
            List<Tag> tags = new ArrayList<>();

            // Only the first group passed is used. With no argument the task skips the query and
            // returns an empty list.
            if (tagGroups.length > 0) {
                TagGroup tagGroup = tagGroups[0];

                // Filters on the group's id and keeps the in-group order. The columns still come
                // from SELECT_TAGS and its LEFT JOIN, so readTag also sets the group on every tag.
                String query = SELECT_TAGS + " WHERE table_tags.id_tag_group = ? ORDER BY table_tags.order_number ASC";

                SQLiteDatabase db = entriesDatabase.getReadableDatabase();
                Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(tagGroup.getId())});
                // moveToFirst returns false on an empty result, so the do-while body runs only
                // when at least one row exists.
                if (cursor.moveToFirst()) {
                    do {
                        Tag tag = readTag(cursor);
                        tags.add(tag);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            return tags;
        }

        @Override
        protected void onPostExecute(List<Tag> tags) {
            callback.onList(tags);
        }
    }

    public static class TagGroupsLoadTask extends AsyncTask<Void, Void, List<TagGroup>> {

        private ListCallback<TagGroup> callback;

        public TagGroupsLoadTask(ListCallback<TagGroup> callback) {
            this.callback = callback;
        }

        @Override
        public List<TagGroup> doInBackground(Void... voids) {
            List<TagGroup> tagGroups = new ArrayList<>();

            SQLiteDatabase db = entriesDatabase.getReadableDatabase();
            // Queries the groups table directly, ordered by order_number. readTagGroupAt reads by
            // position from 0, so TagGroupColumns.ALL must start with id, name, is_expanded and
            // order_number in that order.
            Cursor cursor = db.query(
                    "table_tag_groups",
                    TagGroupColumns.ALL,
                    null,
                    null,
                    null,
                    null,
                    "order_number ASC");

            if (cursor.moveToFirst()) {
                do {
                    TagGroup tagGroup = readTagGroupAt(cursor, 0);
                    tagGroups.add(tagGroup);
                } while (cursor.moveToNext());
            }
            cursor.close();

            return tagGroups;
        }

        @Override
        protected void onPostExecute(List<TagGroup> d) {
            callback.onList(d);
        }
    }

    public static class SaveTagGroupsTask extends AsyncTask<TagGroup, Void, Void> {

        private SimpleCallback callback;

        public SaveTagGroupsTask(SimpleCallback callback) {
            this.callback = callback;
        }

        @Override
        protected Void doInBackground(TagGroup... tagGroups) {
            SQLiteDatabase db = entriesDatabase.getWritableDatabase();

            db.beginTransaction();
            try {
                for (TagGroup tagGroup : tagGroups) {
                    // TagGroup.NO_GROUP is never written to the table. Meeting it only logs an
                    // error, and the rest of the batch still proceeds.
                    if (!TagGroup.NO_GROUP.equals(tagGroup)) {
                        ContentValues values = new ContentValues();

                        // With the id included, the CONFLICT_REPLACE insert below overwrites the
                        // existing row that has that id. Without an id SQLite assigns a new one,
                        // so the same call both updates and creates groups.
                        if (tagGroup.hasId()) {
                            values.put("id", tagGroup.getId());
                        }

                        values.put("name", tagGroup.getName());
                        // The boolean is stored as 1 or 0. readTagGroupAt treats any nonzero value
                        // as expanded.
                        values.put("is_expanded", tagGroup.isExpanded());
                        values.put("order_number", tagGroup.getOrder());

                        // Returns the row id of the inserted or replacing row, or -1 on failure.
                        // setId copies that value back into the group object.
                        long id = db.insertWithOnConflict("table_tag_groups", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                        tagGroup.setId(id);
                    } else {
                        AppLogger.logRuntimeError(new RuntimeException("Default tag group should never be saved in DB!"));
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            callback.run();
        }
    }

    public static class DeleteTagGroupsTask extends AsyncTask<TagGroup, Void, Void> {

        private SimpleCallback callback;

        public DeleteTagGroupsTask(SimpleCallback callback) {
            this.callback = callback;
        }

        @Override
        protected Void doInBackground(TagGroup... tagGroups) {
            SQLiteDatabase db = entriesDatabase.getWritableDatabase();

            for (TagGroup tagGroup : tagGroups) {
                // Deletes only the group rows. Tags that belonged to the group keep their
                // id_tag_group values.
                db.delete("table_tag_groups", "id = ?", new String[]{String.valueOf(tagGroup.getId())});
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The callback is optional for this task, so a null callback is skipped.
            if (callback != null) {
                callback.run();
            }
        }
    }

    public static class EntriesByFilterTask extends AsyncTask<String, Void, List<DayEntryGroup>> {

        private ListCallback<DayEntryGroup> callback;

        public EntriesByFilterTask(ListCallback<DayEntryGroup> callback) {
            this.callback = callback;
        }

        @Override
        public List<DayEntryGroup> doInBackground(String... queries) {
            // The single String argument is a complete SQL statement produced by one of the build*
            // helpers. queryEntries runs it and groups the resulting entries by day.
            return queryEntries(queries);
        }

        @Override
        protected void onPostExecute(List<DayEntryGroup> dayEntries) {
            callback.onList(dayEntries);
        }
    }

    public static class EntriesByYearLoadTask extends AsyncTask<Integer, Void, List<DayEntryGroup>> {

        private ListCallback<DayEntryGroup> callback;

        public EntriesByYearLoadTask(ListCallback<DayEntryGroup> callback) {
            this.callback = callback;
        }

        @Override
        public List<DayEntryGroup> doInBackground(Integer... yearArray) {
            List<DayEntry> dayEntries = new ArrayList<>();

            // Only the first year is used. With none, an empty list is grouped and returned.
            if (yearArray.length > 0) {
                int year = yearArray[0];

                SQLiteDatabase db = entriesDatabase.getReadableDatabase();

                StringBuilder whereBuilder = new StringBuilder();
                whereBuilder.append(" WHERE ");
                whereBuilder.append("year");
                whereBuilder.append(" = ?");

                // Uses the query without asset columns, so readEntries leaves the assets of these
                // entries untouched.
                String sql = SELECT_ENTRIES_NO_ASSETS + whereBuilder.toString() + " ORDER BY date_time DESC";
                String[] arguments = {String.valueOf(year)};

                Cursor cursor = db.rawQuery(sql, arguments);
                dayEntries = readEntries(cursor);
                cursor.close();
            }

            return DayEntryUtils.groupByDay(dayEntries);
        }

        @Override
        protected void onPostExecute(List<DayEntryGroup> dayEntries) {
            callback.onList(dayEntries);
        }
    }

    public static class EntriesByMonthLoadTask extends AsyncTask<YearMonth, Void, List<DayEntryGroup>> {

        private ListCallback<DayEntryGroup> callback;

        public EntriesByMonthLoadTask(ListCallback<DayEntryGroup> callback) {
            this.callback = callback;
        }

        @Override
        public List<DayEntryGroup> doInBackground(YearMonth... monthArray) {
            List<DayEntry> dayEntries = new ArrayList<>();

            if (monthArray.length > 0) {
                YearMonth month = monthArray[0];

                SQLiteDatabase db = entriesDatabase.getReadableDatabase();

                StringBuilder whereBuilder = new StringBuilder();
                whereBuilder.append(" WHERE ");
                whereBuilder.append("year");
                whereBuilder.append(" = ?");
                whereBuilder.append(" AND ");
                whereBuilder.append("month");
                whereBuilder.append(" = ?");

                // Unlike the year loader, this query joins assets, so readEntries also attaches
                // the first asset row of each entry.
                String sql = SELECT_ENTRIES_ALL + whereBuilder.toString() + " ORDER BY date_time DESC";
                // Months are stored zero-based
                String[] arguments = {String.valueOf(month.getYear()), String.valueOf(month.getMonthValue() - 1)};

                // Binds the year, then the zero-based month, in placeholder order. For March,
                // getMonthValue() is 3, so the bound month is 2.
                Cursor cursor = db.rawQuery(sql, arguments);
                dayEntries = readEntries(cursor);
                cursor.close();
            }

            return DayEntryUtils.groupByDay(dayEntries);
        }

        @Override
        protected void onPostExecute(List<DayEntryGroup> dayEntries) {
            callback.onList(dayEntries);
        }
    }

    public static class EntryForDateLoadTask extends AsyncTask<ScoredPair, Void, DayEntryGroup> {

        private ValueListener<DayEntryGroup> callback;

        public EntryForDateLoadTask(ValueListener<DayEntryGroup> callback) {
            this.callback = callback;
        }

        @Override
        public DayEntryGroup doInBackground(ScoredPair... scoredPairs) {
            DayEntryGroup dayEntryGroup = null;

            List<DayEntry> dayEntries;

            if (scoredPairs.length > 0) {
                ScoredPair scoredPair = scoredPairs[0];

                SQLiteDatabase db = entriesDatabase.getReadableDatabase();

                // Loads every entry on one calendar day. The month is compared against the stored
                // zero-based value.
                String sql = SELECT_ENTRIES_ALL
                        + " WHERE year = ? AND month = ? AND day = ?"
                        + " ORDER BY date_time DESC"; // First should be the biggest

                // Bound in the order year, month, day, so getSecondText, getFirstText and
                // getScoreText must yield those values respectively. loadEntriesByDate builds the
                // pair as ScoredPair(day, month, year).
                String[] arguments = {scoredPair.getSecondText(), scoredPair.getFirstText(), scoredPair.getScoreText()};

                Cursor cursor = db.rawQuery(sql, arguments);
                dayEntries = readEntries(cursor);
                cursor.close();
            } else {
                dayEntries = null;
            }

            // groupByDay buckets the day's entries. Only the first group is returned, and the
            // result stays null when nothing matched.
            List<DayEntryGroup> dayEntryGroups = DayEntryUtils.groupByDay(dayEntries);
            if (dayEntryGroups.size() > 0) {
                dayEntryGroup = dayEntryGroups.get(0);
            }

            return dayEntryGroup;
        }

        @Override
        protected void onPostExecute(DayEntryGroup dayEntryGroup) {
            callback.onValue(dayEntryGroup);
        }
    }

    public static class EntriesWithRefsLoadTask extends AsyncTask<Void, Void, List<DayEntry>> {

        private ListCallback<DayEntry> callback;

        public EntriesWithRefsLoadTask(ListCallback<DayEntry> callback) {
            this.callback = callback;
        }

        @Override
        public List<DayEntry> doInBackground(Void... voids) {
            List<DayEntry> dayEntries = Collections.emptyList();

            SQLiteDatabase db = entriesDatabase.getReadableDatabase();

            // All reads run inside one transaction, so the reference lists and the entry rows are
            // taken from the same database state.
            db.beginTransaction();
            try {
                // Load refs
                List<Tag> tags = readTags(db);
                List<Mood> moods = readMoods(db);
                List<Asset> assets = readAllAssets(db);

                // Load entries with refs
                String sql = "SELECT table_entries.id, table_entries.minute, table_entries.hour, table_entries.day, table_entries.month, table_entries.year, table_entries.date_time, table_entries.time_zone_offset, table_entries.mood, table_entries.note_title, table_entries.note ,table_tags.id ,table_moods.id ,table_assets.id FROM table_entries LEFT JOIN table_entries_with_tags ON (table_entries_with_tags.id_entry = table_entries.id)  LEFT JOIN table_tags ON (table_tags.id = id_tag)  LEFT JOIN table_moods ON (table_moods.id = table_entries.mood)  LEFT JOIN table_entries_with_assets ON (table_entries_with_assets.id_entry = table_entries.id)  LEFT JOIN table_assets ON (table_assets.id = id_asset)  ORDER BY date_time DESC";

                // The SELECT returns 14 columns: entry fields 0-10, then the tag id (11), mood id
                // (12) and asset id (13), which readEntriesWithRefs resolves through the maps. No
                // arguments are bound.
                String[] arguments = {};

                Cursor cursor = db.rawQuery(sql, arguments);
                // Lookups succeed only where an object's getTotal value equals the id stored in
                // columns 11-13. Misses are logged and that reference is skipped.
                dayEntries = readEntriesWithRefs(cursor, indexById(tags), indexById(moods), indexById(assets));
                cursor.close();

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

            return dayEntries;
        }

        @Override
        protected void onPostExecute(List<DayEntry> dayEntries) {
            callback.onList(dayEntries);
        }
    }

    public static class EntriesSinceLoadTask extends AsyncTask<Long, Void, List<DayEntry>> {

        private ValueListener<List<DayEntry>> callback;

        public EntriesSinceLoadTask(ValueListener<List<DayEntry>> callback) {
            this.callback = callback;
        }

        @Override
        protected List<DayEntry> doInBackground(Long... dateTimeArray) {
            List<DayEntry> dayEntries = null;

            // With no timestamp given, the result is null rather than an empty list.
            if (dateTimeArray.length > 0) {
                long lastMilis = dateTimeArray[0];

                SQLiteDatabase db = entriesDatabase.getReadableDatabase();

                // The lower bound is inclusive, and results come newest first. No asset columns
                // are selected, so assets are not filled in.
                String sql = SELECT_ENTRIES_NO_ASSETS
                        + " WHERE date_time >= ?"
                        + " ORDER BY date_time DESC"; // First should be the biggest

                String[] arguments = {String.valueOf(lastMilis)};

                Cursor cursor = db.rawQuery(sql, arguments);
                dayEntries = readEntries(cursor);
                cursor.close();
            }

            return dayEntries;
        }

        @Override
        protected void onPostExecute(List<DayEntry> dayEntries) {
            callback.onValue(dayEntries);
        }
    }

    public static class EntriesInRangeLoadTask extends AsyncTask<List<Pair2<Long, Long>>, Void, List<DayEntryGroup>> {

        private ValueListener<List<DayEntryGroup>> callback;

        public EntriesInRangeLoadTask(ValueListener<List<DayEntryGroup>> callback) {
            this.callback = callback;
        }

        @SafeVarargs
        @Override
        public final List<DayEntryGroup> doInBackground(List<Pair2<Long, Long>>... params) {
            List<DayEntryGroup> result = null;

            // Exactly one list of ranges must be passed. Otherwise nothing is queried and the
            // result is null.
            if (params.length == 1) {
                SQLiteDatabase db = entriesDatabase.getReadableDatabase();

                List<DayEntry> allEntries = new ArrayList<>();
                // Each pair is (start, end) in date_time units, with both ends inclusive. Every
                // range gets its own query, and the rows of all ranges are concatenated before
                // they are grouped by day.
                for (Pair2<Long, Long> pair : params[0]) {
                    String sql = SELECT_ENTRIES_NO_ASSETS
                            + " WHERE date_time >= ? AND date_time <= ?"
                            + " ORDER BY date_time DESC"; // First should be the biggest

                    String[] arguments = {String.valueOf(pair.first), String.valueOf(pair.second)};

                    Cursor cursor = db.rawQuery(sql, arguments);
                    List<DayEntry> dayEntries = readEntries(cursor);
                    allEntries.addAll(dayEntries);
                    cursor.close();
                }

                result = DayEntryUtils.groupByDay(allEntries);
            }

            return result;
        }

        @Override
        protected void onPostExecute(List<DayEntryGroup> dayEntryGroups) {
            callback.onValue(dayEntryGroups);
        }
    }

    public static class EntriesAllLoadTask extends AsyncTask<Void, Void, List<DayEntry>> {

        private ListCallback<DayEntry> callback;

        public EntriesAllLoadTask(ListCallback<DayEntry> callback) {
            this.callback = callback;
        }

        @Override
        public List<DayEntry> doInBackground(Void... voids) {
            List<DayEntry> dayEntries;

            SQLiteDatabase db = entriesDatabase.getReadableDatabase();

            // Reads only the eight time columns, so these entries have no mood, notes, tags or
            // assets. readEntriesBasic returns them newest first.
            String sql = "SELECT table_entries.id, table_entries.minute, table_entries.hour, table_entries.day, table_entries.month, table_entries.year, table_entries.date_time, table_entries.time_zone_offset FROM table_entries ORDER BY date_time DESC";

            String[] arguments = {};

            Cursor cursor = db.rawQuery(sql, arguments);
            dayEntries = readEntriesBasic(cursor);
            cursor.close();

            return dayEntries;
        }

        @Override
        protected void onPostExecute(List<DayEntry> dayEntries) {
            callback.onList(dayEntries);
        }
    }

    public static class GoalByIdLoadTask extends AsyncTask<Long, Void, Goal> {

        private ValueListener<Goal> callback;

        public GoalByIdLoadTask(ValueListener<Goal> callback) {
            this.callback = callback;
        }

        @Override
        public Goal doInBackground(Long... goalIds) {
            Goal goal = null;

            // Requires exactly one id. It is matched against goal_id, not the row id, and only the
            // first matching row is read.
            if (goalIds.length == 1) {
                SQLiteDatabase db = entriesDatabase.getReadableDatabase();

                String sql = SELECT_GOALS + " WHERE table_goals.goal_id = ?";

                Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(goalIds[0])});
                if (cursor.moveToNext()) {
                    goal = readGoal(cursor);
                }
                cursor.close();
            }

            return goal;
        }

        @Override
        protected void onPostExecute(Goal goal) {
            if (callback != null) {
                callback.onValue(goal);
            }
        }
    }

    public static class GoalsByTagsLoadTask extends AsyncTask<Tag, Void, List<Goal>> {

        private ListCallback<Goal> callback;
        /**
         * Optional state filter. When it is null or empty, goals in every state match.
         */
        private Integer[] states;

        public GoalsByTagsLoadTask(ListCallback<Goal> callback, Integer... states) {
            this.callback = callback;
            this.states = states;
        }

        @Override
        protected List<Goal> doInBackground(Tag... tags) {
            List<Goal> goals = new ArrayList<>();

            // Runs one query per tag and appends each tag's goals to a single list, in the order
            // the tags were passed.
            for (Tag tag : tags) {
                SQLiteDatabase db = entriesDatabase.getReadableDatabase();

                // Default query
                String sql = SELECT_GOALS + " WHERE table_goals.id_tag = ?";
                List<String> argumentList = new ArrayList<>();
                argumentList.add(String.valueOf(tag.getId()));

                // The parentheses keep the OR chain inside the tag condition. For tag 4 and states
                // 1 and 3 the SQL ends in WHERE table_goals.id_tag = ? AND (table_goals.state = ?
                // OR table_goals.state = ?), with arguments 4, 1 and 3.
                if (states != null && states.length > 0) {
                    sql += " AND (";

                    for (int i = 0; i < states.length; i++) {
                        if (i == 0) {
                            sql += "table_goals.state = ?";
                        } else {
                            sql += " OR table_goals.state = ?";
                        }
                        argumentList.add(String.valueOf(states[i]));
                    }

                    sql += ")";
                }

                Cursor cursor = db.rawQuery(sql, argumentList.toArray(new String[0]));

                // Read goal
                cursor.moveToFirst();
                // For an empty result, isAfterLast is already true, so no goal is read.
                while (!cursor.isAfterLast()) {
                    // readGoal returns null for a row whose id is not positive. Whatever it
                    // returns is added to the list.
                    Goal goal = readGoal(cursor);
                    goals.add(goal);
                    cursor.moveToNext();
                }
                cursor.close();
            }

            return goals;
        }

        @Override
        protected void onPostExecute(List<Goal> goals) {
            callback.onList(goals);
        }
    }

    public static class RemindedGoalsLoadTask extends AsyncTask<Void, Void, List<Goal>> {

        private ListCallback<Goal> callback;

        public RemindedGoalsLoadTask(ListCallback<Goal> callback) {
            this.callback = callback;
        }

        @Override
        protected List<Goal> doInBackground(Void... voids) {
            List<Goal> goals = new ArrayList<>();

            SQLiteDatabase db = entriesDatabase.getReadableDatabase();

            // Matches goals whose reminder_enabled is 1. Both goal writers store that boolean as 1
            // or 0.
            String sql = SELECT_GOALS + " WHERE reminder_enabled = 1";

            Cursor cursor = db.rawQuery(sql, new String[0]);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Goal goal = readGoal(cursor);
                goals.add(goal);
                cursor.moveToNext();
            }
            cursor.close();

            return goals;
        }

        @Override
        protected void onPostExecute(List<Goal> goals) {
            if (callback != null) {
                callback.onList(goals);
            }
        }
    }

    public static class AllGoalsLoadTask extends AsyncTask<Void, Void, List<Goal>> {

        private ListCallback<Goal> callback;

        public AllGoalsLoadTask(ListCallback<Goal> callback) {
            this.callback = callback;
        }

        @Override
        public List<Goal> doInBackground(Void... voids) {
            List<Goal> goals = new ArrayList<>();

            SQLiteDatabase db = entriesDatabase.getReadableDatabase();

            // No WHERE and no ORDER BY, so every goal comes back in the order SQLite returns the
            // rows.
            Cursor cursor = db.rawQuery(SELECT_GOALS, new String[0]);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Goal goal = readGoal(cursor);
                goals.add(goal);
                cursor.moveToNext();
            }
            cursor.close();

            return goals;
        }

        @Override
        protected void onPostExecute(List<Goal> goals) {
            callback.onList(goals);
        }
    }

    public static class GoalsByStatesLoadTask extends AsyncTask<Integer, Void, List<Goal>> {

        /**
         * -1 means no LIMIT clause is added. The second constructor replaces it with the caller's
         * cap.
         */
        private int limit = -1;
        private ListCallback<Goal> callback;

        public GoalsByStatesLoadTask(ListCallback<Goal> callback) {
            this.callback = callback;
        }

        public GoalsByStatesLoadTask(ListCallback<Goal> callback, int limit) {
            this.callback = callback;
            this.limit = limit;
        }

        @Override
        public List<Goal> doInBackground(Integer... states) {
            List<Goal> goals = new ArrayList<>();

            // With no states the list stays empty; no query is run.
            if (states.length > 0) {
                SQLiteDatabase db = entriesDatabase.getReadableDatabase();

                // Default query
                List<String> argumentList = new ArrayList<>();
                // The first state is part of the base clause, and each further state adds an OR.
                // For states 1 and 2 with limit 5 the SQL is WHERE table_goals.state = ? OR
                // table_goals.state = ? ORDER BY ... LIMIT ?, with arguments 1, 2 and 5.
                String sql = SELECT_GOALS + " WHERE table_goals.state = ?";

                for (int i = 0; i < states.length; i++) {
                    if (i > 0) {
                        sql += " OR table_goals.state = ?";
                    }
                    argumentList.add(String.valueOf(states[i]));
                }

                // Add ordering
                sql += " ORDER BY table_goals.order_number ASC, table_goals.goal_id ASC";

                // Limit results
                if (limit != -1) {
                    sql += " LIMIT ?";
                    argumentList.add(String.valueOf(limit));
                }

                // Run query
                Cursor cursor = db.rawQuery(sql, argumentList.toArray(new String[0]));

                // Read goal
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Goal goal = readGoal(cursor);
                    goals.add(goal);
                    cursor.moveToNext();
                }
                cursor.close();
            }

            return goals;
        }

        @Override
        protected void onPostExecute(List<Goal> goals) {
            callback.onList(goals);
        }
    }

    public static class FirstEntryMillisLoadTask extends AsyncTask<Void, Void, Long> {

        private ValueListener<Long> callback;

        public FirstEntryMillisLoadTask(ValueListener<Long> callback) {
            this.callback = callback;
        }

        @Override
        public Long doInBackground(Void... voids) {
            SQLiteDatabase db = entriesDatabase.getReadableDatabase();

            // Picks the oldest entry by stored date_time. readEntriesBasic then reads that single
            // row.
            String sql = "SELECT table_entries.id, table_entries.minute, table_entries.hour, table_entries.day, table_entries.month, table_entries.year, table_entries.date_time, table_entries.time_zone_offset FROM table_entries ORDER BY date_time ASC LIMIT 1";

            Cursor cursor = db.rawQuery(sql, null);
            List<DayEntry> dayEntries = readEntriesBasic(cursor);

            // 0 stands for "no entries". Otherwise the oldest entry's raw getDatetime value is
            // returned.
            long minTimestamp = 0;
            if (!dayEntries.isEmpty()) {
                minTimestamp = dayEntries.get(0).getDatetime();
            }

            cursor.close();

            return minTimestamp;
        }

        @Override
        protected void onPostExecute(Long millis) {
            callback.onValue(millis);
        }
    }

    public static class MoodsLoadTask extends AsyncTask<Void, Void, List<Mood>> {

        private ListCallback<Mood> callback;

        public MoodsLoadTask(ListCallback<Mood> callback) {
            this.callback = callback;
        }

        @Override
        public List<Mood> doInBackground(Void... voids) {
            SQLiteDatabase db = entriesDatabase.getReadableDatabase();
            // Moods come back in id order. A row whose id is not positive makes readMoodAt
            // substitute the default mood and remap orphaned entries.
            return readMoods(db);
        }

        @Override
        protected void onPostExecute(List<Mood> moods) {
            callback.onList(moods);
        }
    }

    public static class ReplaceMoodTask extends AsyncTask<Mood, Void, Void> {

        /**
         * The mood that entries of the deleted mood are moved to.
         */
        private Mood newMood;

        public ReplaceMoodTask(Mood newMood) {
            this.newMood = newMood;
        }

        @Override
        protected Void doInBackground(Mood... moods) {
            SQLiteDatabase db = entriesDatabase.getWritableDatabase();
            // Only the first mood passed is replaced.
            Mood mood = moods[0];

            // The deletion and the remapping share one transaction. After a commit, no entry still
            // points at the removed id.
            db.beginTransaction();
            try {
                // The same argument matches both the deleted mood's row and the entries that still
                // reference it.
                String[] whereArgs = {String.valueOf(mood.getId())};
                db.delete("table_moods", "id = ?", whereArgs);

                ContentValues values = new ContentValues();
                values.put("mood", newMood.getId());
                db.update("table_entries", values, "mood = ?", whereArgs);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

            return null;
        }
    }

    public static class DeleteAllMoodsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            SQLiteDatabase db = entriesDatabase.getWritableDatabase();
            // Clears only table_moods. Entry rows keep their old mood ids.
            db.execSQL("DELETE FROM table_moods");
            return null;
        }
    }

    public static class SaveMoodsTask extends AsyncTask<Mood, Void, Boolean> {

        private ActionCallback callback;

        public SaveMoodsTask(ActionCallback callback) {
            this.callback = callback;
        }

        @Override
        protected Boolean doInBackground(Mood... moods) {
            SQLiteDatabase db = entriesDatabase.getWritableDatabase();

            // Commit only when every mood was inserted
            boolean canDeleteMoodGroup = true;
            db.beginTransaction();
            try {
                for (Mood mood : moods) {
                    ContentValues values = new ContentValues();
                    // A positive id is written as is, so the mood keeps its id. Otherwise SQLite
                    // assigns a new one.
                    if (mood.getId() > 0) {
                        values.put("id", mood.getId());
                    }

                    // A missing custom name is written as an explicit NULL.
                    if (mood.getCustomName() != null) {
                        values.put("name", mood.getCustomName());
                    } else {
                        values.putNull("name");
                    }

                    values.put("icon", mood.getIcon().getCode());
                    values.put("mood_group", mood.getMoodGroup().getId());
                    values.put("order_number", mood.getOrder());

                    MoodTitle predefinedMood = mood.getPredefinedMood();
                    // -1 records "no predefined title". readMoodAt passes it back into
                    // MoodTitle.fromId as it is.
                    values.put("predefined_name_id", predefinedMood == null ? -1 : predefinedMood.getId());

                    values.put("is_active", mood.isActive());

                    values.put("created_at", mood.getCreatedAt());

                    // db.insert returns -1 instead of throwing, so the result is checked right
                    // after the insert.
                    long id = db.insert("table_moods", null, values);
                    mood.setId(id);
                    // Stops at the first failed insert. The flag then stays false, the transaction
                    // is never marked successful, and every insert of this batch is rolled back.
                    canDeleteMoodGroup = id != -1;

                    if (id == -1) {
                        break;
                    }
                }

                if (canDeleteMoodGroup) {
                    db.setTransactionSuccessful();
                }
            } finally {
                db.endTransaction();
            }

            // The returned flag decides in onPostExecute whether the callback runs. On failure the
            // callback is never called.
            return canDeleteMoodGroup;
        }

        @Override
        protected void onPostExecute(Boolean isSuccessful) {
            if (isSuccessful) {
                callback.perform();
            }
        }
    }

    public static class UpdateMoodsTask extends AsyncTask<Mood, Void, Void> {

        private SimpleCallback callback;

        public UpdateMoodsTask(SimpleCallback callback) {
            this.callback = callback;
        }

        @Override
        protected Void doInBackground(Mood... moods) {
            SQLiteDatabase db = entriesDatabase.getWritableDatabase();
            for (Mood mood : moods) {
                ContentValues args = new ContentValues();
                // A null custom name is left out of the update, so the stored name is kept rather
                // than cleared. predefined_name_id is never part of this update.
                if (mood.getCustomName() != null) {
                    args.put("name", mood.getCustomName());
                }
                args.put("icon", mood.getIcon().getCode());
                args.put("mood_group", mood.getMoodGroup().getId());
                args.put("order_number", mood.getOrder());
                args.put("is_active", mood.isActive());
                args.put("created_at", mood.getCreatedAt());

                // Matched by id. Each mood's update commits on its own.
                db.update("table_moods", args, "id = ?", new String[]{String.valueOf(mood.getId())});
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            callback.run();
        }
    }

    public static class SaveEntriesInsertTask extends AsyncTask<DayEntry, Void, Void> {

        private SimpleCallback callback;

        public SaveEntriesInsertTask(SimpleCallback callback) {
            this.callback = callback;
        }

        @Override
        public Void doInBackground(DayEntry... dayEntries) {
            SQLiteDatabase db = entriesDatabase.getWritableDatabase();

            // All entries and their link rows share one transaction and are committed together.
            db.beginTransaction();
            try {
                for (DayEntry dayEntry : dayEntries) {
                    // Insert to "table_entries"
                    ContentValues values = new ContentValues();
                    values.put("minute", dayEntry.getMinute());
                    values.put("hour", dayEntry.getHour());
                    values.put("day", dayEntry.getDay());
                    // Stored as given. The month queries compare this column against zero-based
                    // values, so getMonth() must follow the same convention.
                    values.put("month", dayEntry.getMonth());
                    values.put("year", dayEntry.getYear());
                    // date_time drives every range query and every ORDER BY in this class.
                    values.put("date_time", dayEntry.getDatetime());
                    values.put("time_zone_offset", dayEntry.getTimeZoneOffset());
                    values.put("mood", dayEntry.getMood().getId());
                    values.put("note_title", dayEntry.getNoteTitle());
                    values.put("note", dayEntry.getNote());

                    long id = db.insert("table_entries", null, values);
                    // The new id goes back into the entry before the link rows below use it.
                    dayEntry.setEntryId(id);

                    // The link rows store tag and asset ids exactly as given. Tags and assets must
                    // therefore already have their database ids, for example from saveTags or
                    // insertAssets.
                    for (Tag tag : dayEntry.getTags()) {
                        // Insert to "table_entries_with_tags"
                        ContentValues connectionValues = new ContentValues();
                        connectionValues.put("id_entry", id);
                        connectionValues.put("id_tag", tag.getId());

                        db.insert("table_entries_with_tags", null, connectionValues);
                    }

                    for (Asset asset : dayEntry.getAssets()) {
                        // Insert to "table_entries_with_assets"
                        ContentValues connectionValues = new ContentValues();
                        connectionValues.put("id_entry", id);
                        connectionValues.put("id_asset", asset.getId());

                        db.insert("table_entries_with_assets", null, connectionValues);
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            callback.run();
        }
    }

    public static class SaveEntriesUpdateTask extends AsyncTask<DayEntry, Void, Void> {

        private SimpleCallback callback;

        public SaveEntriesUpdateTask(SimpleCallback callback) {
            this.callback = callback;
        }

        @Override
        public Void doInBackground(DayEntry... dayEntries) {
            SQLiteDatabase db = entriesDatabase.getWritableDatabase();
            // Each entry row is updated in place, and then its tag and asset links are rebuilt
            // from the object's current lists.
            for (DayEntry dayEntry : dayEntries) {
                ContentValues values = new ContentValues();
                values.put("minute", dayEntry.getMinute());
                values.put("hour", dayEntry.getHour());
                values.put("day", dayEntry.getDay());
                values.put("month", dayEntry.getMonth());
                values.put("year", dayEntry.getYear());
                values.put("date_time", dayEntry.getDatetime());
                values.put("time_zone_offset", dayEntry.getTimeZoneOffset());
                values.put("mood", dayEntry.getMood().getId());
                values.put("note_title", dayEntry.getNoteTitle());
                values.put("note", dayEntry.getNote());

                // Links are replaced wholesale: all old link rows for this id are deleted before
                // the current ones are inserted, so tags or assets removed from the entry
                // disappear from the database.
                long entryId = dayEntry.getEntryId();

                // Update data in table_entries
                db.update("table_entries", values, "id = ?", new String[]{String.valueOf(entryId)});

                // Delete old tags
                db.delete("table_entries_with_tags", "id_entry = ?", new String[]{String.valueOf(entryId)});

                // Add tags to table_entries_with_tags
                for (Tag tag : dayEntry.getTags()) {
                    ContentValues connectionValues = new ContentValues();
                    connectionValues.put("id_entry", entryId);
                    connectionValues.put("id_tag", tag.getId());

                    db.insert("table_entries_with_tags", null, connectionValues);
                }

                // Delete old assets
                db.delete("table_entries_with_assets", "id_entry = ?", new String[]{String.valueOf(entryId)});

                // Add assets
                for (Asset asset : dayEntry.getAssets()) {
                    ContentValues connectionValues = new ContentValues();
                    connectionValues.put("id_entry", entryId);
                    connectionValues.put("id_asset", asset.getId());

                    db.insert("table_entries_with_assets", null, connectionValues);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (callback != null) {
                callback.run();
            }
        }
    }

    public static class DeleteEntriesTask extends AsyncTask<Long, Void, Void> {

        private SimpleCallback callback;

        public DeleteEntriesTask(SimpleCallback callback) {
            this.callback = callback;
        }

        @Override
        public Void doInBackground(Long... ids) {
            SQLiteDatabase db = entriesDatabase.getWritableDatabase();
            // Each id removes the entry row and its tag link rows.
            for (Long id : ids) {
                String[] whereArgs = {String.valueOf(id)};

                // Delete from table_entries
                db.delete("table_entries", "id = ?", whereArgs);

                // Delete from table_entries_with_tags
                db.delete("table_entries_with_tags", "id_entry = ?", whereArgs);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            callback.run();
        }
    }

    public static class DeleteAllDataTask extends AsyncTask<Void, Void, Void> {

        private SimpleCallback callback;

        public DeleteAllDataTask(SimpleCallback callback) {
            this.callback = callback;
        }

        @Override
        public Void doInBackground(Void... voids) {
            SQLiteDatabase db = entriesDatabase.getWritableDatabase();

            // Clears assets, entries and both link tables in one transaction. Tags, tag groups,
            // moods and goals are kept.
            db.beginTransaction();
            try {
                // Assets
                db.execSQL("DELETE FROM table_assets");

                // Entries
                db.execSQL("DELETE FROM table_entries");

                // Entries - tags connections
                db.execSQL("DELETE FROM table_entries_with_tags");

                // Entries - assets connections
                db.execSQL("DELETE FROM table_entries_with_assets");

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (callback != null) {
                callback.run();
            }
        }
    }

    public static class DeleteAllTagsAndDataTask extends AsyncTask<Void, Void, Void> {

        private SimpleCallback callback;

        public DeleteAllTagsAndDataTask(SimpleCallback callback) {
            this.callback = callback;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SQLiteDatabase db = entriesDatabase.getWritableDatabase();

            // Clears the same tables as DeleteAllDataTask plus tags and tag groups, all in one
            // transaction. Moods and goals are kept.
            db.beginTransaction();
            try {
                // Tags
                db.execSQL("DELETE FROM table_tags");

                // Assets
                db.execSQL("DELETE FROM table_assets");

                // Entries
                db.execSQL("DELETE FROM table_entries");

                // Entries - tags connections
                db.execSQL("DELETE FROM table_entries_with_tags");

                // Entries - assets connections
                db.execSQL("DELETE FROM table_entries_with_assets");

                // Tag groups
                db.execSQL("DELETE FROM table_tag_groups");

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (callback != null) {
                callback.run();
            }
        }
    }

    public static class SaveGoalsInsertTask extends AsyncTask<Goal, Void, Void> {

        private SimpleCallback callback;

        public SaveGoalsInsertTask(SimpleCallback callback) {
            this.callback = callback;
        }

        @Override
        protected Void doInBackground(Goal... goals) {
            SQLiteDatabase db = entriesDatabase.getWritableDatabase();

            db.beginTransaction();
            try {
                for (Goal goal : goals) {
                    // Fill values
                    ContentValues values = new ContentValues();
                    // goal_id is separate from the row id. GoalByIdLoadTask looks goals up by
                    // goal_id, while updates and deletes match the row id.
                    long goalId = goal.getGoalId();

                    // An unset goal id of -1 is logged and stored as 0, so the row is still
                    // inserted.
                    if (-1 == goalId) {
                        AppLogger.logRuntimeError(new RuntimeException("Goal id is not set!"));
                        goalId = 0;
                    }
                    values.put("id_tag", goal.getTag().getId());
                    values.put("goal_id", goalId);
                    values.put("note", goal.getNote());
                    values.put("created_at", goal.getCreatedAt());
                    values.put("reminder_enabled", goal.isReminderEnabled());
                    values.put("reminder_minute", goal.getReminderMinute());
                    values.put("reminder_hour", goal.getReminderHour());
                    values.put("state", goal.getState());
                    values.put("repeat_type", goal.getRepeatType().getCode());
                    values.put("repeat_value", goal.getRepeatValue());
                    values.put("order_number", goal.getOrderNumber());
                    values.put("end_date", goal.getEndDate());

                    // Save
                    long generatedId = db.insert("table_goals", null, values);
                    // The generated row id, not goal_id, becomes the Goal's id.
                    goal.setId(generatedId);
                }

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            callback.run();
        }
    }

    public static class MaxGoalIdLoadTask extends AsyncTask<Void, Void, Long> {

        private ValueListener<Long> callback;

        public MaxGoalIdLoadTask(ValueListener<Long> callback) {
            this.callback = callback;
        }

        @Override
        protected Long doInBackground(Void... voids) {
            SQLiteDatabase db = entriesDatabase.getWritableDatabase();

            // An aggregate MAX query produces a single row, which is read at column 0.
            Cursor cursor = db.rawQuery("SELECT MAX(table_goals.goal_id) FROM table_goals", null);

            long maxGoalId;
            // -1 is returned only when rawQuery yields no cursor or a cursor with no rows.
            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                maxGoalId = cursor.getLong(0);
                cursor.close();
            } else {
                maxGoalId = -1;
            }

            return maxGoalId;
        }

        @Override
        protected void onPostExecute(Long aVoid) {
            if (callback != null) {
                callback.onValue(aVoid);
            }
        }
    }

    public static class UpdateGoalsTask extends AsyncTask<Goal, Void, Void> {

        private SimpleCallback callback;

        public UpdateGoalsTask(SimpleCallback callback) {
            this.callback = callback;
        }

        @Override
        public Void doInBackground(Goal... goals) {
            SQLiteDatabase db = entriesDatabase.getWritableDatabase();

            for (Goal goal : goals) {
                // Fill values
                ContentValues values = new ContentValues();
                values.put("goal_id", goal.getGoalId());
                values.put("id_tag", goal.getTag().getId());
                values.put("note", goal.getNote());
                values.put("created_at", goal.getCreatedAt());
                values.put("reminder_enabled", goal.isReminderEnabled());
                values.put("reminder_minute", goal.getReminderMinute());
                values.put("reminder_hour", goal.getReminderHour());
                values.put("state", goal.getState());
                values.put("repeat_type", goal.getRepeatType().getCode());
                values.put("repeat_value", goal.getRepeatValue());
                values.put("order_number", goal.getOrderNumber());
                values.put("end_date", goal.getEndDate());

                // Rows are matched by row id. goal_id is among the rewritten columns, so it can
                // change through this update.
                db.update("table_goals", values, "id = ?", new String[]{String.valueOf(goal.getId())});
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            callback.run();
        }
    }

    public static class DeleteGoalTask extends AsyncTask<Goal, Void, Void> {

        @Override
        protected Void doInBackground(Goal... goals) {
            SQLiteDatabase db = entriesDatabase.getWritableDatabase();
            // Only the first goal passed is deleted, matched by its row id.
            db.delete("table_goals", "id = ?", new String[] {String.valueOf(goals[0].getId())});
            return null;
        }
    }

    public static class DeleteAllGoalsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            SQLiteDatabase db = entriesDatabase.getWritableDatabase();
            // Removes every goal row. No other table is touched.
            db.execSQL("DELETE FROM table_goals");
            return null;
        }
    }

    public static class AssetsLoadTask extends AsyncTask<Void, Void, List<Asset>> {

        private ListCallback<Asset> callback;

        public AssetsLoadTask(ListCallback<Asset> callback) {
            this.callback = callback;
        }

        @Override
        public List<Asset> doInBackground(Void... voids) {
            SQLiteDatabase db = entriesDatabase.getReadableDatabase();
            // Every asset row, in the order SQLite returns them.
            return readAllAssets(db);
        }

        @Override
        protected void onPostExecute(List<Asset> assets) {
            callback.onList(assets);
        }
    }

    public static class InsertAssetsTask extends AsyncTask<Asset, Void, Void> {

        private SimpleCallback callback;

        public InsertAssetsTask(SimpleCallback callback) {
            this.callback = callback;
        }

        @Override
        protected Void doInBackground(Asset... assets) {
            SQLiteDatabase db = entriesDatabase.getWritableDatabase();

            db.beginTransaction();
            try {
                for (Asset asset : assets) {
                    ContentValues values = new ContentValues();
                    values.put("checksum", asset.getChecksum());
                    values.put("type", asset.getType().getId());
                    // The creation time is split into two columns: the instant as epoch millis,
                    // and the UTC offset converted from seconds to millis. A +02:00 offset is 7200
                    // s, stored as 7200000. readAssetAt reverses both conversions.
                    values.put("created_at", asset.getCreatedAt().toInstant().toEpochMilli());
                    values.put("created_at_offset", TimeUnit.SECONDS.toMillis(asset.getCreatedAt().getOffset().getTotalSeconds()));
                    values.put("metadata_android", asset.getMetadata());
                    values.put("cloud_state", asset.getCloudState());
                    values.put("device_state", asset.getDeviceState());

                    long id = db.insert("table_assets", null, values);
                    // The new row id, or -1 on failure, goes back into the Asset.
                    asset.setId(id);
                }

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            callback.run();
        }
    }

    public static class UpdateAssetsTask extends AsyncTask<Asset, Void, Void> {

        private SimpleCallback callback;

        public UpdateAssetsTask(SimpleCallback callback) {
            this.callback = callback;
        }

        @Override
        public Void doInBackground(Asset... assets) {
            // Delegates to the public synchronous method. Here it runs on this task's worker
            // thread.
            updateAssetsInTransaction(Arrays.asList(assets));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            callback.run();
        }
    }

    public static class AssetsByStatesTask extends AsyncTask<Pair2<Integer, Integer>, Void, List<Asset>> {

        private ValueCallback<List<Asset>> callback;

        public AssetsByStatesTask(ValueCallback<List<Asset>> callback) {
            this.callback = callback;
        }

        @SafeVarargs
        @Override
        protected final List<Asset> doInBackground(Pair2<Integer, Integer>... params) {
            // Expects one (deviceState, cloudState) pair, in the order loadAssetsByStates builds
            // it. Anything else yields an empty list.
            if (params.length == 1) {
                return queryAssetsByStates(params[0].first, params[0].second);
            }

            return Collections.emptyList();
        }

        @Override
        protected void onPostExecute(List<Asset> assets) {
            callback.onValue(assets);
        }
    }

    public static class DeleteEntryAssetTask extends AsyncTask<Pair2<Long, Long>, Void, Boolean> {

        private ValueCallback<Boolean> callback;

        public DeleteEntryAssetTask(ValueCallback<Boolean> callback) {
            this.callback = callback;
        }

        @SafeVarargs
        @Override
        public final Boolean doInBackground(Pair2<Long, Long>... params) {
            boolean assetDeleted = false;

            if (params.length == 1) {
                SQLiteDatabase db = entriesDatabase.getWritableDatabase();
                // The pair is (assetId, entryId), the order deleteEntryAsset packs it in.
                long assetId = params[0].first;
                long entryId = params[0].second;

                db.beginTransaction();
                try {
                    // Delete from table entries with assets
                    String whereClause = "id_entry = ? AND id_asset = ?";
                    String[] whereArgs = new String[] { String.valueOf(entryId), String.valueOf(assetId) };
                    // Removes only this entry's link to the asset.
                    db.delete("table_entries_with_assets", whereClause, whereArgs);

                    // Check if any other entry with this asset
                    long numberOfConnections = DatabaseUtils.queryNumEntries(db, "table_entries_with_assets",
                            "id_asset=?",
                            new String[]{String.valueOf(assetId)});
                    // The asset row is deleted only when no link to it remains, and the result
                    // reports whether that happened. For example, an asset shared by two entries
                    // survives removal from the first entry, and the task returns false.
                    assetDeleted = numberOfConnections == 0;

                    if (assetDeleted) {
                        // Delete from table assets
                        whereClause = "id=?";
                        whereArgs = new String[] { String.valueOf(assetId) };
                        db.delete("table_assets", whereClause, whereArgs);
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }

            return assetDeleted;
        }

        @Override
        protected void onPostExecute(Boolean assetDeleted) {
            if (callback != null) {
                callback.onValue(assetDeleted);
            }
        }
    }

    public static class VacuumTask extends AsyncTask<Void, Void, Void> {

        private SimpleCallback callback;

        public VacuumTask(SimpleCallback callback) {
            this.callback = callback;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SQLiteDatabase db = entriesDatabase.getWritableDatabase();

            // SQLite refuses VACUUM inside a transaction, so it is skipped when this thread has
            // one open. The callback runs either way.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            callback.run();
        }
    }

    public static class AssetByTypeChecksumTask extends AsyncTask<Pair2<Integer, String>, Void, Asset> {

        private ValueCallback<Asset> callback;

        public AssetByTypeChecksumTask(ValueCallback<Asset> callback) {
            this.callback = callback;
        }

        @SafeVarargs
        @Override
        protected final Asset doInBackground(Pair2<Integer, String>... params) {
            Asset asset = null;

            if (params.length == 1) {
                // The pair is (type, checksum). Only the first matching asset is read, and the
                // result is null when none matches.
                int type = params[0].first;
                String checksumGzip = params[0].second;

                String sql = SELECT_ASSETS + " WHERE table_assets.type = ? AND table_assets.checksum = ?";

                SQLiteDatabase db = entriesDatabase.getReadableDatabase();
                Cursor cursor = db.rawQuery(sql, new String[] {String.valueOf(type), checksumGzip});

                if (cursor.moveToNext()) {
                    asset = readAssetAt(cursor, 0);
                }

                cursor.close();
            }

            return asset;
        }

        @Override
        protected void onPostExecute(Asset asset) {
            if (callback != null) {
                callback.onValue(asset);
            }
        }
    }

    public static class CountEntriesInRangeTask extends AsyncTask<Long, Void, Integer> {

        private ValueListener<Integer> callback;

        public CountEntriesInRangeTask(ValueListener<Integer> callback) {
            this.callback = callback;
        }

        @Override
        public Integer doInBackground(Long... params) {
            int count = 0;

            // Needs exactly two values, a start and an end, both inclusive against date_time.
            // Otherwise the count stays 0.
            if (params.length == 2) {
                SQLiteDatabase db = entriesDatabase.getReadableDatabase();

                count = (int) DatabaseUtils.queryNumEntries(db, "table_entries", "date_time>=? AND date_time<=?", new String[] {String.valueOf(params[0]), String.valueOf(params[1])});
            }

            return count;
        }

        @Override
        protected void onPostExecute(Integer count) {
            callback.onValue(count);
        }
    }

    public static class FirstEntryIdByTagTask extends AsyncTask<Tag, Void, Long> {

        private ValueListener<Long> callback;

        public FirstEntryIdByTagTask(ValueListener<Long> callback) {
            this.callback = callback;
        }

        @Override
        public Long doInBackground(Tag... params) {
            long entryId = 0;

            // With exactly one tag, finds the oldest linked entry. The value returned is that
            // entry's getAdjustedMillis, not its id, and 0 when there is no such entry.
            if (params.length == 1) {
                Tag tag = params[0];

                // Filtering on table_tags.id drops rows where the LEFT JOIN found no tag, so only
                // entries linked to this tag remain. ASC with LIMIT 1 keeps the oldest by
                // date_time.
                String sql = "SELECT table_entries.id, table_entries.minute, table_entries.hour, table_entries.day, table_entries.month, table_entries.year, table_entries.date_time, table_entries.time_zone_offset FROM table_entries LEFT JOIN table_entries_with_tags ON (table_entries_with_tags.id_entry = table_entries.id)  LEFT JOIN table_tags ON (table_tags.id = id_tag)  WHERE table_tags.id = ? ORDER BY date_time ASC LIMIT 1";

                SQLiteDatabase db = entriesDatabase.getReadableDatabase();
                Cursor cursor = db.rawQuery(sql, new String[] {String.valueOf(tag.getId())});
                List<DayEntry> dayEntries = readEntriesBasic(cursor);
                if (dayEntries.size() == 1) {
                    entryId = dayEntries.get(0).getAdjustedMillis();
                }

                cursor.close();
            }

            return entryId;
        }

        @Override
        protected void onPostExecute(Long entryId) {
            callback.onValue(entryId);
        }
    }

    public static class FirstEntryIdByTagGroupTask extends AsyncTask<TagGroup, Void, Long> {

        private ValueListener<Long> callback;

        public FirstEntryIdByTagGroupTask(ValueListener<Long> callback) {
            this.callback = callback;
        }

        @Override
        public Long doInBackground(TagGroup... params) {
            long entryId = 0;

            if (params.length == 1) {
                TagGroup tagGroup = params[0];

                // Joins through tags to tag groups and keeps entries having any tag in the group.
                // The earliest by date_time wins.
                String sql = "SELECT table_entries.id, table_entries.minute, table_entries.hour, table_entries.day, table_entries.month, table_entries.year, table_entries.date_time, table_entries.time_zone_offset FROM table_entries LEFT JOIN table_entries_with_tags ON (table_entries_with_tags.id_entry = table_entries.id)  LEFT JOIN table_tags ON (table_tags.id = id_tag)  LEFT JOIN table_tag_groups ON (table_tag_groups.id = id_tag_group)  WHERE table_tag_groups.id = ? ORDER BY date_time ASC LIMIT 1";

                SQLiteDatabase db = entriesDatabase.getReadableDatabase();
                Cursor cursor = db.rawQuery(sql, new String[] {String.valueOf(tagGroup.getId())});
                List<DayEntry> dayEntries = readEntriesBasic(cursor);
                if (dayEntries.size() == 1) {
                    // Same result as the tag variant: the adjusted millis of the oldest match, or
                    // 0.
                    entryId = dayEntries.get(0).getAdjustedMillis();
                }
                cursor.close();
            }

            return entryId;
        }

        @Override
        protected void onPostExecute(Long entryId) {
            callback.onValue(entryId);
        }
    }

    public static class FirstEntryIdByMoodTask extends AsyncTask<Mood, Void, Long> {

        private ValueListener<Long> callback;

        public FirstEntryIdByMoodTask(ValueListener<Long> callback) {
            this.callback = callback;
        }

        @Override
        public Long doInBackground(Mood... params) {
            long entryId = 0;

            if (params.length == 1) {
                Mood mood = params[0];

                // Filters on the entry's own mood column. readEntriesBasic uses only the first
                // eight of the selected columns.
                String sql = "SELECT table_entries.id, table_entries.minute, table_entries.hour, table_entries.day, table_entries.month, table_entries.year, table_entries.date_time, table_entries.time_zone_offset, table_entries.mood, table_entries.note_title, table_entries.note FROM table_entries WHERE mood = ? ORDER BY date_time ASC LIMIT 1";

                SQLiteDatabase db = entriesDatabase.getReadableDatabase();
                Cursor cursor = db.rawQuery(sql, new String[] {String.valueOf(mood.getId())});
                List<DayEntry> dayEntries = readEntriesBasic(cursor);
                if (dayEntries.size() == 1) {
                    entryId = dayEntries.get(0).getAdjustedMillis();
                }
                cursor.close();
            }

            return entryId;
        }

        @Override
        protected void onPostExecute(Long entryId) {
            callback.onValue(entryId);
        }
    }

    public static class FirstEntryIdByMoodGroupTask extends AsyncTask<MoodGroup, Void, Long> {

        private ValueListener<Long> callback;

        public FirstEntryIdByMoodGroupTask(ValueListener<Long> callback) {
            this.callback = callback;
        }

        @Override
        public Long doInBackground(MoodGroup... params) {
            long entryId = 0;

            if (params.length == 1) {
                MoodGroup moodGroup = params[0];

                // Joins moods so that their mood_group column can be matched against the group's
                // id.
                String sql = "SELECT table_entries.id, table_entries.minute, table_entries.hour, table_entries.day, table_entries.month, table_entries.year, table_entries.date_time, table_entries.time_zone_offset, table_entries.mood, table_entries.note_title, table_entries.note FROM table_entries LEFT JOIN table_moods ON (table_moods.id = table_entries.mood)  WHERE mood_group = ? ORDER BY date_time ASC LIMIT 1";

                SQLiteDatabase db = entriesDatabase.getReadableDatabase();
                Cursor cursor = db.rawQuery(sql, new String[] {String.valueOf(moodGroup.getId())});
                List<DayEntry> dayEntries = readEntriesBasic(cursor);
                if (dayEntries.size() == 1) {
                    entryId = dayEntries.get(0).getAdjustedMillis();
                }
                cursor.close();
            }

            return entryId;
        }

        @Override
        protected void onPostExecute(Long entryId) {
            callback.onValue(entryId);
        }
    }

    public static class CountEntriesTask extends AsyncTask<String, Void, Integer> {

        private ValueListener<Integer> callback;

        public CountEntriesTask(ValueListener<Integer> callback) {
            this.callback = callback;
        }

        @Override
        protected Integer doInBackground(String... params) {
            int count = 0;

            if (params.length > 0) {
                SQLiteDatabase db = entriesDatabase.getReadableDatabase();
                // params[0] is used as a table name, and the count covers every row of that table.
                count = (int) DatabaseUtils.queryNumEntries(db, params[0]);
            }

            return count;
        }

        @Override
        protected void onPostExecute(Integer count) {
            callback.onValue(count);
        }
    }

    public static class FirstEntryDateLoadTask extends AsyncTask<Void, Void, LocalDate> {

        private ValueCallback<LocalDate> callback;

        public FirstEntryDateLoadTask(ValueCallback<LocalDate> callback) {
            this.callback = callback;
        }

        @Override
        public LocalDate doInBackground(Void... voids) {
            LocalDate localDate = null;

            SQLiteDatabase db = entriesDatabase.getReadableDatabase();

            // Oldest entry by date_time. The result is null when the table is empty.
            String sql = "SELECT table_entries.id, table_entries.minute, table_entries.hour, table_entries.day, table_entries.month, table_entries.year, table_entries.date_time, table_entries.time_zone_offset FROM table_entries ORDER BY date_time ASC LIMIT 1";

            Cursor cursor = db.rawQuery(sql, null);
            List<DayEntry> dayEntries = readEntriesBasic(cursor);
            if (!dayEntries.isEmpty()) {
                localDate = dayEntries.get(0).getDate();
            }
            cursor.close();

            return localDate;
        }

        @Override
        protected void onPostExecute(LocalDate localDate) {
            callback.onValue(localDate);
        }
    }

    public static class BackupLogsLoadTask extends AsyncTask<Void, Void, List<BackupLogEntry>> {

        private ListCallback<BackupLogEntry> callback;

        public BackupLogsLoadTask(ListCallback<BackupLogEntry> callback) {
            this.callback = callback;
        }

        @Override
        protected List<BackupLogEntry> doInBackground(Void... voids) {
            List<BackupLogEntry> backupLogEntries = new ArrayList<>();

            SQLiteDatabase db = entriesDatabase.getReadableDatabase();
            // Newest log first, by id. readBackupLog reads by position, so
            // SupportBackupLogColumns.ALL must list id, timestamp, number_of_entries,
            // is_auto_backup, platform, android_version and is_export in that order.
            Cursor cursor = db.query("table_support_backup_logs", SupportBackupLogColumns.ALL, null, null, null, null, "id DESC");

            if (cursor.moveToFirst()) {
                do {
                    BackupLogEntry entry = readBackupLog(cursor);
                    backupLogEntries.add(entry);
                } while (cursor.moveToNext());
            }
            cursor.close();

            return backupLogEntries;
        }

        @Override
        protected void onPostExecute(List<BackupLogEntry> backupLogEntries) {
            callback.onList(backupLogEntries);
        }
    }

    public static class InsertBackupLogTask extends AsyncTask<BackupLogEntry, Void, Void> {

        @Override
        protected Void doInBackground(BackupLogEntry... backupLogEntries) {
            SQLiteDatabase db = entriesDatabase.getWritableDatabase();

            // Each log is a separate insert with no surrounding transaction.
            for (BackupLogEntry entry : backupLogEntries) {
                // Fill values
                ContentValues values = new ContentValues();
                values.put("timestamp", entry.getTimestamp());
                values.put("number_of_entries", entry.getNumberOfEntries());
                values.put("is_auto_backup", entry.isAutoBackup());
                values.put("platform", entry.getPlatform());
                values.put("android_version", entry.getAndroidVersion());
                values.put("is_export", entry.isExported());

                db.insert("table_support_backup_logs", null, values);
            }

            return null;
        }
    }

    public static class DebugLogsLoadTask extends AsyncTask<Void, Void, List<DebugLog>> {

        private ListCallback<DebugLog> callback;

        public DebugLogsLoadTask(ListCallback<DebugLog> callback) {
            this.callback = callback;
        }

        @Override
        protected List<DebugLog> doInBackground(Void... voids) {
            List<DebugLog> debugLogs = new ArrayList<>();

            SQLiteDatabase db = entriesDatabase.getReadableDatabase();
            // Newest first, by id. readDebugLog needs DebugLogColumns.ALL to begin with id,
            // severity, text and date, in that order.
            Cursor cursor = db.query("table_debug_logs", DebugLogColumns.ALL, null, null, null, null, "id DESC");

            if (cursor.moveToFirst()) {
                do {
                    DebugLog log = readDebugLog(cursor);
                    debugLogs.add(log);
                } while (cursor.moveToNext());
            }
            cursor.close();

            return debugLogs;
        }

        @Override
        protected void onPostExecute(List<DebugLog> debugLogs) {
            callback.onList(debugLogs);
        }
    }

    public static class DeleteDebugLogsTask extends AsyncTask<Void, Void, Void> {

        private int limit = 0;
        private SimpleCallback callback;

        public DeleteDebugLogsTask(SimpleCallback callback) {
            this.callback = callback;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SQLiteDatabase db = entriesDatabase.getWritableDatabase();

            if (limit > 0) {
                db.execSQL("DELETE FROM table_debug_logs WHERE id IN (SELECT id FROM table_debug_logs ORDER BY id ASC LIMIT " + limit + ")");
            } else {
                db.execSQL("DELETE FROM table_debug_logs");
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            callback.run();
        }
    }

    public static class InsertDebugLogTask extends AsyncTask<DebugLog, Void, Void> {

        @Override
        protected Void doInBackground(DebugLog... debugLogEntries) {
            SQLiteDatabase db = entriesDatabase.getWritableDatabase();

            for (DebugLog entry : debugLogEntries) {
                // Fill values
                ContentValues values = new ContentValues();
                values.put("text", entry.getText());
                values.put("date", entry.getDate());
                // The severity is stored by its code, which readDebugLog turns back with
                // Severity.fromCode.
                values.put("severity", entry.getSeverity().getCode());

                db.insert("table_debug_logs", null, values);
            }

            return null;
        }
    }

    /*************************** READ METHODS *****************************/

    private static Tag readTag(Cursor cursor) {
        // Reads tag columns from position 0, as SELECT_TAGS lays them out.
        return readTagAt(cursor, 0);
    }

    private static Tag readTagAt(Cursor cursor, int startIndex) {
        Tag mTag = null;
        // Offsets relative to startIndex are id, name, icon, created_at, order_number and state.
        long id = cursor.getLong(0 + startIndex);
        // An id that is not positive yields null, so callers test the result before adding it to a
        // list.
        if (id > 0) {
            mTag = new Tag();
            mTag.setId(id);
            mTag.setName(cursor.getString(1 + startIndex));
            mTag.setIcon(CachedIcon.forId(cursor.getInt(2 + startIndex)));
            mTag.setCreatedAt(cursor.getLong(3 + startIndex));
            mTag.setOrder(cursor.getInt(4 + startIndex));
            mTag.setState(cursor.getInt(5 + startIndex));

            // Only if tag group present
            if (cursor.getColumnCount() > startIndex + 6) {
                // Group columns are read only when the cursor has columns beyond the tag's six.
                // SELECT_ENTRIES_ALL at offset 11 has 37 columns, more than 17, so its tags get
                // groups. SELECT_GOALS at offset 12 has 18 columns, not more than 18, so goal tags
                // do not.
                mTag.setTagGroup(readTagGroupAt(cursor, startIndex + 6));
            }
        }

        return mTag;
    }

    private static TagGroup readTagGroupAt(Cursor cursor, int startIndex) {
        // NO_GROUP is returned for an id that is not positive, so this path always yields a group
        // object, never null.
        TagGroup tagGroup = TagGroup.NO_GROUP;

        long id = cursor.getLong(0 + startIndex);
        if (id > 0) {
            tagGroup = new TagGroup();
            tagGroup.setId(id);
            tagGroup.setName(cursor.getString(1 + startIndex));
            // is_expanded is stored as 1 or 0, and any nonzero value reads as true.
            tagGroup.setExpanded(cursor.getInt(2 + startIndex) != 0);
            tagGroup.setOrder(cursor.getInt(3 + startIndex));
        }

        return tagGroup;
    }

    private static List<Tag> readTags(SQLiteDatabase db) {
        List<Tag> tagList = new ArrayList<>();

        // SORTING: Order by tag group order, then by tag order
        String finalSql = SELECT_TAGS + " ORDER BY table_tag_groups.order_number ASC, table_tags.order_number ASC";

        Cursor finalCursor = db.rawQuery(finalSql, new String[0]);

        if (finalCursor.moveToFirst()) {
            do {
                Tag tag = readTag(finalCursor);
                tagList.add(tag);
            } while (finalCursor.moveToNext());
        }

        finalCursor.close();

        return tagList;
    }

    private static Mood readMood(Cursor cursor) {
        return readMoodAt(cursor, 0);
    }

    private static Mood readMoodAt(Cursor cursor, int startIndex) {
        Mood mood;
        // Mood columns relative to startIndex are id, name, icon, mood_group, order_number,
        // predefined_name_id, is_active and created_at. This matches MoodColumns.ALL and the mood
        // block of SELECT_ENTRIES_ALL.
        long id = cursor.getLong(0 + startIndex);
        if (id > 0) {
            mood = new Mood();
            mood.setId(id);
            mood.setCustomName(cursor.getString(1 + startIndex));
            mood.setIcon(MoodIcon.fromCode(cursor.getInt(2 + startIndex)));
            mood.setMoodGroup(MoodGroup.fromId(cursor.getInt(3 + startIndex)));
            mood.setOrder(cursor.getInt(4 + startIndex));
            mood.setPredefinedMood(MoodTitle.fromId(cursor.getInt(5 + startIndex)));
            mood.setActive(cursor.getInt(6 + startIndex) != 0);
            mood.setCreatedAt(cursor.getLong(7 + startIndex));
        } else {
            // Fallback to default mood, database should not be in that stage!
            // Reassign current moods and return default mood
            PredefinedMood mood2 = defaultMood;
            // A fresh mood object built from the default predefined mood and carrying its id.
            // reassignMood uses the same id.
            mood = mood2.toMood();

            AppLogger.logError(new Throwable("Mood cannot be found in database!"));
            // This read has a side effect. It writes to table_entries through the writable handle
            // and points every entry whose mood id has no row in table_moods at the default mood.
            reassignMood(mood2, entriesDatabase.getWritableDatabase());
        }

        return mood;
    }

    private static List<Mood> readMoods(SQLiteDatabase db) {
        List<Mood> moods = new ArrayList<>();
        // Moods are read in ascending id order.
        Cursor cursor = db.query("table_moods", MoodColumns.ALL, null, null, null, null, "id ASC");

        if (cursor.moveToFirst()) {
            do {
                Mood mood = readMood(cursor);
                moods.add(mood);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return moods;
    }

    /**
     * Expects the layout of SELECT_ENTRIES_ALL or SELECT_ENTRIES_NO_ASSETS: entry fields 0-10 (id,
     * minute, hour, day, month, year, date_time, time_zone_offset, mood, note_title, note), tag
     * 11-16, tag group 17-20, mood 21-28, and asset 29-36 when present.
     */
    private static List<DayEntry> readEntries(Cursor cursor) {
        List<DayEntry> dayEntryList = new ArrayList<>();

        // On an empty cursor, isAfterLast is true after moveToFirst, so the loop does not run and
        // an empty list is returned.
        cursor.moveToFirst();
        DayEntry dayEntry = null;

        while (!cursor.isAfterLast()) {
            // The joins yield one row per tag and asset combination, so an entry spans consecutive
            // rows with the same id. Repeat rows add only their tag. The mood, notes and asset
            // come from the entry's first row.
            long entryId = cursor.getInt(0);
            if ((dayEntry != null) && (entryId == dayEntry.getEntryId())) {
                // Same entry on another row - only an additional tag
                Tag tag = readTagAt(cursor, 11);
                if (tag != null) {
                    dayEntry.getTags().add(tag);
                }
            } else {
                // New DayEntry
                dayEntry = new DayEntry();
                dayEntry.setEntryId(entryId);
                dayEntry.setMinute(cursor.getInt(1));
                dayEntry.setHour(cursor.getInt(2));
                dayEntry.setDay(cursor.getInt(3));
                dayEntry.setMonth(cursor.getInt(4));
                dayEntry.setYear(cursor.getInt(5));
                dayEntry.setDatetime(cursor.getLong(6));
                dayEntry.setTimeZoneOffset(cursor.getLong(7));

                // Note title - fallback to empty string in case of NULL
                String noteTitle = cursor.getString(9);
                if (noteTitle == null) {
                    noteTitle = "";
                }
                dayEntry.setNoteTitle(noteTitle);

                // Note - fallback to empty string in case of NULL
                String note = cursor.getString(10);
                if (note == null) {
                    note = "";
                }
                dayEntry.setNote(note);

                // Read one tag
                List<Tag> tags = new ArrayList<>();
                Tag tag = readTagAt(cursor, 11);
                if (tag != null) {
                    tags.add(tag);
                }
                dayEntry.setTags(tags);

                // Mood columns start at 21. A mood id that is not positive makes readMoodAt fall
                // back to the default mood.
                Mood mood = readMoodAt(cursor, 21);
                dayEntry.setMood(mood);

                // Only SELECT_ENTRIES_ALL has more than 29 columns and a checksum column. For the
                // query without assets, the entry's assets are never set here.
                if (cursor.getColumnCount() > 29 && cursor.getColumnIndex("checksum") >= 0) {
                    // Set asset
                    List<Asset> assets = new ArrayList<>();
                    Asset asset = readAssetAt(cursor, 29);
                    if (asset != null) {
                        assets.add(asset);
                    }
                    dayEntry.setAssets(assets);
                }

                dayEntryList.add(dayEntry);
            }

            cursor.moveToNext();
        }

        // SORT
        for (DayEntry dayEntry1 : dayEntryList) {
            // Tags are collected in row order, so each list is sorted with TagUtils.sortTags
            // afterwards.
            List<Tag> tagsSorted = dayEntry1.getTags();
            TagUtils.sortTags(tagsSorted);
            dayEntry1.setTags(tagsSorted);
        }

        // Re-sorts the entries newest first by getAdjustedMillis, so the final order follows that
        // value rather than the stored date_time the SQL sorted by.
        sortEntriesByDateDesc(dayEntryList);

        return dayEntryList;
    }

    private static List<DayEntry> readEntriesBasic(Cursor cursor) {
        // Reads only columns 0-7, one entry per row. No tags, mood, notes or assets are read, and
        // callers may select more columns than these.
        List<DayEntry> dayEntryList = new ArrayList<>();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Create new day entry
            long entryId = cursor.getInt(0);
            DayEntry dayEntry = new DayEntry();
            dayEntry.setEntryId(entryId);
            dayEntry.setMinute(cursor.getInt(1));
            dayEntry.setHour(cursor.getInt(2));
            dayEntry.setDay(cursor.getInt(3));
            dayEntry.setMonth(cursor.getInt(4));
            dayEntry.setYear(cursor.getInt(5));
            dayEntry.setDatetime(cursor.getLong(6));
            dayEntry.setTimeZoneOffset(cursor.getLong(7));

            dayEntryList.add(dayEntry);

            cursor.moveToNext();
        }

        sortEntriesByDateDesc(dayEntryList);

        return dayEntryList;
    }

    private static List<DayEntry> readEntriesWithRefs(Cursor cursor, Map<Long, Tag> tagMap, Map<Long, Mood> moodMap, Map<Long, Asset> assetMap) {
        // Uses the same row grouping as readEntries, but columns 11-13 hold only the tag, mood and
        // asset ids, which are resolved through the prebuilt maps.
        List<DayEntry> dayEntryList = new ArrayList<>();

        cursor.moveToFirst();
        DayEntry dayEntry = null;

        while (!cursor.isAfterLast()) {
            long entryId = cursor.getInt(0);
            // Extra rows for the same entry add only their tag. A tag id of 0 or less, meaning no
            // link, is skipped.
            if ((dayEntry != null) && (entryId == dayEntry.getEntryId())) {
                long tagId = cursor.getLong(11);
                if (tagId > 0) {
                    Tag tag = tagMap.get(tagId);
                    if (tag != null) {
                        dayEntry.getTags().add(tag);
                    } else {
                        AppLogger.logRuntimeError(new RuntimeException("Tag is not found. Should not happen!"));
                    }
                }
            } else {
                // New DayEntry
                dayEntry = new DayEntry();
                dayEntry.setEntryId(entryId);
                dayEntry.setMinute(cursor.getInt(1));
                dayEntry.setHour(cursor.getInt(2));
                dayEntry.setDay(cursor.getInt(3));
                dayEntry.setMonth(cursor.getInt(4));
                dayEntry.setYear(cursor.getInt(5));
                dayEntry.setDatetime(cursor.getLong(6));
                dayEntry.setTimeZoneOffset(cursor.getLong(7));

                // Note title - fallback to empty string in case of NULL
                String noteTitle = cursor.getString(9);
                if (noteTitle == null) {
                    noteTitle = "";
                }
                dayEntry.setNoteTitle(noteTitle);

                // Note - fallback to empty string in case of NULL
                String note = cursor.getString(10);
                if (note == null) {
                    note = "";
                }
                dayEntry.setNote(note);

                // Read one tag
                List<Tag> tags = new ArrayList<>();
                long tagId = cursor.getLong(11);
                long moodId = cursor.getLong(12);
                long assetId = cursor.getLong(13);

                if (tagId > 0) {
                    Tag tag = tagMap.get(tagId);
                    if (tag != null) {
                        tags.add(tag);
                    } else {
                        AppLogger.logRuntimeError(new RuntimeException("Tag is not found. Should not happen!"));
                    }
                }

                // An unresolved or non-positive mood id leaves the mood unset here. No default
                // mood is substituted on this path.
                if (moodId > 0) {
                    Mood mood = moodMap.get(moodId);
                    if (mood != null) {
                        dayEntry.setMood(mood);
                    } else {
                        AppLogger.logRuntimeError(new RuntimeException("Mood is not found. Should not happen!"));
                    }
                }

                if (assetId > 0) {
                    Asset asset = assetMap.get(assetId);
                    if (asset != null) {
                        // Wrapped in an immutable single-element list. The asset is taken from the
                        // entry's first row only.
                        dayEntry.setAssets(Collections.singletonList(asset));
                    } else {
                        AppLogger.logRuntimeError(new RuntimeException("Asset is not found. Should not happen!"));
                    }
                }

                dayEntry.setTags(tags);
                dayEntryList.add(dayEntry);
            }

            cursor.moveToNext();
        }

        // SORT
        for (DayEntry dayEntry1 : dayEntryList) {
            List<Tag> tagsSorted = dayEntry1.getTags();
            TagUtils.sortTags(tagsSorted);
            dayEntry1.setTags(tagsSorted);
        }

        sortEntriesByDateDesc(dayEntryList);

        return dayEntryList;
    }

    private static List<Asset> readAllAssets(SQLiteDatabase db) {
        List<Asset> assets = new ArrayList<>();

        // Every asset row via SELECT_ASSETS, in the order SQLite returns them.
        Cursor cursor = db.rawQuery(SELECT_ASSETS, new String[0]);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Asset asset = readAssetAt(cursor, 0);
            assets.add(asset);

            cursor.moveToNext();
        }

        cursor.close();

        return assets;
    }

    /**
     * Runs synchronously on the calling thread and filters on cloud_state only.
     */
    public static List<Asset> loadAssetsByCloudState(int cloudState) {
        List<Asset> assets = new ArrayList<>();

        SQLiteDatabase db = entriesDatabase.getReadableDatabase();
        String sql = SELECT_ASSETS + " WHERE table_assets.cloud_state=?";
        String[] arguments = {String.valueOf(cloudState)};

        Cursor cursor = db.rawQuery(sql, arguments);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Asset asset = readAssetAt(cursor, 0);
            assets.add(asset);

            cursor.moveToNext();
        }

        cursor.close();

        return assets;
    }

    public static List<Asset> queryAssetsByStates(int deviceState, int cloudState) {
        // Runs synchronously. It matches both states, device first and cloud second, the order
        // AssetsByStatesTask passes them in.
        List<Asset> assets = new ArrayList<>();

        SQLiteDatabase db = entriesDatabase.getReadableDatabase();
        String sql = SELECT_ASSETS + " WHERE table_assets.device_state=? AND table_assets.cloud_state=?";
        String[] arguments = {String.valueOf(deviceState), String.valueOf(cloudState)};

        Cursor cursor = db.rawQuery(sql, arguments);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Asset asset = readAssetAt(cursor, 0);
            assets.add(asset);

            cursor.moveToNext();
        }

        cursor.close();

        return assets;
    }

    public static List<Asset> loadAssetsByDeviceState(int deviceState) {
        // Runs synchronously and filters on device_state only.
        List<Asset> assets = new ArrayList<>();

        SQLiteDatabase db = entriesDatabase.getReadableDatabase();
        String sql = SELECT_ASSETS + " WHERE table_assets.device_state=?";
        String[] arguments = {String.valueOf(deviceState)};

        Cursor cursor = db.rawQuery(sql, arguments);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Asset asset = readAssetAt(cursor, 0);
            assets.add(asset);

            cursor.moveToNext();
        }

        cursor.close();

        return assets;
    }

    /**
     * Reads SELECT_ASSETS's eight columns starting at index and returns null when the id is not
     * positive. The constructor takes the type at index+2 before the checksum at index+1. The
     * offset is stored in millis and cut to whole seconds, so 19800000 ms becomes 19800 s, a
     * +05:30 offset.
     */
    public static Asset readAssetAt(Cursor cursor, int index) {
        long id = cursor.getLong(0 + index);

        if (id > 0) {
            return new Asset(id,
                    AssetType.fromId(cursor.getInt(2 + index)),
                    cursor.getString(1 + index),
                    Instant.ofEpochMilli(cursor.getLong(3 + index)).atOffset(ZoneOffset.ofTotalSeconds((int) TimeUnit.MILLISECONDS.toSeconds(cursor.getLong(4 + index)))),
                    cursor.getString(5 + index),
                    cursor.getInt(6 + index),
                    cursor.getInt(7 + index));
        }

        return null;
    }

    private static BackupLogEntry readBackupLog(Cursor cursor) {
        BackupLogEntry entry = new BackupLogEntry();

        // An id that is not positive leaves the entry with only its defaults, and it is still
        // returned and added by the caller.
        long id = cursor.getLong(0);

        if (id > 0) {
            entry.setEntryId(id);
            entry.setTimestamp(cursor.getLong(1));
            entry.setNumberOfEntries(cursor.getInt(2));
            entry.setAutoBackup(cursor.getInt(3) != 0);
            entry.setPlatform(cursor.getString(4));
            entry.setAndroidVersion(cursor.getInt(5));
            entry.setExported(cursor.getInt(6) != 0);
        }

        return entry;
    }

    private static DebugLog readDebugLog(Cursor cursor) {
        DebugLog debugLog = new DebugLog();

        // As with backup logs, a row whose id is not positive still yields a DebugLog, with only
        // its defaults.
        long id = cursor.getLong(0);

        if (id > 0) {
            debugLog.setLogId(id);
            debugLog.setSeverity(DebugLog.Severity.fromCode(cursor.getInt(1)));
            debugLog.setText(cursor.getString(2));
            debugLog.setDate(cursor.getLong(3));
        }

        return debugLog;
    }

    private static Goal readGoal(Cursor cursor) {
        Goal goal = null;

        // An id that is not positive returns null. The repeat settings are read from columns 8 and
        // 9 before the reminder fields at 4-7, with each setter given its own column.
        long id = cursor.getLong(0);
        if (id > 0) {
            goal = new Goal();
            goal.setId(id);
            goal.setGoalId(cursor.getLong(1));
            goal.setNote(cursor.getString(2));
            goal.setCreatedAt(cursor.getLong(3));
            goal.setRepeatType(RepeatType.fromCode(cursor.getInt(8)));
            goal.setRepeatValue(cursor.getInt(9));
            goal.setReminderMinute(cursor.getInt(4));
            goal.setReminderHour(cursor.getInt(5));
            goal.setReminderEnabled(cursor.getInt(6) != 0);
            goal.setState(cursor.getInt(7));
            goal.setOrderNumber(cursor.getInt(10));
            goal.setEndDate(cursor.getLong(11));

            // Load tag
            Tag tag = readTagAt(cursor, 12);
            // readTagAt yields null for a goal row without a tag, and then no tag is set on the
            // goal.
            if (tag != null) {
                goal.setTag(tag);
            }
        }

        return goal;
    }

    /**
     * Maps each element by its id (getTotal); with duplicate ids the last element wins. Tag, Mood and Asset
     * must implement ChartSource for the calls in EntriesWithRefsLoadTask to compile.
     */
    private static <T extends ChartSource> Map<Long, T> indexById(List<T> list) {
        Map<Long, T> result = new HashMap<>();

        for (T element : list) {
            result.put(element.getTotal(), element);
        }

        return result;
    }

    private static List<DayEntryGroup> queryEntries(String... queries) {
        List<DayEntry> listOfDayEntries = new ArrayList<>();

        if (queries.length > 0) {
            // The first string is run as it is, with no bind arguments, so any values must already
            // be inlined by the build* helpers. With no string, an empty list is grouped.
            String sql = queries[0];

            Cursor cursor = entriesDatabase.getReadableDatabase().rawQuery(sql, null);
            listOfDayEntries = Database.readEntries(cursor);
            cursor.close();
        }

        return DayEntryUtils.groupByDay(listOfDayEntries);
    }

    /*************************** SORT *****************************/

    private static void sortEntriesByDateDesc(List<DayEntry> entries) {
        // Newest first: the comparator returns signum(o2 - o1). With o1 at 1000 and o2 at 3000 it
        // returns 1, so o1 sorts after o2. Collections.sort is stable, so entries with equal times
        // keep their previous order.
        Collections.sort(entries, new Comparator<DayEntry>() {
            @Override
            public int compare(DayEntry o1, DayEntry o2) {
                long dif = o2.getAdjustedMillis() - o1.getAdjustedMillis();
                return Long.signum(dif);
            }
        });
    }

    /*************************** SQL HELPER *****************************/

    private static String buildMoodCondition(List<Mood> moods) {
        // Builds an OR chain of mood ids with the numbers inlined. Ids 3 and 5 give
        // (table_moods.id = 3 OR table_moods.id = 5), and an empty list gives ().
        String cond = "(";
        boolean firstCondition = true;
        for (Mood m : moods) {
            if (!firstCondition) {
                cond += " OR ";
            } else {
                firstCondition = false;
            }

            // table_moods.id = 3
            cond += "table_moods.id = " + m.getId();
        }
        cond += ")";

        return cond;
    }

    private static String buildMoodGroupCondition(List<MoodGroup> moodGroups) {
        // Same shape as buildMoodCondition, but on the joined mood's mood_group column.
        String cond = "(";
        boolean firstCondition = true;
        for (MoodGroup m : moodGroups) {
            if (!firstCondition) {
                cond += " OR ";
            } else {
                firstCondition = false;
            }

            // table_moods.mood_group = 3
            cond += "table_moods.mood_group = " + m.getId();
        }
        cond += ")";

        return cond;
    }

    private static String buildTagCondition(List<Tag> tags) {
        // Tested against each joined tag row, so with several tags a row passes if its tag is any
        // of them. readEntries then gives each entry only the tags that matched.
        String cond = "(";
        boolean firstCondition = true;
        for (Tag t : tags) {
            if (!firstCondition) {
                cond += " OR ";
            } else {
                firstCondition = false;
            }

            // table_tags.id = 3
            cond += "table_tags.id = " + t.getId();
        }
        cond += ")";

        return cond;
    }

    private static String buildTagGroupCondition(List<TagGroup> tagGroups) {
        // Same shape as the other builders, on the joined tag-group id.
        String cond = "(";
        boolean firstCondition = true;
        for (TagGroup tagGroup : tagGroups) {
            if (!firstCondition) {
                cond += " OR ";
            } else {
                firstCondition = false;
            }

            // table_tag_groups.id = 3
            cond += "table_tag_groups.id = " + tagGroup.getId();
        }
        cond += ")";

        return cond;
    }

    private static String buildNoteSearchCondition(String query) {
        // Escape single quotes for the SQL string literal
        query = query.replaceAll("'", "''");
        // Doubling the quotes keeps the text inside the literal. it's becomes it''s, giving
        // note_title LIKE '%it''s%' OR note LIKE '%it''s%', which matches the text anywhere in
        // either column.
        String cond = "(";
        cond += "table_entries.note_title LIKE '%" + query + "%'";
        cond += " OR ";
        cond += "table_entries.note LIKE '%" + query + "%'";
        cond += ")";

        return cond;
    }

    private static String buildEntryFilterQuery(EntryFilter filter) {
        // Each set criterion adds a parenthesised condition, joined by AND: moods from getEntries,
        // tags, the text search, getLimit compared with month, getOffset with year, and isPinned
        // requiring an asset link. Tags 3 and 7 plus a limit of 4 give WHERE (table_tags.id = 3 OR
        // table_tags.id = 7) AND (month = 4).
        String where = " WHERE ";
        boolean conditionAlreadySet = false;

        if (filter.hasEntries()) {
            where += buildMoodCondition(filter.getEntries());
            conditionAlreadySet = true;
        }

        if (filter.hasTags()) {
            if (conditionAlreadySet) {
                where += " AND ";
            } else {
                conditionAlreadySet = true;
            }

            where += buildTagCondition(filter.getTags());
        }

        if (filter.hasQuery()) {
            if (conditionAlreadySet) {
                where += " AND ";
            } else {
                conditionAlreadySet = true;
            }

            where += buildNoteSearchCondition(filter.getQuery());
        }

        if (filter.hasLimit()) {
            if (conditionAlreadySet) {
                where += " AND ";
            } else {
                conditionAlreadySet = true;
            }

            where += "(month = " + filter.getLimit() + ")";
        }

        if (filter.hasOffset()) {
            if (conditionAlreadySet) {
                where += " AND ";
            } else {
                conditionAlreadySet = true;
            }

            where += "(year = " + filter.getOffset() + ")";
        }

        // This is the last condition, so the flag needs no update. It relies on the asset join in
        // SELECT_ENTRIES_ALL, the query this method returns.
        if (filter.isPinned()) {
            if (conditionAlreadySet) {
                where += " AND ";
            }

            where += "(table_assets.id IS NOT NULL)";
        }

        String order = " ORDER BY date_time DESC"; // First should be the biggest

        return SELECT_ENTRIES_ALL + where + order;
    }

    /**
     * Entries with a tag in the given group, optionally bounded in time. A bound of 0 or less is
     * left out: start 0 and end 5000 add only AND (date_time <= 5000). loadEntriesForTagGroup runs
     * the result through EntriesByFilterTask, where each entry lists only its tags from this
     * group.
     */
    public static String buildTagGroupQuery(TagGroup tagGroup, long startTime, long endTime) {
        String where = " WHERE ";
        where += buildTagGroupCondition(Collections.singletonList(tagGroup));
        if (startTime > 0) {
            where += " AND ";
            where += "(date_time >= " + startTime + ")";
        }

        if (endTime > 0) {
            where += " AND ";
            where += "(date_time <= " + endTime + ")";
        }

        String order = " ORDER BY date_time DESC"; // First should be the biggest

        return SELECT_ENTRIES_ALL + where + order;
    }

    /**
     * Same bounds rule as buildTagGroupQuery, with the condition on the joined mood's id. Since an
     * entry has a single mood, every joined row of a matching entry passes, so all its tags are
     * read.
     */
    public static String buildMoodEntriesQuery(Mood mood, long startTime, long endTime) {
        String where = " WHERE ";
        where += buildMoodCondition(Collections.singletonList(mood));
        if (startTime > 0) {
            where += " AND ";
            where += "(date_time >= " + startTime + ")";
        }

        if (endTime > 0) {
            where += " AND ";
            where += "(date_time <= " + endTime + ")";
        }

        String order = " ORDER BY date_time DESC"; // First should be the biggest

        return SELECT_ENTRIES_ALL + where + order;
    }

    private static String buildDayMonthYearWhere(List<DayEntryGroup> entries) {
        // Matches whole days with one (day AND month AND year) clause per group, OR-joined, for at
        // most the first 900 groups. With an empty list the WHERE would be empty, so
        // loadEntriesByFilter calls this only after checking that the list is not empty.
        StringBuilder where = new StringBuilder();
        where.append(" WHERE ");

        final int HARD_LIMIT = 900;
        boolean firstPassed = false;
        for (int i = 0; i < Math.min(entries.size(), HARD_LIMIT); i++) {
            DayEntryGroup entryGroup = entries.get(i);

            if (firstPassed) {
                where.append(" OR ");
            }

            where.append("(");
            where.append("table_entries");
            where.append(".");
            where.append("day");
            where.append(" = ");
            where.append(entryGroup.getDay());

            where.append(" AND ");

            where.append("table_entries");
            where.append(".");
            where.append("month");
            where.append(" = ");
            where.append(entryGroup.getMonth());

            where.append(" AND ");

            where.append("table_entries");
            where.append(".");
            where.append("year");
            where.append(" = ");
            where.append(entryGroup.getYear());

            where.append(")");

            firstPassed = true;
        }

        return SELECT_ENTRIES_ALL + where.toString() + " ORDER BY date_time DESC"; // First should be the biggest
    }

    private static String buildEntryIdWhere(List<DayEntryGroup> entries) {
        // Builds an OR chain of entry ids. The 900 cap is checked only after a whole group, so a
        // group is never split: 899 ids followed by a group of 5 yields 904 ids before the loop
        // stops.
        StringBuilder where = new StringBuilder();
        where.append(" WHERE ");

        final int HARD_LIMIT = 900;
        boolean firstPassed = false;
        int counter = 0;
        for (int i = 0; i < entries.size(); i++) {
            DayEntryGroup entryGroup = entries.get(i);
            List<DayEntry> listOfEntries = entryGroup.getEntries();

            for (int j = 0; j < listOfEntries.size(); j++) {
                DayEntry entry = listOfEntries.get(j);
                if (firstPassed) {
                    where.append(" OR ");
                }

                where.append("table_entries");
                where.append(".");
                where.append("id");
                where.append(" = ");
                where.append(entry.getEntryId());

                firstPassed = true;

                counter++;
            }

            // Stop when hard limit reached
            if (counter > HARD_LIMIT) {
                break;
            }
        }

        return SELECT_ENTRIES_ALL + where.toString() + " ORDER BY date_time DESC"; // First should be the biggest
    }

    private static String buildEntryIdWhereCapped(List<DayEntryGroup> entries) {
        // Checks the cap before each id, so it can stop in the middle of a group. Ids are added
        // while the counter is at most 900, giving at most 901 ids. The outer loop keeps running,
        // but each later inner loop breaks at once.
        StringBuilder where = new StringBuilder();
        where.append(" WHERE ");

        final int HARD_LIMIT = 900;
        boolean firstPassed = false;
        int counter = 0;
        for (DayEntryGroup entryGroup : entries) {
            for (DayEntry entry : entryGroup.getEntries()) {
                if (counter > HARD_LIMIT) {
                    break;
                } else {
                    if (firstPassed) {
                        where.append(" OR ");
                    }

                    where.append("table_entries");
                    where.append(".");
                    where.append("id");
                    where.append(" = ");
                    where.append(entry.getEntryId());

                    firstPassed = true;

                    counter++;
                }
            }
        }

        return SELECT_ENTRIES_ALL + where.toString() + " ORDER BY date_time DESC"; // First should be the biggest
    }

    /**
     * Entries whose mood belongs to the group, bounded like the other query builders. Start and
     * end values of 0 or less add no time condition.
     */
    public static String buildMoodGroupQuery(MoodGroup moodGroup, long startTime, long endTime) {
        String where = " WHERE ";
        where += buildMoodGroupCondition(Collections.singletonList(moodGroup));
        if (startTime > 0) {
            where += " AND ";
            where += "(date_time >= " + startTime + ")";
        }

        if (endTime > 0) {
            where += " AND ";
            where += "(date_time <= " + endTime + ")";
        }

        String order = " ORDER BY date_time DESC"; // First should be the biggest

        return SELECT_ENTRIES_ALL + where + order;
    }

    /**
     * Filters on the joined tag row, so readEntries gives each returned entry only this tag, not
     * its full tag list. Time bounds follow the same rule as the other builders.
     */
    public static String buildTagQuery(Tag tag, long startTime, long endTime) {
        String where = " WHERE ";
        where += buildTagCondition(Collections.singletonList(tag));
        if (startTime > 0) {
            where += " AND ";
            where += "(date_time >= " + startTime + ")";
        }

        if (endTime > 0) {
            where += " AND ";
            where += "(date_time <= " + endTime + ")";
        }

        String order = " ORDER BY date_time DESC"; // First should be the biggest

        return SELECT_ENTRIES_ALL + where + order;
    }


    /*************************** UTILS *****************************/

    // Points entries whose mood no longer exists to the given mood
    private static void reassignMood(PredefinedMood mood, SQLiteDatabase db) {
        // The default mood's id is inlined into the statement. The subqueries select entries whose
        // mood id has no row in table_moods, and only those entries are updated.
        String sql = "UPDATE table_entries SET mood = " + mood.getId()
                + " WHERE table_entries.id IN (SELECT table_entries.id FROM table_entries WHERE table_entries.mood NOT IN (SELECT table_moods.id FROM table_moods))";

        db.execSQL(sql);
    }


    /*************************** EXTERNAL ACCESS METHODS *****************************/

    public static void loadAssetsByStates(int deviceState, int cloudState, ValueCallback<List<Asset>> callback) {
        // The pair is built as (deviceState, cloudState), the order AssetsByStatesTask unpacks.
        new AssetsByStatesTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Pair2<>(deviceState, cloudState));
    }

    public static void updateAssets(List<Asset> assetList, SimpleCallback callback) {
        // An empty list skips the task and runs the callback right away on the calling thread.
        // Otherwise the callback comes later, on the main thread.
        if (assetList.size() > 0) {
            Asset[] assets = new Asset[assetList.size()];
            assetList.toArray(assets);

            new UpdateAssetsTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, assets);
        } else {
            callback.run();
        }
    }

    public static void updateAssetsInTransaction(List<Asset> assetList) {
        // Runs synchronously on the calling thread, with all updates in one transaction that
        // commits together. Every column, checksum and created_at included, is rewritten from the
        // Asset, and rows are matched by id.
        SQLiteDatabase db = entriesDatabase.getWritableDatabase();

        db.beginTransaction();
        try {
            for (Asset asset : assetList) {
                ContentValues values = new ContentValues();
                values.put("id", asset.getId());
                values.put("type", asset.getType().getId());
                values.put("checksum", asset.getChecksum());
                values.put("created_at", asset.getCreatedAt().toInstant().toEpochMilli());
                values.put("created_at_offset", TimeUnit.SECONDS.toMillis(asset.getCreatedAt().getOffset().getTotalSeconds()));
                values.put("metadata_android", asset.getMetadata());
                values.put("cloud_state", asset.getCloudState());
                values.put("device_state", asset.getDeviceState());

                db.update(
                        "table_assets",
                        values,
                        "id = ?",
                        new String[]{String.valueOf(asset.getId())});
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static void loadLimitedGoalsByStates(ListCallback<Goal> callback, int limit, Integer... states) {
        // The limit is appended as a LIMIT clause after the ordering by order_number and goal_id.
        new GoalsByStatesLoadTask(callback, limit).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, states);
    }

    public static void loadGoalsByStates(ListCallback<Goal> callback, Integer... states) {
        new GoalsByStatesLoadTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, states);
    }

    public static void loadAssets(ListCallback<Asset> callback) {
        new AssetsLoadTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    public static void insertAssets(List<Asset> assetList, SimpleCallback callback) {
        if (assetList.size() > 0) {
            Asset[] assets = new Asset[assetList.size()];
            assetList.toArray(assets);

            new InsertAssetsTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, assets);
        } else {
            callback.run();
        }
    }

    public static void deleteEntryAsset(long assetId, long entryId, ValueCallback<Boolean> callback) {
        // Packs (assetId, entryId) in the order DeleteEntryAssetTask reads them.
        new DeleteEntryAssetTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Pair2<>(assetId, entryId));
    }

    public static void vacuumDatabase(SimpleCallback callback) {
        new VacuumTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    public static void loadAssetByTypeAndChecksum(int type, String checksumGzip, ValueCallback<Asset> callback) {
        new AssetByTypeChecksumTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Pair2<>(type, checksumGzip));
    }

    public static void loadEntriesInRange(long start, long end, ValueListener<List<DayEntryGroup>> callback) {
        // Wraps the single range in a list, because EntriesInRangeLoadTask requires exactly one
        // list argument.
        new EntriesInRangeLoadTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, Collections.singletonList(new Pair2<>(start, end)));
    }

    public static void updateEntry(DayEntry dayEntry, SimpleCallback callback) {
        new SaveEntriesUpdateTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, dayEntry);
    }

    public static void loadEntriesWithRefs(ListCallback<DayEntry> callback) {
        new EntriesWithRefsLoadTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    public static void loadEntriesAll(ListCallback<DayEntry> callback) {
        new EntriesAllLoadTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    public static void loadEntriesByDate(int day, int month, int year, ValueListener<DayEntryGroup> callback) {
        // The month must be zero-based, like the stored value. The three values travel to
        // EntryForDateLoadTask inside a ScoredPair.
        new EntryForDateLoadTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new ScoredPair(day, month, year));
    }

    public static void loadEntriesByYear(int year, ListCallback<DayEntryGroup> callback) {
        new EntriesByYearLoadTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, year);
    }

    public static void loadEntriesByMonth(YearMonth month, ListCallback<DayEntryGroup> callback) {
        new EntriesByMonthLoadTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, month);
    }

    /**
     * Dispatches on the runtime type to the matching first-entry task, whose callback receives
     * adjusted millis or 0. For any other type the error is logged and the callback is never
     * called.
     */
    public static void loadFirstEntryIdForEntity(Object entity, ValueListener<Long> callback) {
        if (entity instanceof Tag) {
            new FirstEntryIdByTagTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, (Tag) entity);
        } else if (entity instanceof TagGroup) {
            new FirstEntryIdByTagGroupTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, (TagGroup) entity);
        } else if (entity instanceof Mood) {
            new FirstEntryIdByMoodTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, (Mood) entity);
        } else if (entity instanceof MoodGroup) {
            new FirstEntryIdByMoodGroupTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, (MoodGroup) entity);
        } else {
            AppLogger.logRuntimeError(new RuntimeException("Non-existing entity!"));
        }
    }

    public static void loadDebugLogs(ListCallback<DebugLog> callback) {
        // The debug-log tasks use the private single-thread executor, not SERIAL_EXECUTOR.
        new DebugLogsLoadTask(callback).executeOnExecutor(executor);
    }

    public static void insertDebugLog(DebugLog debugLogEntry) {
        new InsertDebugLogTask().executeOnExecutor(executor, debugLogEntry);
    }

    public static void deleteDebugLogs(SimpleCallback callback) {
        new DeleteDebugLogsTask(callback).executeOnExecutor(executor);
    }

    public static void loadEntriesByFilter(EntryFilter filter, ListCallback<DayEntryGroup> callback) {
        // First pass: the filter query selects the matching rows, which are grouped by day.
        String sql = buildEntryFilterQuery(filter);
        new EntriesByFilterTask(new ListCallback<DayEntryGroup>() {
            @Override
            public void onList(List<DayEntryGroup> dayEntries) {
                // Because the WHERE filters joined rows, first-pass entries carry only the rows,
                // and so only the tags, that matched. The second pass reloads them with all their
                // tags. An empty first result goes straight to the callback.
                if (!dayEntries.isEmpty()) {
                    // First, filter by tags if archived
                    if (filter.isArchived()) {
                        // Keeps only entries whose matched tag list has the same elements as the
                        // filter's tags, as CollectionUtils2.haveSameElements decides. Days left
                        // without entries are dropped.
                        filterEntriesByTags(dayEntries, filter.getTags());
                    }

                    if (!dayEntries.isEmpty()) {
                        // Then reload the matched entries, by whole days or by entry ids
                        String whereSql = filter.isStarred() ? buildDayMonthYearWhere(dayEntries) : buildEntryIdWhere(dayEntries);
                        // Starred filters reload every entry on the matched days. Other filters
                        // reload only the matched entry ids, capped per group by
                        // buildEntryIdWhere. The caller's callback receives this second result on
                        // the main thread.
                        new EntriesByFilterTask(new ListCallback<DayEntryGroup>() {
                            @Override
                            public void onList(List<DayEntryGroup> dayEntries) {
                                callback.onList(dayEntries);
                            }
                        }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, whereSql);
                    } else {
                        // Tag filtering removed every entry, so the empty list is returned without
                        // a second query.
                        callback.onList(dayEntries);
                    }
                } else {
                    callback.onList(dayEntries);
                }
            }
        }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, sql);
    }

    /**
     * Removes non-matching entries from each group in place, then removes groups left empty. Each
     * iterator's own remove lets the lists shrink during iteration. With null or empty tags, the
     * list is left unchanged.
     */
    private static void filterEntriesByTags(List<DayEntryGroup> dayEntries, List<Tag> tags) {
        if (tags != null && !tags.isEmpty()) {
            Iterator<DayEntryGroup> iterator = dayEntries.iterator();
            while (iterator.hasNext()) {
                DayEntryGroup dayEntryGroup = iterator.next();
                Iterator<DayEntry> dayEntryIterator = dayEntryGroup.getEntries().iterator();

                while (dayEntryIterator.hasNext()) {
                    DayEntry dayEntry = dayEntryIterator.next();
                    List<Tag> dayTags = dayEntry.getTags();

                    boolean isSameTagList = CollectionUtils2.haveSameElements(dayTags, tags);

                    if (!isSameTagList) {
                        dayEntryIterator.remove();
                    }
                }

                if (dayEntryGroup.getEntries().isEmpty()) {
                    iterator.remove();
                }
            }
        }
    }

    public static void loadEntriesForGroups(List<DayEntryGroup> dayEntryGroups, ListCallback<DayEntryGroup> callback) {
        // The capped builder stops at 901 ids, so a larger input loads only its first entries.
        String query = buildEntryIdWhereCapped(dayEntryGroups);
        new EntriesByFilterTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, query);
    }

    public static void loadTagGroups(ListCallback<TagGroup> callback) {
        new TagGroupsLoadTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, (Void) null);
    }

    public static void loadTodayEntry(ValueListener<DayEntryGroup> callback) {
        // Calendar.getInstance uses the device's default time zone. Calendar.MONTH is zero-based,
        // matching the stored entry months.
        Calendar calendar = Calendar.getInstance();

        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        loadEntriesByDate(day, month, year, callback);
    }

    public static void loadMoods(ListCallback<Mood> callback) {
        new MoodsLoadTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    public static void replaceMood(Mood oldMood, Mood newMoodId) {
        // newMoodId is a Mood object. After oldMood is deleted, entries move to this object's id.
        new ReplaceMoodTask(newMoodId).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, oldMood);
    }

    public static void saveMoods(ActionCallback callback, Mood... moods) {
        new SaveMoodsTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, moods);
    }

    public static void updateMoods(List<Mood> moodList, SimpleCallback callback) {
        // With an empty list, the callback runs immediately without starting a task.
        if (!moodList.isEmpty()) {
            Mood[] moods = new Mood[moodList.size()];
            moodList.toArray(moods);
            new UpdateMoodsTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, moods);
        } else {
            callback.run();
        }
    }

    public static void deleteAllMoods() {
        new DeleteAllMoodsTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    public static void loadEntriesSince(long lastMillis, ValueListener<List<DayEntry>> callback) {
        new EntriesSinceLoadTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, lastMillis);
    }

    public static void loadFirstEntryMillis(ValueListener<Long> callback) {
        new FirstEntryMillisLoadTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    public static void saveEntries(List<DayEntry> dayEntries, SimpleCallback callback) {
        if (dayEntries.size() > 0) {
            DayEntry[] entries = new DayEntry[dayEntries.size()];
            dayEntries.toArray(entries);

            new SaveEntriesInsertTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, entries);
        } else {
            callback.run();
        }
    }

    public static void saveEntry(DayEntry dayEntry, SimpleCallback callback) {
        // Inserts a single entry through the same batch task that saveEntries uses.
        new SaveEntriesInsertTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, dayEntry);
    }

    public static void loadEntriesForMood(Mood mood, long startTime, long endTime, ListCallback<DayEntryGroup> callback) {
        String query = buildMoodEntriesQuery(mood, startTime, endTime);
        new EntriesByFilterTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, query);
    }

    public static void loadEntriesForMoodGroup(MoodGroup moodGroup, long startTime, long endTime, ListCallback<DayEntryGroup> callback) {
        String query = buildMoodGroupQuery(moodGroup, startTime, endTime);
        new EntriesByFilterTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, query);
    }

    public static void loadEntriesForTag(Tag tag, long startTime, long endTime, ListCallback<DayEntryGroup> callback) {
        String query = buildTagQuery(tag, startTime, endTime);
        new EntriesByFilterTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, query);
    }

    public static void loadEntriesForTagGroup(TagGroup tagGroup, long startTime, long endTime, ListCallback<DayEntryGroup> callback) {
        String query = buildTagGroupQuery(tagGroup, startTime, endTime);
        new EntriesByFilterTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, query);
    }

    public static void deleteEntry(DayEntry dayEntry, SimpleCallback callback) {
        // Deletes by the entry's id. The DayEntry object itself is left unchanged.
        new DeleteEntriesTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, dayEntry.getEntryId());
    }

    public static void deleteAllData(SimpleCallback callback) {
        new DeleteAllDataTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    public static void deleteAllTagsAndData(SimpleCallback callback) {
        new DeleteAllTagsAndDataTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    public static void loadAllGoals(ListCallback<Goal> callback) {
        new AllGoalsLoadTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    public static void loadGoalsForTags(ListCallback<Goal> callback, List<Tag> tags, Integer... states) {
        // With no tags, an empty list is delivered immediately, before any query runs.
        if (tags.size() > 0) {
            Tag[] tagArray = new Tag[tags.size()];
            tags.toArray(tagArray);

            new GoalsByTagsLoadTask(callback, states).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, tagArray);
        } else {
            callback.onList(Collections.emptyList());
        }
    }

    public static void loadMaxGoalId(ValueListener<Long> callback) {
        new MaxGoalIdLoadTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    public static void loadRemindedGoals(ListCallback<Goal> callback) {
        new RemindedGoalsLoadTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    public static void saveGoals(List<Goal> goalList, SimpleCallback callback) {
        if (goalList.size() > 0) {
            Goal[] goals = new Goal[goalList.size()];
            goalList.toArray(goals);

            new SaveGoalsInsertTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, goals);
        } else {
            callback.run();
        }
    }

    public static void updateGoals(List<Goal> goalList, SimpleCallback callback) {
        if (goalList.size() > 0) {
            Goal[] goals = new Goal[goalList.size()];
            goalList.toArray(goals);

            new UpdateGoalsTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, goals);
        } else {
            callback.run();
        }
    }

    public static void deleteAllGoals() {
        new DeleteAllGoalsTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    public static void deleteGoal(Goal goal) {
        new DeleteGoalTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, goal);
    }

    public static void loadGoalById(long goalId, ValueListener<Goal> callback) {
        // goalId is matched against goal_id, not the row id.
        new GoalByIdLoadTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, goalId);
    }

    public static void loadTags(ListCallback<Tag> callback) {
        new TagsLoadTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, (Void) null);
    }

    public static void saveTags(List<Tag> tags, SimpleCallback callback) {
        if (!tags.isEmpty()) {
            Tag[] tagArray = new Tag[tags.size()];
            tags.toArray(tagArray);

            new InsertTagsTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, tagArray);
        } else {
            callback.run();
        }
    }

    public static void updateTags(List<Tag> tagList, SimpleCallback callback) {
        if (tagList.size() > 0) {
            Tag[] tags = new Tag[tagList.size()];
            tagList.toArray(tags);

            new UpdateTagsTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, tags);
        } else {
            callback.run();
        }
    }

    /**
     * An empty list does nothing. This task takes no callback, so callers are not told when the
     * deletion finishes.
     */
    public static void deleteTags(List<Tag> tagList) {
        if (tagList.size() > 0) {
            Tag[] tags = new Tag[tagList.size()];
            tagList.toArray(tags);

            new DeleteTagsTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, tags);
        }
    }

    public static void loadTagsForGroup(TagGroup tagGroup, ListCallback<Tag> callback) {
        new TagsByGroupLoadTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, tagGroup);
    }

    public static void saveTagGroups(List<TagGroup> tagGroupList, SimpleCallback callback) {
        if (tagGroupList.size() > 0) {
            TagGroup[] tagGroups = new TagGroup[tagGroupList.size()];
            tagGroupList.toArray(tagGroups);

            new SaveTagGroupsTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, tagGroups);
        } else {
            callback.run();
        }
    }

    public static void deleteTagGroups(List<TagGroup> tagGroupList, SimpleCallback callback) {
        if (tagGroupList.size() > 0) {
            TagGroup[] tagGroups = new TagGroup[tagGroupList.size()];
            tagGroupList.toArray(tagGroups);

            new DeleteTagGroupsTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, tagGroups);
        } else {
            callback.run();
        }
    }

    public static void countEntriesInRange(long startTime, long endTime, ValueListener<Integer> callback) {
        // Both bounds are inclusive and both are passed, as CountEntriesInRangeTask requires.
        new CountEntriesInRangeTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, startTime, endTime);
    }

    public static void loadFirstEntryDate(ValueCallback<LocalDate> callback) {
        new FirstEntryDateLoadTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    public static void loadSupportBackupLogs(ListCallback<BackupLogEntry> callback) {
        new BackupLogsLoadTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    public static void insertBackupLog(BackupLogEntry backupLogEntry) {
        new InsertBackupLogTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, backupLogEntry);
    }

    public static void countEntries(String query, ValueListener<Integer> callback) {
        // query is a table name passed to DatabaseUtils.queryNumEntries, not an SQL statement.
        new CountEntriesTask(callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, query);
    }
}
