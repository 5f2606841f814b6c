/*
 * Builds the photo gallery's list in four steps. It asks the data module for every group of day
 * entries, flattens the groups into one list and sorts the entries newest first. Each photo asset
 * then becomes a PhotoGalleryItem, with its file resolved by the AssetRepository from
 * ServiceLocator. The finished list is handed to the callback from inside the module's result
 * callback.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.syravo.asset.Asset;
import net.syravo.asset.AssetType;
import net.syravo.assets.sync.AssetRepository;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.modules.DataModule;
import net.syravo.photo.PhotoInfo;

/**
 * Loads every photo of every entry, newest entry first, and hands the list of PhotoGalleryItem to
 * the callback.
 */
public class DataTask implements Runnable {

    private final DataModule module;
    private final DataCallback callback;

    public DataTask(DataModule module, DataCallback callback) {
        this.module = module;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The range from 0 to Long.MAX_VALUE covers every stored timestamp, so no entry is dropped
        // by date.
        module.getMultiDayEntriesWithAssets(0L, Long.MAX_VALUE, result -> {
            AssetRepository assets = ServiceLocator.get(AssetRepository.class);
            List<DayEntry> entries = new ArrayList<>();
            // A result that is not a List leaves the list empty, and an empty gallery is still
            // handed to the callback.
            if (result instanceof List) {
                for (Object group : (List<?>) result) {
                    entries.addAll(((DayEntryGroup) group).getEntries());
                }
            }
            // Comparing b against a sorts in descending order. Long.compare avoids the overflow
            // that subtracting large timestamps could cause.
            entries.sort((a, b) -> Long.compare(b.getDatetime(), a.getDatetime()));
            List<PhotoGalleryItem> photos = new ArrayList<>();
            for (DayEntry entry : entries) {
                // Entries without an asset list are skipped instead of failing.
                if (entry.getAssets() == null) {
                    continue;
                }
                for (Asset asset : entry.getAssets()) {
                    // Only PHOTO assets are kept; assets of any other type are ignored.
                    if (asset.getType() == AssetType.PHOTO) {
                        File file = assets.getAssetFile(asset);
                        photos.add(new PhotoGalleryItem(entry.getDate(), new PhotoInfo(asset, file)));
                    }
                }
            }
            callback.onData(photos);
        });
    }
}
