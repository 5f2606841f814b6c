/*
 * Seeds activities, groups and scales through the entry module, then builds each editing screen
 * from an intent holding the group, tag or scale id it needs. Results are checked in two ways: by
 * walking a screen's views with texts, and by reading the entries database with query. Drags are
 * replayed by calling DragListView's own listener around an adapter move. Every step polls with
 * settle, because loading and saving finish asynchronously.
 */
package net.syravo.moodstags;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.woxthebox.draglistview.DragListView;
import net.syravo.R;
import net.syravo.activities.EditScaleActivity;
import net.syravo.activities.EditTagGroupActivity;
import net.syravo.activities.EntityPickerActivity;
import net.syravo.activities.GroupAndScaleStoreActivity;
import net.syravo.activities.MoveToGroupActivity;
import net.syravo.activities.ReorderTagEntitiesActivity;
import net.syravo.activities.SelectIconActivity;
import net.syravo.database.EntriesDatabase;
import net.syravo.icons.CachedIcon;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.presenter.Modules;
import net.syravo.presenter.YearlyReportDataContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;


/** Activity editing screens: icon categories and banner, dragging activities on the reorder and group screens, the move-to-group screen, the group and scale store, scale and picker screens. */
@RunWith(RobolectricTestRunner.class)
public class ActivityEditorScreensTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final YearlyReportDataContract data = Modules.getInstance().getEntryModule();

    /**
     * Returns the first column of the first row as text. group_concat yields null when no row
     * matches, which is why the waits call equals on a string literal.
     */
    static String query(String sql) {
        return DatabaseUtils.stringForQuery(EntriesDatabase.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase(), sql, null);
    }

    /**
     * Collects TextView text depth first: a parent comes before its children, and siblings keep
     * child order. A list of one-text rows therefore reads top to bottom, e.g. [Dog, Cat].
     */
    static List<String> texts(View root) {
        List<String> found = new ArrayList<>();
        collect(root, found);
        return found;
    }

    private static void collect(View view, List<String> found) {
        // EditText and Button extend TextView, so their text is collected too.
        if (view instanceof android.widget.TextView) {
            found.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * The listener is private to DragListView, so reflection reads it; calling its start and end
     * methods lets a test replay a drag without touch events.
     */
    static DragListView.DragListListener dragListener(DragListView list) throws Exception {
        Field field = DragListView.class.getDeclaredField("mDragListListener");
        field.setAccessible(true);
        return (DragListView.DragListListener) field.get(list);
    }

    static void tapRow(RecyclerView rows, String text) throws Exception {
        // A condition that is never true makes settle run to its short bound, letting posted
        // binding finish before the rows are searched.
        settle(() -> false, 1);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        // Fails with every row's text in the message, so the message shows what the list held
        // instead.
        throw new AssertionError("no row " + text + " in " + texts(rows));
    }

    private void saveTags(String... names) throws Exception {
        int[] saved = {0};
        for (String name : names) {
            data.saveTag(new Tag(name, CachedIcon.forId(1)), () -> saved[0]++);
        }
        // Counts one per finished save and waits for all of them, since the saves complete
        // asynchronously.
        settle(() -> saved[0] == names.length, 300);
    }

    @Test
    public void iconCategoryFilterScrollsToTheCategoryAndBannerOpensPremium() throws Exception {
        Activity icons = Robolectric.buildActivity(SelectIconActivity.class,
                new Intent(app, SelectIconActivity.class).putExtra("TAG_ENTRY", new Tag("Dog", CachedIcon.forId(1)))).setup().get();
        settle(() -> false, 1);
        RecyclerView grid = icons.findViewById(R.id.recycler_view);
        icons.findViewById(R.id.icon_filter).performClick();
        RecyclerView categories = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        // Measuring and laying out the dialog's list on a 1000 by 3000 area makes it create
        // category rows, which the loop below then searches.
        categories.measure(0, 0);
        categories.layout(0, 0, 1000, 3000);
        View goals = null;
        for (int i = 0; i < categories.getChildCount(); i++) {
            if ("Goals".contentEquals(((android.widget.TextView) categories.getChildAt(i)).getText())) {
                goals = categories.getChildAt(i);
            }
        }
        goals.performClick();
        settle(() -> false, 1);
        // After the Goals filter is picked, the first visible grid item must be the Goals
        // section's row.
        int first = ((LinearLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition();
        assertTrue(texts(grid.getLayoutManager().findViewByPosition(first)).contains("Goals"));

        grid.scrollToPosition(0);
        settle(() -> false, 1);
        // Position 0 of the grid is the missing-icon banner; tapping it must start a screen whose
        // class name contains premium.
        assertTrue(texts(grid.getChildAt(0)).contains("Missing an icon?"));
        grid.getChildAt(0).performClick();
        assertTrue(shadowOf(icons).getNextStartedActivity().getComponent().getClassName().contains("premium"));
    }

    @Test
    public void reorderScreenAndGroupScreenSaveDraggedActivities() throws Exception {
        TagGroup[] group = {null};
        data.createTagGroup("Pets", created -> group[0] = created);
        settle(() -> group[0] != null, 300);
        int[] saved = {0};
        data.saveTag(new Tag("Dog", CachedIcon.forId(1), 1, 0, group[0]), () -> saved[0]++);
        data.saveTag(new Tag("Cat", CachedIcon.forId(2), 2, 1, group[0]), () -> saved[0]++);
        settle(() -> saved[0] == 2, 300);

        Activity reorder = Robolectric.buildActivity(ReorderTagEntitiesActivity.class,
                new Intent(app, ReorderTagEntitiesActivity.class).putExtra("TAG_GROUP", group[0])).setup().get();
        settle(() -> false, 1);
        DragListView rows = reorder.findViewById(R.id.recycler_view);
        assertEquals("[Dog, Cat]", texts(rows).toString());
        DragListView.DragListListener drag = dragListener(rows);
        // Replays a finger drag of the second row, Cat, to the top: start at 1, move adapter item
        // 1 to 0, end at 1 to 0.
        drag.onItemDragStarted(1);
        rows.getAdapter().changeItemPosition(1, 0);
        drag.onItemDragEnded(1, 0);
        // The inner ORDER BY on order_number feeds the names in their stored order, so Cat,Dog
        // means the drag was saved.
        String order = "SELECT group_concat(name) FROM (SELECT t.name FROM table_tags t JOIN table_tag_groups g"
                + " ON t.id_tag_group = g.id WHERE g.name = 'Pets' ORDER BY t.order_number)";
        settle(() -> "Cat,Dog".equals(query(order)), 300);
        assertEquals("Cat,Dog", query(order));

        // The group screen's list (that of the activities list) takes a drag of Dog back above Cat.
        Activity groupScreen = Robolectric.buildActivity(EditTagGroupActivity.class,
                new Intent(app, EditTagGroupActivity.class).putExtra("TAG_GROUP", group[0])).setup().get();
        settle(() -> false, 1);
        DragListView tags = groupScreen.findViewById(R.id.tag_list);
        List<Object> items = tags.getAdapter().getItemList();
        int dog = -1;
        // The group screen's item list holds tags among other items, so it is scanned for the Tag
        // named Dog; dog stays -1 if there is none.
        for (int i = 0; i < items.size(); i++) {
            dog = items.get(i) instanceof Tag && "Dog".equals(((Tag) items.get(i)).getName()) ? i : dog;
        }
        DragListView.DragListListener tagDrag = dragListener(tags);
        tagDrag.onItemDragStarted(dog);
        // The drag moves Dog to the slot just above it, which after the first drag is expected to
        // hold Cat.
        tags.getAdapter().changeItemPosition(dog, dog - 1);
        tagDrag.onItemDragEnded(dog, dog - 1);
        settle(() -> "Dog,Cat".equals(query(order)), 300);
        assertEquals("Dog,Cat", query(order));
    }

    @Test
    public void moveToGroupListsOtherActivitiesAndMovesThePickedOnes() throws Exception {
        saveTags("Walk", "Read");
        TagGroup[] group = {null};
        data.createTagGroup("Hobbies", created -> group[0] = created);
        settle(() -> group[0] != null, 300);

        Activity move = Robolectric.buildActivity(MoveToGroupActivity.class,
                new Intent(app, MoveToGroupActivity.class).putExtra("TAG_GROUP", group[0])).setup().get();
        settle(() -> false, 1);
        RecyclerView rows = move.findViewById(R.id.recycler_view);
        assertTrue(texts(rows).containsAll(java.util.Arrays.asList("Walk", "Read")));
        // Only the row holding Read is tapped, so only Read should move into the group.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("Read")) {
                rows.getChildAt(i).performClick();
            }
        }
        settle(() -> false, 1);
        move.findViewById(R.id.button_primary).findViewById(R.id.card).performClick();
        settle(move::isFinishing, 300);
        // Hobbies must now hold Read alone; Walk, which was not tapped, stays out.
        assertEquals("Read", query("SELECT group_concat(t.name) FROM table_tags t JOIN table_tag_groups g ON t.id_tag_group = g.id WHERE g.name = 'Hobbies'"));
    }

    @Test
    public void storeAddsPickedGroupAndScaleWhichScaleAndPickerScreensShow() throws Exception {
        Activity store = Robolectric.buildActivity(GroupAndScaleStoreActivity.class).setup().get();
        settle(() -> false, 1);
        RecyclerView rows = store.findViewById(R.id.recycler_view);
        // Social is tapped, then the right-hand control is pressed and, after a settle, Pain is
        // tapped in the same list before saving.
        tapRow(rows, "Social");
        store.findViewById(R.id.clickable_right).performClick();
        settle(() -> false, 1);
        tapRow(rows, "Pain");
        store.findViewById(R.id.button_primary).findViewById(R.id.card).performClick();
        settle(store::isFinishing, 300);
        assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
        assertEquals("1", query("SELECT count(*) FROM table_tag_groups WHERE name = 'Social'"));
        // Adding the Social group also adds its activities, Family among them.
        assertTrue(query("SELECT group_concat(t.name) FROM table_tags t JOIN table_tag_groups g ON t.id_tag_group = g.id WHERE g.name = 'Social'").contains("Family"));

        Activity scale = Robolectric.buildActivity(EditScaleActivity.class,
                new Intent(app, EditScaleActivity.class).putExtra("SCALE_ID", Long.parseLong(query("SELECT max(id) FROM table_scales")))).setup().get();
        settle(() -> false, 1);
        assertTrue(texts(scale.findViewById(R.id.recycler_view)).containsAll(java.util.Arrays.asList("Pain", "Mild", "Severe")));

        Activity picker = Robolectric.buildActivity(EntityPickerActivity.class, new Intent(app, EntityPickerActivity.class)).setup().get();
        settle(() -> false, 1);
        // The picker stays open and lists Family, an activity the store just added.
        assertFalse(picker.isFinishing());
        assertTrue(texts(picker.getWindow().getDecorView()).contains("Family"));
    }
}
