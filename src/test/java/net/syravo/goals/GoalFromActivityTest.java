/*
 * Walks through creating a goal for an activity that is already stored, then checks that ticking
 * that activity in today's entry counts toward the goal. The goals screen opens the selector. The
 * selector starts the tag picker for a result, which the test hands back by hand. The create
 * screen then gets a start date three days back from the date dialog. Saving today's entry from
 * the mood and form screens must lift the streak to four and show the done badge.
 */
package net.syravo.goals;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import net.syravo.R;
import net.syravo.activities.FormActivity;
import net.syravo.activities.GoalSelectTagActivity;
import net.syravo.activities.GoalsActivity;
import net.syravo.activities.SelectMoodActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.time.LocalDate;
import java.util.ArrayList;

/**
 * A goal for an activity the diary already holds, started three days ago: ticking the activity in today's entry
 * completes the goal for today, and the goals list shows the done badge and a streak over the four days.
 */
@RunWith(RobolectricTestRunner.class)
public class GoalFromActivityTest {
    @Test
    public void goalOnExistingActivityCountsEntriesIntoItsStreak() throws Exception {
        LocalDate today = LocalDate.now();
        // Entries on the three days before today, which together with today's entry make up the
        // streak of four.
        Diary.withEntries(today.minusDays(3), today.minusDays(2), today.minusDays(1));
        Activity goals = Robolectric.buildActivity(GoalsActivity.class).setup().get();
        settle(() -> true, 10);
        Diary.tapPrimary(goals);
        Activity selector = Diary.next(goals);
        selector.findViewById(R.id.select_existing_activity).performClick();
        IntentForResult pick = shadowOf(selector).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(GoalSelectTagActivity.class, pick.intent).setup().get();
        settle(() -> true, 10);
        assertTrue("the stored activities are offered: " + Diary.texts(picker), Diary.texts(picker).contains("Family"));
        Diary.tap(picker, "Family");
        shadowOf(selector).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Activity create = Diary.next(selector);
        // The start date is set three days back in the date picker.
        create.findViewById(R.id.start_date_item).performClick();
        settle(() -> true, 10);
        // The dialog is found by the fragment tag the create screen uses, after settle has let the
        // click's work run.
        DatePickerDialog date = (DatePickerDialog) ((FragmentActivity) create).getSupportFragmentManager().findFragmentByTag("date_picker");
        LocalDate start = today.minusDays(3);
        // The dialog takes a zero-based month, so a start in March becomes month 2.
        date.onDayOfMonthSelected(start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
        // Hands the selected day to the date listener, as confirming the dialog would; picking the
        // day alone only moves the dialog's selection.
        date.notifyOnDateListener();
        Diary.tapPrimary(create);
        Diary.next(create);

        // Today's entry with the goal's activity ticked.
        Activity selectMood = Robolectric.buildActivity(SelectMoodActivity.class).setup().get();
        settle(() -> true, 10);
        selectMood.findViewById(R.id.btn_mood_rad).performClick();
        Activity form = Diary.next(selectMood);
        assertEquals(FormActivity.class, form.getClass());
        ArrayList<View> names = new ArrayList<>();
        form.getWindow().getDecorView().findViewsWithText(names, "Family", View.FIND_VIEWS_WITH_TEXT);
        // The text view's parent is the row that also holds the tick and the icon.
        View activity = (View) names.get(0).getParent();
        // The tick is visible before any click, so the form already marks the goal's activity.
        assertEquals("the goal's activity is marked", View.VISIBLE, activity.findViewById(R.id.layout_tick).getVisibility());
        activity.findViewById(R.id.icon).performClick();
        form.findViewById(R.id.button_save).performClick();
        settle(() -> true, 20);

        // A new goals screen, so it reads the entries saved by the form.
        Activity list = Robolectric.buildActivity(GoalsActivity.class).setup().get();
        // Waits for the streak text: three earlier days plus today gives "Goals streak: 4".
        settle(() -> Diary.texts(list).contains("Goals streak: 4"), 100);
        assertTrue("the goal's streak covers the four days: " + Diary.texts(list), Diary.texts(list).contains("Goals streak: 4"));
        ImageView status = list.findViewById(R.id.goals_list).findViewById(R.id.icon_status);
        // The first status icon in the list must be visible and must be a layered drawable.
        assertTrue("today's status shows the done badge", status.isShown() && status.getDrawable() instanceof LayerDrawable);
    }
}
