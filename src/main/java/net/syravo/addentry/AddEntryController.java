/*
 * Runs a floating "add entry" menu whose three choices (today, yesterday, or a day picked in a
 * dialog) become one epoch-millisecond value handed to a DateSelectedListener. The controller
 * builds the SpreadButton and passes itself in as the picker's OnDateSetListener, so dialog
 * results come back through onDateSet. Every choice goes through onDateChosen, which tells the
 * listener and schedules the menu to collapse. Each path that opens the menu first cancels that
 * pending collapse, so a menu reopened within the delay is not closed under the user.
 */
package net.syravo.addentry;

import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;

import net.syravo.theme.ExtrasBuilder;
import net.syravo.util.AppLogger;
import net.syravo.util.DateUtils2;

public class AddEntryController implements DatePickerDialog.OnDateSetListener {

    /**
     * The value passed is in milliseconds and keeps the current clock time of day, because every
     * path starts from "now" and only shifts or sets the date fields.
     */
    public interface DateSelectedListener {
        void onDateSelected(long millis);
    }

    private SpreadButton spreadButton;
    private DateSelectedListener dateListener;
    private final Handler closeHandler = new Handler();
    /**
     * Shared by onDateChosen and the open paths; it checks isOpen so a menu the user already
     * closed is not animated closed a second time.
     */
    private final Runnable delayedClose = new Runnable() {
        @Override
        public void run() {
            if (spreadButton.isOpen()) {
                spreadButton.close();
            }
        }
    };

    public AddEntryController(FragmentActivity fragment, View rootView,
                              DateSelectedListener dateListener) {
        // Passing this as the date listener lets SpreadButton hand it both to new pickers and to a
        // picker the fragment manager restored.
        spreadButton = new SpreadButton(fragment, rootView, this);
        this.dateListener = dateListener;
        bindButtons();
    }

    private void bindButtons() {
        spreadButton.setPlusButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!spreadButton.isOpen()) {
                    // Without this removal, a close scheduled by a recent choice would collapse
                    // the menu that was just reopened.
                    closeHandler.removeCallbacks(delayedClose);
                    spreadButton.open();
                } else {
                    spreadButton.close();
                }
            }
        });

        spreadButton.setTodayListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NOTE: Today
                onDateChosen(new Date().getTime());
                AppLogger.logInfo("add_new_entry_today_clicked");
            }
        });

        spreadButton.setYesterdayListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NOTE Yesterday
                Calendar cal = Calendar.getInstance();
                // Calendar.add rolls across month and year limits, so on March 1 this gives the
                // last day of February at the same time of day.
                cal.add(Calendar.DATE, -1);
                onDateChosen(cal.getTimeInMillis());
                AppLogger.logInfo("add_entry_yesterday_clicked");
            }
        });

        spreadButton.setOtherDayListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NOTE: Other date
                Calendar cal = Calendar.getInstance();
                // The picker starts on today; its result arrives later in onDateSet, not here.
                spreadButton.showDatePicker(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                AppLogger.logInfo("add_entry_other_date_clicked");
            }
        });

        spreadButton.setOverlayListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spreadButton.close();
            }
        });
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Do not allow to pick future dates from pre-selected date picker
        if (DateUtils2.isDateAfterTodayFields(year, monthOfYear, dayOfMonth)) {
            // The dialog is built to stop at today, so a later date is only logged and dropped:
            // the listener is not called and no close is scheduled.
            AppLogger.logError(new Throwable("Should not happen!"));
            return;
        }

        Calendar calendar = Calendar.getInstance();
        // set() changes only year, month and day, so the instance keeps the current hour, minute
        // and millisecond. monthOfYear is 0-based like Calendar.MONTH, so picking March 3 at 14:05
        // gives March 3 at 14:05.
        calendar.set(year, monthOfYear, dayOfMonth);
        onDateChosen(calendar.getTimeInMillis());

        // Log custom event
        ExtrasBuilder extrasBuilder = new ExtrasBuilder();
        extrasBuilder.putInt("elapsed_days", DateUtils2.daysSinceDate(year, monthOfYear, dayOfMonth));
        AppLogger.logEvent("custom_date_without_entry_selected", extrasBuilder.getBundle());
    }

    private void onDateChosen(final long millis) {
        // The listener is told at once, while the menu closes 500 ms later. The handler binds to the
        // constructing thread's looper, so the controller must be built on a looper thread.
        closeHandler.removeCallbacks(delayedClose);
        closeHandler.postDelayed(delayedClose, 500);

        // With no listener, a choice still closes the menu after the delay.
        if (dateListener != null) {
            dateListener.onDateSelected(millis);
        }
    }

    /**
     * Returns true only when there was an open menu to close, so a caller can tell whether the
     * call did anything.
     */
    public boolean collapseIfOpen() {
        if (spreadButton.isOpen()) {
            spreadButton.close();
            return true;
        }

        return false;
    }

    public void expandIfClosed() {
        if (!spreadButton.isOpen()) {
            // Same cancel-then-open order as the plus button, for the same reason.
            closeHandler.removeCallbacks(delayedClose);
            spreadButton.open();
        }
    }
}
