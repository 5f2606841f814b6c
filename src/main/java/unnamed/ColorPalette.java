/*
 * A palette's colour list with the index of its selected colour.
 */
package unnamed;

public class ColorPalette {

    public ColorPalette() {
    }

    public <R> R getNameRes() {
        return null;
    }

    public <R> R getPrimaryColorResId() {
        return null;
    }

    public static <R> R getActive() {
        return null;
    }
    /**
     * The constructor does not set this, so it stays null until assigned.
     */
    public java.util.List<Integer> colors;
    public int selectedIndex;
}
