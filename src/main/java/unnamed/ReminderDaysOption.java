package unnamed;

/**
 * A trial reminder choice: how many days before the trial ends, and whether it is the chosen one.
 */
public final class ReminderDaysOption {
    public final int days;
    public final boolean selected;

    public ReminderDaysOption(int days, boolean selected) {
        this.days = days;
        this.selected = selected;
    }
}
