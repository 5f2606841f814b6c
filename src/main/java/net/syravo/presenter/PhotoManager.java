/*
 * Turns backup view events into preference writes and asset sync requests, keyed on the
 * shouldUserBeSignedInToGoogleDrive preference. onStartup fills that preference from whether a
 * signed-in account exists, showProgress requests a sync and sets it to true, and showError
 * removes it so the next startup derives it again. The missingPhotosDialogNumber preference holds
 * a photo count from setPhotos, or -1 after hideProgress or showImportDialog.
 */
package net.syravo.presenter;

import android.content.Context;

import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.asset.Asset;
import net.syravo.asset.AssetSyncRequest;
import net.syravo.asset.AssetType;
import net.syravo.assets.sync.AssetSyncApi;
import net.syravo.cloud.drive.SignInProvider;
import net.syravo.util.CollectionUtils2;
import net.syravo.util.NotificationHelper;

public class PhotoManager implements BackupView {

    private Context context;

    public PhotoManager(Context context) {
        this.context = context;
    }

    private boolean hasPhotoPermission() {
        return AppPreferences.getValue(AppPreferences.shouldUserBeSignedInToGoogleDrive);
    }

    @Override
    public void onStartup() {
        // Writes only when the key is absent, so a value set by showProgress survives later
        // startups.
        if (!AppPreferences.isSet(AppPreferences.shouldUserBeSignedInToGoogleDrive)) {
            AppPreferences.putValue(AppPreferences.shouldUserBeSignedInToGoogleDrive, getSettings().getLastSignedInAccount() != null);
        }
    }

    @Override
    public void showProgress() {
        // With the preference true the request uploads and downloads; otherwise it always
        // downloads and uploads only when auto backup is enabled.
        AssetSyncRequest.Builder builder;
        if (hasPhotoPermission()) {
            builder = new AssetSyncRequest.Builder();
            builder.resetFlags();
            builder.shouldUpload();
            builder.shouldDownload();
        } else {
            builder = new AssetSyncRequest.Builder();
            builder.resetFlags();
            builder.shouldDownload();
            if (getPresenter().isAutoBackupEnabled()) {
                builder.shouldUpload();
            }
        }

        getNavigator().requestSync(builder.build());
        // The preference is set only after the request is sent, so the branch above sees the
        // earlier value.
        AppPreferences.putValue(AppPreferences.shouldUserBeSignedInToGoogleDrive, true);
        NotificationHelper.cancelLogInNotification(context);
    }

    @Override
    public void hideProgress() {
        AppPreferences.putValue(AppPreferences.missingPhotosDialogNumber, -1);
    }

    @Override
    public void showImportDialog() {
        AppPreferences.putValue(AppPreferences.missingPhotosDialogNumber, -1);
    }

    @Override
    public void setPhotos(List<Asset> photos) {
        // Counts only assets whose type equals PHOTO; for five assets of which three are photos, 3
        // is stored.
        AppPreferences.putValue(AppPreferences.missingPhotosDialogNumber,
                CollectionUtils2.filter(photos, photo -> AssetType.PHOTO.equals(photo.getType())).size());
    }

    @Override
    public void showError() {
        // The key is removed, not set to false, so the next onStartup derives it again from
        // the account.
        AppPreferences.removeKey(AppPreferences.shouldUserBeSignedInToGoogleDrive);
        NotificationHelper.cancelLogInNotification(context);
        getNavigator().cancelSync();
    }

    @Override
    public void showEmptyState() {
        // The login notification appears only when the preference says the user should be signed
        // in but no last signed-in account is found.
        if (hasPhotoPermission()) {
            if (getSettings().getLastSignedInAccount() == null) {
                NotificationHelper.showGoogleLoginNotification(context);
            }
        }
    }

    @Override
    public AssetSyncApi getNavigator() {
        return ControllerAccessors.getBackupApi(this);
    }

    @Override
    public SignInProvider getSettings() {
        return ControllerAccessors.getSignInHelper(this);
    }

    @Override
    public void onStartupDelayed() {
        // The three later startup phases pass this object to PresenterLifecycle pause, destroy and
        // detach respectively.
        PresenterLifecycle.pause(this);
    }

    @Override
    public void onStartupAfterOnboarding() {
        PresenterLifecycle.destroy(this);
    }

    @Override
    public void onStartupAfterOnboardingDelayed() {
        PresenterLifecycle.detach(this);
    }

    @Override
    public DialogView getPresenter() {
        return ControllerAccessors.getAutoBackupModule(this);
    }
}
