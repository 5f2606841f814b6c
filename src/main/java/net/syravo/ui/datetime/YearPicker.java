/*
 * Tracks a selected year in a Calendar and shows it through a year-only PeriodNavigator: the
 * arrows step one year, and tapping the label opens a dialog of the current year and the five
 * before it. Every change goes through updateYear, which relabels the navigator, sets the next
 * arrow from DateUtils2.isSameMonth on the calendar and reports the year to the listener.
 */
package net.syravo.ui.datetime;

import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import com.afollestad.materialdialogs.MaterialDialog;

import net.syravo.R;
import net.syravo.util.DateUtils2;
import net.syravo.util.DialogFactory;
import net.syravo.util.LocaleUtils;

public class YearPicker {

    private PeriodNavigator navigator;
    private MaterialDialog yearDialog;
    private Calendar calendar;

    private YearChangeListener listener;

    public interface YearChangeListener {
        void onYearSelected(int year);
    }

    /**
     * The given year is applied to today's date, keeping today's month and day. updateYear at the
     * end sets the label before any listener can be set, so the initial year is not reported.
     */
    public YearPicker(ViewGroup container, int year) {
        this.calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);

        navigator = new PeriodNavigator(container);
        navigator.setOnDateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYearDialog();
            }
        });
        navigator.setOnNextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.add(Calendar.YEAR, 1);
                updateYear();
            }
        });
        navigator.setOnPreviousClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.add(Calendar.YEAR, -1);
                updateYear();
            }
        });

        updateYear();
    }

    /**
     * Index i is i years before the current year, as onSelection expects: in year Y, index 2 shows
     * Y minus 2.
     */
    private String[] buildYearNames() {
        final String[] items = new String[6];
        final Calendar cursor = Calendar.getInstance();

        for (int i = 0; i < 6; i++) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy", LocaleUtils.getSavedLocale());
            items[i] = sdf.format(cursor.getTime());
            cursor.add(Calendar.YEAR, -1);
        }

        return items;
    }

    private void showYearDialog() {
        MaterialDialog.Builder builder = DialogFactory.createBaseDialogBuilder(navigator.getContainer().getContext())
                .title(R.string.choose_a_year_title)
                .items(buildYearNames());

        builder.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                // Rebuilt from today, so the chosen year gets the current month, day 1 and the
                // current time; which = 2 goes two years back, matching the label at index 2.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.add(Calendar.YEAR, -which);

                YearPicker.this.calendar = calendar;
                updateYear();
            }
        });

        yearDialog = builder.show();
    }

    private void updateYear() {
        // Forward date to navigator and callbacks
        navigator.setDate(calendar);
        navigator.setNextEnabled(!DateUtils2.isSameMonth(calendar));
        if (listener != null) {
            listener.onYearSelected(calendar.get(Calendar.YEAR));
        }
    }

    public void dismiss() {
        if (yearDialog != null) {
            yearDialog.dismiss();
            yearDialog = null;
        }
    }

    /**
     * Only changes after this call are reported; the constructor's updateYear has already run.
     */
    public void setListener(YearChangeListener listener) {
        this.listener = listener;
    }
}
