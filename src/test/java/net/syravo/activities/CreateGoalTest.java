/*
 * Checks goal creation from a suggested tag. The suggestions are loaded through the main module,
 * then the create screen is started with the extras the selector sends. The select-tag item is
 * checked to pass the order number on. Save is then clicked, and the goals list the create screen
 * starts is searched for the tag's name with its first letter in upper case.
 */
package net.syravo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import net.syravo.R;
import net.syravo.model.tag.Tag;
import net.syravo.presenter.Modules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** A free user saves a goal for a suggested activity (within the one-goal limit) and finds it on the goals list. */
@RunWith(RobolectricTestRunner.class)
public class CreateGoalTest {
    @Test
    public void savedGoalIsListed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The suggestions GoalSelectTagActivity offers; a person picks the first.
        List<Tag> suggestions = new ArrayList<>();
        // The list is filled by a callback once the load finishes, so settle must run before it is
        // read.
        Modules.getInstance().getMainModule().loadGoalList(suggestions::addAll, app);
        settle();
        assertFalse("suggested activities are offered", suggestions.isEmpty());
        // Requires at least one suggestion, which the assertion above guards.
        Tag tag = suggestions.get(0);
        // As CreateGoalSelectorActivity.openCreateGoal opens the last step for a suggested tag.
        Intent intent = new Intent(app, CreateGoalActivity.class);
        // These extras are the ones the create screen reads to show a suggested tag at order
        // number 2.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("TAG_ENTRY", tag);
        intent.putExtra("GOAL_ORDER_NUMBER", 2);
        intent.putExtra("TAG_ENTRY_TYPE", "Suggested");
        intent.putExtra("SHOULD_SHOW_TAG_GROUP_ITEM", true);
        Activity create = Robolectric.buildActivity(CreateGoalActivity.class, intent).setup().get();
        settle();
        // Picking another activity keeps the goal's place in the list.
        create.findViewById(R.id.select_tag_item).performClick();
        // The picker's intent carries the same order number, 2, so the goal keeps its place.
        assertEquals(2, shadowOf(create).getNextStartedActivity().getIntExtra("GOAL_ORDER_NUMBER", 0));
        // The save button takes taps on its card.
        create.findViewById(R.id.button_primary).findViewById(R.id.card).performClick();
        settle();
        // This is the goals list, because the picker's intent was already popped above.
        Intent goalsIntent = shadowOf(create).getNextStartedActivity();
        assertEquals(GoalsActivity.class.getName(), goalsIntent.getComponent().getClassName());
        assertTrue("the create screen closes", create.isFinishing());
        Activity goals = Robolectric.buildActivity(GoalsActivity.class, goalsIntent).setup().get();
        settle();
        List<String> texts = new ArrayList<>();
        collectTexts(goals.findViewById(R.id.goals_list), texts);
        // A name such as "reading" is expected as "Reading"; the name must be non-empty or
        // substring throws.
        String shown = tag.getName().substring(0, 1).toUpperCase() + tag.getName().substring(1);
        assertTrue("goals list " + texts + " shows " + shown, texts.contains(shown));
    }

    private static void settle() throws InterruptedException {
        // Twenty rounds, about 1 s, for background work to post and the main looper to run it.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // Empty texts are collected too, so the list may hold blank strings.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // A hidden group is not descended into, so texts under it are never collected.
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
