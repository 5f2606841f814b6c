package unnamed;

import java.util.ArrayList;

/**
 * The rows of colour choices a list shows.
 */
public class ColorRowsModel {
    public final ArrayList<ColorRow> rows;

    public ColorRowsModel(ArrayList<ColorRow> rows) {
        this.rows = rows;
    }
}
