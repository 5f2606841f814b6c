package unnamed;

import androidx.room.RoomDatabase;

/**
 * Data access object of a Room database, created once by its generated database class.
 */
public final class TextScaleDao {

    private final RoomDatabase database;

    public TextScaleDao(int kind, RoomDatabase database) {
        this.database = database;
    }
}
