/*
 * Opens each screen under Robolectric, then measures and lays out its whole window at 1080 by 1920
 * pixels, which is the configured 360 by 640 dp screen at xxhdpi's threefold density. The checks
 * then walk the view tree. unsized lists each visible, enabled, clickable view left with no width
 * or height, so a passing screen prints as "[]". Other checks read view positions, sizes and texts
 * against the app's string resources.
 */
package net.syravo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.syravo.R;
import net.syravo.Settle;
import net.syravo.reminder.Reminder;
import net.syravo.views.custom.StatsCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ParcelHelper;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

/** Screens lay out every control their code binds with a size, and show their labels and titles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ScreenLayoutTest {

    @Test
    public void entryFormControlsHaveASizeAndTheMoodOverlayStartsHidden() throws Exception {
        // Onboarding stores the default moods and opens mood selection, whose pick opens the form.
        Activity onboarding = Robolectric.buildActivity(OnboardingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnboardingActivity.class)).setup().get();
        // Taps through onboarding one page at a time, pressing next where it exists and the agree
        // button otherwise, for at most 12 taps or until onboarding finishes.
        for (int tap = 0; tap < 12 && !onboarding.isFinishing(); tap++) {
            View next = onboarding.findViewById(R.id.btn_next);
            (next != null ? next : onboarding.findViewById(R.id.btn_agree)).performClick();
            Settle.settle(() -> false, 20);
        }
        Intent intent;
        // Onboarding may start other screens first, so started intents are taken in order until
        // the one for mood selection turns up.
        do {
            intent = shadowOf(onboarding).getNextStartedActivity();
        } while (!SelectMoodActivity.class.getName().equals(intent.getComponent().getClassName()));
        Activity selectMood = open(SelectMoodActivity.class, intent);
        assertEquals("[]", unsized(selectMood).toString());
        selectMood.findViewById(R.id.btn_mood_good).performClick();
        Intent formIntent = shadowOf(selectMood).getNextStartedActivity();
        // A copy of the intent opens this first form, so the edit-mode extra put on the original
        // below does not reach it.
        assertEquals("[]", unsized(open(FormActivity.class, new Intent(formIntent))).toString());

        // The same entry in edit mode also shows the date, the time and the mood buttons.
        Activity form = open(FormActivity.class, formIntent.putExtra("IS_EDIT_MODE_ENABLED", true));

        assertEquals("[]", unsized(form).toString());
        // Each of these must be shown, with a non-zero width and height and a positive bottom
        // edge.
        for (int id : new int[]{R.id.button_save, R.id.change_date_btn, R.id.change_time_btn, R.id.btn_mood_rad,
                R.id.btn_mood_awful, R.id.button_note_expand}) {
            View view = form.findViewById(id);
            assertTrue(form.getResources().getResourceEntryName(id) + " is shown in the window",
                    view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getBottom() > 0);
        }
        int[] at = new int[2];
        form.findViewById(R.id.button_save).getLocationInWindow(at);
        // The window is 1920 px tall, as laid out in open, so the save button's top must fall
        // between 0 and 1920.
        assertTrue("the save button sits inside the window", at[1] > 0 && at[1] < 1920);
        // The secondary mood picker overlay starts hidden, even in edit mode.
        assertEquals(View.GONE, form.findViewById(R.id.overlay_mood_picker_secondary).getVisibility());
    }

    @Test
    public void yearlyStatsCardsShowTitlesAndChartsAndButtonsShowLabels() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity yearly = open(YearlyStatsActivity.class, new Intent(context, YearlyStatsActivity.class));

        assertEquals("[]", unsized(yearly).toString());
        StatsCardView moodCount = yearly.findViewById(R.id.card_mood_count);
        assertEquals(context.getString(R.string.stats_card_mood_count), moodCount.getTitleView().getText().toString());
        // The id content is looked up only within the monthly mood bars card.
        assertTrue("the monthly mood chart is drawn with a height",
                ((ViewGroup) yearly.findViewById(R.id.card_monthly_mood_bars)).findViewById(R.id.content).getHeight() > 0);
        assertEquals(context.getString(R.string.yearly_stats_page_title),
                ((TextView) yearly.findViewById(R.id.header_text)).getText().toString());

        Activity backup = open(BackupActivity.class, new Intent(context, BackupActivity.class));
        // The create-backup control holds its own text view, and the label is read from there.
        TextView label = backup.findViewById(R.id.btn_create_backup).findViewById(R.id.text);
        assertTrue(label.isShown());
        assertEquals(context.getString(R.string.backup_create), label.getText().toString());
    }

    @Test
    public void entryCardsShowASmallMoodIconBesideTheirTexts() throws Exception {
        EntrySteps.onboard();
        EntrySteps.saveEntries(LocalDate.now().atTime(9, 0), "Sunny walk", LocalDate.now().atTime(8, 0), "Quiet breakfast");
        Activity overview = open(OverviewActivity.class, new Intent(RuntimeEnvironment.getApplication(), OverviewActivity.class));

        View note = EntrySteps.shown(overview, "Quiet breakfast");
        View card = note;
        // Climbs from the note's text view to the nearest ancestor that holds a mood icon, which
        // the test takes as the entry's card.
        while (card.findViewById(R.id.icon_mood) == null) {
            card = (View) card.getParent();
        }
        View icon = card.findViewById(R.id.icon_mood);
        // A quarter of the window bounds both checks: the card must be under 480 px tall and the
        // icon under 270 px wide.
        assertTrue("the card is " + card.getHeight() + " px tall", card.getHeight() > 0 && card.getHeight() < 1920 / 4);
        assertTrue("the mood icon is " + icon.getWidth() + " px wide", icon.getWidth() > 0 && icon.getWidth() < 1080 / 4);
        int[] iconAt = new int[2], moodAt = new int[2];
        icon.getLocationInWindow(iconAt);
        card.findViewById(R.id.text_mood).getLocationInWindow(moodAt);
        // In window x coordinates, the mood's name must start at or to the right of the icon's
        // right edge.
        assertTrue("the mood's name stands beside its icon", moodAt[0] >= iconAt[0] + icon.getWidth());
    }

    @Test
    public void switchesAndButtonsShowTheirWords() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Reminder reminder = new Reminder(1, LocalTime.of(20, 30), 0, "", false);
        // The editor is given an existing reminder, wrapped for the intent, and must then offer a
        // delete control.
        Activity editor = open(EditReminderActivity.class,
                new Intent(context, EditReminderActivity.class).putExtra("ORIGINAL_REMINDER", ParcelHelper.wrap(reminder)));
        assertEquals(context.getString(R.string.reminder_custom_text),
                ((TextView) editor.findViewById(R.id.switch_custom_reminder)).getText().toString());
        assertEquals(context.getString(R.string.save),
                ((TextView) editor.findViewById(R.id.button_primary).findViewById(R.id.text)).getText().toString());
        assertTrue(EntrySteps.shown(editor, context.getString(R.string.reminder_delete)) != null);

        Activity reminders = open(EditRemindersActivity.class, new Intent(context, EditRemindersActivity.class));
        // The reminders screen's switch only has to show some text.
        assertTrue(((TextView) reminders.findViewById(R.id.reminder_dialog_switch)).getText().length() > 0);
    }

    private static Activity open(Class<? extends Activity> type, Intent intent) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // settle is given a condition that never holds before the window is measured.
        Settle.settle(() -> false, 20);
        View root = activity.getWindow().getDecorView();
        // Exact specs force the decor view to the full window size, whatever its layout asks for.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return activity;
    }

    /** Visible, enabled, clickable views laid out with no width or height. */
    private static List<String> unsized(Activity activity) {
        List<String> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        return found;
    }

    /**
     * A view that is not VISIBLE ends the walk for its whole subtree, since its children cannot
     * show either.
     */
    private static void collect(View view, List<String> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only views a person could tap are counted; a zero width or a zero height alone is enough
        // to report one.
        if (view.isEnabled() && view.isClickable() && (view.getWidth() == 0 || view.getHeight() == 0)) {
            // A view with an id is reported by its resource name, and any other view by toString.
            found.add(view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
