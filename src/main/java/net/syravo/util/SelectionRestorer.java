/*
 * Reopens the missing-photos dialog when a count was saved in preferences, then asks the backup
 * view module to show its import dialog.
 */
package net.syravo.util;

import android.content.Context;

import net.syravo.AppPreferences;
import net.syravo.presenter.BackupView;
import net.syravo.presenter.Modules;

public class SelectionRestorer {

    public static boolean restoreLastSelection(Context context) {
        // Restore missing dialog
        int numberOfMissingPhotos = AppPreferences.getValue(AppPreferences.missingPhotosDialogNumber);
        // -1 means there is nothing to restore. Any other value, including 0, is shown as the
        // missing count and makes the method return true. The preference is not cleared here.
        if (-1 != numberOfMissingPhotos) {
            DialogFactory.createMissingPhotosDialog(context, numberOfMissingPhotos).show();
            BackupView view = Modules.getModule(BackupView.class);
            view.showImportDialog();
            return true;
        }

        return false;
    }
}
