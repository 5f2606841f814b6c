/*
 * Places the big goals widget with id 7 after Diary.withGoal, then reads its rendered view through
 * the widget manager shadow. Its check button must lead to the mood picker. The intent must carry
 * a DayEntry whose first tag is the goal's activity, "Family".
 */
package net.syravo.goals;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import net.syravo.R;
import net.syravo.activities.SelectMoodActivity;
import net.syravo.model.DayEntry;
import net.syravo.receivers.widgets.GoalBigWidgetProvider;
import net.syravo.receivers.widgets.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The goals widget lists today's goal; its done button opens the mood picker for a new entry with the goal's activity. */
@RunWith(RobolectricTestRunner.class)
public class GoalWidgetTest {
    @Test
    public void widgetDoneOpensAnEntryWithTheGoalsActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Diary.withGoal();
        // The launcher places the widget and the system updates it.
        Launcher.placeWidget(new GoalBigWidgetProvider(), 7);
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        settle(() -> true, 20);
        // The same id 7 that the widget was placed with.
        View widget = shadowOf(widgets).getViewFor(7);
        assertTrue("the widget lists the goal: " + Diary.texts(widget), Diary.texts(widget).contains("Family"));
        widget.findViewById(R.id.widget_check).performClick();
        // A one-slot array, so the lambda can store the intent it finds.
        Intent[] opened = {null};
        settle(() -> {
            // Each poll takes the next started activity; any that is not the mood picker is
            // dropped and the next poll looks further.
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && SelectMoodActivity.class.getName().equals(started.getComponent().getClassName())) {
                opened[0] = started;
            }
            return opened[0] != null;
        }, 100);
        assertNotNull("the mood picker opens", opened[0]);
        // The new entry comes prefilled in the "DAY_ENTRY" extra.
        DayEntry entry = opened[0].getParcelableExtra("DAY_ENTRY");
        assertEquals("the new entry holds the goal's activity", "Family", entry.getTags().get(0).getName());
    }
}
