package unnamed;

/**
 * Told the number of days chosen in the debug generator's days picker.
 */
public interface DaysSelectedListener {
    void onDaysSelected(int days);
}
