package unnamed;

/** The list's header: the day shown. */
public class DayHeaderItem {
    public final String text;

    public DayHeaderItem(String text) {
        this.text = text;
    }
}
