package net.syravo.goals;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import net.syravo.R;
import net.syravo.activities.GoalDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A goal's details, opened from the goals list, share its progress card as a picture. */
@RunWith(RobolectricTestRunner.class)
public class GoalShareTest {
    @Test
    public void goalDetailsShareTheProgressAsAnImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity goals = Diary.withGoal();
        Diary.tap(goals, "Family");
        Activity details = Diary.next(goals);
        assertEquals(GoalDetailsActivity.class, details.getClass());
        details.findViewById(R.id.btn_share).performClick();
        Intent[] shared = {null};
        settle(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && Intent.ACTION_SEND.equals(started.getAction())) {
                shared[0] = started;
            }
            return shared[0] != null;
        }, 100);
        assertNotNull("a share chooser opens", shared[0]);
        assertEquals("image/png", shared[0].getType());
        assertNotNull(shared[0].getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
