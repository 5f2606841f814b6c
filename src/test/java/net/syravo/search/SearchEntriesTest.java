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

/** A text search finds the entry whose note holds the words, and only that one. */
@RunWith(RobolectricTestRunner.class)
public class SearchEntriesTest {

    @Test
    public void searchListsOnlyMatchingEntries() throws Exception {
        EntryListPresenter moods = Modules.getInstance().getSyncStateModule();
        moods.initDefaultEntries();
        settle(() -> !moods.getEntries().isEmpty(), 100);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        DayEntry walk = new DayEntry(moods.getEntries().get(0), Calendar.getInstance());
        walk.setNote("Sunny walk");
        DayEntry rain = new DayEntry(moods.getEntries().get(0), yesterday);
        rain.setNote("Rainy day");
        boolean[] saved = {false};
        Modules.getInstance().getEntryModule().saveEntries(Arrays.asList(walk, rain), () -> saved[0] = true);
        settle(() -> saved[0], 100);

        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edit_text_search_query)).setText("walk");
        search.findViewById(R.id.btn_search).performClick();
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultsActivity.class.getName(), results.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(SearchResultsActivity.class, results).setup().get();
        View root = list.getWindow().getDecorView();
        settle(() -> !find(root, "Sunny walk").isEmpty(), 200);
        assertFalse("the matching entry is listed", find(root, "Sunny walk").isEmpty());
        assertTrue("the other entry is not", find(root, "Rainy day").isEmpty());
    }

    private static ArrayList<View> find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }
}
