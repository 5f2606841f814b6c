package unnamed;

/**
 * Told which unlogged day of a days-in-row view the user tapped (0 is today).
 */
public interface DaysInRowListener {

    void onDayClicked(int dayIndex);
}
