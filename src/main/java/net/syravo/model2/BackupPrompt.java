/*
 * Decides whether to remind the user to back up their entries and, if so, shows a dialog that can
 * open the backup screen. maybeShow is the entry point: it checks the stored opt-out flag and the
 * timing rules in shouldShowBackupReminder, stamps the last shown time, then builds the dialog.
 * The buttons and cancellation log analytics events, and the checkbox writes the opt-out
 * preference. dismissDialogs closes whatever dialog is still held.
 */
package net.syravo.model2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CompoundButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.activities.BackupActivity;
import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;
import net.syravo.views.common.SyravoDialogBuilder;
import net.syravo.theme.ExtrasBuilder;

public class BackupPrompt {

    private Context context;
    private MaterialDialog pendingDialog;
    private MaterialDialog dialog;

    public BackupPrompt(Context context) {
        this.context = context;
    }

    private boolean isDoNotShowAgain() {
        return AppPreferences.getValue(AppPreferences.backupReminderDontShowAgain);
    }

    /**
     * Returns true only when all three hold: more than seven days since the reminder was last
     * shown, no upload within the last seven days, and an entry change after the last upload. The
     * first call ever only stamps the current time and returns false, so no reminder appears
     * before a week has passed.
     */
    private boolean shouldShowBackupReminder() {

        long currentTime = System.currentTimeMillis();
        long lastShownTime = AppPreferences.getValue(AppPreferences.backupReminderLastShownTime);

        // Init last shown time
        if (lastShownTime == -1L) {
            AppPreferences.putValue(AppPreferences.backupReminderLastShownTime, currentTime);
            return false;
        }

        // Time passed since last reminder shown
        long days = currentTime - lastShownTime;
        // Despite its name, days holds milliseconds; 604800000 ms is seven days, so exactly seven
        // days since the last showing still returns false.
        if (days <= 604800000L) {
            return false;
        }

        // Time passed since last backup uploaded
        long lastUploadedBackupTime = AppPreferences.getValue(AppPreferences.lastUploadedBackupTime);
        // A value of -1 means no backup was ever uploaded, which skips this recency check.
        // Example: an upload three days ago is about 259200000 ms, under the limit, so no
        // reminder.
        if (lastUploadedBackupTime != -1L && ((currentTime - lastUploadedBackupTime) <= 604800000L)) {
            return false;
        }

        // Entries changed since last backup uploaded
        long lastEntryChangeTime = Modules.getInstance().getEntryModule().getLastDataChangeTime();
        // When no upload is recorded, lastUploadedBackupTime is -1, so any non-negative change
        // time passes this check.
        if (lastEntryChangeTime <= lastUploadedBackupTime) {
            return false;
        }

        return true;
    }

    /**
     * Every choice is reported under the same event name and told apart by the action extra:
     * BACKUP, LATER or CANCEL.
     */
    private void logChoice(String choice) {
        ExtrasBuilder extrasBuilder = new ExtrasBuilder();
        extrasBuilder.putString("action", choice);
        AppLogger.logEvent("backup_reminder_dialog_shown", extrasBuilder.getBundle());
    }

    /**
     * Each reference is cleared after dismissing, so a second call does nothing.
     */
    public void dismissDialogs() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (pendingDialog != null) {
            pendingDialog.dismiss();
            pendingDialog = null;
        }
    }

    /**
     * Public, so callers can show the dialog directly without the timing checks and without
     * updating the last shown time. The positive button starts BackupActivity from the Context
     * passed here.
     */
    public void showDialog(final Context context) {
        SyravoDialogBuilder builder = new SyravoDialogBuilder(context);

        builder.setTitleRes(R.string.backup_entries_dialog_header);
        builder.setContentRes(R.string.backup_entries_dialog_body);
        builder.setIcon(R.drawable.dialog_icon_cloud);
        builder.setHeaderStyle(SyravoDialogBuilder.HeaderStyle.BLUE);

        builder.negativeText(R.string.later);
        builder.positiveText(R.string.backup);

        // The opt-out flag is written on every toggle, so unchecking the box before closing clears
        // it again. isDoNotShowAgain reads this flag in maybeShow.
        builder.checkBoxPromptRes(R.string.do_not_show_again, false, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                AppPreferences.putValue(
                        AppPreferences.backupReminderDontShowAgain,
                        isChecked);

                if (isChecked) {
                    AppLogger.logInfo("backup_reminder_dialog_do_not_show_again");
                }
            }
        });

        builder.onPositive(new MaterialDialog.SingleButtonCallback() {

            @Override
            public void onClick(MaterialDialog materialDialog,
                          DialogAction dialogAction) {
                Intent intent = new Intent(context, BackupActivity.class);
                context.startActivity(intent);
                logChoice("BACKUP");
            }
        });

        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog,
                          DialogAction dialogAction) {
                logChoice("LATER");
            }
        });

        builder.cancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                logChoice("CANCEL");
            }
        });

        // The shown dialog is kept so dismissDialogs can close it.
        dialog = builder.show();
    }

    public boolean maybeShow() {
        if (isDoNotShowAgain() || !shouldShowBackupReminder()) {
            return false;
        }

        // The time is stamped before the dialog is shown, so the seven-day wait restarts whichever
        // button the user picks.
        AppPreferences.putValue(AppPreferences.backupReminderLastShownTime, System.currentTimeMillis());
        showDialog(context);
        return true;
    }
}
