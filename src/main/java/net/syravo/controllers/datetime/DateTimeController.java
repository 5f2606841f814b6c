package net.syravo.controllers.datetime;

import androidx.fragment.app.FragmentActivity;

import java.time.LocalDateTime;
import java.time.ZoneId;

import net.syravo.ui.datetime.DateTimeSelector;

/** The date and time row of the entry editor (a DateTimeSelector); the listener may be null. */
public class DateTimeController {

    private final DateTimeSelector selector;

    public DateTimeController(FragmentActivity activity, DateTimeSelector.TimeChangeListener listener) {
        selector = new DateTimeSelector(activity, listener != null ? listener : millis -> {
        });
    }

    public void setDateTime(LocalDateTime dateTime) {
        selector.setMillis(dateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    public long getTimeInMillis() {
        return selector.getMillis();
    }
}
