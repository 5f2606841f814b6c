/*
 * Checks the CSV export on the export screen. One test saves an entry with a note, taps CSV
 * export, waits for the ACTION_SEND intent and reads the shared file through the content resolver.
 * It then checks the header and the single data row. The other test closes the screen in the
 * middle of an export, waits for the export flag to clear, and requires a later export to still
 * reach the share step.
 */
package net.syravo.export;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import net.syravo.R;
import net.syravo.activities.ExportEntriesActivity;
import net.syravo.model.DayEntry;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Collections;

/** Tapping CSV export on the export screen writes the diary as CSV and hands the file to a share chooser. */
@RunWith(RobolectricTestRunner.class)
public class CsvExportTest {

    @Test
    public void exportedCsvHoldsTheEntry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EntryListPresenter moods = Modules.getInstance().getSyncStateModule();
        moods.initDefaultEntries();
        // The default moods are loaded in the background, so the test waits until the list is
        // non-empty before using its first mood.
        settle(() -> !moods.getEntries().isEmpty(), 100);
        DayEntry entry = new DayEntry(moods.getEntries().get(0), Calendar.getInstance());
        entry.setNote("Sunny walk");
        boolean[] saved = {false};
        // The one-element array lets the lambda set a flag that the settle condition can read.
        Modules.getInstance().getEntryModule().saveEntries(Collections.singletonList(entry), () -> saved[0] = true);
        settle(() -> saved[0], 100);

        Activity screen = Robolectric.buildActivity(ExportEntriesActivity.class).setup().get();
        screen.findViewById(R.id.export_csv_item).performClick();
        Intent[] shared = {null};
        // getNextStartedActivity consumes the intent it returns. The first non-null result is
        // therefore stored, and the || short-circuit stops polling once one is held.
        settle(() -> shared[0] != null || (shared[0] = shadowOf(screen).getNextStartedActivity()) != null, 300);
        assertNotNull("the export is shared", shared[0]);
        assertEquals(Intent.ACTION_SEND, shared[0].getAction());
        assertEquals("text/csv", shared[0].getType());
        Uri file = shared[0].getParcelableExtra(Intent.EXTRA_STREAM);
        String csv;
        try (InputStream in = app.getContentResolver().openInputStream(file)) {
            csv = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // trim drops the trailing newline before the split, so a header plus one entry gives
        // exactly 2 lines.
        String[] lines = csv.trim().split("\n");
        assertEquals(csv, 2, lines.length);
        // The header starts with U+FEFF, the Unicode byte order mark, followed by the eight column
        // names.
        assertTrue(lines[0], lines[0].equals("\uFEFFfull_date,date,weekday,time,mood,activities,note_title,note"));
        assertTrue(lines[1], lines[1].contains(moods.getEntries().get(0).getLabel(app)) && lines[1].contains("Sunny walk"));
    }

    @Test
    public void exportWorksAgainAfterTheScreenClosedDuringAnExport() throws Exception {
        ActivityController<ExportEntriesActivity> first = Robolectric.buildActivity(ExportEntriesActivity.class).setup();
        first.get().findViewById(R.id.export_csv_item).performClick();
        // Pausing, stopping and destroying the screen right after the tap takes it away while the
        // export may still be running.
        first.pause().stop().destroy();
        // The test waits until the billing module reports that no export is running, so the second
        // tap starts a fresh export.
        settle(() -> !Modules.getInstance().getBillingModule().isExporting(), 300);

        Activity screen = Robolectric.buildActivity(ExportEntriesActivity.class).setup().get();
        screen.findViewById(R.id.export_csv_item).performClick();
        Intent[] shared = {null};
        settle(() -> shared[0] != null || (shared[0] = shadowOf(screen).getNextStartedActivity()) != null, 300);
        assertNotNull("the second export is shared", shared[0]);
    }
}
