package unnamed;

import androidx.room.RoomDatabase;

/**
 * Data access object of the main Room database, created once by RoomDatabase_Impl.
 */
public final class AssetDao {

    private final RoomDatabase database;

    public AssetDao(RoomDatabase database) {
        this.database = database;
    }
}
