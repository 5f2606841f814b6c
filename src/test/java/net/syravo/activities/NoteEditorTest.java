/*
 * Opens the note editor from a new entry's form and fills it in. Because the two activities are
 * built separately under Robolectric, the editor's result is handed back to the form by hand. The
 * entry is then saved, and the stored columns are read straight from the database.
 */
package net.syravo.activities;

import static net.syravo.Settle.settle;
import static net.syravo.activities.EntrySteps.newEntryForm;
import static net.syravo.activities.EntrySteps.onboard;
import static net.syravo.activities.EntrySteps.query;
import static net.syravo.activities.EntrySteps.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import net.syravo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The form's full-screen note editor takes a title and a text; the form shows them and saves them with the entry. */
@RunWith(RobolectricTestRunner.class)
public class NoteEditorTest {

    @Test
    public void noteFromTheEditorIsSavedWithTheEntry() throws Exception {
        onboard();
        FormActivity form = newEntryForm();

        form.findViewById(R.id.button_note_expand).performClick();
        // The form starts the editor for a result; the same intent is used later to route the
        // result back to the form.
        ShadowActivity.IntentForResult open = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(EditDayEntryNoteActivity.class.getName(), open.intent.getComponent().getClassName());
        Activity editor = Robolectric.buildActivity(EditDayEntryNoteActivity.class, open.intent).setup().get();
        ((EditText) editor.findViewById(R.id.note_title)).setText(" Lunch ");
        ((EditText) editor.findViewById(R.id.note)).setText("With Ana");
        editor.findViewById(R.id.save_button_mini).performClick();
        // The result carries no data intent, yet the form must still show the title typed in the
        // editor.
        shadowOf(form).receiveResult(open.intent, Activity.RESULT_OK, null);
        settle(() -> true, 0);
        assertNotNull("the form shows the title", shown(form, "Lunch"));

        form.findViewById(R.id.button_save).performClick();
        settle(() -> form.isFinishing(), 100);
        // The title was typed with spaces around it, and the query joins both columns with a bar,
        // so the expected value holds the trimmed title.
        assertEquals("title and text are stored, trimmed", "Lunch|With Ana", query("SELECT note_title || '|' || note FROM table_entries"));
    }
}
