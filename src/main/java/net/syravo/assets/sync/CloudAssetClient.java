/*
 * Defines cloud access for one asset type: uploading a local file for a string id, downloading by
 * checksum, and clearing cached data.
 */
package net.syravo.assets.sync;

import java.io.File;

import net.syravo.callback.ResultCallback;

public interface CloudAssetClient {

    void uploadAsset(File localAssetFile, ResultCallback<String, String> callback);

    void downloadAsset(File localAssetFile, String assetChecksum, ResultCallback<File, String> callback);

    void clearCache();
}
