package net.syravo.modules.entries;

import java.io.File;
import java.util.List;

import net.syravo.asset.Asset;
import net.syravo.assets.sync.AssetRepository;
import net.syravo.callbacks.Callback;
import net.syravo.model.DayEntry;
import net.syravo.model.assets.ContentItem;

import unnamed.ServiceLocator;

/** The photos of an entry: where an asset's file is, and keeping the content chosen for an entry. */
public class DayEntryManager {

    public File getPhotoFile(Asset photo) {
        return ServiceLocator.get(AssetRepository.class).getAssetFile(photo);
    }

    /** Puts the content's assets on the entry (replacing its photos), then calls back. */
    public void saveAssets(DayEntry entry, List<ContentItem> items, Callback callback) {
        for (Asset asset : new java.util.ArrayList<>(entry.getAssets())) {
            entry.removeAsset(asset);
        }
        for (ContentItem item : items) {
            if (item.getAsset() != null) {
                entry.addAsset(item.getAsset());
            }
        }
        callback.onCompleted();
    }

    public void saveDayEntryWithPhotos(DayEntry entry, List<ContentItem> items, Callback callback) {
        saveAssets(entry, items, callback);
    }
}
