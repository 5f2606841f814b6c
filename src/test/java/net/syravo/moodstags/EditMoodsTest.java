/*
 * Robolectric tests that drive the mood editing screens and check each outcome both on screen and
 * in the SQLite tables through `query`. The setup resets table_moods to the defaults plus two
 * custom moods in the GOOD group, and waits on the shared presenter's callbacks through `settle`.
 * Tests reach DragListView's private drag callback and listener by reflection to stand in for a
 * finger drag. Intents pass between screens through a Parcel round trip, and results come back
 * with `receiveResult`. `indexOf` finds moods by their label, and `offeredToEdit` counts how often
 * the entry form offers a mood.
 */
package net.syravo.moodstags;

import static net.syravo.Settle.settle;
import static net.syravo.activities.EntrySteps.onboard;
import static net.syravo.activities.EntrySteps.shown;
import static net.syravo.activities.EntrySteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import net.syravo.AppPreferences;
import net.syravo.activities.MoodIconPackPreviewActivity;
import net.syravo.model.packs.MoodPack;
import org.robolectric.android.controller.ActivityController;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.woxthebox.draglistview.DragListView;
import net.syravo.R;
import net.syravo.activities.EditMoodActivity;
import net.syravo.activities.EditMoodsActivity;
import net.syravo.activities.FormActivity;
import net.syravo.activities.NewMoodActivity;
import net.syravo.activities.OverviewActivity;
import net.syravo.activities.ReplaceMoodActivity;
import net.syravo.activities.SelectMoodActivity;
import net.syravo.database.EntriesDatabase;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.emoji.MoodIcon;
import net.syravo.goals.Diary;
import net.syravo.model.DayEntry;
import net.syravo.photos.PhotoDirectories;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;
import net.syravo.util.FileUriHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** More → Edit moods: custom moods dragged into a new order, deleted, replaced by another mood, renamed and replaced from a mood's screen; mood packs previewed and chosen. */
@RunWith(RobolectricTestRunner.class)
public class EditMoodsTest {

    /**
     * Presenter from the Modules singleton. The setup adds moods through it, and tests read its
     * loaded entries to find moods by label and to see that a reload happened.
     */
    private final EntryListPresenter moods = Modules.getInstance().getSyncStateModule();

    /**
     * Returns the first column of the first row as text. Tests pair it with group_concat or
     * count(*), which yield exactly one row, so a whole result compares as a single string such as
     * "Sleepy,Calm" or "0".
     */
    static String query(String sql) {
        return DatabaseUtils.stringForQuery(EntriesDatabase.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase(), sql, null);
    }

    /** The default moods and two custom ones, "Calm" and "Sleepy", in the group "good". */
    @Before
    public void twoCustomMoods() throws Exception {
        // The database outlives a test in this JVM: each test starts from the defaults again.
        EntriesDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().delete("table_moods", null, null);
        // Puts the built-in moods back after the table was emptied, so every test sees them with
        // fresh ids.
        moods.initDefaultEntries();
        // "Calm" is added before "Sleepy", which is why the drag test can expect "Sleepy" right
        // after "Calm" in the list.
        for (String name : new String[]{"Calm", "Sleepy"}) {
            Mood mood = new Mood();
            mood.setMoodGroup(MoodGroup.GOOD);
            mood.setIcon(MoodIcon.SMILING_FACE_WITH_OPEN_MOUTH);
            mood.setCustomName(name);
            mood.setActive(true);
            // A one-element array, because the callback lambda may only capture an effectively
            // final local but still has to set a flag.
            boolean[] added = {false};
            // Waits for the presenter to hold entries before adding, so the add runs against a
            // loaded list.
            settle(() -> !moods.getEntries().isEmpty(), 300);
            moods.addEntry(mood, () -> added[0] = true);
            // Waits both for the add's callback and for the presenter's list to be non-empty
            // again.
            settle(() -> added[0] && !moods.getEntries().isEmpty(), 300);
        }
    }

