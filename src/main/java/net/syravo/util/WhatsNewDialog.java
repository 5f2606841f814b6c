/*
 * Shows the what's-new dialog at most once per saved version marker. showIfNeeded checks a static
 * cache filled lazily from the whatsNewVersionSeen preference and shows the dialog when that value
 * differs from 26. It then writes 26 to both the cache and the preference, so later calls return
 * false, whether in this process or after a restart. Closing the dialog logs an event and may
 * chain the consent dialog.
 */
package net.syravo.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import net.syravo.AppPreferences;
import net.syravo.R;

public class WhatsNewDialog {

    /**
     * -1 means the preference has not yet been read in this process.
     */
    private static int lastShownVersion = -1;

    public static MaterialDialog createDialog(Context context, boolean consentDialogShowNeeded, final WhatsNewListener listener) {
        MaterialDialog.Builder builder = DialogFactory.createBaseDialogBuilder(context).customView(R.layout.whats_new_dialog, false);

        builder.negativeText(R.string.close);
        builder.positiveText(R.string.try_now);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                AppLogger.logInfo("whats_new_try_now_clicked");
                listener.onTryNowClicked();
            }
        });

        builder.dismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AppLogger.logInfo("whats_new_shown");

                // Runs on every dismissal, whichever button was pressed.
                if (consentDialogShowNeeded) {
                    ConsentDialog.showConsentDialogIfNeeded(context);
                }
            }
        });

        return builder.build();
    }

    private static boolean isNotShownYet() {
        if (lastShownVersion == -1) {
            lastShownVersion = AppPreferences.getValue(AppPreferences.whatsNewVersionSeen);
        }
        return lastShownVersion != 26;
    }

    public static boolean showIfNeeded(Activity activity, boolean consentDialogShowNeeded, final WhatsNewListener listener) {
        if (isNotShownYet()) {
            WhatsNewDialog.createDialog(activity, consentDialogShowNeeded, listener).show();

            // Mark as shown
            lastShownVersion = 26;
            AppPreferences.putValue(AppPreferences.whatsNewVersionSeen, 26);

            return true;
        }

        // Will not be shown
        return false;
    }

    public interface WhatsNewListener {
        void onTryNowClicked();
    }
}
