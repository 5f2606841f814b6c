/*
 * Tracks a selected month in a Calendar and shows it through a MonthNavigator: the arrows add or
 * subtract one month, and tapping the label opens a dialog listing the current month and the
 * eleven before it. Every change goes through updateMonth, which relabels the navigator, disables
 * the next arrow when DateUtils2.isSameMonth holds for the calendar and reports a YearMonth to the
 * listener. The constructor sets no label; setMonth or a later change does.
 */
package net.syravo.ui.datetime;

import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.Calendar;

import com.afollestad.materialdialogs.MaterialDialog;

import net.syravo.R;
import net.syravo.util.DateUtils2;
import net.syravo.util.DialogFactory;
import net.syravo.util.LocaleUtils;

/**
 * Month picker that lets the user step between months or choose one of the last twelve from a dialog.
 */
public class MonthPicker {
    protected MonthNavigator navigator;
    private MaterialDialog monthDialog;
    private Calendar calendar;
    private MonthChangeListener listener;

    public interface MonthChangeListener {
        void onMonthSelected(YearMonth yearMonth);
    }

    public MonthPicker(ViewGroup rootView, MonthChangeListener listener) {
        this.listener = listener;
        // Starts at the current date and time; only year, month and day are read afterwards.
        this.calendar = Calendar.getInstance();

        navigator = new MonthNavigator(rootView);
        navigator.setOnDateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMonthDialog();
            }
        });
        navigator.setOnNextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calendar.add clamps the day, so the 31st of January plus one month gives the
                // last day of February rather than a March date.
                calendar.add(Calendar.MONTH, 1);
                updateMonth();
            }
        });
        navigator.setOnPreviousClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendar.add(Calendar.MONTH, -1);

                updateMonth();
            }
        });
    }

    /**
     * Index i holds the month i months before the current one, with 0 for the current month;
     * onSelection relies on this order. "LLLL" gives the stand-alone month name.
     */
    private String[] buildMonthNames() {
        final String[] items = new String[12];
        final Calendar cursor = Calendar.getInstance();
        cursor.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat sdf = new SimpleDateFormat("LLLL yyyy", LocaleUtils.getSavedLocale());

        for (int i = 0; i < 12; i++) {
            items[i] = sdf.format(cursor.getTime());
            cursor.add(Calendar.MONTH, -1);
        }

        return items;
    }

    private void showMonthDialog() {
        MaterialDialog.Builder builder = DialogFactory.createBaseDialogBuilder(navigator.getContainer().getContext())
                .title(R.string.choose_a_month_title)
                .items(buildMonthNames());

        builder.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                // Rebuilt from today rather than from the held calendar, so which = 2 in May gives
                // March of this year, matching the label at index 2; the time of day becomes the
                // current time.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.add(Calendar.MONTH, -which);

                MonthPicker.this.calendar = calendar;
                updateMonth();
            }
        });
        monthDialog = builder.show();
    }

    private void updateMonth() {
        // Forward date to navigator and callbacks
        navigator.setDate(calendar);
        updateNavigatorState();
        if (listener != null) {
            listener.onMonthSelected(
                    YearMonth.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1));
        }
    }

    private void updateNavigatorState() {
        boolean isMonthCurrent = DateUtils2.isSameMonth(calendar);
        navigator.setNextEnabled(!isMonthCurrent);
    }

    /**
     * Does nothing when no dialog was shown or it was already dismissed; clearing the field turns
     * repeat calls into no-ops.
     */
    public void dismiss() {
        if (monthDialog != null) {
            monthDialog.dismiss();
            monthDialog = null;
        }
    }

    /**
     * Day 1 keeps the month from rolling over: a held 31st with February set would otherwise
     * resolve into March.
     */
    public void setMonth(YearMonth month) {
        // Year and month change and day of month becomes 1; time stays from the current calendar.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, month.getYear());
        calendar.set(Calendar.MONTH, month.getMonthValue() - 1);

        updateMonth();
    }
}
