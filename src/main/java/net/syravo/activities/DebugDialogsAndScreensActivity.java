/*
 * Debug screen that lets a tester open the app's dialogs, prompts, toasts and the onboarding
 * screen on demand, each from its own button. onCreate sets the layout, adds the header and then
 * wires the buttons in setupClickListeners, so the layout must contain every id looked up there.
 * Dialogs come from DialogFactory, ConsentDialog, WhatsNewDialog and the prompt classes, mostly
 * filled with fixed sample data such as an in-memory tag and goal. Their callbacks are empty or
 * only dismiss, so choices made in them change nothing. A few buttons go through ServiceLocator
 * modules instead, which queue toasts or show the auto-backup suggestion.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Calendar;
import java.util.Collections;
import java.util.Random;

import net.syravo.R;
import net.syravo.activities.base.TrackedActivity;
import net.syravo.g.goals.Goal;
import net.syravo.model.DayEntry;
import net.syravo.model.tag.Tag;
import net.syravo.model2.BackupPrompt;
import net.syravo.model2.RatingPrompt;
import net.syravo.presenter.AutoBackupController;
import net.syravo.presenter.BackupContract;
import unnamed.ServiceLocator;
import net.syravo.reminder.ReminderManager;
import net.syravo.theme.ColorPalette;
import net.syravo.ui.toast.ToastItem;
import net.syravo.util.ConsentDialog;
import net.syravo.util.DialogFactory;
import net.syravo.util.WhatsNewDialog;
import net.syravo.views.common.HeaderView2;

public class DebugDialogsAndScreensActivity extends TrackedActivity {

    /* ----------------- Lifecycle ----------------- */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_dialogs_and_screens);

        new HeaderView2(this, "Dialogs and Screens");

        // Must follow setContentView. The listeners are attached through findViewById, which
        // returns null for an id missing from the inflated layout, and the setOnClickListener call
        // on that null would then throw.
        setupClickListeners();
    }

    /* ----------------- Implementation ----------------- */

    private void setupClickListeners() {
        // Each button maps to one preview. Buttons with inline code build their dialog right here;
        // the rest delegate to the private show methods further down.
        findViewById(R.id.debug_show_rating_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRatingDialog();
            }
        });

        findViewById(R.id.debug_show_whats_new_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWhatsNewDialog();
            }
        });

        findViewById(R.id.debug_user_consent_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserConsentDialog();
            }
        });

        findViewById(R.id.debug_show_backup_reminder_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackupReminderDialog();
            }
        });

        findViewById(R.id.show_days_in_row_toast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDaysInRowToast();
            }
        });

        findViewById(R.id.show_onboarding_screen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOnboardingScreen();
            }
        });

        findViewById(R.id.show_auto_backup_suggestion_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAutoBackupSuggestionDialog();
            }
        });

        findViewById(R.id.debug_show_reminder_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReminderDialog();
            }
        });

        findViewById(R.id.show_backup_log_out_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm callback is empty, so this only previews the dialog and acts on
                // nothing.
                DialogFactory.createLogOutConfirmationDialog(DebugDialogsAndScreensActivity.this, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                }).show();
            }
        });

        findViewById(R.id.show_backup_error_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header is passed as a string resource id and the body as an already resolved
                // string, which is the argument pattern createErrorMessageDialog takes.
                DialogFactory.createErrorMessageDialog(
                        DebugDialogsAndScreensActivity.this,
                        R.string.backup_error_backup_is_from_newer_app_header,
                        getString(R.string.backup_error_backup_is_from_newer_app_body)
                ).show();
            }
        });

        findViewById(R.id.show_backup_error_dialog_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same error dialog, but the body is a literal exception text, previewing how a
                // raw exception message looks inside it.
                DialogFactory.createErrorMessageDialog(
                        DebugDialogsAndScreensActivity.this,
                        R.string.notification_auto_backup_failed_body,
                        "javax.net.ssl.SSLException:Read error: IOException ..."
                ).show();
            }
        });

        findViewById(R.id.show_backup_error_dialog_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restore error for a corrupted backup file. The next button reuses the same
                // header with a missing-permissions body.
                DialogFactory.createErrorMessageDialog(
                        DebugDialogsAndScreensActivity.this,
                        R.string.restore_error,
                        getString(R.string.error_backup_file_corrupted)
                ).show();
            }
        });

        findViewById(R.id.show_backup_error_dialog_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory.createErrorMessageDialog(
                        DebugDialogsAndScreensActivity.this,
                        R.string.restore_error,
                        getString(R.string.error_backup_file_missing_permissions)
                ).show();
            }
        });

        findViewById(R.id.show_first_day_of_week_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 is passed as the second argument. Returning true from onSelection accepts the
                // choice in MaterialDialogs. The dialog is dismissed and nothing is stored.
                DialogFactory.createStartOfWeekDialog(DebugDialogsAndScreensActivity.this, 0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        dialog.dismiss();
                        return true;
                    }
                }).show();
            }
        });

        findViewById(R.id.show_days_in_row_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepts the selection but neither dismisses the dialog nor stores the choice.
                DialogFactory.createDaysInRowPopUpDialog(DebugDialogsAndScreensActivity.this, 0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        return true;
                    }
                }).show();
            }
        });

        findViewById(R.id.show_delete_entry_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty callback, so no entry is deleted.
                DialogFactory.createDeleteDayEntryDialog(DebugDialogsAndScreensActivity.this, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                }).show();
            }
        });

        findViewById(R.id.show_delete_tag_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag and goal exist only in memory. The goal is linked to the tag so the
                // dialog receives one goal tied to it.
                Tag tag = new Tag();
                tag.setName("My super activity");

                Goal demoGoal = new Goal();
                demoGoal.setTag(tag);

                // Goals go in as a one-item list next to the tag.
                DialogFactory.createDeleteTagDialog(DebugDialogsAndScreensActivity.this, tag, Collections.singletonList(demoGoal), new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                }).show();
            }
        });

        findViewById(R.id.show_archive_tag_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tag tag = new Tag();
                tag.setName("My super activity");

                Goal demoGoal = new Goal();
                demoGoal.setTag(tag);

                // Same sample data as the delete case, shown in the archive variant.
                DialogFactory.createArchiveTagDialog(DebugDialogsAndScreensActivity.this, tag, Collections.singletonList(demoGoal), new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                }).show();
            }
        });

        findViewById(R.id.show_delete_goal_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tag tag = new Tag();
                tag.setName("My super activity");

                Goal demoGoal = new Goal();
                demoGoal.setTag(tag);

                // The goal delete dialog takes only the goal. The tag is attached the same way as
                // in the tag dialogs.
                DialogFactory.createGoalDeleteDialog(DebugDialogsAndScreensActivity.this, demoGoal, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                }).show();
            }
        });

        findViewById(R.id.show_archive_goal_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tag tag = new Tag();
                tag.setName("My super activity");

                Goal demoGoal = new Goal();
                demoGoal.setTag(tag);

                DialogFactory.createGoalArchiveDialog(DebugDialogsAndScreensActivity.this, demoGoal, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                }).show();
            }
        });

        findViewById(R.id.debug_show_random_toasts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the application context rather than the activity; the application context
                // outlives this screen.
                ServiceLocator.get().getBackupContractModule().showRandomToasts(getApplicationContext());
                Toast.makeText(
                        DebugDialogsAndScreensActivity.this,
                        "Radnom toasts will be generated for 30 seconds!",
                        Toast.LENGTH_SHORT
                ).show();
            }
        });

        // The clicked view is forwarded, but neither method uses it.
        findViewById(R.id.show_missing_photos_dialog).setOnClickListener(v -> showMissingPhotosDialog(v));

        findViewById(R.id.cannot_take_photo_dialog).setOnClickListener(v -> showCannotTakePhotoDialog(v));
    }

    private void showRatingDialog() {
        // A fresh RatingPrompt is created on every click and shown on this activity.
        new RatingPrompt().showDialog(this);
    }

    /**
     * Casts the tracking module to AutoBackupController. A module of any other type would throw
     * ClassCastException here.
     */
    private void showAutoBackupSuggestionDialog() {
        ((AutoBackupController) ServiceLocator.get().getTrackingModule()).showBackupSuggestion(this);
    }

    private void showReminderDialog() {
        // A DayEntry stamped with the current time gives the reminder a date to refer to.
        Calendar c = Calendar.getInstance();

        DayEntry dayEntry = new DayEntry();
        dayEntry.setDateTime(c);

        // When isApi28OrHigher returns true, only the priority notification is posted. Otherwise
        // the reminder dialog is opened with this class's loader and a plain notification is shown
        // as well.
        if (ReminderManager.isApi28OrHigher()) {
            ReminderManager.showNotificationWithPriority(this, dayEntry, true);
        } else {
            ReminderManager.openReminderDialog(this, dayEntry, DebugDialogsAndScreensActivity.this.getClass().getClassLoader());
            ReminderManager.showNotification(this, dayEntry);
        }
    }

    private void showOnboardingScreen() {
        // Starts OnboardingActivity on top of this screen; back returns here.
        startActivity(new Intent(this, OnboardingActivity.class));
    }

    private void showUserConsentDialog() {
        MaterialDialog dialog = ConsentDialog.createConsentDialog(this);
        // Made cancelable so the tester can close it with the back key.
        dialog.setCancelable(true);
        dialog.show();
    }

    private void showBackupReminderDialog() {
        // The prompt is both constructed with and shown on this activity.
        BackupPrompt prompt = new BackupPrompt(this);
        prompt.showDialog(this);
    }

    private void showDaysInRowToast() {
        BackupContract backupContract = ServiceLocator.get().getBackupContractModule();

        // The toast colour follows the current palette's primary colour.
        int color = ColorPalette.getCurrent().getPrimaryColor();
        // Random display duration from 0 to 1499 inclusive.
        int duration = new Random().nextInt(1500);
        ToastItem toastItem = new ToastItem(getString(R.string.days_in_row), duration, R.drawable.ic_tick_in_circles, color);
        // Queued on the backup contract module rather than shown now. The plain toast after it
        // tells the tester where it appears.
        backupContract.enqueue(toastItem);

        Toast.makeText(this, "Proceed to OverviewActivity to see the toast!", Toast.LENGTH_SHORT).show();
    }

    private void showWhatsNewDialog() {
        // false is passed as the second argument, and the try-now callback is empty.
        WhatsNewDialog.createDialog(DebugDialogsAndScreensActivity.this, false, new WhatsNewDialog.WhatsNewListener() {
            @Override
            public void onTryNowClicked() {
            }
        }).show();
    }

    private void showMissingPhotosDialog(View v) {
        // Fixed sample count of 5 missing photos.
        int missingPhotos = 5;
        DialogFactory.createMissingPhotosDialog(DebugDialogsAndScreensActivity.this, missingPhotos).show();
    }

    private void showCannotTakePhotoDialog(View v) {
        DialogFactory.createCannotTakePhotoDialog(DebugDialogsAndScreensActivity.this).show();
    }

}
