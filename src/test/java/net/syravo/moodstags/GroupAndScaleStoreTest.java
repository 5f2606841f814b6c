package net.syravo.moodstags;

import static net.syravo.Settle.settle;
import static net.syravo.moodstags.ActivityEditorScreensTest.tapRow;
import static net.syravo.moodstags.ActivityEditorScreensTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import net.syravo.R;
import net.syravo.activities.GroupAndScaleStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The group and scale store's list, reloaded on each tick while the database executor is busy. */
@RunWith(RobolectricTestRunner.class)
public class GroupAndScaleStoreTest {

    /** Ticks the group while the database executor finishes other work, so the screen lays out before the list's load runs. */
    private static void tickWhileDatabaseBusy(RecyclerView rows, String group) throws Exception {
        CountDownLatch busy = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        tapRow(rows, group);
        settle(() -> false, 1);
        busy.countDown();
    }

    @Test
    public void tickingGroupsInTurnFillsTheListOnTheMainThreadAndTheScalesTabShowsScales() throws Exception {
        List<Throwable> thrown = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> thrown.add(error));
        Activity store = Robolectric.buildActivity(GroupAndScaleStoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupAndScaleStoreActivity.class)).setup().get();
        RecyclerView rows = store.findViewById(R.id.recycler_view);
        for (int i = 0; i < 3; i++) {
            tickWhileDatabaseBusy(rows, "Social");
            tickWhileDatabaseBusy(rows, "Hobbies");
        }
        settle(() -> false, 1);
        assertEquals(List.of(), thrown);
        assertTrue(texts(rows).containsAll(List.of("Social", "Hobbies")));
        store.findViewById(R.id.clickable_right).performClick();
        settle(() -> false, 1);
        assertTrue(texts(rows).contains("Pain"));

        // Leaving with groups ticked asks first; the screen stays open.
        store.onBackPressed();
        assertEquals("Leave the screen?", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
        assertFalse(store.isFinishing());
    }
}
