/*
 * Runs one SQL count on the database from ExecutorHolder. It counts distinct asset ids of the
 * given type that are joined to entry links, so an asset used by several entries counts once and
 * an unlinked asset not at all.
 */
package unnamed;

import android.database.Cursor;

import java.util.concurrent.Callable;

import net.syravo.data.assets.AssetType;
import net.syravo.modules.DataModule;

/**
 * The number of assets of one type that at least one entry uses.
 */
public final class PhotoCountQuery implements Callable<Object> {

    private final AssetType assetType;

    public PhotoCountQuery(DataModule module, AssetType assetType) {
        this.assetType = assetType;
    }

    @Override
    public Object call() {
        Cursor cursor = ExecutorHolder.dbHelper.getDatabase().rawQuery(
                "SELECT COUNT(DISTINCT table_assets.id) FROM table_assets JOIN table_entries_with_assets ON (table_entries_with_assets.id_asset = table_assets.id) WHERE table_assets.type = ?",
                new String[]{String.valueOf(assetType.id)});
        try {
            // An empty cursor gives 0, and the finally block closes the cursor even when reading
            // throws.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
