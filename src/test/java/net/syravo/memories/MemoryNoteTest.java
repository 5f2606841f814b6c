/*
 * Shows a JournalMemory full screen, passed in the "NOTE_MEMORY_VIEW_DATA" extra, with its title
 * and note. Its share button goes through a chooser wrapping an ACTION_SEND with the note as text.
 * Its entry button opens FormActivity with the DayEntry of the memory's date.
 */
package net.syravo.memories;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import net.syravo.R;
import net.syravo.activities.FormActivity;
import net.syravo.activities.MemoryNoteFullScreenActivity;
import net.syravo.goals.Diary;
import net.syravo.model.DayEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import unnamed.JournalMemory;

/** A note memory opened full screen shows the note; its buttons share the note and open the entry it came from. */
@RunWith(RobolectricTestRunner.class)
public class MemoryNoteTest {
    @Test
    public void noteMemoryIsShownSharedAndLeadsToItsEntry() throws Exception {
        LocalDate written = LocalDate.now().minusYears(1);
        Diary.withEntries(written);
        // The memory uses the same date as the saved entry, so the entry button has an entry to
        // open.
        JournalMemory memory = new JournalMemory(written, "By the sea", Diary.NOTE, Diary.moods().get(0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemoryNoteFullScreenActivity.class)
                .putExtra("NOTE_MEMORY_VIEW_DATA", memory);
        Activity note = Robolectric.buildActivity(MemoryNoteFullScreenActivity.class, intent).setup().get();
        settle(() -> true, 10);
        assertTrue(Diary.texts(note).toString(), Diary.texts(note).contains(Diary.NOTE) && Diary.texts(note).contains("By the sea"));

        note.findViewById(R.id.layout_share).performClick();
        // The chooser wraps the send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(note).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals(Diary.NOTE, shared.getStringExtra(Intent.EXTRA_TEXT));

        note.findViewById(R.id.layout_show_entry).performClick();
        Intent[] opened = {null};
        // Keeps the first started activity once one is found; otherwise each poll reads the next
        // one.
        settle(() -> (opened[0] = opened[0] != null ? opened[0] : shadowOf(note).getNextStartedActivity()) != null, 100);
        assertEquals(FormActivity.class.getName(), opened[0].getComponent().getClassName());
        // The opened entry is the one written on the memory's date.
        assertEquals(written, ((DayEntry) opened[0].getParcelableExtra("DAY_ENTRY")).getDate());
    }
}
