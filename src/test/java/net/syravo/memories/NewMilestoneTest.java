package net.syravo.memories;

import static net.syravo.Settle.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import net.syravo.R;
import net.syravo.activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.*;

/** Opening the milestones list starts the new-milestone flow; a category is picked by finger; a custom milestone named and saved there is listed; a birthday's year is picked or cleared on the date step. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class NewMilestoneTest {
    private final List<Activity> steps = new ArrayList<>();
    private final List<Intent> requests = new ArrayList<>();
    @Test
    public void customMilestoneIsSavedAndListed() throws Exception {
        Activity list = Robolectric.buildActivity(MilestonesListActivity.class).setup().get();
        save(list, R.string.create_your_own, "First marathon", date -> { });
        assertFalse("the list shows the new milestone", shown(list, "First marathon").isEmpty());
    }

    @Test
    public void birthdayKeepsAPickedYearAndNotAClearedOne() throws Exception {
        Activity list = Robolectric.buildActivity(MilestonesListActivity.class).setup().get();
        save(list, R.string.birthday, "Anna", date -> pickYear(date, 2020));
        save(list, R.string.birthday, "Ben", date -> {
            pickYear(date, 2021);
            date.findViewById(R.id.layout_year_field).findViewById(R.id.icon_cross).performClick();
            settle(() -> false, 1);
            assertFalse("the cleared year asks for one again", shown(date, date.getString(R.string.select_year)).isEmpty());
        });
        java.time.MonthDay today = java.time.MonthDay.now();
        String day = today.getDayOfMonth() + "." + today.getMonthValue() + ".";
        assertEquals("Anna " + day + "2020|Ben " + day + "-1", android.database.DatabaseUtils.stringForQuery(
                net.syravo.database.EntriesDatabase.getInstance(list).getReadableDatabase(),
                "SELECT group_concat(name || ' ' || day || '.' || month || '.' || year, '|') FROM table_milestones WHERE category = ?",
                new String[]{String.valueOf(net.syravo.data.milestones.MilestoneCategory.BIRTHDAY.code)}));
    }

    private interface Step {
        void on(Activity screen) throws Exception;
    }

    /** Goes from the list through the category, name, date (given step), photo (none) and last step, and hands the result back to the list. */
    private void save(Activity list, int category, String name, Step dateStep) throws Exception {
        steps.clear();
        requests.clear();
        steps.add(list);
        // The list opens the flow by itself on its first visit; else its button does.
        if (shadowOf(list).peekNextStartedActivityForResult() == null) {
            tap(list);
        }
        Activity categories = next(list, NewMilestoneCategoriesActivity.class);
        // A finger on the category's card, on the 1080x1920 px window: the cards lie below the header.
        net.syravo.goals.Diary.laidOut(categories);
        View card = shown(categories, categories.getString(category)).get(0);
        while (!card.isClickable()) {
            card = (View) card.getParent();
        }
        net.syravo.goals.Diary.finger(categories, card);
        Activity screen = next(categories, NewMilestoneNameActivity.class);
        ((EditText) screen.findViewById(R.id.layout_name_field).findViewById(R.id.edit_text)).setText(name);
        screen = next(tap(screen), NewMilestoneDateActivity.class);
        dateStep.on(screen);
        for (Class<? extends Activity> step : Arrays.asList(NewMilestonePhotoActivity.class, NewMilestoneAnniversaryActivity.class)) {
            screen = next(tap(screen), step);
        }
        settle(tap(screen)::isFinishing, 300);
        // Each step hands the result back to the one before, down to the list.
        for (int i = steps.size() - 2; i >= 0; i--) {
            assertEquals("step " + (i + 1) + " finishes with its result", Activity.RESULT_OK, shadowOf(steps.get(i + 1)).getResultCode());
            shadowOf(steps.get(i)).receiveResult(requests.get(i), Activity.RESULT_OK, shadowOf(steps.get(i + 1)).getResultIntent());
            settle(() -> false, 1);
        }
        settle(() -> !shown(list, name).isEmpty(), 300);
    }

    /** Taps the year card and picks the year in its picker. */
    private static void pickYear(Activity date, int year) throws InterruptedException {
        settle(() -> false, 1);
        date.findViewById(R.id.layout_year_field).performClick();
        androidx.appcompat.app.AlertDialog picker = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.NumberPicker) ((android.view.ViewGroup) picker.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setValue(year);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> false, 1);
        assertFalse("the card shows the picked year", shown(date, String.valueOf(year)).isEmpty());
    }

    /** Starts the screen that the given one opened for a result. */
    private Activity next(Activity screen, Class<? extends Activity> expected) throws InterruptedException {
        IntentForResult[] started = {null};
        settle(() -> started[0] != null || (started[0] = shadowOf(screen).getNextStartedActivityForResult()) != null, 300);
        assertEquals(expected.getName(), started[0].intent.getComponent().getClassName());
        requests.add(started[0].intent);
        steps.add(Robolectric.buildActivity(expected, started[0].intent).setup().get());
        return steps.get(steps.size() - 1);
    }

    private static Activity tap(Activity screen) throws InterruptedException {
        settle(() -> false, 1);
        screen.findViewById(R.id.button_primary).findViewById(R.id.card).performClick();
        return screen;
    }

    private static ArrayList<View> shown(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }
}
