package unnamed;

/** The list's row when it has nothing to show. */
public class EmptyStateItem {
    public final String text;

    public EmptyStateItem(String text) {
        this.text = text;
    }
}
