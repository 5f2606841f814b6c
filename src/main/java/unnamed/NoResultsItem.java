package unnamed;

/** A row of the icon picker list. */
public class NoResultsItem {
    public boolean searchPending;
}
