/*
 * Saves three notes for the first default mood (two today, one yesterday), searches for a word
 * from one note, then checks the results screen's list and its two header switches. The
 * presenter's entries must exist before DayEntry objects can be built from them, and the save must
 * finish before the search screen opens, so each step waits through settle with a condition.
 * Results are checked by the text shown on screen through find, not by what the list adapter
 * holds.
 */
package net.syravo.search;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import net.syravo.R;
import net.syravo.activities.SearchActivity;
import net.syravo.activities.SearchResultsActivity;
import net.syravo.model.DayEntry;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * A text search finds the entry whose note holds the words, and only that one; the header's switches then add the
 * rest of its day, or keep only entries with a photo.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchEntriesTest {

    @Test
    public void searchListsOnlyMatchingEntries() throws Exception {
        EntryListPresenter moods = Modules.getInstance().getSyncStateModule();
        moods.initDefaultEntries();
        // get(0) below needs at least one entry, so the test waits until the list is not empty.
        settle(() -> !moods.getEntries().isEmpty(), 100);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        DayEntry walk = new DayEntry(moods.getEntries().get(0), Calendar.getInstance());
        walk.setNote("Sunny walk");
        DayEntry rain = new DayEntry(moods.getEntries().get(0), yesterday);
        rain.setNote("Rainy day");
        Calendar earlierToday = Calendar.getInstance();
        // Shifts the time by one minute within the same hour: at minute 0 it adds one (10:00
        // becomes 10:01), otherwise it subtracts one (10:15 becomes 10:14). The entry stays on
        // today but at a different minute from the walk.
        earlierToday.add(Calendar.MINUTE, earlierToday.get(Calendar.MINUTE) > 0 ? -1 : 1);
        DayEntry evening = new DayEntry(moods.getEntries().get(0), earlierToday);
        evening.setNote("Quiet evening");
        // A one-element array lets the callback set a flag the test can read, since a captured
        // local must be effectively final.
        boolean[] saved = {false};
        Modules.getInstance().getEntryModule().saveEntries(Arrays.asList(walk, rain, evening), () -> saved[0] = true);
        settle(() -> saved[0], 100);

        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edit_text_search_query)).setText("walk");
        search.findViewById(R.id.btn_search).performClick();
        // The search button starts the results screen with an intent instead of showing results
        // itself. The test builds that screen from the same intent, so the screen sees whatever
        // the button put in it.
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultsActivity.class.getName(), results.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(SearchResultsActivity.class, results).setup().get();
        View root = list.getWindow().getDecorView();
        // The list fills after the screen is set up, so the test waits until the matching note
        // appears before asserting.
        settle(() -> !find(root, "Sunny walk").isEmpty(), 200);
        assertFalse("the matching entry is listed", find(root, "Sunny walk").isEmpty());
        assertTrue("the other entries are not", find(root, "Rainy day").isEmpty() && find(root, "Quiet evening").isEmpty());

        // Quiet evening was saved today, the same day as the walk, so it is the entry to wait for
        // once the whole-day switch is on.
        list.findViewById(R.id.switch_whole_day).performClick();
        settle(() -> !find(root, "Quiet evening").isEmpty(), 200);
        assertFalse("the whole-day switch adds the day's other entry", find(root, "Quiet evening").isEmpty());
        // None of the saved entries has a photo, so the photo filter leaves the list empty and the
        // no-results box must show.
        list.findViewById(R.id.switch_photos_only).performClick();
        settle(() -> find(root, "Sunny walk").isEmpty(), 200);
        assertTrue("no entry has a photo", find(root, "Sunny walk").isEmpty() && list.findViewById(R.id.no_results_found_box).isShown());
    }

    /**
     * Collects every view under root whose text contains text, ignoring case as findViewsWithText
     * does. An empty list means the text is not shown.
     */
    private static ArrayList<View> find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }
}
