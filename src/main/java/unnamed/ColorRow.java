package unnamed;

import java.util.ArrayList;

/**
 * One row of colour choices.
 */
public class ColorRow {
    public final ArrayList<ColorItem> items;

    public ColorRow(ArrayList<ColorItem> items) {
        this.items = items;
    }
}
