/*
 * Walks the challenge screens with the Diary helpers, which build each next screen from the intent
 * the previous one started. The first test joins a suggested goal: a free user is sent to the
 * subscription screen, and after a purchase recorded directly on the location module the goal
 * opens the goals list and shows under the challenge. It then names a custom goal, picks its icon
 * and starts it. The second test checks that the header back controls finish the screens after
 * short and long drags.
 */
package net.syravo.goals;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;


import net.syravo.R;
import net.syravo.activities.ChallengeDetailActivity;
import net.syravo.activities.ChallengeGoalSetupActivity;
import net.syravo.activities.ChallengeListActivity;
import net.syravo.activities.GoalsActivity;
import net.syravo.activities.NewChallengeGoalNameActivity;
import net.syravo.activities.SelectIconActivity;
import net.syravo.data.goals.Challenge;
import net.syravo.activities.premium.subscriptions.SubscriptionV1Activity;
import net.syravo.presenter.Modules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Collections;

/**
 * A challenge picked on the challenge list shows its suggested goals; starting one asks a free user to subscribe,
 * and once premium is bought the goal is set up and listed under the challenge; a goal of one's own is named, given an icon and started the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeJoinTest {
    @Test
    public void suggestedAndOwnGoalsOfAChallengeAreJoined() throws Exception {
        // With no days given, withEntries only completes onboarding; the saved flag starts true,
        // so nothing is written.
        Diary.withEntries();
        Activity list = Robolectric.buildActivity(ChallengeListActivity.class).setup().get();
        settle(() -> true, 10);
        // tap finds the first view showing the text and climbs to its nearest clickable ancestor
        // before clicking.
        Diary.tap(list, "Get fit");
        Activity detail = Diary.next(list);
        assertEquals(ChallengeDetailActivity.class, detail.getClass());
        ((ViewGroup) detail.findViewById(R.id.container_inactive_goals)).getChildAt(0).performClick();
        // The controller is kept, rather than just the activity, so the same screen can be paused
        // and resumed after the purchase.
        ActivityController<ChallengeGoalSetupActivity> setupScreen = Robolectric.buildActivity(ChallengeGoalSetupActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        Activity setup = setupScreen.get();
        settle(() -> true, 10);
        // tapPrimary clicks the card inside the button_primary view.
        Diary.tapPrimary(setup);
        assertEquals("a free user is offered premium", SubscriptionV1Activity.class.getName(),
                shadowOf(setup).getNextStartedActivity().getComponent().getClassName());

        // The store reports a purchase (the test's own call); the person starts the goal again.
        Modules.getInstance().getLocationModule().onPurchased("challenge-test-order");
        // The screen goes through pause and resume before the second tap, as it would on returning
        // from the store.
        setupScreen.pause().resume();
        Diary.tapPrimary(setup);
        settle(() -> true, 20);
        assertEquals(GoalsActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        // A new detail screen is built from the original intent, so the goal lists are read after
        // the join.
        Activity again = Robolectric.buildActivity(ChallengeDetailActivity.class, detail.getIntent()).setup().get();
        settle(() -> true, 10);
        assertTrue("the challenge lists the joined goal: " + Diary.texts(again),
                Diary.texts(again.findViewById(R.id.container_active_goals)).contains("Short exercise"));

        // A goal of one's own: named, given an icon, then set up like the suggested ones.
        Diary.tap(again, again.getString(R.string.challenge_custom_goal_goals));
        // The custom-goal row starts the naming screen for a result, so the shadow's for-result
        // record holds its intent.
        IntentForResult naming = shadowOf(again).getNextStartedActivityForResult();
        Activity name = Robolectric.buildActivity(NewChallengeGoalNameActivity.class, naming.intent).setup().get();
        ((EditText) name.findViewById(R.id.text_name)).setText("Swim");
        Diary.tapPrimary(name);
        IntentForResult iconPick = shadowOf(name).getNextStartedActivityForResult();
        Activity icons = Robolectric.buildActivity(SelectIconActivity.class, iconPick.intent).setup().get();
        settle(() -> true, 10);
        Diary.tapPrimary(icons);
        // Results are not passed back by the test runner, so they are fed in by hand from the
        // innermost screen outward. The icon screen's result goes to the naming screen, and then
        // the naming screen's result goes to the challenge screen.
        shadowOf(name).receiveResult(iconPick.intent, Activity.RESULT_OK, shadowOf(icons).getResultIntent());
        shadowOf(again).receiveResult(naming.intent, Activity.RESULT_OK, shadowOf(name).getResultIntent());
        // Receiving the naming result makes the challenge screen start the custom goal's setup,
        // which next opens.
        Activity custom = Diary.next(again);
        assertTrue(Diary.texts(custom).contains("Swim"));
        Diary.tapPrimary(custom);
        settle(() -> true, 20);
        Activity goals = Diary.next(custom);
        // The goals list may fill in after it opens, so the test polls for up to 100 rounds for
        // "Swim".
        settle(() -> Diary.texts(goals).contains("Swim"), 100);
        assertTrue("the own goal is on the goals list: " + Diary.texts(goals), Diary.texts(goals).contains("Swim"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void headerBackArrowLeavesTheChallengeScreens() throws Exception {
        Diary.withEntries();
        Activity list = Robolectric.buildActivity(ChallengeListActivity.class).setup().get();
        settle(() -> true, 10);
        Diary.tap(list, "Get fit");
        Activity detail = Diary.next(list);
        ((ViewGroup) detail.findViewById(R.id.container_inactive_goals)).getChildAt(0).performClick();
        Activity setup = Diary.next(detail);
        settle(() -> true, 10);
        // finger touches the arrow's centre in the window, so a view drawn on top there would take
        // the touch instead of the arrow.
        Diary.finger(setup, setup.findViewById(R.id.icon_arrow_stable));
        assertTrue("the goal setup's arrow leaves it", setup.isFinishing());
        // Dragged part-way, the arrow stays pinned over the picture; fully, the challenge's bar holds the arrow and the title.
        for (Challenge challenge : new Challenge[]{Challenge.GET_FIT, Challenge.BETTER_SLEEP}) {
            // At density 3, 90 dp is a 270 px drag and 400 dp a 1200 px drag. dragToBack asserts
            // that exactly one of the arrow and the bar is shown, and returns it.
            for (int dp : new int[]{90, 400}) {
                Activity screen = Robolectric.buildActivity(ChallengeDetailActivity.class,
                        new Intent(detail.getIntent()).putExtra("CHALLENGE", challenge)).setup().get();
                View back = Diary.dragToBack(screen, dp);
                // The challenge title must appear exactly once among the visible texts after the
                // drag.
                assertEquals("one title after " + dp + " dp: " + Diary.texts(screen), 1,
                        Collections.frequency(Diary.texts(screen), screen.getString(challenge.titleRes)));
                // The back control is tapped by touch, not performClick, so it must be the view on
                // top at its centre.
                Diary.finger(screen, back);
                assertTrue(challenge + "'s back control leaves it after " + dp + " dp", screen.isFinishing());
            }
        }
    }
}
