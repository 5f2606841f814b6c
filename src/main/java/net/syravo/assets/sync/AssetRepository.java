/*
 * Declares the operations for asset files and records: locating an asset's local file and the
 * assets directory, reconciling a day entry's assets with a list of file infos, deleting unused,
 * local or cloud asset data, and measuring total asset size. Mutating and measuring calls report
 * completion through callbacks instead of return values.
 */
package net.syravo.assets.sync;

import java.io.File;
import java.util.List;

import net.syravo.callback.ResultCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.callback.ValueCallback;
import net.syravo.model.DayEntry;
import net.syravo.asset.Asset;
import net.syravo.asset.AssetFileInfo;
import net.syravo.presenter.BaseView;
import net.syravo.presenter.YearlyReportDataContract;

public interface AssetRepository extends BaseView {

    YearlyReportDataContract getDataRepository();

    File getAssetFile(Asset asset);

    void deleteAssets(DayEntry dayEntry, SimpleCallback callback);

    void deleteAllAssets(ResultCallback<Void, Exception> callback);

    void deleteUnusedAssetFiles(List<Asset> localAssets, SimpleCallback callback);

    // Returns the size of assets in bytes
    void getAssetsSize(ValueCallback<Long> sizeCallback);

    /**
     * Replaces the entry's assets so they match the given file infos: unmatched assets are removed
     * and unmatched file infos are added.
     */
    void uploadAssets(DayEntry dayEntry, List<AssetFileInfo> assetFileInfoList, SimpleCallback callback);

    void clearAssetFiles(SimpleCallback callback);

    File getAssetsDirectory();
}
