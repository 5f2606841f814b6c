package unnamed;

import android.content.Context;

/**
 * Column rules of CardsColumnsLayout, in dp: how many columns a width holds, how wide the block of
 * columns may grow, and the vertical gap between cards.
 */
public final class ColumnCalculator {

    /** Widest a single column of cards grows. */
    private static final int MAX_COLUMN_WIDTH_DP = 450;
    /** Narrowest width at which one more column is added. */
    private static final int MIN_COLUMN_WIDTH_DP = 300;
    private static final int VERTICAL_MARGIN_DP = 16;

    private ColumnCalculator() {
    }

    /**
     * For example 411 dp gives one column and 900 dp with at most 3 allowed gives 3.
     */
    public static int getColumnCount(int widthDp, int maxColumnCount, Context context) {
        int count = Math.max(1, widthDp / MIN_COLUMN_WIDTH_DP);
        return Math.max(1, Math.min(count, maxColumnCount));
    }

    /**
     * The width the whole block of columns may take: the available width, capped at the widest
     * column times the column count.
     */
    public static int getMaxWidthDp(int widthDp, int columnCount) {
        return Math.min(widthDp, MAX_COLUMN_WIDTH_DP * columnCount);
    }

    public static int getVerticalMarginDp(int columnCount, Context context) {
        return VERTICAL_MARGIN_DP;
    }
}
