package unnamed;

/** A year's header; its entries show when expanded. */
public class YearHeaderItem {
    public final int year;
    public final boolean expanded;
    public final boolean showDivider;

    public YearHeaderItem(int year, boolean expanded, boolean showDivider) {
        this.year = year;
        this.expanded = expanded;
        this.showDivider = showDivider;
    }
}
