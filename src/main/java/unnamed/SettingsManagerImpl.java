package unnamed;

import java.util.Queue;

import net.syravo.asset.Asset;
import net.syravo.database.Database;
import net.syravo.model.DayEntry;

/**
 * Deletes a day entry together with its assets: each asset is unlinked from the entry, and its
 * row is deleted when no other entry uses it; then the entry itself is deleted and the callback
 * (a CompletionCallback) is told.
 */
public final class SettingsManagerImpl implements SettingsManager {

    @Override
    public void deleteEntryWithAssets(Object entry, Object assets, Object callback) {
        DayEntry dayEntry = (DayEntry) entry;
        Asset asset = (Asset) ((Queue) assets).poll();
        if (asset != null) {
            Database.deleteEntryAsset(asset.getId(), dayEntry.getEntryId(),
                    deleted -> deleteEntryWithAssets(entry, assets, callback));
        } else {
            Database.deleteEntry(dayEntry, ((CompletionCallback) callback)::onFinished);
        }
    }
}
