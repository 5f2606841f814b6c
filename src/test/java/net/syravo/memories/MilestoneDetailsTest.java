/*
 * Saves one dated milestone with a photo, then drives the screens in the order a person would: the
 * list opens the details, the details send a share and open the settings, and the settings rename
 * the milestone. Each screen is built from the intent the one before it started. Because loading
 * and saving finish asynchronously, every step polls with settle until the result shows, either as
 * text on screen or as a row in the milestones table.
 */
package net.syravo.memories;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import net.syravo.R;
import net.syravo.activities.MilestoneDetailsActivity;
import net.syravo.activities.MilestoneSettingsActivity;
import net.syravo.activities.MilestonesListActivity;
import net.syravo.data.milestones.Milestone;
import net.syravo.data.milestones.MilestoneCategory;
import net.syravo.database.EntriesDatabase;
import net.syravo.goals.Diary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.time.MonthDay;
import java.time.Year;

/** A saved milestone opens from the milestones list into its details (days since it) and shares with a readable date and its photo, handed to the other app as content it may read; its settings give its dates as the details do and rename it. */
@RunWith(RobolectricTestRunner.class)
public class MilestoneDetailsTest {
    @Test
    public void milestoneDetailsAndSettingsRename() throws Exception {
        Diary.withEntries();
        Milestone wedding = new Milestone();
        wedding.name = "Wedding";
        wedding.category = MilestoneCategory.CUSTOM;
        wedding.monthDay = MonthDay.now();
        wedding.year = Year.now().minusYears(2);
        java.io.File photo = net.syravo.activities.EntryScreensTest.photo("wedding.jpg", 0xffe0c060);
        wedding.photoPath = photo.getPath();
        wedding.createdAt = System.currentTimeMillis();
        // A one-slot array lets the save callback set a flag that the lambda can still reach, and
        // settle polls that flag before any screen is built.
        boolean[] saved = {false};
        Diary.data().saveMilestone(wedding, result -> saved[0] = true);
        settle(() -> saved[0], 100);

        Activity list = Robolectric.buildActivity(MilestonesListActivity.class).setup().get();
        settle(() -> Diary.texts(list).contains("Wedding"), 100);
        Diary.tap(list, "Wedding");
        Activity details = Diary.next(list);
        assertEquals(MilestoneDetailsActivity.class, details.getClass());
        // The milestone falls on today's month and day two years back, so this counts two whole
        // years: 730 days, or 731 when a 29 February lies between.
        long days = java.time.temporal.ChronoUnit.DAYS.between(wedding.monthDay.atYear(wedding.year.getValue()), java.time.LocalDate.now());
        assertTrue("the details count the days since: " + Diary.texts(details), Diary.texts(details).contains(String.valueOf(days)));

        details.findViewById(R.id.icon_share_primary).performClick();
        settle(() -> shadowOf(details).peekNextStartedActivity() != null, 100);
        // The started activity is a chooser, and the share intent itself rides in its EXTRA_INTENT
        // extra, so the text, stream and flags are all read from there.
        Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        java.time.LocalDate date = wedding.monthDay.atYear(wedding.year.getValue());
        // LocalDate.toString gives the ISO form yyyy-MM-dd. Its absence, together with the full
        // month name in the default locale and the year, shows that the date was formatted for
        // reading.
        assertTrue("the share text gives the date as the app writes it: " + text, text.startsWith("Wedding – ") && !text.contains(date.toString())
                && text.contains(date.getMonth().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.getDefault())) && text.contains(String.valueOf(date.getYear())));
        android.net.Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("the photo goes out as content, not as a file path: " + stream, "content", stream.getScheme());
        assertTrue("the other app may read it", (share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Opening the stream through the content resolver shows the URI really serves the photo,
        // and equal byte counts tie it to the file made above.
        try (java.io.InputStream in = details.getContentResolver().openInputStream(stream)) {
            assertEquals(photo.length(), in.readAllBytes().length);
        }

        details.findViewById(R.id.text_open_settings).performClick();
        IntentForResult opened = shadowOf(details).getNextStartedActivityForResult();
        Activity settings = Robolectric.buildActivity(MilestoneSettingsActivity.class, opened.intent).setup().get();
        settle(() -> Diary.texts(settings).contains("Wedding"), 100);
        // The anniversary value is taken from the details as the text just before the
        // next-anniversary label, so the details must list that value right before its label.
        assertTrue("the settings give the day and the next anniversary as the details do: " + Diary.texts(settings),
                Diary.texts(settings).containsAll(java.util.Arrays.asList(unnamed.DateFormatter.formatMonthDay(wedding.monthDay), Diary.texts(details).get(
                        Diary.texts(details).indexOf(details.getString(R.string.milestone_next_anniversary)) - 1))));
        settings.findViewById(R.id.item_name).findViewById(R.id.background).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The rename dialog's field starts out holding the current name, which is how findEdit
        // picks it out.
        EditText name = findEdit(dialog);
        name.setText("Our wedding");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> "Our wedding".equals(storedName()), 100);
        assertEquals("Our wedding", storedName());
    }

    private static EditText findEdit(AlertDialog dialog) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // Takes the first view in the dialog whose text holds Wedding and casts it to EditText; if
        // nothing matches, get(0) throws and the test fails.
        dialog.getWindow().getDecorView().findViewsWithText(found, "Wedding", android.view.View.FIND_VIEWS_WITH_TEXT);
        return (EditText) found.get(0);
    }

    private static String storedName() {
        // group_concat joins the name of every milestone row, so with the single saved milestone
        // it reads as just that name.
        return DatabaseUtils.stringForQuery(EntriesDatabase.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase(),
                "SELECT group_concat(name) FROM table_milestones", null);
    }
}
