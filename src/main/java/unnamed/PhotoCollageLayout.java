package unnamed;

import android.view.View;

import java.util.List;

/**
 * How a photo collage (PhotoCollageView) places its photos: the collage height for a width, and
 * the photos split into rows (or columns) of equal cells, the first row or column weight times
 * as large as each of the others, with the spacing between them.
 */
public enum PhotoCollageLayout {
    UNDEFINED(1f, false, 1f),

    LANDSCAPE_1(0.75f, false, 1f, 1),
    LANDSCAPE_2(0.75f, true, 1f, 1, 1),
    LANDSCAPE_3(0.75f, true, 1f, 1, 2),
    LANDSCAPE_4(0.75f, true, 1f, 2, 2),
    LANDSCAPE_5(0.75f, true, 1f, 2, 3),
    LANDSCAPE_6(0.75f, true, 1f, 3, 3),

    PORTRAIT_1(4f / 3f, false, 1f, 1),
    PORTRAIT_2_V1(4f / 3f, false, 1f, 1, 1),
    PORTRAIT_2_V2(4f / 3f, true, 1f, 1, 1),
    PORTRAIT_2_V3(4f / 3f, false, 2f, 1, 1),
    PORTRAIT_3_V1(4f / 3f, false, 1f, 1, 2),
    PORTRAIT_3_V2(4f / 3f, false, 1f, 2, 1),
    PORTRAIT_4_V1(4f / 3f, false, 1f, 2, 2),
    PORTRAIT_4_V2(4f / 3f, false, 2f, 1, 3),
    PORTRAIT_4_V3(4f / 3f, false, 1f, 3, 1),
    PORTRAIT_4_V4(4f / 3f, true, 2f, 1, 3),
    PORTRAIT_5_V1(4f / 3f, false, 1f, 2, 3),
    PORTRAIT_5_V2(4f / 3f, false, 1f, 1, 2, 2),

    SQUARE_1_V1(1f, false, 1f, 1),
    SQUARE_1_V2(1f, true, 1f, 1),
    SQUARE_2_V1(1f, true, 1f, 1, 1),
    SQUARE_2_V2(1f, false, 1f, 1, 1),
    SQUARE_2_V3(1f, true, 2f, 1, 1),
    SQUARE_3_V1(1f, false, 1f, 1, 2),
    SQUARE_3_V2(1f, false, 1f, 2, 1),
    SQUARE_3_V3(1f, true, 1f, 1, 2),
    SQUARE_3_V4(1f, true, 1f, 2, 1),
    SQUARE_3_V5(1f, false, 1f, 3),
    SQUARE_4_V1(1f, false, 1f, 2, 2),
    SQUARE_4_V2(1f, false, 2f, 1, 3),
    SQUARE_4_V3(1f, true, 2f, 1, 3),
    SQUARE_4_V4(1f, false, 1f, 3, 1),
    SQUARE_5_V1(1f, false, 1f, 2, 3),
    SQUARE_5_V2(1f, false, 1f, 3, 2),
    SQUARE_5_V3(1f, true, 1f, 2, 3),
    SQUARE_5_V4(1f, false, 2f, 1, 4),
    SQUARE_5_V5(1f, true, 2f, 1, 4),
    SQUARE_6_V1(1f, false, 1f, 3, 3),
    SQUARE_6_V2(1f, false, 1f, 2, 2, 2),
    SQUARE_6_V3(1f, true, 1f, 3, 3),
    SQUARE_6_V4(1f, false, 1f, 1, 2, 3),
    SQUARE_7_V1(1f, false, 1f, 3, 4),
    SQUARE_7_V2(1f, false, 1f, 2, 3, 2),
    SQUARE_7_V3(1f, false, 2f, 1, 3, 3),
    SQUARE_7_V4(1f, true, 1f, 3, 4),
    SQUARE_7_V5(1f, false, 1f, 2, 2, 3),
    SQUARE_7_V6(1f, false, 1f, 4, 3);

    /** Collage height divided by its width. */
    public final float heightToWidth;
    /** Lines are columns (side by side) rather than rows (one under another). */
    public final boolean byColumns;
    /** Size of the first line relative to each of the others. */
    public final float firstWeight;
    /** Photos in each line, in order. */
    private final int[] lines;

    PhotoCollageLayout(float heightToWidth, boolean byColumns, float firstWeight, int... lines) {
        this.heightToWidth = heightToWidth;
        this.byColumns = byColumns;
        this.firstWeight = firstWeight;
        this.lines = lines;
    }

    public int getPhotoCount() {
        int count = 0;
        for (int line : lines) {
            count += line;
        }
        return count;
    }

    public int computeHeight(int width, int spacing) {
        return Math.round(width * heightToWidth);
    }

    public void measureChildren(List<? extends View> views, int width, int height, int spacing) {
        int[][] cells = computeCells(width, height, spacing);
        for (int i = 0; i < views.size() && i < cells.length; i++) {
            views.get(i).measure(
                    View.MeasureSpec.makeMeasureSpec(cells[i][2] - cells[i][0], View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cells[i][3] - cells[i][1], View.MeasureSpec.EXACTLY));
        }
    }

    /** Children are placed in the collage's own coordinates, from its left and top edge. */
    public void layoutChildren(List<? extends View> views, int left, int top, int right, int bottom, int spacing) {
        int[][] cells = computeCells(right - left, bottom - top, spacing);
        for (int i = 0; i < views.size() && i < cells.length; i++) {
            views.get(i).layout(cells[i][0], cells[i][1], cells[i][2], cells[i][3]);
        }
    }

    /** Left, top, right and bottom of each photo's cell, in photo order. */
    int[][] computeCells(int width, int height, int spacing) {
        int[][] cells = new int[getPhotoCount()][];
        int across = byColumns ? width : height;
        int along = byColumns ? height : width;
        float totalWeight = lines.length == 0 ? 1f : firstWeight + (lines.length - 1);
        float unit = (across - spacing * Math.max(0, lines.length - 1)) / totalWeight;
        int index = 0;
        float lineStart = 0;
        for (int l = 0; l < lines.length; l++) {
            float lineSize = l == 0 ? unit * firstWeight : unit;
            int lineFrom = Math.round(lineStart);
            int lineTo = Math.round(lineStart + lineSize);
            float cellSize = (along - spacing * (lines[l] - 1)) / (float) lines[l];
            for (int c = 0; c < lines[l]; c++) {
                int cellFrom = Math.round(c * (cellSize + spacing));
                int cellTo = Math.round(c * (cellSize + spacing) + cellSize);
                cells[index++] = byColumns
                        ? new int[]{lineFrom, cellFrom, lineTo, cellTo}
                        : new int[]{cellFrom, lineFrom, cellTo, lineTo};
            }
            lineStart += lineSize + spacing;
        }
        return cells;
    }
}
