/*
 * Drives the debug screens as a person would and checks what each one leaves behind. After
 * onboarding, the debug menu's generate button fills at least 100 entries. The generate screen
 * then fetches five sample photos from a local HTTP server into entries. The dialogs screen's
 * reminder notification is followed to the reminder dialog, and each row of the notifications
 * screen posts its notification. The private helpers find a list item by its text and count the
 * rows of a table.
 */
package net.syravo.debug;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sun.net.httpserver.HttpServer;

import net.syravo.DebugActivity;
import net.syravo.R;
import net.syravo.activities.DebugDialogsAndScreensActivity;
import net.syravo.activities.DebugGenerateActivity;
import net.syravo.activities.DebugNotificationsActivity;
import net.syravo.database.EntriesDatabase;
import net.syravo.presenter.Modules;
import net.syravo.reminder.ReminderDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.LongSupplier;

import javax.imageio.ImageIO;

/** The debug screens, opened from their intents: generate's sample photos, the dialogs screen's reminder, the notifications screen's rows. */
@RunWith(RobolectricTestRunner.class)
public class DebugToolsTest {

    @Test
    public void photosGoIntoEntriesAndTheReminderShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Modules.getInstance().getTimeModule().runOnboarding(app, null);
        // A null callback is passed to onboarding, so the test cannot be told when it ends; it
        // only lets the queued work run for a fixed number of rounds.
        settle(() -> true, 20);
        Activity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        debug.findViewById(R.id.debug_generate_random_day_entries).performClick();
        // The photo step needs entries to attach photos to, so the test waits for at least 100
        // generated rows before opening the generate screen.
        settle(() -> count("table_entries") >= 100, 300);

        // The sample photo service is a small server on this machine.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 40x30 all-black RGB image encoded as JPEG becomes the body of every response.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // Port 0 lets the system pick a free port, and the chosen port is read back on the next
        // lines.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context "/" matches every request path, so the "/1200/900" path in the URL gets the
        // same JPEG.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, jpeg.size());
            exchange.getResponseBody().write(jpeg.toByteArray());
            exchange.close();
        });
        server.start();
        System.setProperty("debug.photos.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/1200/900");
        try {
            Activity generate = Robolectric.buildActivity(DebugGenerateActivity.class).setup().get();
            generate.findViewById(R.id.item_generate_picsum_photos).performClick();
            // The dialog that asks how many photos to fetch is the last dialog shown, so it is
            // read from the shadow right after the click.
            Dialog howMany = ShadowDialog.getLatestDialog();
            // The list of counts: "5" is picked.
            RecyclerView counts = ((MaterialDialog) howMany).getRecyclerView();
            // Measuring and laying out the list at 480x800 px makes it create child views for its
            // items. Without this the list has no children and click would find no "5".
            counts.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            counts.layout(0, 0, 480, 800);
            assertTrue(click(counts, "5"));
            LongSupplier photos = () -> count("table_entries_with_assets");
            // The assertion then requires exactly five rows, so extra photos fail as well as
            // missing ones.
            settle(() -> photos.getAsLong() >= 5, 400);
            assertEquals("five entries got a photo", 5, photos.getAsLong());
        } finally {
            server.stop(0);
            System.clearProperty("debug.photos.url");
        }

        // "Show reminder dialog" posts the high-priority reminder, whose full-screen intent is the reminder dialog.
        Activity dialogs = Robolectric.buildActivity(DebugDialogsAndScreensActivity.class).setup().get();
        dialogs.findViewById(R.id.debug_show_reminder_dialog).performClick();
        settle(() -> true, 10);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Exactly one notification may be posted by the reminder button.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertNotNull(reminder.fullScreenIntent);
        Intent opened = shadowOf(reminder.fullScreenIntent).getSavedIntent();
        assertEquals(ReminderDialog.class.getName(), opened.getComponent().getClassName());
        // The full-screen intent's saved Intent is used to build the dialog, as the system would
        // when it launches it.
        Activity dialog = Robolectric.buildActivity(ReminderDialog.class, opened).setup().get();
        settle(() -> true, 10);
        assertTrue(((TextView) dialog.findViewById(R.id.how_are_you_text)).getText().toString().startsWith("How"));

        // The notifications screen posts each notification its row names.
        notifications.cancelAll();
        Activity posts = Robolectric.buildActivity(DebugNotificationsActivity.class).setup().get();
        int[] rows = {R.id.item_engage, R.id.item_memory_note, R.id.item_memory_photo, R.id.item_monthly_report,
                R.id.item_new_month_reminder, R.id.item_trial_reminder};
        Set<String> titles = new HashSet<>();
        for (int row : rows) {
            // The count is taken before each click, so each row must add a notification of its own
            // rather than rely on one posted earlier.
            int before = shadowOf(notifications).getAllNotifications().size();
            posts.findViewById(row).performClick();
            settle(() -> true, 10);
            List<Notification> shown = shadowOf(notifications).getAllNotifications();
            // The memory photo row is the only row allowed to post nothing.
            assertTrue("row " + app.getResources().getResourceEntryName(row) + " posts", shown.size() > before || row == R.id.item_memory_photo);
            // Titles are gathered from every shown notification on each pass; the set drops the
            // repeats.
            for (Notification notification : shown) {
                titles.add(notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            }
        }
        assertTrue(titles.toString(), titles.containsAll(Arrays.asList(app.getString(R.string.engage_day_0_title),
                app.getString(R.string.notification_memories_title), app.getString(R.string.notification_monthly_report_title),
                app.getString(R.string.notification_trial_title))));
        // Six rows give exactly five distinct titles across everything that was posted.
        assertEquals(5, titles.size());
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text. It clicks the
     * item's parent and falls back to the view itself when the parent reports no click handled. It
     * returns false when no view matches or neither click is handled.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return ((View) view.getParent()).performClick() || view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * queryNumEntries returns the row count of the whole table, read through the app's shared
     * database instance.
     */
    private static long count(String table) {
        return DatabaseUtils.queryNumEntries(
                EntriesDatabase.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase(), table);
    }
}
