/*
 * Checks that the memories receiver notifies only when there is a year-old entry with a note. The
 * first broadcast runs with only a note-less entry from a year ago and must post nothing. Once an
 * entry with Diary.NOTE is saved on that same day, a broadcast must post one notification. The
 * PendingIntent of that notification is used to build MemoriesActivity, which must show the note.
 */
package net.syravo.memories;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import net.syravo.activities.MemoriesActivity;
import net.syravo.goals.Diary;
import net.syravo.model.DayEntry;
import net.syravo.presenter.Modules;
import net.syravo.receivers.MemoriesReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The memories notification comes only when the memories screen has something to show: a year-old entry with a note. */
@RunWith(RobolectricTestRunner.class)
public class MemoriesNotificationTest {
    @Test
    public void notificationComesForAYearOldNoteAndOpensIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Diary.withEntries();
        // An empty string saves the entry without a note, as the save helper below handles it.
        save("");
        app.sendBroadcast(new Intent(app, MemoriesReceiver.class));
        settle(() -> true, 20);
        // The check comes after settle has let the receiver's work run.
        assertEquals("no memory in a note-less entry", 0, shadowOf(notifications).getAllNotifications().size());

        // A second entry on the same day, this time with the note.
        save(Diary.NOTE);
        app.sendBroadcast(new Intent(app, MemoriesReceiver.class));
        settle(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), 100);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        // The activity is built from the notification's own saved intent, so its extras are the
        // ones a tap would deliver.
        Intent opened = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        Activity memories = Robolectric.buildActivity(MemoriesActivity.class, opened).setup().get();
        settle(() -> Diary.texts(memories).stream().anyMatch(text -> text.contains(Diary.NOTE)), 100);
        assertTrue("the note is shown: " + Diary.texts(memories), Diary.texts(memories).stream().anyMatch(text -> text.contains(Diary.NOTE)));
    }

    /** An entry of a year ago today with the best mood and the given note (empty: none), saved as the entry form saves. */
    private static void save(String note) throws InterruptedException {
        // The first mood in Diary.moods() is the best one; a note-less entry is saved at 08:00 and
        // a noted one at 20:00, so the two entries of the same day differ in time.
        DayEntry entry = new DayEntry(Diary.moods().get(0), new ArrayList<>(), LocalDate.now().minusYears(1).atTime(note.isEmpty() ? 8 : 20, 0));
        entry.setNote(note);
        boolean[] saved = {false};
        Modules.getInstance().getEntryModule().saveEntries(Collections.singletonList(entry), () -> saved[0] = true);
        // Waits for the save callback before the broadcast is sent.
        settle(() -> saved[0], 100);
    }
}
