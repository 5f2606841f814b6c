package unnamed;

/** The picker's search bar: open or not, and the text typed. */
public class SearchState {
    public boolean visible;
    public String query;

    public SearchState(boolean visible, String query) {
        this.visible = visible;
        this.query = query;
    }
}
