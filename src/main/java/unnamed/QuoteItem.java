package unnamed;

/**
 * One row of the debug quotes list: the quote's name and its text.
 */
public class QuoteItem {
    public String name;
    public String text;

    @Override
    public String toString() {
        return name + "\n" + text;
    }
}
