/*
 * Enumerates the asset kinds, with a single constant, PHOTO. Each constant carries a numeric id
 * used in JSON, a folder name, a MIME pattern, the CloudAssetClient class tied to it, and a type
 * key. The id is separate from the ordinal that Asset writes into Parcels: PHOTO has id 1 but
 * ordinal 0.
 */
package net.syravo.asset;

import net.syravo.assets.sync.CloudAssetClient;
import net.syravo.photos.PhotoDirectories;
import net.syravo.util.AppLogger;

public enum AssetType {
    PHOTO(1, "photos", "image/*", PhotoDirectories.class, "photo");

    private int id;
    private String typeKey;
    private String folderName;
    private String mimeType;
    private Class<? extends CloudAssetClient> dataClass;

    AssetType(int id, String folderName, String mimeType, Class<? extends CloudAssetClient> dataClass, String typeKey) {
        this.id = id;
        this.folderName = folderName;
        this.mimeType = mimeType;
        this.dataClass = dataClass;
        this.typeKey = typeKey;
    }

    /**
     * Linear scan by id. An unknown id is logged and mapped to PHOTO, so the result is never null.
     */
    public static AssetType fromId(int id) {
        AssetType result = null;
        for (AssetType a : AssetType.values()) {
            if (a.getId() == id) {
                result = a;
                break;
            }
        }

        if (result == null) {
            AppLogger.logRuntimeError(new RuntimeException("Asset type for given id was not found. " +
                    "Should not happen!"));

            return AssetType.PHOTO;
        }

        return result;
    }

    public Class<? extends CloudAssetClient> getDataClass() {
        return dataClass;
    }

    public String getTypeKey() {
        return typeKey;
    }

    public String getFolderName() {
        return folderName;
    }

    public int getId() {
        return id;
    }

    public String getMimeType() {
        return mimeType;
    }
}
