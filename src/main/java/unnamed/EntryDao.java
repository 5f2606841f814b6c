package unnamed;

import androidx.room.RoomDatabase;

/**
 * Data access object of the main Room database, created once by RoomDatabase_Impl.
 */
public final class EntryDao {

    private final RoomDatabase database;

    public EntryDao(RoomDatabase database) {
        this.database = database;
    }
}
