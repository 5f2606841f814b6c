package net.syravo.goals;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import net.syravo.R;
import net.syravo.activities.ChallengeDetailActivity;
import net.syravo.activities.ChallengeGoalSetupActivity;
import net.syravo.activities.ChallengeListActivity;
import net.syravo.activities.GoalsActivity;
import net.syravo.activities.premium.subscriptions.SubscriptionV1Activity;
import net.syravo.presenter.Modules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A challenge picked on the challenge list shows its suggested goals; starting one asks a free user to subscribe,
 * and once premium is bought the goal is set up and listed under the challenge.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeJoinTest {
    @Test
    public void suggestedGoalOfAChallengeIsJoined() throws Exception {
        Diary.withEntries();
        Activity list = Robolectric.buildActivity(ChallengeListActivity.class).setup().get();
        settle(() -> true, 10);
        Diary.tap(list, "Get fit");
        Activity detail = Diary.next(list);
        assertEquals(ChallengeDetailActivity.class, detail.getClass());
        ((ViewGroup) detail.findViewById(R.id.container_inactive_goals)).getChildAt(0).performClick();
        ActivityController<ChallengeGoalSetupActivity> setupScreen = Robolectric.buildActivity(ChallengeGoalSetupActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        Activity setup = setupScreen.get();
        settle(() -> true, 10);
        Diary.tapPrimary(setup);
        assertEquals("a free user is offered premium", SubscriptionV1Activity.class.getName(),
                shadowOf(setup).getNextStartedActivity().getComponent().getClassName());

        // The store reports a purchase (the test's own call); the person starts the goal again.
        Modules.getInstance().getLocationModule().onPurchased("challenge-test-order");
        setupScreen.pause().resume();
        Diary.tapPrimary(setup);
        settle(() -> true, 20);
        assertEquals(GoalsActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        Activity again = Robolectric.buildActivity(ChallengeDetailActivity.class, detail.getIntent()).setup().get();
        settle(() -> true, 10);
        assertTrue("the challenge lists the joined goal: " + Diary.texts(again),
                Diary.texts(again.findViewById(R.id.container_active_goals)).contains("Short exercise"));
    }
}
