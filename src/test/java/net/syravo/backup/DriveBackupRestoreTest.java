package net.syravo.backup;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.*;
import android.app.*;
import android.database.DatabaseUtils;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.*;
import com.google.android.gms.auth.api.signin.StandInSignInActivity;
import net.syravo.R;
import net.syravo.activities.*;
import net.syravo.database.EntriesDatabase;
import net.syravo.model.DayEntry;
import net.syravo.presenter.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.util.*;

/** Backs the diary up to the local Drive server from the backup screen, then restores it from the restore screen. */
@RunWith(RobolectricTestRunner.class)
public class DriveBackupRestoreTest {

    @Test
    public void backupIsUploadedAndRestoreBringsTheEntryBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As onboarding does, the default moods are set up first; the entry takes the first of them.
        EntryListPresenter moods = Modules.getInstance().getSyncStateModule();
        moods.initDefaultEntries();
        settle(() -> !moods.getEntries().isEmpty(), 100);
        DayEntry entry = new DayEntry(moods.getEntries().get(0), Calendar.getInstance());
        entry.setNote("Sunny walk");
        boolean[] saved = {false};
        Modules.getInstance().getEntryModule().saveEntries(Collections.singletonList(entry), () -> saved[0] = true);
        settle(() -> saved[0], 100);
        shadowOf(AccountManager.get(app)).addAccount(new Account("me@example.com", "com.google"));
        // The backup screen asks for an account; the person picks theirs on the sign-in screen, then taps "create".
        Activity backup = Robolectric.buildActivity(BackupActivity.class).setup().get();
        ShadowActivity.IntentForResult signInRequest = shadowOf(backup).getNextStartedActivityForResult();
        Activity signIn = Robolectric.buildActivity(StandInSignInActivity.class, signInRequest.intent).setup().get();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(backup).receiveResult(signInRequest.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        settle(() -> false, 1);
        backup.findViewById(R.id.btn_create_backup).findViewById(R.id.card).performClick();
        String uploaded = app.getString(R.string.backup_creation_success_toast);
        settle(() -> uploaded.equals(ShadowToast.getTextOfLatestToast()), 300);
        assertEquals(uploaded, ShadowToast.getTextOfLatestToast());
        EntriesDatabase.getInstance(app).getWritableDatabase().delete("table_entries", null, null);
        // The restore screen lists the uploaded backup; the person taps it and confirms.
        Activity restore = Robolectric.buildActivity(RestoreBackupActivity.class).setup().get();
        RecyclerView list = restore.findViewById(R.id.backups_list);
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 300);
        assertEquals(1, list.getAdapter().getItemCount());
        int spec = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 1080, 1080);
        list.getChildAt(0).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        String restored = app.getString(R.string.backup_restore_success_toast);
        settle(() -> restored.equals(ShadowToast.getTextOfLatestToast()), 300);
        assertEquals(restored, ShadowToast.getTextOfLatestToast());
        // Exactly the one entry is back, note and all.
        assertEquals("Sunny walk", DatabaseUtils.stringForQuery(EntriesDatabase.getInstance(app).getReadableDatabase(),
                "SELECT group_concat(note, '|') FROM table_entries", null));
    }
}
