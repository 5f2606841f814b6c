package unnamed;

/** A row of the icon picker list. */
public class SearchBarItem {
    public String searchTerm;
}
