package net.syravo.presenter;

import android.app.Activity;

/**
 * Automatic backup to Drive: turning it on and off, starting a due backup, and the suggestion
 * dialog that offers it.
 */
public interface DialogView extends OnboardingListener, BaseView {

    void enableAutoBackup();

    void startBackupIfDue(boolean force, boolean delayed);

    boolean isAutoBackupEnabled();

    boolean maybeShowBackupSuggestion(Activity activity);

    void disableAutoBackup();
}
