/*
 * Drives an entry's edit and delete through the real screens under Robolectric. The overview list
 * is tapped into the entry's menu, and the form is built from the intent that Edit starts. The
 * form's picker listeners are called directly with the new date and time, and after saving the
 * table is read with SQL. The overview the form then starts is used to delete the entry, and the
 * deletion is checked in the table and on screen. The test waits with settle after each step the
 * app completes later.
 */
package net.syravo.activities;

import static net.syravo.Settle.settle;
import static net.syravo.activities.EntrySteps.onboard;
import static net.syravo.activities.EntrySteps.query;
import static net.syravo.activities.EntrySteps.saveEntries;
import static net.syravo.activities.EntrySteps.shown;
import static net.syravo.activities.EntrySteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import net.syravo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/**
 * An entry tapped in the list opens a menu: Edit opens the form, where a new date and time are saved and the note
 * stays the note; Delete, once confirmed, removes the entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class EditEntryTest {

    @Test
    public void editedEntryKeepsItsNoteAndDeletedEntryIsGone() throws Exception {
        onboard();
        // The entry is saved on yesterday and edited to three days back, so the stored day visibly
        // changes.
        LocalDate yesterday = LocalDate.now().minusDays(1), earlier = LocalDate.now().minusDays(3);
        saveEntries(yesterday.atTime(9, 0), "Lunch with Ana");
        OverviewActivity overview = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        // The list fills only after setup, and tap needs a shown view to start from, so the test
        // waits for the note to appear.
        settle(() -> shown(overview, "Lunch with Ana") != null, 100);
        tap(overview, "Lunch with Ana");
        tap(overview, overview.getString(R.string.edit));
        // Edit starts the form by intent rather than showing it, so the form is built from that
        // intent with whatever extras the overview set.
        Intent edit = shadowOf(overview).getNextStartedActivity();
        assertEquals(FormActivity.class.getName(), edit.getComponent().getClassName());

        FormActivity form = Robolectric.buildActivity(FormActivity.class, edit).setup().get();
        // The condition never holds, so settle uses its whole bound and the form has time to load
        // the entry before its buttons are clicked.
        settle(() -> false, 10);
        form.findViewById(R.id.change_date_btn).performClick();
        settle(() -> true, 0);
        DatePickerDialog datePicker = (DatePickerDialog) form.getSupportFragmentManager().findFragmentByTag("TAG_DATE_PICKER");
        // The listener takes a zero-based month, so a date in March is passed as 2.
        datePicker.getOnDateSetListener().onDateSet(datePicker, earlier.getYear(), earlier.getMonthValue() - 1, earlier.getDayOfMonth());
        form.findViewById(R.id.change_time_btn).performClick();
        settle(() -> true, 0);
        TimePickerDialog timePicker = (TimePickerDialog) form.getSupportFragmentManager().findFragmentByTag("TAG_TIME_PICKER");
        timePicker.getOnTimeSetListener().onTimeSet(timePicker, 20, 15, 0);
        form.findViewById(R.id.button_save).performClick();
        settle(() -> form.isFinishing(), 100);
        // In SQLite a NULL anywhere in a || chain makes the whole result NULL, so two adjacent
        // bars require note_title to be stored as an empty string; minute is not padded, so 20:05
        // would read 20:5.
        assertEquals("the note stays the note, the title stays empty, the date and time change",
                "Lunch with Ana||" + earlier.getDayOfMonth() + "|20:15",
                query("SELECT note || '|' || note_title || '|' || day || '|' || hour || ':' || minute FROM table_entries"));

        OverviewActivity list = Robolectric.buildActivity(OverviewActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        // 8:15 PM is the edited 20:15 in 12-hour form, so seeing it shows the list was rebuilt
        // with the changed entry.
        settle(() -> shown(list, "8:15 PM") != null, 100);
        tap(list, "Lunch with Ana");
        tap(list, list.getString(R.string.delete));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEUTRAL).performClick();
        settle(() -> "0".equals(query("SELECT count(*) FROM table_entries")), 100);
        assertEquals("the deleted entry is no longer stored", "0", query("SELECT count(*) FROM table_entries"));
        settle(() -> shown(list, "Lunch with Ana") == null, 100);
        assertNull("nor listed", shown(list, "Lunch with Ana"));
    }
}
