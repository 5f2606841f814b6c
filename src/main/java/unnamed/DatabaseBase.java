/*
 * Turns Room's abstract hooks into simpler ones for a subclass to fill in. createOpenHelper()
 * supplies the delegate whose identity hash checks the schema, and createAutoMigrations receives
 * the spec map as a LinkedHashMap. clearAllTables finds the app's tables at run time and empties
 * them all in one transaction.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the app's Room databases: it takes the open-helper delegate and the auto-migrations
 * from the generated subclass and hands them to the Room runtime.
 */
public abstract class DatabaseBase extends RoomDatabase {

    public abstract OpenHelper createOpenHelper();

    public abstract List createAutoMigrations(LinkedHashMap autoMigrationSpecs);

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        OpenHelper delegate = createOpenHelper();
        // The delegate's identityHash is passed as both the identity hash and the legacy hash, so
        // RoomOpenHelper checks the stored schema against that single value.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(new RoomOpenHelper(config, delegate, delegate.identityHash, delegate.identityHash))
                .build();
        // The helper comes from the factory in the Room configuration, so a factory set on the
        // database builder is used.
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Copies the map into a LinkedHashMap to fit the abstract method's parameter type.
        return createAutoMigrations(new LinkedHashMap<>(autoMigrationSpecs));
    }

    /** Deletes the rows of every table of the database, in one transaction. */
    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        List<String> tables = new ArrayList<>();
        // Tables whose names begin with sqlite, room or android are internal and are kept. In LIKE
        // the underscore matches any single character, so a table named sqliteXdata is skipped as
        // well.
        Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name NOT LIKE 'room_%' AND name NOT LIKE 'android_%'");
        try {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        // The names are collected and the cursor is closed before any delete runs. If a delete
        // throws, endTransaction runs without setTransactionSuccessful and rolls back every
        // delete.
        db.beginTransaction();
        try {
            for (String table : tables) {
                // Backticks quote the table name, so names that are keywords or contain spaces
                // still work.
                db.execSQL("DELETE FROM `" + table + "`");
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
