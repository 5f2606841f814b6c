/*
 * Opens a goal's details from the list made by Diary.withGoal. Its share button must produce a
 * share intent of type image/png carrying a stream extra, as Diary.shared reports it.
 */
package net.syravo.goals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import net.syravo.R;
import net.syravo.activities.GoalDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** A goal's details, opened from the goals list, share its progress card as a picture. */
@RunWith(RobolectricTestRunner.class)
public class GoalShareTest {
    @Test
    public void goalDetailsShareTheProgressAsAnImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity goals = Diary.withGoal();
        // Tapping the goal's name in the list opens its details.
        Diary.tap(goals, "Family");
        Activity details = Diary.next(goals);
        assertEquals(GoalDetailsActivity.class, details.getClass());
        details.findViewById(R.id.btn_share).performClick();
        Intent shared = Diary.shared(app);
        assertNotNull("a share chooser opens", shared);
        assertEquals("image/png", shared.getType());
        // The picture travels as a parcelable EXTRA_STREAM, not as text.
        assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
