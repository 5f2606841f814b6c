/*
 * Static lookups that return the AssetSyncApi, DialogView and SignInProvider modules registered in
 * Modules; the BackupView argument is not used.
 */
package net.syravo.presenter;

import net.syravo.cloud.drive.SignInProvider;
import net.syravo.assets.sync.AssetSyncApi;

public final class ControllerAccessors {

    public static AssetSyncApi getBackupApi(BackupView view) {
        return Modules.getModule(AssetSyncApi.class);
    }

    public static DialogView getAutoBackupModule(BackupView view) {
        return Modules.getModule(DialogView.class);
    }

    public static SignInProvider getSignInHelper(BackupView view) {
        return Modules.getModule(SignInProvider.class);
    }
}
