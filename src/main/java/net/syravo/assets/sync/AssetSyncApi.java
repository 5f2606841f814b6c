/*
 * Declares the asset sync entry points: requesting a sync, reading the current sync state and
 * cancelling it. It also exposes the data repository and sync manager, and receives view and
 * onboarding lifecycle calls.
 */
package net.syravo.assets.sync;

import net.syravo.asset.AssetSyncRequest;
import net.syravo.asset.AssetSyncStatus;
import net.syravo.presenter.BackupView;
import net.syravo.presenter.BaseView;
import net.syravo.presenter.OnboardingListener;
import net.syravo.presenter.YearlyReportDataContract;

public interface AssetSyncApi extends BaseView, OnboardingListener {

    YearlyReportDataContract getDataRepository();

    BackupView getSyncManager();

    void requestSync(AssetSyncRequest request);

    /**
     * Returns the current state of asset synchronization
     */
    AssetSyncStatus getSyncState();

    /**
     * Cancels asset synchronization.
     */
    void cancelSync();
}