    @Test
    public void moodGroupIconsKeepTheirOwnColours() {
        // Fetches GREAT's drawable first and AWFUL's right after. The assertion then checks that
        // GREAT's drawable still carries GREAT's colour, so building another group's drawable must
        // not recolour one already handed out.
        Activity context = Robolectric.setupActivity(Activity.class);
        GradientDrawable great = (GradientDrawable) MoodGroup.GREAT.getDrawable(context);
        MoodGroup.AWFUL.getDrawable(context); // drawn next, as in a card that lists every group
        assertEquals(MoodGroup.GREAT.getColor(context), great.getColor().getDefaultColor());
    }

    @Test
    public void customMoodIsDraggedAndDeleted() throws Exception {
        Activity screen = Robolectric.buildActivity(EditMoodsActivity.class).setup().get();
        // A condition that is never true, with a limit of 1: lets pending work run once so the
        // list is filled before its items are read.
        settle(() -> false, 1);
        DragListView list = screen.findViewById(R.id.edit_moods_list);
        List<Object> items = list.getAdapter().getItemList();
        // Indexes into the adapter's item list, which also holds non-Mood items. `indexOf` skips
        // those, so the positions are adapter positions.
        int sleepy = indexOf(items, "Sleepy");
        int calm = indexOf(items, "Calm");
        assertEquals(calm + 1, sleepy);
        // A drag of "Sleepy" above "Calm", as the list calls its listener and callback.
        Field callbackField = DragListView.class.getDeclaredField("mDragListCallback");
        callbackField.setAccessible(true);
        DragListView.DragListCallback callback = (DragListView.DragListCallback) callbackField.get(list);
        assertTrue(callback.canDragItemAtPosition(sleepy));
        assertTrue(callback.canDropItemAtPosition(calm));
        assertFalse("never first under a group header", callback.canDropItemAtPosition(1));
        Field listenerField = DragListView.class.getDeclaredField("mDragListListener");
        listenerField.setAccessible(true);
        DragListView.DragListListener drag = (DragListView.DragListListener) listenerField.get(list);
        // The same three calls a real drag makes: start at Sleepy's position, move the item in the
        // adapter, then end with the from and to positions. The end call is what the test relies
        // on to store the new order.
        drag.onItemDragStarted(sleepy);
        list.getAdapter().changeItemPosition(sleepy, calm);
        drag.onItemDragEnded(sleepy, calm);
        // Sorts in a subquery by order_number before concatenating, so the string shows the stored
        // order rather than the row order.
        String order = "SELECT group_concat(name) FROM (SELECT name FROM table_moods WHERE name IN ('Calm', 'Sleepy') ORDER BY order_number)";
        settle(() -> "Sleepy,Calm".equals(query(order)), 300);
        assertEquals("Sleepy,Calm", query(order));

        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, "Calm", View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        // Climbs from the text view to its first ancestor that contains the context-menu icon,
        // which is the whole row.
        while (row.findViewById(R.id.icon_context_menu) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.icon_context_menu).performClick();
        found.clear();
        // The menu's items are looked up inside context_menu_container on the screen, not inside
        // the row.
        screen.findViewById(R.id.context_menu_container).findViewsWithText(found, "Delete", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Runs after the confirmation dialog's positive button. Deletion is asynchronous, so the
        // count is polled until it reaches "0".
        settle(() -> "0".equals(query("SELECT count(*) FROM table_moods WHERE name = 'Calm'")), 300);
        assertEquals("0", query("SELECT count(*) FROM table_moods WHERE name = 'Calm'"));
        // The moods are loaded again, without the deleted one.
        settle(() -> !moods.getEntries().isEmpty(), 300);
        // Copies the presenter's entries into a List<Object> to fit `indexOf`. A result of -1
        // means "Calm" is gone from the reloaded list.
        assertEquals(-1, indexOf(new ArrayList<>(moods.getEntries()), "Calm"));
        assertTrue(indexOf(new ArrayList<>(moods.getEntries()), "Sleepy") >= 0);
    }

    /** Two entries carry "Calm" and "Sleepy": a built-in mood is refused, "Calm" is replaced and both lists show it at once. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void replaceScreenListsMoodNamesAndReplaces() throws Exception {
        // Completes the entry onboarding so the overview shows the entry list.
        onboard();
        Mood calm = moods.getEntries().get(indexOf(new ArrayList<>(moods.getEntries()), "Calm"));
        boolean[] saved = {false};
        // Saves two entries for today, at 00:01 with "Calm" and at 00:02 with "Sleepy", and waits
        // for the save callback.
        Modules.getInstance().getEntryModule().saveEntries(Arrays.asList(new DayEntry(calm, new ArrayList<>(), LocalDate.now().atTime(0, 1)),
                new DayEntry(moods.getEntries().get(indexOf(new ArrayList<>(moods.getEntries()), "Sleepy")), new ArrayList<>(), LocalDate.now().atTime(0, 2))), () -> saved[0] = true);
        settle(() -> saved[0], 300);
        OverviewActivity overview = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        // Waits until the overview shows a "Calm" entry, so the later check that it disappears is
        // meaningful.
        settle(() -> shown(overview, "Calm") != null, 300);
        // Built, then paused, so the edit-moods list sits in the background. Its resume further
        // down must pick up the replacement.
        ActivityController<EditMoodsActivity> editMoods = Robolectric.buildActivity(EditMoodsActivity.class).setup().pause();
        String carried = "SELECT group_concat(mood) FROM table_entries";
        // Snapshot of the mood ids that the entries carry, compared after the refused replace.
        String before = query(carried);
        // Opens the replace screen for the first main mood, a built-in one, as REPLACED_ITEM.
        Activity builtIn = Robolectric.buildActivity(ReplaceMoodActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ReplaceMoodActivity.class).putExtra("REPLACED_ITEM", moods.getMainEntries().get(0))).setup().get();
        settle(() -> false, 1);
        ((ListView) ((ViewGroup) builtIn.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        // Runs pending work after tapping the first row of the built-in mood's replace list.
        settle(() -> false, 10);
        // A built-in mood is refused: the screen stays open and no entry changes its mood.
        assertFalse(builtIn.isFinishing());
        assertEquals(before, query(carried));

        Activity replace = Robolectric.buildActivity(ReplaceMoodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReplaceMoodActivity.class).putExtra("REPLACED_ITEM", calm)).setup().get();
        ListView rows = null;
        settle(() -> false, 1);
        // The screen's list is the first child of the content view. Its items print as mood names
        // through String.valueOf.
        rows = (ListView) ((android.view.ViewGroup) replace.findViewById(android.R.id.content)).getChildAt(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            names.add(String.valueOf(rows.getAdapter().getItem(i)));
        }
        // The list offers "Sleepy" but not the mood being replaced. The message prints every name
        // offered if this fails.
        assertTrue(names.toString(), names.contains("Sleepy") && !names.contains("Calm"));
        int sleepy = names.indexOf("Sleepy");
        rows.performItemClick(null, sleepy, sleepy);
        // Waits for the replace screen to close, then checks that "Calm" was deleted from
        // table_moods.
        settle(replace::isFinishing, 300);
        assertEquals("0", query("SELECT count(*) FROM table_moods WHERE name = 'Calm'"));
        editMoods.resume();
        settle(() -> shown(overview, "Calm") == null, 300);
        assertNull(shown(overview, "Calm"));
        ArrayList<View> sleepyRows = new ArrayList<>();
        overview.getWindow().getDecorView().findViewsWithText(sleepyRows, "Sleepy", View.FIND_VIEWS_WITH_TEXT);
        // Drops matches that are not visible, so only entry rows actually on screen are counted.
        sleepyRows.removeIf(row -> !row.isShown());
        // Both saved entries now show "Sleepy". The tall h2000dp window gives room for both rows
        // in the overview.
        assertEquals("both entries show the new mood", 2, sleepyRows.size());
        // The edit-moods list, resumed above, no longer holds "Calm" but still holds "Sleepy".
        List<Object> edited = ((DragListView) editMoods.get().findViewById(R.id.edit_moods_list)).getAdapter().getItemList();
        assertEquals(-1, indexOf(edited, "Calm"));
        assertTrue(indexOf(edited, "Sleepy") >= 0);
    }

    /** The mood's own screen, opened by its intent: renamed in the mood form and redrawn, then replaced and closed. */
    @Test
    public void moodScreenRenamesThenReplacesTheMood() throws Exception {
        Mood calm = moods.getEntries().get(indexOf(new ArrayList<>(moods.getEntries()), "Calm"));
        // The intent goes through a Parcel, so the screen receives a copy of the mood, as it would
        // from another screen.
        EditMoodActivity screen = Robolectric.buildActivity(EditMoodActivity.class,
                parcelled(new Intent(RuntimeEnvironment.getApplication(), EditMoodActivity.class).putExtra("MOOD", calm))).setup().get();
        // Tapping the name starts the mood form for a result. The test then opens that form itself
        // from the captured intent.
        screen.findViewById(R.id.item_name).performClick();
        Intent toForm = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity form = Robolectric.buildActivity(NewMoodActivity.class, parcelled(toForm)).setup().get();
        ((EditText) form.findViewById(R.id.name)).setText("Serene");
        form.findViewById(R.id.save_button).performClick();
        // Hands the form's result back to the mood screen, which is expected to redraw with the
        // new name.
        shadowOf(screen).receiveResult(toForm, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        TextView name = screen.findViewById(R.id.text_name_description);
        settle(() -> "Serene".contentEquals(name.getText()), 300);
        assertEquals("Serene", name.getText().toString());

        screen.findViewById(R.id.item_replace).performClick();
        Intent toReplace = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity replace = Robolectric.buildActivity(ReplaceMoodActivity.class, parcelled(toReplace)).setup().get();
        settle(() -> false, 1);
        ListView rows = (ListView) ((ViewGroup) replace.findViewById(android.R.id.content)).getChildAt(0);
        // Scans the replace list for "Sleepy". A missing name ends the loop with an exception from
        // getItem.
        int sleepy = 0;
        while (!"Sleepy".equals(String.valueOf(rows.getAdapter().getItem(sleepy)))) {
            sleepy++;
        }
        rows.performItemClick(null, sleepy, sleepy);
        settle(replace::isFinishing, 300);
        // Delivering the replace screen's result is what closes the mood screen.
        shadowOf(screen).receiveResult(toReplace, shadowOf(replace).getResultCode(), shadowOf(replace).getResultIntent());
        assertTrue(screen.isFinishing());
        // Neither the old name nor the new one is left, so the replaced mood's row is gone from
        // table_moods.
        assertEquals("0", query("SELECT count(*) FROM table_moods WHERE name IN ('Calm', 'Serene')"));
    }

    /** Two entries carry "Calm" and "Sleepy": each is archived on its own screen by finger and no longer offered for a new entry, offered once to edit its entry from the list, archived and restored, then deleted, its entry moves to the built-in "Good" at once. */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void moodScreenDeleteMovesEntriesToTheBuiltInMood() throws Exception {
        onboard();
        // Clears entries left by earlier tests, so exactly the two entries saved below exist.
        EntriesDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().delete("table_entries", null, null);
        List<Object> all = new ArrayList<>(moods.getEntries());
        Mood calm = (Mood) all.get(indexOf(all, "Calm"));
        Mood sleepy = (Mood) all.get(indexOf(all, "Sleepy"));
        // Id of the built-in "Good", which the entries are expected to carry once their moods are
        // deleted.
        long good = ((Mood) all.get(indexOf(all, "Good"))).getId();
        boolean[] saved = {false};
        Modules.getInstance().getEntryModule().saveEntries(Arrays.asList(new DayEntry(calm, new ArrayList<>(), LocalDate.now().atTime(0, 1)),
                new DayEntry(sleepy, new ArrayList<>(), LocalDate.now().atTime(0, 2))), () -> saved[0] = true);
        settle(() -> saved[0], 300);
        OverviewActivity overview = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        settle(() -> shown(overview, "Calm") != null, 300);
        // Modules keeps the photo folders of this JVM's first test; the file provider, first used here, is given the same ones.
        File captured = Modules.getModule(PhotoDirectories.class).getCaptureTempDir();
        File files = captured.getParentFile();
        // getFilesDir is overridden to return the capture folder's parent, so the provider sets up
        // its roots under the same folder. The returned uri is not used.
        FileUriHelper.getFileUri(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public File getFilesDir() {
                return files;
            }
        }, new File(captured, "photo.jpg"));
        // Runs the same archive, restore and delete steps for each custom mood in turn.
        for (Mood mood : new Mood[]{calm, sleepy}) {
            EditMoodActivity screen = Robolectric.buildActivity(EditMoodActivity.class,
                    parcelled(new Intent(RuntimeEnvironment.getApplication(), EditMoodActivity.class).putExtra("MOOD", mood))).setup().get();
            // `Diary.finger` taps the archive item on the laid-out screen, as a touch would rather
            // than through performClick.
            Diary.finger(Diary.laidOut(screen), screen.findViewById(R.id.item_archive));
            Activity newEntry = Diary.laidOut(Robolectric.buildActivity(SelectMoodActivity.class).setup().get());
            // Opens the GOOD group on a new-entry screen, so that group's secondary picker lists
            // its moods.
            Diary.finger(newEntry, newEntry.findViewById(R.id.btn_mood_good));
            List<String> offered = Diary.texts(newEntry.findViewById(R.id.mood_picker_secondary));
            assertFalse("archived, not offered for a new entry: " + offered, offered.contains(mood.getLabel(screen)));
            // Archiving is asynchronous; waits until the presenter's copy of the mood is inactive.
            settle(() -> !moods.getEntriesById().get(mood.getId()).isActive(), 300);
            // The list's card was bound while the mood was active, and again while it is archived, then it is restored.
            OverviewActivity whileArchived = Robolectric.buildActivity(OverviewActivity.class).setup().get();
            settle(() -> shown(whileArchived, mood.getLabel(screen)) != null, 300);
            // Checks the overview bound while the mood was active.
            assertEquals("archived, offered once to edit its own entry", 1, offeredToEdit(overview, mood));
            Diary.finger(Diary.laidOut(screen), screen.findViewById(R.id.item_restore));
            settle(() -> moods.getEntriesById().get(mood.getId()).isActive(), 300);
            // Checks the overview bound while the mood was archived, now that the mood is
            // restored.
            assertEquals("restored, offered once to edit its own entry", 1, offeredToEdit(whileArchived, mood));
            Diary.finger(Diary.laidOut(screen), screen.findViewById(R.id.item_delete));
            // Deleting from the mood screen shows the mood_deleted toast and closes the screen.
            assertEquals(screen.getString(R.string.mood_deleted), ShadowToast.getTextOfLatestToast());
            assertTrue(screen.isFinishing());
        }
        settle(() -> shown(overview, "Calm") == null && shown(overview, "Sleepy") == null, 300);
        // Both entries now carry Good's id. With an id of 3, for example, the string is "3,3".
        assertEquals(good + "," + good, query("SELECT group_concat(mood) FROM table_entries"));
        assertNull(shown(overview, "Sleepy"));
        assertNull(shown(overview, "Calm"));
        DragListView list = Robolectric.buildActivity(EditMoodsActivity.class).setup().get().findViewById(R.id.edit_moods_list);
        // Waits until the freshly built list has loaded, using the built-in "Good" as the sign.
        settle(() -> indexOf(list.getAdapter().getItemList(), "Good") >= 0, 300);
        List<Object> edited = list.getAdapter().getItemList();
        assertTrue(indexOf(edited, "Good") >= 0);
        assertEquals(-1, indexOf(edited, "Calm"));
        assertEquals(-1, indexOf(edited, "Sleepy"));
    }

    /** Times the mood is offered in its group by the form that the list's Edit opens for the entry on it. */
    private static int offeredToEdit(OverviewActivity list, Mood mood) throws Exception {
        // Taps the entry's card by its mood label, then the Edit action that appears.
        tap(list, mood.getLabel(list));
        tap(list, list.getString(R.string.edit));
        // The form is built from the overview's next started intent, passed through a Parcel as
        // another screen would receive it.
        Activity form = Diary.laidOut(Robolectric.buildActivity(FormActivity.class, parcelled(shadowOf(list).getNextStartedActivity())).setup().get());
        Diary.finger(form, form.findViewById(R.id.btn_mood_good));
        // Counts the label among the GOOD group's offered moods. A count of 1 means the mood is
        // neither left out nor listed twice.
        return Collections.frequency(Diary.texts(form.findViewById(R.id.mood_picker_secondary)), mood.getLabel(list));
    }

    /** An intent as another screen receives it: its mood is a copy. */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        // Writes the whole intent, extras included.
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start before reading. Otherwise reading begins at the end of what was
        // written.
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void moodPackPreviewAsksUnpaidUsersToSubscribeAndHandsThePackBack() throws Exception {
        ActivityController<EditMoodsActivity> controller = Robolectric.buildActivity(EditMoodsActivity.class).setup();
        EditMoodsActivity screen = controller.get();
        ((ViewPager2) screen.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        settle(() -> false, 1);
        // FragmentStateAdapter tags its fragments "f" plus the item id, so "f1" is the fragment
        // for page 1.
        ViewGroup packs = screen.getSupportFragmentManager().findFragmentByTag("f1").getView().findViewById(R.id.container);
        packs.getChildAt(1).performClick();
        Intent toPreview = shadowOf(screen).getNextStartedActivity();
        assertEquals(MoodIconPackPreviewActivity.class.getName(), toPreview.getComponent().getClassName());
        // The pack id comes from the preview intent. -1 is the value when the extra is missing.
        MoodPack pack = MoodPack.findById(toPreview.getIntExtra("MOOD_ICON_PACK_ID", -1));

        Activity preview = Robolectric.buildActivity(MoodIconPackPreviewActivity.class, toPreview).setup().get();
        preview.findViewById(R.id.button_primary).findViewById(R.id.card).performClick();
        // Without the pro flag, the primary button starts a screen whose class name contains
        // "premium", and the preview stays open.
        assertTrue(shadowOf(preview).getNextStartedActivity().getComponent().getClassName().contains("premium"));
        assertFalse(preview.isFinishing());

        // Marks the app as paid in preferences before a second preview is built.
        AppPreferences.putValue(AppPreferences.isProVersionPurchased, true);
        Activity paid = Robolectric.buildActivity(MoodIconPackPreviewActivity.class, toPreview).setup().get();
        paid.findViewById(R.id.button_primary).findViewById(R.id.card).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
        shadowOf(screen).receiveResult(toPreview, shadowOf(paid).getResultCode(), shadowOf(paid).getResultIntent());
        // Compared with ==: the login module must hand back the same MoodPack instance that
        // findById returned.
        settle(() -> pack == Modules.getInstance().getLoginModule().getMoodIconPack(), 300);
        assertEquals(pack, Modules.getInstance().getLoginModule().getMoodIconPack());
    }

    /**
     * Returns the position of the first Mood whose label, resolved with the application context,
     * equals the name. Other item types are skipped, and -1 means no match.
     */
    private static int indexOf(List<Object> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof Mood && name.equals(((Mood) items.get(i)).getLabel(RuntimeEnvironment.getApplication()))) {
                return i;
            }
        }
        return -1;
    }
}
