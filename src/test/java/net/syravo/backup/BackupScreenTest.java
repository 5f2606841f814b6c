package net.syravo.backup;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.auth.api.signin.StandInSignInActivity;
import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.activities.BackupActivity;
import net.syravo.presenter.Modules;
import net.syravo.util.DateUtils2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The backup screen offline, with a cancelled sign-in, and signed in on Wi-Fi: a backup shows its
 * time once the photo sync is done; the reminder and automatic backup switches; log out.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupScreenTest {

    @Test
    public void backupScreenJobs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // As onboarding does, the default moods are set up first.
        Modules.getInstance().getSyncStateModule().initDefaultEntries();
        settle(() -> !Modules.getInstance().getSyncStateModule().getEntries().isEmpty(), 100);
        shadowOf(AccountManager.get(app)).addAccount(new Account("me@example.com", "com.google"));
        // Offline, the screen asks for a connection.
        shadowOf(network).setActiveNetworkInfo(null);
        Activity offline = Robolectric.buildActivity(BackupActivity.class).setup().get();
        assertEquals(app.getString(R.string.connect_to_the_internet), text(offline, R.id.backup_unavailable_title));
        offline.finish();

        // On Wi-Fi: the person cancels the account picker, and no account is shown.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        for (int capability : new int[] {NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_METERED}) {
            shadowOf(wifi).addCapability(capability);
        }
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), wifi);
        Activity backup = Robolectric.buildActivity(BackupActivity.class).setup().get();
        ShadowActivity.IntentForResult picker = shadowOf(backup).getNextStartedActivityForResult();
        shadowOf(backup).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        settle(() -> true, 10);
        assertEquals(View.VISIBLE, backup.findViewById(R.id.no_account_text).getVisibility());

        // The person taps the account row and picks the account, then creates a backup.
        backup.findViewById(R.id.account_item).performClick();
        picker = shadowOf(backup).getNextStartedActivityForResult();
        Activity signIn = Robolectric.buildActivity(StandInSignInActivity.class, picker.intent).setup().get();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(backup).receiveResult(picker.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        settle(() -> false, 20);
        assertEquals("me@example.com", text(backup, R.id.user_name));
        backup.findViewById(R.id.btn_create_backup).findViewById(R.id.card).performClick();
        String uploaded = app.getString(R.string.backup_creation_success_toast);
        settle(() -> uploaded.equals(ShadowToast.getTextOfLatestToast()), 300);
        // The photo sync that follows has nothing to move; the screen shows the backup's time.
        long time = Modules.getInstance().getStorageModule().getLastBackupTime();
        settle(() -> backup.findViewById(R.id.text_last_backup_time).getVisibility() == View.VISIBLE, 200);
        assertEquals(DateUtils2.formatDateTime(time), text(backup, R.id.text_last_backup_time));

        // Backup reminders off; automatic backups need premium, so the row opens the paywall.
        backup.findViewById(R.id.switch_backup_reminders).performClick();
        assertTrue(AppPreferences.getValue(AppPreferences.backupReminderDontShowAgain));
        backup.findViewById(R.id.automatic_backup_item).performClick();
        assertTrue(shadowOf(backup).getNextStartedActivity().getComponent().getClassName().contains("Subscription"));

        // Log out, confirmed in the dialog: no account and no backup time remain.
        backup.findViewById(R.id.log_out_item).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEUTRAL).performClick();
        settle(() -> true, 20);
        assertEquals(View.VISIBLE, backup.findViewById(R.id.no_account_text).getVisibility());
        assertEquals(View.VISIBLE, backup.findViewById(R.id.text_no_backup_found).getVisibility());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
