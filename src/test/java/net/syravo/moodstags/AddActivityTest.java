/*
 * Adds an activity the way a person does, one screen at a time: the list starts the naming screen
 * for a result, and naming starts the icon picker. Because every screen is built on its own from
 * the intent its parent started, each result is handed back by hand with receiveResult, innermost
 * first. The list's controller is kept so the list can be paused while the other screens run and
 * resumed afterwards. The database is then polled until the stored tag appears.
 */
package net.syravo.moodstags;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import net.syravo.R;
import net.syravo.activities.NewTagSelectNameActivity;
import net.syravo.activities.SelectIconActivity;
import net.syravo.activities.TagsListActivity;
import net.syravo.database.EntriesDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;

/** On the activities list a person adds an activity: names it, keeps the offered icon or picks one; it is stored and listed. */
@RunWith(RobolectricTestRunner.class)
public class AddActivityTest {

    @Test
    public void namedActivityIsStoredAndListed() throws Exception {
        // The controller is kept, not just the activity, so the list can be paused and resumed
        // like a screen that is covered and then uncovered.
        ActivityController<TagsListActivity> screen = Robolectric.buildActivity(TagsListActivity.class).setup();
        Activity list = screen.get();
        settle(() -> false, 1);
        list.findViewById(R.id.button_primary).findViewById(R.id.card).performClick();
        IntentForResult[] toName = {null};
        // getNextStartedActivityForResult removes what it returns, so the first result found is
        // held in the slot rather than replaced by a later null.
        settle(() -> toName[0] != null || (toName[0] = shadowOf(list).getNextStartedActivityForResult()) != null, 300);
        assertEquals(NewTagSelectNameActivity.class.getName(), toName[0].intent.getComponent().getClassName());
        screen.pause();

        Activity naming = Robolectric.buildActivity(NewTagSelectNameActivity.class, toName[0].intent).setup().get();
        ((EditText) naming.findViewById(R.id.item_name).findViewById(R.id.text_name)).setText("Climbing");
        naming.findViewById(R.id.button_primary).findViewById(R.id.card).performClick();
        IntentForResult toIcon = shadowOf(naming).getNextStartedActivityForResult();
        assertEquals(SelectIconActivity.class.getName(), toIcon.intent.getComponent().getClassName());

        Activity icons = Robolectric.buildActivity(SelectIconActivity.class, toIcon.intent).setup().get();
        settle(() -> false, 1);
        // Nothing in the grid is tapped, so the icon offered by default is kept.
        icons.findViewById(R.id.button_primary).findViewById(R.id.card).performClick();
        // The icon picker's result goes to naming first; only then does naming finish with a
        // result the list can receive.
        shadowOf(naming).receiveResult(toIcon.intent, shadowOf(icons).getResultCode(), shadowOf(icons).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(naming).getResultCode());
        shadowOf(list).receiveResult(toName[0].intent, shadowOf(naming).getResultCode(), shadowOf(naming).getResultIntent());
        screen.resume();

        String stored = "SELECT group_concat(name) FROM table_tags";
        // Saving is asynchronous, so the table is polled until the single tag Climbing is stored.
        settle(() -> "Climbing".equals(DatabaseUtils.stringForQuery(EntriesDatabase.getInstance(list)
                .getReadableDatabase(), stored, null)), 300);
        assertEquals("Climbing", DatabaseUtils.stringForQuery(EntriesDatabase.getInstance(list).getReadableDatabase(), stored, null));
        // Back on the list (it reloads on resume), the new activity is shown.
        ArrayList<View> shown = new ArrayList<>();
        settle(() -> {
            shown.clear();
            list.getWindow().getDecorView().findViewsWithText(shown, "Climbing", View.FIND_VIEWS_WITH_TEXT);
            return !shown.isEmpty();
        }, 300);
        assertFalse("the list shows the new activity", shown.isEmpty());
    }

    @Test
    public void iconPickerSaveIsOnTheWindowAndSavesThePickedIcon() throws Exception {
        ActivityController<TagsListActivity> screen = Robolectric.buildActivity(TagsListActivity.class).setup();
        Activity list = screen.get();
        settle(() -> false, 1);
        list.findViewById(R.id.button_primary).findViewById(R.id.card).performClick();
        IntentForResult[] toName = {null};
        settle(() -> toName[0] != null || (toName[0] = shadowOf(list).getNextStartedActivityForResult()) != null, 300);
        Activity naming = Robolectric.buildActivity(NewTagSelectNameActivity.class, toName[0].intent).setup().get();
        ((EditText) naming.findViewById(R.id.item_name).findViewById(R.id.text_name)).setText("Rowing");
        naming.findViewById(R.id.button_primary).findViewById(R.id.card).performClick();
        IntentForResult toIcon = shadowOf(naming).getNextStartedActivityForResult();

        Activity icons = Robolectric.buildActivity(SelectIconActivity.class, toIcon.intent).setup().get();
        settle(() -> false, 1);
        net.syravo.goals.Diary.laidOut(icons);
        // Taps the third icon of the first category, as a person picks one.
        RecyclerView grid = icons.findViewById(R.id.recycler_view);
        // Counts grid items of view type 2, the icons, until three have been seen, leaving third
        // one past the third icon. For example, with a header at 0 and icons at 1 to 3, the loop
        // stops at 4, so the third icon is at position 3.
        int third = 0;
        for (int seen = 0; seen < 3; third++) {
            seen += grid.getAdapter().getItemViewType(third) == 2 ? 1 : 0;
        }
        // The tapped icon's item id is what the tags table should store as the icon.
        int picked = (int) grid.getAdapter().getItemId(third - 1);
        grid.getLayoutManager().findViewByPosition(third - 1).performClick();
        View save = icons.findViewById(R.id.button_primary);
        int[] at = new int[2];
        save.getLocationInWindow(at);
        // The check takes 1920 px as the bottom of the window and requires the whole Save button
        // to lie above it and below the top edge.
        assertTrue("Save lies within the window", save.isShown() && at[1] > 0 && at[1] + save.getHeight() <= 1920);
        // The screen has a second button id, primary_button; it must stay hidden so that only one
        // Save shows.
        assertFalse("no second Save", icons.findViewById(R.id.primary_button).isShown());
        save.findViewById(R.id.card).performClick();

        shadowOf(naming).receiveResult(toIcon.intent, shadowOf(icons).getResultCode(), shadowOf(icons).getResultIntent());
        shadowOf(list).receiveResult(toName[0].intent, shadowOf(naming).getResultCode(), shadowOf(naming).getResultIntent());
        String icon = "SELECT group_concat(icon) FROM table_tags WHERE name = 'Rowing'";
        settle(() -> DatabaseUtils.stringForQuery(EntriesDatabase.getInstance(list).getReadableDatabase(), icon, null) != null, 300);
        // The stored icon must be the picked item's id, not the icon offered by default.
        assertEquals(String.valueOf(picked), DatabaseUtils.stringForQuery(EntriesDatabase.getInstance(list).getReadableDatabase(), icon, null));
    }
}
