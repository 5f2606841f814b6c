/*
 * Opens the memories screen over entries from a year ago and from two days ago. The year-old note
 * must appear and must be shared as text. The settings cog then opens MemoriesSettingsActivity,
 * where the best mood switch is toggled. After a pause and resume of the same screen, the note
 * must no longer be shown.
 */
package net.syravo.memories;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import net.syravo.R;
import net.syravo.activities.MemoriesActivity;
import net.syravo.activities.MemoriesSettingsActivity;
import net.syravo.goals.Diary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.function.BooleanSupplier;

/** The memories screen brings back last year's note and shares it; its cog opens the settings, where leaving out the best mood hides it. */
@RunWith(RobolectricTestRunner.class)
public class MemoriesTest {
    @Test
    public void memoryFromAnEntryIsShownUntilItsMoodIsLeftOut() throws Exception {
        // Only the year-old entry is old enough to be a memory; the one from two days ago is not.
        Diary.withEntries(LocalDate.now().minusYears(1), LocalDate.now().minusDays(2));
        ActivityController<MemoriesActivity> screen = Robolectric.buildActivity(MemoriesActivity.class).setup();
        Activity memories = screen.get();
        // Kept as a supplier, so the same check can be read again after the screen reloads.
        BooleanSupplier noteShown = () -> Diary.texts(memories).stream().anyMatch(text -> text.contains(Diary.NOTE));
        settle(noteShown, 100);
        assertTrue("last year's note is a memory: " + Diary.texts(memories), noteShown.getAsBoolean());
        memories.findViewById(R.id.button_share).findViewById(R.id.card).performClick();
        // The share goes through a chooser, whose EXTRA_INTENT holds the actual send intent.
        Intent shared = shadowOf(memories).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue("the memories are shared as text", shared.getStringExtra(Intent.EXTRA_TEXT).contains(Diary.NOTE));

        memories.findViewById(R.id.icon_settings).performClick();
        Activity settings = Diary.next(memories);
        assertEquals(MemoriesSettingsActivity.class, settings.getClass());
        ((CompoundButton) settings.findViewById(R.id.switch_best)).performClick();
        settle(() -> true, 10);
        // A pause and resume of the same screen makes it read the settings again.
        screen.pause().resume();
        settle(() -> !noteShown.getAsBoolean(), 100);
        assertFalse("no memory with a left-out mood: " + Diary.texts(memories), noteShown.getAsBoolean());
    }
}
