package net.syravo.views.date;

/** Told the time (epoch millis) of the day the user picked in a DateSelector. */
public interface DateSelectorListener {

    void onDateSelected(long time);
}
