/*
 * Resolves the sync manager and the data repository for sync modules by looking up the BackupView
 * and YearlyReportDataContract types in the Modules registry.
 */
package net.syravo.assets.sync;

import net.syravo.presenter.BackupView;
import net.syravo.presenter.Modules;
import net.syravo.presenter.YearlyReportDataContract;

public final class AssetSyncHelper {

    public static BackupView getSyncManager(AssetSyncApi assetSyncModule) {
        return Modules.getModule(BackupView.class);
    }

    public static YearlyReportDataContract getDataRepository(AssetSyncApi assetSyncModule) {
        return Modules.getModule(YearlyReportDataContract.class);
    }
}
