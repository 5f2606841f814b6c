package unnamed;

/**
 * One child of a CardsColumnsLayout while columns are assigned: its height with margins, whether
 * it spans all columns and whether it is pinned to the first column.
 */
public class ColumnItem {

    public final int height;
    public final boolean fullWidth;
    public final boolean pinnedToFirstColumn;

    public ColumnItem(int height, boolean fullWidth, boolean pinnedToFirstColumn) {
        this.height = height;
        this.fullWidth = fullWidth;
        this.pinnedToFirstColumn = pinnedToFirstColumn;
    }

    /**
     * A full-width item that takes space starts a new row of columns; an empty one does not.
     */
    public boolean breaksColumns() {
        return fullWidth && height > 0;
    }
}
