/*
 * Makes three entries on different past days: two through the camera path with one photo each, and
 * one without a photo. It then opens the gallery and collects the dates of its photo items in
 * adapter order. Expecting day 1 before day 3 is what makes this a newest-first check.
 */
package net.syravo.activities;

import static net.syravo.Settle.settle;
import static net.syravo.activities.EntryPhotoTest.savePhotoFromCamera;
import static net.syravo.activities.EntrySteps.onboard;
import static net.syravo.activities.EntrySteps.saveEntries;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import net.syravo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.PhotoGalleryItem;

/** The photo gallery lists the photos of the entries. */
@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryTest {

    /** The gallery shows the photo of each of two entries put in with one, newest first; an entry with no photo adds none. */
    @Test
    public void galleryShowsPhotosOfEntriesNewestFirst() throws Exception {
        onboard();
        LocalDate today = LocalDate.now();
        // Runs for days = 3 and then days = 1; stepping by 2 skips day 2, which is kept for the
        // entry without a photo.
        for (int days = 3; days >= 1; days -= 2) {
            SelectMoodActivity selectMood = Robolectric.buildActivity(SelectMoodActivity.class).setup().get();
            // Sets the entry's time to 09:00 on that past day in the system zone, given as epoch
            // milliseconds.
            selectMood.onMillisChanged(today.minusDays(days).atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            selectMood.findViewById(R.id.btn_mood_rad).performClick();
            FormActivity form = Robolectric.buildActivity(FormActivity.class, shadowOf(selectMood).getNextStartedActivity()).setup().get();
            // Each of the two photos is filled with its own colour.
            savePhotoFromCamera(form, days == 3 ? 0xff2060c0 : 0xffe0c060);
        }
        saveEntries(today.minusDays(2).atTime(9, 0), "no photo");

        PhotoGalleryActivity gallery = Robolectric.buildActivity(PhotoGalleryActivity.class).setup().get();
        settle(() -> !gallery.photos.isEmpty(), 100);
        List<LocalDate> dates = new ArrayList<>();
        // The adapter also holds items that are not PhotoGalleryItem; only photo items add a date.
        for (Object item : gallery.photoAdapter.items) {
            if (item instanceof PhotoGalleryItem) {
                dates.add(((PhotoGalleryItem) item).date);
            }
        }
        assertEquals(Arrays.asList(today.minusDays(1), today.minusDays(3)), dates);
    }
}
