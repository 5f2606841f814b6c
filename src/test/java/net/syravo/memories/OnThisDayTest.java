/*
 * Seeds diary entries on chosen dates and opens the on-this-day screens straight from intents that
 * carry today's date. The first test walks the detail list, the viewer, the entry the viewer opens
 * and the settings switch in that order, so the mood filter set at the end only affects the viewer
 * built after it. The second test saves a photo on an entry dated a year back, then asks the
 * memories service directly.
 */
package net.syravo.memories;

import static net.syravo.Settle.settle;
import static net.syravo.activities.EntryPhotoTest.savePhotoFromCamera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CompoundButton;

import net.syravo.R;
import net.syravo.activities.FormActivity;
import net.syravo.activities.OnThisDayDetailActivity;
import net.syravo.activities.OnThisDaySettingsActivity;
import net.syravo.activities.OnThisDayViewerActivity;
import net.syravo.activities.SelectMoodActivity;
import net.syravo.goals.Diary;
import net.syravo.model.DayEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import unnamed.LoadCallback2;
import unnamed.OnThisDayManager;
import unnamed.OnThisDayService;
import unnamed.ResultCallback;
import unnamed.ServiceLocator;
import unnamed.ShareableMemory;

/**
 * On this day lists the entries written on today's date in earlier years; the viewer shows their notes and leads to
 * the entry; in the settings, leaving out the best mood leaves the viewer with nothing to show.
 */
@RunWith(RobolectricTestRunner.class)
public class OnThisDayTest {
    /**
     * Context for the intents that open each screen in open.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void entriesFromEarlierYearsAreShownAndFilteredByMood() throws Exception {
        LocalDate today = LocalDate.now();
        // Yesterday's entry is off today's month and day, so only the one- and two-year-old
        // entries fall on this day.
        Diary.withEntries(today.minusYears(1), today.minusYears(2), today.minusDays(1));
        Activity detail = open(OnThisDayDetailActivity.class, today);
        String lastYear = String.valueOf(today.getYear() - 1);
        String twoYearsAgo = String.valueOf(today.getYear() - 2);
        // Waiting for the older year lets the list finish loading before its texts are read in one
        // go.
        settle(() -> Diary.texts(detail).contains(twoYearsAgo), 100);
        List<String> listed = Diary.texts(detail);
        assertTrue("both earlier years are listed: " + listed, listed.contains(lastYear) && listed.contains(twoYearsAgo));

        Activity viewer = open(OnThisDayViewerActivity.class, today);
        settle(() -> Diary.texts(viewer).contains(Diary.NOTE), 100);
        assertTrue("the viewer shows last year's note: " + Diary.texts(viewer), Diary.texts(viewer).contains(Diary.NOTE));
        viewer.findViewById(R.id.layout_show_entry).performClick();
        Intent[] opened = {null};
        // getNextStartedActivity removes the intent it returns, so the first non-null result is
        // kept in the slot rather than overwritten by a later null.
        settle(() -> (opened[0] = opened[0] != null ? opened[0] : shadowOf(viewer).getNextStartedActivity()) != null, 100);
        assertEquals(FormActivity.class.getName(), opened[0].getComponent().getClassName());
        // The viewer shows last year's entry, so the entry form must open with that entry's date.
        assertEquals(today.minusYears(1), ((DayEntry) opened[0].getParcelableExtra("DAY_ENTRY")).getDate());

        detail.findViewById(R.id.settings_button).performClick();
        Activity settings = Diary.next(detail);
        assertEquals(OnThisDaySettingsActivity.class, settings.getClass());
        ((CompoundButton) settings.findViewById(R.id.switch_best)).performClick();
        Activity filtered = open(OnThisDayViewerActivity.class, today);
        // Once the viewer finds nothing to show it finishes on its own, so isFinishing is the
        // condition polled.
        settle(filtered::isFinishing, 100);
        assertTrue("with the best mood left out there is nothing to show", filtered.isFinishing());
    }

    /** Asked for photos and not notes, on-this-day memories hold last year's photo and not the note of two years ago. */
    @Test
    public void memoriesFollowTheNotesAndPhotosAsked() throws Exception {
        LocalDate today = LocalDate.now();
        Diary.withEntries(today.minusYears(2));
        SelectMoodActivity selectMood = Robolectric.buildActivity(SelectMoodActivity.class).setup().get();
        // Dates the new entry at 9:00 a year ago in the system zone, so the photo entry and the
        // two-year-old note fall in different years.
        selectMood.onMillisChanged(today.minusYears(1).atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        selectMood.findViewById(R.id.btn_mood_rad).performClick();
        savePhotoFromCamera(Robolectric.buildActivity(FormActivity.class, shadowOf(selectMood).getNextStartedActivity()).setup().get(), 0xff2060c0);
        List<Object> found = new ArrayList<>();
        ((OnThisDayManager) ServiceLocator.get(OnThisDayService.class)).findMemories(today, false, true,
                new LoadCallback2(null, null, (ResultCallback) result -> found.addAll((List<?>) result), null));
        settle(() -> !found.isEmpty(), 100);
        assertEquals(1, found.size());
        ShareableMemory photo = (ShareableMemory) found.get(0);
        assertEquals(today.minusYears(1), photo.getDate());
        // The memory carries the saved photo as a file that must exist on disk.
        assertTrue(photo.file.isFile());
    }

    private Activity open(Class<? extends Activity> screen, LocalDate date) throws InterruptedException {
        // Each screen gets a fresh intent with the date under DATE, the extra the screens read for
        // the day to show.
        Activity activity = Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("DATE", date)).setup().get();
        settle(() -> true, 10);
        return activity;
    }
}
