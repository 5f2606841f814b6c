/*
 * Robolectric tests for tag groups, which the UI calls groups of activities. They drive the group
 * store, the groups list, the group edit screen and the screens it opens for results, and check
 * every change in table_tags and table_tag_groups through `query`. The setup clears both tables
 * and the data module's caches. Shared helpers tap views by their text, open a row's context menu,
 * press dialog buttons by label and scroll to the group settings. Screens are chained by capturing
 * each started intent and handing results back with `receiveResult`.
 */
package net.syravo.moodstags;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.view.ViewGroup;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.woxthebox.draglistview.DragListView;
import net.syravo.R;
import android.widget.CompoundButton;
import android.widget.EditText;
import net.syravo.goals.Diary;
import net.syravo.activities.EditTagGroupActivity;
import net.syravo.activities.MoveTagsActivity;
import net.syravo.activities.NewTagGroupStoreActivity;
import net.syravo.activities.NewTagSelectNameActivity;
import net.syravo.activities.SelectIconActivity;
import net.syravo.icons.CachedIcon;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.presenter.Modules;
import net.syravo.activities.TagGroupsListActivity;
import net.syravo.activities.TagsListActivity;
import net.syravo.database.EntriesDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

import unnamed.DataModuleProvider;

/** Groups of activities: the store's Save opens the groups list, where groups are archived, restored, dragged and deleted. */
@RunWith(RobolectricTestRunner.class)
public class TagGroupsTest {

    /**
     * Returns the first column of the first row as text, using the given activity as the database
     * context.
     */
    static String query(Activity a, String sql) {
        return DatabaseUtils.stringForQuery(EntriesDatabase.getInstance(a).getReadableDatabase(), sql, null);
    }

    /** Taps the clickable view holding the given text (a row or a menu item). */
    static void tapText(View root, String text) {
        // Taps the first match. Climbs to the nearest ancestor with a click listener, because the
        // text view itself usually has none. No match throws from get(0).
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Scrolls the group screen's list to its end, where the group settings are, as a person would, and taps the
     *  setting that reads the given word; the row must show above the bottom buttons. */
    static void tapSetting(Activity screen, String word) throws InterruptedException {
        DragListView list = screen.findViewById(R.id.tag_list);
        // Scrolls to the last adapter item, where the settings rows sit, then lets layout run
        // before the row is searched.
        list.getRecyclerView().scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle(() -> false, 1);
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        int[] row = new int[2];
        int[] buttons = new int[2];
        found.get(0).getLocationInWindow(row);
        ((View) screen.findViewById(R.id.button_primary).getParent()).getLocationInWindow(buttons);
        // The row's bottom edge must not pass the top of the bottom buttons' container, or a
        // finger could not reach it.
        assertTrue(word + " lies under the buttons", row[1] + found.get(0).getHeight() <= buttons[1]);
        tapText(list, word);
    }

    /** Taps the latest dialog's button that reads the given word. */
    static void dialogButton(String word) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Tries each of the dialog's action buttons in turn and clicks the first whose text
        // matches. If none matches, it fails with the missing word.
        for (DialogAction action : DialogAction.values()) {
            if (word.contentEquals(dialog.getActionButton(action).getText())) {
                dialog.getActionButton(action).performClick();
                return;
            }
        }
        throw new AssertionError("no button " + word);
    }

