/*
 * Checks that the debug menu, reached from the main screen's debug icon, generates one entry for
 * each of the last 100 days. Onboarding runs first so default moods exist. The test then follows
 * the started intent to the debug menu and counts the rows and the distinct dates in the entries
 * table. A local settle helper pumps the main looper while the work runs.
 */
package net.syravo.debug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;

import net.syravo.DebugActivity;
import net.syravo.MyApplication;
import net.syravo.R;
import net.syravo.activities.OverviewActivity;
import net.syravo.callback.ResultCallback;
import net.syravo.database.EntriesDatabase;
import net.syravo.presenter.Modules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.LongSupplier;

/** The debug menu, opened from the main screen's top bar: its generate button fills the diary with 100 random entries. */
@RunWith(RobolectricTestRunner.class)
public class GenerateEntriesTest {

    @Test
    public void generateButtonStoresEntries() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Onboarding has been finished, as the onboarding screens finish it: the default moods are stored.
        MyApplication.initializeIfNeeded(app);
        // The callback is empty, so completion is detected by polling until the moods table has
        // rows.
        Modules.getInstance().getTimeModule().runOnboarding(app, new ResultCallback<Void, Void>() {
            @Override public void onSuccess(Void result) { }
            @Override public void onError(Void error) { }
        });
        LongSupplier moods = () -> count("table_moods");
        settle(() -> moods.getAsLong() > 0);

        // On the main screen the top bar's debug icon (which this build keeps hidden) opens the debug menu.
        Activity main = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        // The condition is already true, so this only runs the minimum ten looper rounds to let
        // the main screen finish its queued setup.
        settle(() -> true);
        main.findViewById(R.id.icon_debug).performClick();
        // The click only records the started intent. The debug screen is then built from that
        // intent, as Android would start it.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), opened.getComponent().getClassName());
        Activity debug = Robolectric.buildActivity(DebugActivity.class, opened).setup().get();
        debug.findViewById(R.id.debug_generate_random_day_entries).performClick();
        LongSupplier entries = () -> count("table_entries");
        settle(() -> entries.getAsLong() >= 100);
        assertEquals("one generated entry for each of the last 100 days", 100, entries.getAsLong());
        // Each date is packed into one number, year*10000 + month*100 + day; for example, 2024, 3,
        // 7 gives 20240307. A count of 100 distinct values means no two entries share a day.
        assertEquals(100, DatabaseUtils.longForQuery(EntriesDatabase.getInstance(app).getReadableDatabase(),
                "SELECT count(DISTINCT year * 10000 + month * 100 + day) FROM table_entries", null));
    }

    private static long count(String table) {
        return DatabaseUtils.queryNumEntries(
                EntriesDatabase.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase(), table);
    }

    /**
     * Polls the condition while running the main looper, sleeping 50 ms each round. It always runs
     * at least 10 rounds, even when the condition is true at once, and at most 300 rounds, about
     * 15 s. On timeout it returns silently and the assertions that follow fail.
     */
    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        // If done turns true at round 3, the loop still continues until round 10 before it stops.
        for (int i = 0; i < 300 && !(done.getAsBoolean() && i >= 10); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
