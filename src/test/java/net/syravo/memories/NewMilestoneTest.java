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

/** Opening the milestones list starts the new-milestone flow; a custom milestone named and saved there is listed. */
@RunWith(RobolectricTestRunner.class)
public class NewMilestoneTest {
    private final List<Activity> steps = new ArrayList<>();
    private final List<Intent> requests = new ArrayList<>();
    @Test
    public void customMilestoneIsSavedAndListed() throws Exception {
        Activity list = Robolectric.buildActivity(MilestonesListActivity.class).setup().get();
        steps.add(list);
        Activity categories = next(list, NewMilestoneCategoriesActivity.class);
        ((View) shown(categories, categories.getString(R.string.create_your_own)).get(0).getParent()).performClick();
        Activity screen = next(categories, NewMilestoneNameActivity.class);
        ((EditText) screen.findViewById(R.id.layout_name_field).findViewById(R.id.edit_text)).setText("First marathon");
        // The date, the photo (none) and the last step are taken as offered.
        for (Class<? extends Activity> step : Arrays.asList(NewMilestoneDateActivity.class, NewMilestonePhotoActivity.class,
                NewMilestoneAnniversaryActivity.class)) {
            screen = next(tap(screen), step);
        }
        settle(tap(screen)::isFinishing, 300);
        // Each step hands the result back to the one before, down to the list.
        for (int i = steps.size() - 2; i >= 0; i--) {
            assertEquals("step " + (i + 1) + " finishes with its result", Activity.RESULT_OK, shadowOf(steps.get(i + 1)).getResultCode());
            shadowOf(steps.get(i)).receiveResult(requests.get(i), Activity.RESULT_OK, shadowOf(steps.get(i + 1)).getResultIntent());
            settle(() -> false, 1);
        }
        settle(() -> !shown(list, "First marathon").isEmpty(), 300);
        assertFalse("the list shows the new milestone", shown(list, "First marathon").isEmpty());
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