    /** Opens the context menu of the group row with the given text and taps one of its items. */
    static void groupMenu(Activity list, String row, String item) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        list.findViewById(R.id.tag_groups_list).findViewsWithText(found, row, View.FIND_VIEWS_WITH_TEXT);
        View rowView = found.get(0);
        // Climbs from the row's text to the first ancestor that contains the context-menu icon.
        while (rowView.findViewById(R.id.icon_context_menu) == null) {
            rowView = (View) rowView.getParent();
        }
        rowView.findViewById(R.id.icon_context_menu).performClick();
        tapText(list.findViewById(R.id.context_menu_container), item);
        // Waits until a dialog is showing, since each menu item used here opens one.
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 100);
    }

    /** The database outlives a test in this JVM: each test starts with no activities and no groups. */
    @Before
    public void noActivities() {
        android.database.sqlite.SQLiteDatabase db = EntriesDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.delete("table_tags", null, null);
        db.delete("table_tag_groups", null, null);
        // Clears cached data, so the data module does not serve groups and tags from before the
        // rows were deleted.
        DataModuleProvider.getDataModule().clearAllCaches();
    }

    @Test
    public void storeSaveListsGroupsThatAreArchivedRestoredDraggedAndDeleted() throws Exception {
        Activity tags = Robolectric.buildActivity(TagsListActivity.class).setup().get();
        settle(() -> false, 1);
        // The secondary button starts the group store for a result.
        tags.findViewById(R.id.button_secondary).findViewById(R.id.card).performClick();
        IntentForResult toStore = shadowOf(tags).getNextStartedActivityForResult();
        assertEquals(NewTagGroupStoreActivity.class.getName(), toStore.intent.getComponent().getClassName());

        Activity store = Robolectric.buildActivity(NewTagGroupStoreActivity.class, toStore.intent).setup().get();
        settle(() -> false, 1);
        ViewGroup rows = store.findViewById(R.id.container);
        // Picks the first and third store rows. The order check further down shows them as
        // "Social" and "Sleep".
        rows.getChildAt(0).performClick();
        rows.getChildAt(2).performClick();
        settle(() -> false, 1);
        store.findViewById(R.id.button_primary).findViewById(R.id.card).performClick();
        settle(store::isFinishing, 300);
        // Hands the store's result back to the tags list, which then starts the groups list.
        shadowOf(tags).receiveResult(toStore.intent, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
        Intent toGroups = shadowOf(tags).getNextStartedActivity();
        assertEquals(TagGroupsListActivity.class.getName(), toGroups.getComponent().getClassName());
        assertEquals("Social,Sleep", query(tags, "SELECT group_concat(name) FROM (SELECT name FROM table_tag_groups ORDER BY order_number)"));

        TagGroupsListActivity list = Robolectric.buildActivity(TagGroupsListActivity.class, toGroups).setup().get();
        settle(() -> false, 1);
        // Concatenates the state of every tag in "Social". The tests read 0 as active and expect
        // every state to move off 0 on archive.
        String socialTags = "SELECT group_concat(t.state) FROM table_tags t JOIN table_tag_groups g ON t.id_tag_group = g.id WHERE g.name = 'Social'";

        // Rows show the name with the tag count: "Social" has 4 tags.
        groupMenu(list, "Social (4x)", "Archive");
        dialogButton("Archive");
        // After the confirmation, no tag of "Social" may still have state 0.
        settle(() -> !query(list, socialTags).contains("0"), 300);
        assertTrue(query(list, socialTags), !query(list, socialTags).contains("0"));
        settle(() -> false, 1);

        groupMenu(list, "Social (4x)", "Restore");
        // Restoring needs no confirmation. All four tags return to state 0.
        settle(() -> "0,0,0,0".equals(query(list, socialTags)), 300);
        assertEquals("0,0,0,0", query(list, socialTags));
        settle(() -> false, 1);

        // A drag of Sleep above Social, as the list calls its listener: start, move, drop.
        DragListView dragList = list.findViewById(R.id.tag_groups_list);
        Field listenerField = DragListView.class.getDeclaredField("mDragListListener");
        listenerField.setAccessible(true);
        DragListView.DragListListener drag = (DragListView.DragListListener) listenerField.get(dragList);
        // "Sleep" sits at adapter position 2 and "Social" at 1. The end call with 2 and 1 stores
        // the new order.
        drag.onItemDragStarted(2);
        dragList.getAdapter().changeItemPosition(2, 1);
        drag.onItemDragEnded(2, 1);
        String order = "SELECT group_concat(name) FROM (SELECT name FROM table_tag_groups ORDER BY order_number)";
        settle(() -> "Sleep,Social".equals(query(list, order)), 300);
        assertEquals("Sleep,Social", query(list, order));
        settle(() -> false, 1);

        groupMenu(list, "Sleep (4x)", "Delete");
        // Deleting asks twice. The second "Delete" answers a further dialog.
        dialogButton("Delete");
        settle(() -> false, 1);
        dialogButton("Delete");
        // Only "Social" is left in table_tag_groups.
        settle(() -> "Social".equals(query(list, "SELECT group_concat(name) FROM table_tag_groups")), 300);
        assertEquals("Social", query(list, "SELECT group_concat(name) FROM table_tag_groups"));
    }

    @Test
    public void customGroupGetsActivitiesIsRenamedArchivedAndDeleted() throws Exception {
        boolean[] seeded = {false};
        // Seeds the tag "Dog", which is later moved into the new group.
        Modules.getInstance().getEntryModule().saveTag(new Tag("Dog", CachedIcon.forId(1)), () -> seeded[0] = true);
        settle(() -> seeded[0], 300);

        Activity store = Robolectric.buildActivity(NewTagGroupStoreActivity.class).setup().get();
        store.findViewById(R.id.item_add_new).performClick();
        MaterialDialog naming = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) naming.getCustomView().findViewById(R.id.edit_text)).setText("Pets");
        naming.getActionButton(DialogAction.POSITIVE).performClick();
        IntentForResult[] toGroup = {null};
        // getNextStartedActivityForResult removes the intent it returns, so the first non-null one
        // is kept in the array instead of being fetched again on the next poll.
        settle(() -> toGroup[0] != null || (toGroup[0] = shadowOf(store).getNextStartedActivityForResult()) != null, 300);
        assertEquals(EditTagGroupActivity.class.getName(), toGroup[0].intent.getComponent().getClassName());

        // The controller is kept so the screen can be paused and resumed once "Cat" is saved.
        ActivityController<EditTagGroupActivity> screen = Robolectric.buildActivity(EditTagGroupActivity.class, toGroup[0].intent).setup();
        EditTagGroupActivity group = screen.get();
        settle(() -> false, 1);
        // Adds the activity "Cat" to the group.
        group.findViewById(R.id.button_primary).findViewById(R.id.card).performClick();
        IntentForResult[] toName = {null};
        settle(() -> toName[0] != null || (toName[0] = shadowOf(group).getNextStartedActivityForResult()) != null, 300);
        Activity name = Robolectric.buildActivity(NewTagSelectNameActivity.class, toName[0].intent).setup().get();
        ((EditText) name.findViewById(R.id.item_name).findViewById(R.id.text_name)).setText("Cat");
        name.findViewById(R.id.button_primary).findViewById(R.id.card).performClick();
        // Naming "Cat" starts the icon picker for a result.
        IntentForResult toIcon = shadowOf(name).getNextStartedActivityForResult();
        Activity icons = Robolectric.buildActivity(SelectIconActivity.class, toIcon.intent).setup().get();
        settle(() -> false, 1);
        // Confirms the icon picker's preselected icon.
        icons.findViewById(R.id.button_primary).findViewById(R.id.card).performClick();
        // Results go back innermost first: the icon to the name screen, then the name screen's
        // result to the group screen.
        shadowOf(name).receiveResult(toIcon.intent, shadowOf(icons).getResultCode(), shadowOf(icons).getResultIntent());
        shadowOf(group).receiveResult(toName[0].intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        String inGroup = "SELECT group_concat(t.name) FROM table_tags t JOIN table_tag_groups g ON t.id_tag_group = g.id WHERE g.name = 'Pets'";
        settle(() -> "Cat".equals(query(group, inGroup)), 300);
        assertEquals("Cat", query(group, inGroup));
        // Pause and resume so the group screen shows "Cat" before the move screen is opened.
        screen.pause().resume();
        settle(() -> false, 1);

        // Moves "Dog" into the group.
        group.findViewById(R.id.button_secondary).findViewById(R.id.card).performClick();
        IntentForResult toMove = shadowOf(group).getNextStartedActivityForResult();
        assertEquals(MoveTagsActivity.class.getName(), toMove.intent.getComponent().getClassName());
        Activity move = Robolectric.buildActivity(MoveTagsActivity.class, toMove.intent).setup().get();
        settle(() -> false, 1);
        tapText(move.findViewById(R.id.recycler_view), "Dog");
        // "Cat" is in the group already: its box stays checked under a finger.
        ArrayList<View> cat = new ArrayList<>();
        move.findViewById(R.id.recycler_view).findViewsWithText(cat, "Cat", View.FIND_VIEWS_WITH_TEXT);
        // The checkbox is a sibling of the name's text view, so it is found through the text's
        // parent.
        CompoundButton catBox = ((View) cat.get(0).getParent()).findViewById(R.id.checkbox);
        Diary.finger(Diary.laidOut(move), catBox);
        assertTrue("Cat stays checked", catBox.isChecked());
        move.findViewById(R.id.button_primary).findViewById(R.id.card).performClick();
        settle(move::isFinishing, 300);
        shadowOf(group).receiveResult(toMove.intent, shadowOf(move).getResultCode(), shadowOf(move).getResultIntent());
        // Rewrites the query to sort names in a subquery: SELECT group_concat(name) FROM (SELECT
        // t.name FROM ... WHERE g.name = 'Pets' ORDER BY t.name). This gives "Cat,Dog" whatever
        // the row order.
        assertEquals("Cat,Dog", query(group, inGroup.replace("t.name)", "t.name) FROM (SELECT t.name").replace("'Pets'", "'Pets' ORDER BY t.name)").replace("SELECT group_concat(t.name) FROM (", "SELECT group_concat(name) FROM (")));
        settle(() -> false, 1);

        // Renames the group, then goes back: the store hands the group on to the list.
        tapSetting(group, "Name");
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.getCustomView().findViewById(R.id.edit_text)).setText("Animals");
        rename.getActionButton(DialogAction.POSITIVE).performClick();
        String named = "SELECT count(*) FROM table_tag_groups WHERE name = 'Animals'";
        settle(() -> "1".equals(query(group, named)), 300);
        assertEquals("1", query(group, named));
        // Going back makes the group screen set its result. Handed to the store, that result
        // becomes the store's own RESULT_OK with the group to highlight.
        group.onBackPressed();
        shadowOf(store).receiveResult(toGroup[0].intent, shadowOf(group).getResultCode(), shadowOf(group).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
        // The store hands the group on as the first item of a parcelable list under
        // TAG_GROUP_TO_HIGHLIGHT.
        TagGroup handedOn = (TagGroup) shadowOf(store).getResultIntent().getParcelableArrayListExtra("TAG_GROUP_TO_HIGHLIGHT").get(0);
        assertEquals("Animals", handedOn.getName());

        // From the groups list the group screen archives the group, then deletes it.
        EditTagGroupActivity again = Robolectric.buildActivity(EditTagGroupActivity.class,
                new Intent(store, EditTagGroupActivity.class).putExtra("TAG_GROUP", handedOn)).setup().get();
        settle(() -> false, 1);
        tapSetting(again, "Archive");
        // Waits until the latest dialog is no longer the rename dialog, so the archive
        // confirmation is the one answered.
        settle(() -> ShadowDialog.getLatestDialog() != rename, 100);
        dialogButton("Archive");
        // The same join, reading tag states of "Animals". After archiving, both "Cat" and "Dog"
        // read 1.
        String states = inGroup.replace("t.name", "t.state").replace("'Pets'", "'Animals'");
        settle(() -> "1,1".equals(query(again, states)), 300);
        assertEquals("1,1", query(again, states));
        settle(() -> false, 1);
        tapSetting(again, "Delete");
        settle(() -> false, 1);
        // Deleting from the group screen also asks twice before it closes.
        dialogButton("Delete");
        settle(() -> false, 1);
        dialogButton("Delete");
        settle(again::isFinishing, 300);
        // No group named "Animals" is left.
        assertEquals("0", query(again, named));
    }
}
