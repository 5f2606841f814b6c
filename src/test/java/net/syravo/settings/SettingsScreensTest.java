/*
 * Opens settings screens directly with Robolectric, each after onboarding has run and the default
 * moods exist. It checks what each control stores or starts: the switches and pickers of the
 * secondary settings screen, the debug-log switch, a manual colour order, outgoing links and back
 * buttons, and the form redirect. Controls are found by row id through row and dialog options by
 * shown text through withText. Stored values are read back through AppPreferences or the modules.
 * The colour order test calls the drag list's listener itself to report a finished drag.
 */
package net.syravo.settings;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.activities.AdvancedOptionsActivity;
import net.syravo.activities.ConnectWithUsActivity;
import net.syravo.activities.ContributorsActivity;
import net.syravo.activities.FaqActivity;
import net.syravo.activities.FormActivity;
import net.syravo.activities.FormRedirectActivity;
import net.syravo.activities.MoreGreatAppsActivity;
import net.syravo.activities.OnThisDaySettingsActivity;
import net.syravo.activities.ReorderColorsActivity;
import net.syravo.activities.SecondarySettingsActivity;
import net.syravo.activities.TermsOfUseActivity;
import net.syravo.model.DayEntry;
import net.syravo.helpers.DayEntryHelper$SOURCE;
import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;
import net.syravo.util.LocaleUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import unnamed.MidnightProviderImpl;
import unnamed.SecondarySettingsPresenterImpl;

