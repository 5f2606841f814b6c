/*
 * Declares what a backup screen offers a presenter: progress and error display, an import dialog,
 * an empty state, a photo list and three collaborator getters.
 */
package net.syravo.presenter;

import java.util.List;

import net.syravo.asset.Asset;
import net.syravo.assets.sync.AssetSyncApi;
import net.syravo.cloud.drive.SignInProvider;

public interface BackupView extends BaseView {

    AssetSyncApi getNavigator();

    void showProgress();

    void hideProgress();

    SignInProvider getSettings();

    void showImportDialog();

    void setPhotos(List<Asset> assets);

    void showError();

    void showEmptyState();

    DialogView getPresenter();

}
