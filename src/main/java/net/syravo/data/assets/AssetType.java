/*
 * Describes each asset kind by numeric id, storage folder name, MIME filter, asset class and two
 * labels, and maps a stored id back to its constant.
 */
package net.syravo.data.assets;

import unnamed.PhotoAsset;
import unnamed.AudioAsset;
import net.syravo.util.AppLogger;

public enum AssetType {
    PHOTO(1, "photos", "image/*", PhotoAsset.class, "photo", "photo"),
    AUDIO(2, "audio", "audio/*", AudioAsset.class, "audio", "voice_memo");

    public final int id;
    public final String folderName;
    public final String mimeType;
    public final Class assetClass;
    public final String shortName;
    /**
     * For AUDIO this differs from shortName: voice_memo versus audio.
     */
    public final String analyticsName;

    AssetType(int id, String folderName, String mimeType, Class assetClass, String shortName, String analyticsName) {
        this.id = id;
        this.folderName = folderName;
        this.mimeType = mimeType;
        this.assetClass = assetClass;
        this.shortName = shortName;
        this.analyticsName = analyticsName;
    }

    /**
     * Linear scan over values(). An unknown id, for example 0, is logged and falls back to PHOTO,
     * so callers never receive null.
     */
    public static AssetType findById(int id) {
        AssetType expectedAssetType = null;

        for (AssetType assetType : AssetType.values()) {
            if (assetType.id == id) {
                expectedAssetType = assetType;
                break;
            }
        }

        if (expectedAssetType == null) {
            AppLogger.logError("Asset type for given id was not found. Should not happen!");
            expectedAssetType = PHOTO;
        }

        return expectedAssetType;
    }
}