/** The settings screens that no built screen opens, started by Android with the extras they read (PIN lock setup: q.pin.PinLockSetupTest). */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * Runs onboarding as its last screen would and waits for the default moods; the redirect test
     * reads entry 1 of that list.
     */
    @Before
    public void onboarded() throws Exception {
        Modules.getInstance().getTimeModule().runOnboarding(RuntimeEnvironment.getApplication(), null); // as its screens end
        settle(() -> !Modules.getInstance().getSyncStateModule().getEntries().isEmpty(), 300);
    }

    @Test
    public void secondarySettingsStoreEachChoice() throws Exception {
        Activity screen = Robolectric.buildActivity(SecondarySettingsActivity.class).setup().get();
        row(screen, R.id.item_quotes).findViewById(R.id.switch_button).performClick();
        assertFalse(AppPreferences.getValue(SecondarySettingsPresenterImpl.QUOTES_ENABLED));
        row(screen, R.id.item_haptics).findViewById(R.id.switch_button).performClick();
        assertFalse(AppPreferences.getValue(AppPreferences.HAPTICS));
        View scale = screen.findViewById(R.id.item_haptics);
        // VibrationHelper is called on a view directly. With haptics off it must perform no
        // feedback, which the shadow reports as -1.
        unnamed.VibrationHelper.vibrate(scale); // as a scale bar does on each step
        assertEquals("no haptic feedback", -1, shadowOf(scale).lastHapticFeedbackPerformed());

        row(screen, R.id.item_midnight).performClick();
        // Choosing the option by its text stores 1 for entries after midnight and puts the same
        // text in the row's description.
        withText(ShadowDialog.getLatestDialog(), screen.getString(R.string.always_save_to_previous_day)).performClick();
        settle(() -> false, 1);
        assertEquals(1, (int) AppPreferences.getValue(MidnightProviderImpl.ENTRIES_AFTER_MIDNIGHT));
        assertEquals(screen.getString(R.string.always_save_to_previous_day), description(screen, R.id.item_midnight));

        row(screen, R.id.item_start_of_the_week).performClick();
        withText(ShadowDialog.getLatestDialog(), screen.getString(R.string.monday)).performClick();
        settle(() -> false, 1);
        // The first day is stored as a Calendar day constant, so Monday is Calendar.MONDAY, which
        // is 2.
        assertEquals(Calendar.MONDAY, (int) AppPreferences.getValue(AppPreferences.firstDayOfTheWeek));
        assertEquals(screen.getString(R.string.monday), description(screen, R.id.item_start_of_the_week));

        row(screen, R.id.item_on_this_day).performClick();
        // On this day opens its own screen; only the target of the started intent is checked.
        assertEquals(OnThisDaySettingsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        row(screen, R.id.item_language).performClick();
        Dialog languages = ShadowDialog.getLatestDialog();
        withText(languages, screen.getString(R.string.czech)).performClick();
        withText(languages, screen.getString(R.string.save)).performClick();
        settle(() -> false, 1);
        assertEquals("cs", LocaleUtils.getLanguageCode());
    }

    @Test
    public void debugLogsSwitchTurnsTheLogOn() throws Exception {
        Activity screen = Robolectric.buildActivity(AdvancedOptionsActivity.class).setup().get();
        // This is logged before the switch is turned on, so it must not appear among the stored
        // logs.
        AppLogger.logDebug("before");
        row(screen, R.id.item_debug_logs).findViewById(R.id.switch_button).performClick();
        AppLogger.logDebug("after");
        List<String> logged = new ArrayList<>();
        // loadAllLogs delivers through a callback, so the texts are collected into a list and the
        // test waits until the list fills.
        Modules.getInstance().getLanguageModule().loadAllLogs(logs -> logs.forEach(log -> logged.add(log.getText())));
        settle(() -> !logged.isEmpty(), 100);
        assertTrue(logged.toString(), logged.contains("after"));
        assertFalse(logged.contains("before"));
    }

    @Test
    public void manualColourOrderIsStoredAndShownAgain() throws Exception {
        Activity screen = Robolectric.buildActivity(ReorderColorsActivity.class).setup().get();
        // Choosing manual order shows its mark and hides the mark of the count option.
        screen.findViewById(R.id.item_manually).performClick();
        settle(() -> false, 2);
        assertEquals("it is marked", View.VISIBLE, screen.findViewById(R.id.item_manually).findViewById(R.id.image).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.item_count).findViewById(R.id.image).getVisibility());
        com.woxthebox.draglistview.DragListView list = screen.findViewById(R.id.recycler_view);
        List<Object> items = list.getAdapter().getItemList();
        assertEquals(10, items.size());
        int first = colorId(items.get(0));
        // changeItemPosition only reorders the adapter; the screen reacts to the listener call
        // below.
        list.getAdapter().changeItemPosition(0, 2); // a drag from the top to the third place
        // The listener is a private field of DragListView. It is read through reflection so the
        // test can report a finished drag from 0 to 2, as a real drag would.
        java.lang.reflect.Field listener = com.woxthebox.draglistview.DragListView.class.getDeclaredField("mDragListListener");
        listener.setAccessible(true);
        ((com.woxthebox.draglistview.DragListView.DragListListener) listener.get(list)).onItemDragEnded(0, 2);
        settle(() -> false, 2);

        // A new screen reads the order back from storage.
        Activity again = Robolectric.buildActivity(ReorderColorsActivity.class).setup().get();
        settle(() -> false, 2);
        List<Object> shown = ((com.woxthebox.draglistview.DragListView) again.findViewById(R.id.recycler_view)).getAdapter().getItemList();
        assertEquals("the dragged colour stays third", first, colorId(shown.get(2)));
        // Moving index 0 to 2 turns [a, b, c] into [b, c, a]. items.get(0) is read after the move,
        // so it is the new first colour, b.
        assertEquals(colorId(items.get(0)), colorId(shown.get(0)));
    }

    /**
     * Reads the colour id from a drag-list item. Each item must be a ColorItem whose model is a
     * ColorModel, or the casts throw.
     */
    private static int colorId(Object item) {
        return ((unnamed.ColorModel) ((unnamed.ColorItem) item).model).colorId;
    }

    @Test
    public void linksOpenTheirPages() throws Exception {
        Activity connect = Robolectric.buildActivity(ConnectWithUsActivity.class).setup().get();
        connect.findViewById(R.id.item_facebook).performClick();
        Intent page = shadowOf(connect).getNextStartedActivity();
        // The link opens a web page through a view intent with an https address.
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https", page.getData().getScheme());

        Activity apps = Robolectric.buildActivity(MoreGreatAppsActivity.class).setup().get();
        apps.findViewById(R.id.card_better_weight).findViewById(R.id.card).performClick();
        Intent store = shadowOf(apps).getNextStartedActivity();
        // The store link carries the app's package name in its id query parameter.
        assertEquals("example.scaletracker", store.getData().getQueryParameter("id"));

        Activity faq = Robolectric.buildActivity(FaqActivity.class).setup().get();
        // The FAQ web view must have loaded some URL during setup.
        assertNotNull(shadowOf((WebView) faq.findViewById(R.id.web_view_faq)).getLastLoadedUrl());

        Activity terms = Robolectric.buildActivity(TermsOfUseActivity.class).setup().get();
        // Tapping the header must finish the screen, which is how it leads back.
        terms.findViewById(R.id.header_title).performClick();
        assertTrue("its title leads back", terms.isFinishing());
        Activity contributors = Robolectric.buildActivity(ContributorsActivity.class).setup().get();
        contributors.findViewById(R.id.header_clickable).performClick();
        assertTrue(contributors.isFinishing());
    }

    @Test
    public void formRedirectOpensTheForm() throws Exception {
        // An empty intent stands for a new entry: the redirect starts the form outside edit mode
        // and finishes itself.
        Activity redirect = Robolectric.buildActivity(FormRedirectActivity.class, new Intent()).setup().get();
        settle(() -> redirect.isFinishing(), 100);
        Intent form = shadowOf(redirect).getNextStartedActivity();
        assertEquals("a new entry with a good mood", FormActivity.class.getName(), form.getComponent().getClassName());
        assertFalse(form.getBooleanExtra("IS_EDIT_MODE_ENABLED", false));

        // Uses the second default mood, so onboarding must have created at least two.
        DayEntry entry = new DayEntry(Modules.getInstance().getSyncStateModule().getEntries().get(1), Calendar.getInstance());
        boolean[] saved = {false};
        Modules.getInstance().getEntryModule().saveEntries(Collections.singletonList(entry), () -> saved[0] = true);
        settle(() -> saved[0], 100);
        // With a saved entry and a source in the extras, the redirect must open the form in edit
        // mode with that entry. Dates are compared because the entry read from the parcel is a new
        // object.
        Intent open = new Intent().putExtra("DAY_ENTRY", entry).putExtra("SOURCE", DayEntryHelper$SOURCE.UNDEFINED);
        Activity edit = Robolectric.buildActivity(FormRedirectActivity.class, open).setup().get();
        settle(() -> edit.isFinishing(), 100);
        form = shadowOf(edit).getNextStartedActivity();
        assertTrue("the entry is opened for editing", form.getBooleanExtra("IS_EDIT_MODE_ENABLED", false));
        assertEquals(entry.getDate(), ((DayEntry) form.getParcelableExtra("DAY_ENTRY")).getDate());
    }

    /**
     * Rows are nested layouts whose clickable part has id background; clicks and switches are
     * looked up under it.
     */
    private static View row(Activity screen, int id) {
        return screen.findViewById(id).findViewById(R.id.background);
    }

    /**
     * Reads the row's description text, which shows the current choice.
     */
    private static String description(Activity screen, int id) {
        return ((TextView) screen.findViewById(id).findViewById(R.id.description)).getText().toString();
    }

    /**
     * Returns the first view in the dialog whose text contains text, after idling the main looper,
     * and fails naming the text if there is none.
     */
    private static View withText(Dialog dialog, String text) {
        ShadowLooper.idleMainLooper(); // the list lays out its rows
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(text, found.isEmpty());
        return found.get(0);
    }
}
