/*
 * Drives the first-entry path through real screens under Robolectric. Onboarding is tapped
 * through, its started intents are searched for mood selection, a mood is picked and the form
 * saved. The stored rows are then read with SQL, and the overview the form starts is polled until
 * the mood's label shows. Each screen is built from the intent the previous one started, so the
 * steps follow the app's own navigation.
 */
package net.syravo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;

import net.syravo.R;
import net.syravo.database.EntriesDatabase;
import net.syravo.emoji.PredefinedMood;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** After onboarding a person picks a mood and saves the form; the entry is stored and on the entries tab. */
@RunWith(RobolectricTestRunner.class)
public class AddEntryTest {

    @Test
    public void pickedMoodIsSavedAndListed() throws Exception {
        // Onboarding, as the main screen opens it, stores the default moods and opens mood selection.
        Activity onboarding = Robolectric.buildActivity(OnboardingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnboardingActivity.class)).setup().get();
        // Takes next when shown, else agree; the twelve-tap bound stops the loop if onboarding
        // never finishes.
        for (int tap = 0; tap < 12 && !onboarding.isFinishing(); tap++) {
            View next = onboarding.findViewById(R.id.btn_next);
            (next != null ? next : onboarding.findViewById(R.id.btn_agree)).performClick();
            settle(20);
        }
        Intent intent;
        do { // the main screen goes below mood selection
            // getNextStartedActivity pops the oldest queued intent, so earlier ones such as the
            // main screen are passed over.
            intent = shadowOf(onboarding).getNextStartedActivity();
        } while (!SelectMoodActivity.class.getName().equals(intent.getComponent().getClassName()));
        Activity selectMood = Robolectric.buildActivity(SelectMoodActivity.class, intent).setup().get();
        settle(20);
        // The assertion below expects this button to store PredefinedMood.GREAT.
        selectMood.findViewById(R.id.btn_mood_rad).performClick();

        Activity form = Robolectric.buildActivity(FormActivity.class, shadowOf(selectMood).getNextStartedActivity()).setup().get();
        settle(20);
        form.findViewById(R.id.button_save).performClick();
        settle(20);
        // group_concat joins every row's mood with commas, so a second entry would give a string
        // such as "x,y" and fail the equality.
        String storedMoods = DatabaseUtils.stringForQuery(EntriesDatabase.getInstance(RuntimeEnvironment.getApplication())
                .getReadableDatabase(), "SELECT group_concat(mood) FROM table_entries", null);
        assertEquals("one entry, with the picked mood", String.valueOf(PredefinedMood.GREAT.getId()), storedMoods);

        // Saving a first entry starts the overview.
        Intent overviewIntent = shadowOf(form).getNextStartedActivity();
        assertEquals(OverviewActivity.class.getName(), overviewIntent.getComponent().getClassName());
        Activity overview = Robolectric.buildActivity(OverviewActivity.class, overviewIntent).setup().get();
        ArrayList<View> shown = new ArrayList<>();
        // Polls up to 60 rounds of five idles, about 15 s of sleeping, until the label is found.
        for (int wait = 0; wait < 60 && shown.isEmpty(); wait++) {
            settle(5);
            // FIND_VIEWS_WITH_TEXT matches text that contains the label, ignoring case.
            overview.getWindow().getDecorView().findViewsWithText(shown, overview.getString(R.string.mood_awesome),
                    View.FIND_VIEWS_WITH_TEXT);
        }
        assertFalse("the entries tab lists the new entry", shown.isEmpty());
    }

    /**
     * Each sleep gives background threads time to post, then the main looper runs what they
     * posted.
     */
    private static void settle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
