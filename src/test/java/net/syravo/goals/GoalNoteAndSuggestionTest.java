/*
 * Drives two goal screens that return a value through their result intent. The note editor gets a
 * starting note in the "GOAL_NOTE" extra and shows a length counter out of 200. Saving puts the
 * edited text back under the same key. The suggestion list returns the tapped goal under
 * "PREDEFINED_GOAL" and finishes. A goal passed in under that key marks its row with a visible
 * check mark.
 */
package net.syravo.goals;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.syravo.R;
import net.syravo.activities.GoalNoteActivity;
import net.syravo.activities.OnboardingGoalSelectionActivity;
import net.syravo.data.goals.PredefinedChallengeGoal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Two goal screens that hand their answer back: the goal note editor and the list of suggested goals. */
@RunWith(RobolectricTestRunner.class)
public class GoalNoteAndSuggestionTest {
    @Test
    public void goalNoteIsEditedAndReturned() {
        // The editor starts with "Run", which is replaced below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoalNoteActivity.class).putExtra("GOAL_NOTE", "Run");
        Activity note = Robolectric.buildActivity(GoalNoteActivity.class, intent).setup().get();
        EditText text = note.findViewById(R.id.text_note);
        text.setText("Run before work");
        // "Run before work" has 15 characters, so the counter reads 15 out of the 200 limit.
        assertEquals("15/200", ((TextView) note.findViewById(R.id.text_length)).getText().toString());
        note.findViewById(R.id.btn_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(note).getResultCode());
        // The result carries the edited text, not the starting "Run".
        assertEquals("Run before work", shadowOf(note).getResultIntent().getStringExtra("GOAL_NOTE"));

        // A goal without a note yet opens the editor empty.
        Activity empty = Robolectric.buildActivity(GoalNoteActivity.class).setup().get();
        // With no "GOAL_NOTE" extra the counter starts at zero.
        assertEquals("0/200", ((TextView) empty.findViewById(R.id.text_length)).getText().toString());
    }

    @Test
    public void suggestedGoalIsPicked() throws Exception {
        Activity selection = Robolectric.buildActivity(OnboardingGoalSelectionActivity.class).setup().get();
        settle(() -> true, 10);
        assertTrue(Diary.texts(selection).toString(), Diary.texts(selection).contains("Walk"));
        Diary.tap(selection, "Walk");
        // Tapping a suggestion finishes the screen at once, with no confirm step.
        assertTrue(selection.isFinishing());
        // The chosen goal comes back as the enum constant, serialized under "PREDEFINED_GOAL".
        assertEquals(PredefinedChallengeGoal.WALK, shadowOf(selection).getResultIntent().getSerializableExtra("PREDEFINED_GOAL"));
    }

    @Test
    public void onlyTheGoalPickedBeforeShowsTheTick() throws Exception {
        // Passing WALK as the earlier pick should check only that row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnboardingGoalSelectionActivity.class)
                .putExtra("PREDEFINED_GOAL", PredefinedChallengeGoal.WALK);
        Activity selection = Robolectric.buildActivity(OnboardingGoalSelectionActivity.class, intent).setup().get();
        settle(() -> true, 10);
        assertTrue(Diary.texts(selection).toString(), Diary.texts(selection).contains("Walk"));
        RecyclerView list = selection.findViewById(R.id.recycler_view);
        // Only rows that are CheckedTextView are tested, and any other kind of child is skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof CheckedTextView) {
                CheckedTextView row = (CheckedTextView) list.getChildAt(i);
                // A check mark is shown with alpha 255 on the picked row and hidden with alpha 0
                // on the rest; the row's text names the failing row.
                assertEquals(row.getText().toString(), "Walk".contentEquals(row.getText()) ? 255 : 0, row.getCheckMarkDrawable().getAlpha());
            }
        }
    }
}
