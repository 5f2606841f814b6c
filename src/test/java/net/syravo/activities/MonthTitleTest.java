/*
 * Drives the app's screens one by one under Robolectric, building each screen from the intent the
 * previous one started. The new entry goes from the overview's plus button through the date
 * picker, mood selection and the form. A fresh overview is then opened from the form's intent and
 * checked. Its title is compared with DateFormatHelper's text for the expected month, so no month
 * name is written into the test.
 */
package net.syravo.activities;

import static net.syravo.Settle.settle;
import static net.syravo.activities.EntrySteps.onboard;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import net.syravo.R;
import net.syravo.util.DateFormatHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.YearMonth;

/**
 * An entry added for an old day through the plus button's other-day picker: the entries tab shows it under its month,
 * and each tap on the top bar's arrow then moves the shown month title by a month.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // the list lays out the new entry's whole row
public class MonthTitleTest {

    @Test
    public void titleFollowsTheNewEntryAndTheArrows() throws Exception {
        onboard();
        // Six months back and pinned to the first of the month: from 31 Aug this gives 1 Feb.
        LocalDate oldDay = LocalDate.now().minusMonths(6).withDayOfMonth(1);
        ActivityController<OverviewActivity> first = Robolectric.buildActivity(OverviewActivity.class).setup();
        OverviewActivity overview = first.get();
        settle(() -> true, 0);
        overview.findViewById(R.id.plus_button).performClick();
        overview.findViewById(R.id.btn_other_day).performClick();
        settle(() -> true, 0);
        DatePickerDialog picker = (DatePickerDialog) overview.getSupportFragmentManager().findFragmentByTag("TAG_DATE_PICKER");
        // The listener takes a zero-based month, so a February day is passed as month 1.
        picker.getOnDateSetListener().onDateSet(picker, oldDay.getYear(), oldDay.getMonthValue() - 1, oldDay.getDayOfMonth());
        first.pause().stop(); // below the screens it opens
        Activity selectMood = Robolectric.buildActivity(SelectMoodActivity.class, shadowOf(overview).getNextStartedActivity()).setup().get();
        settle(() -> true, 0);
        selectMood.findViewById(R.id.btn_mood_rad).performClick();
        Activity form = Robolectric.buildActivity(FormActivity.class, shadowOf(selectMood).getNextStartedActivity()).setup().get();
        settle(() -> true, 0);
        form.findViewById(R.id.button_save).performClick();
        settle(() -> form.isFinishing(), 100);

        // The overview checked is the one the saved form started; the first overview was stopped
        // before mood selection opened.
        OverviewActivity entries = Robolectric.buildActivity(OverviewActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        settle(() -> false, 60);
        assertEquals("the top bar shows the new entry's month", month(YearMonth.from(oldDay)), shownTitle(entries));
        // Each tap on the right arrow moves one month on: from February, tap 1 expects March and
        // tap 2 expects April.
        for (int tap = 1; tap <= 2; tap++) {
            entries.findViewById(R.id.btn_arrow_right).performClick();
            assertEquals("tap " + tap + " on the next arrow", month(YearMonth.from(oldDay).plusMonths(tap)), shownTitle(entries));
        }
    }

    private static String month(YearMonth month) {
        return DateFormatHelper.formatMonthYear(month);
    }

    private static String shownTitle(Activity screen) {
        TextView first = screen.findViewById(R.id.title_1);
        // Only the visible title counts: when title_1 is not visible, title_2 holds the shown
        // text.
        return String.valueOf((first.getVisibility() == View.VISIBLE ? first : (TextView) screen.findViewById(R.id.title_2)).getText());
    }
}
