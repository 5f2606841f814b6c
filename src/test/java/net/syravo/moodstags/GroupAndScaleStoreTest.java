/*
 * Robolectric tests for the group and scale store screen. One test holds AsyncTask's serial
 * executor with a latch while groups are ticked, collects uncaught exceptions from any thread,
 * switches to the scales tab and checks the back-press dialog. The other ticks groups and scales
 * in a phone-sized window, checks that ADD lies inside the window, and reads the saved names back
 * with `column`.
 */
package net.syravo.moodstags;

import static net.syravo.Settle.settle;
import static net.syravo.moodstags.ActivityEditorScreensTest.tapRow;
import static net.syravo.moodstags.ActivityEditorScreensTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import net.syravo.R;
import net.syravo.activities.GroupAndScaleStoreActivity;
import net.syravo.database.EntriesDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The group and scale store's list, reloaded on each tick while the database executor is busy, and its ADD under the list. */
@RunWith(RobolectricTestRunner.class)
public class GroupAndScaleStoreTest {

    /** Ticks the group while the database executor finishes other work, so the screen lays out before the list's load runs. */
    private static void tickWhileDatabaseBusy(RecyclerView rows, String group) throws Exception {
        // Queues a task that blocks the serial executor until the latch opens, so any load the tap
        // queues has to wait behind it.
        CountDownLatch busy = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                // Sets the interrupt flag again, so an interrupt is not lost when the blocking
                // task ends.
                Thread.currentThread().interrupt();
            }
        });
        tapRow(rows, group);
        // Lets the main thread lay out and handle the tap while the load is still held.
        settle(() -> false, 1);
        // Releases the executor, so the held load runs after the screen's layout.
        busy.countDown();
    }

    @Test
    public void tickingGroupsInTurnFillsTheListOnTheMainThreadAndTheScalesTabShowsScales() throws Exception {
        List<Throwable> thrown = new ArrayList<>();
        // Collects errors thrown on any thread, so an exception from the background load fails the
        // empty-list assertion below instead of passing unseen.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> thrown.add(error));
        Activity store = Robolectric.buildActivity(GroupAndScaleStoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupAndScaleStoreActivity.class)).setup().get();
        RecyclerView rows = store.findViewById(R.id.recycler_view);
        // Each group is tapped three times, an odd count. If a tap toggles its tick, both groups
        // end ticked, as the back-press check below expects.
        for (int i = 0; i < 3; i++) {
            tickWhileDatabaseBusy(rows, "Social");
            tickWhileDatabaseBusy(rows, "Hobbies");
        }
        settle(() -> false, 1);
        assertEquals(List.of(), thrown);
        assertTrue(texts(rows).containsAll(List.of("Social", "Hobbies")));
        // The right-hand clickable switches the list to the scales tab.
        store.findViewById(R.id.clickable_right).performClick();
        settle(() -> false, 1);
        assertTrue(texts(rows).contains("Pain"));

        // Leaving with groups ticked asks first; the screen stays open.
        store.onBackPressed();
        assertEquals("Leave the screen?", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
        assertFalse(store.isFinishing());
    }

    /** The names in a table's column, in the order they were saved. */
    private static List<String> column(String sql) {
        List<String> names = new ArrayList<>();
        // try-with-resources closes the cursor even when reading fails. The first column of each
        // row is collected in the order the rows come back.
        try (Cursor rows = EntriesDatabase.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null)) {
            while (rows.moveToNext()) {
                names.add(rows.getString(0));
            }
        }
        return names;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void addOnThePhoneWindowAddsTheTickedGroupsAndScales() throws Exception {
        Activity store = Robolectric.buildActivity(GroupAndScaleStoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupAndScaleStoreActivity.class)).setup().get();
        RecyclerView rows = store.findViewById(R.id.recycler_view);
        tapRow(rows, "Social");
        tapRow(rows, "Hobbies");
        settle(() -> false, 1);
        store.findViewById(R.id.clickable_right).performClick();
        settle(() -> false, 1);
        tapRow(rows, "Pain");
        tapRow(rows, "Energy");
        settle(() -> false, 1);

        View add = store.findViewById(R.id.button_primary).findViewById(R.id.card);
        int[] at = new int[2];
        add.getLocationOnScreen(at);
        // The qualifier is 360x640 dp at xxhdpi, a scale of 3, which makes a 1080x1920 px window.
        // ADD must have a height and end at or above pixel 1920.
        assertTrue("ADD at " + at[1] + ", " + add.getHeight() + " px high", add.getHeight() > 0 && at[1] + add.getHeight() <= 1920);
        add.performClick();
        // Waits for the store to close after ADD, then checks both tables.
        settle(store::isFinishing, 100);
        assertTrue(store.isFinishing());
        assertTrue(column("SELECT name FROM table_tag_groups").containsAll(List.of("Social", "Hobbies")));
        // Scales are saved as JSON text. Two rows must mention one of the two ticked scales.
        assertEquals(2, column("SELECT json FROM table_scales").stream().filter(json -> json.contains("Pain") || json.contains("Energy")).count());
    }
}
