package unnamed;

/**
 * The column a CardsColumnsLayout child is placed in and its top within the layout, in pixels.
 */
public class ColumnPosition {

    public final int column;
    public final int top;

    public ColumnPosition(int column, int top) {
        this.column = column;
        this.top = top;
    }
}
