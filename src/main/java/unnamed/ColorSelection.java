package unnamed;

/**
 * A selected position among the items of a row (a colour, a step, a day count), with the index
 * the screen gave it; NONE selects nothing.
 */
public class ColorSelection {

    public static final ColorSelection NONE = new ColorSelection(-1, 0);

    public final int position;
    public final int index;

    public ColorSelection(int position, int index) {
        this.position = position;
        this.index = index;
    }
}
