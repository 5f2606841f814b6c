package unnamed;

/** A tag colour (its colorId, see net.syravo.common.Color) and its place in the manual order. */
public class ColorModel {
    public final int colorId;
    public final int order;

    public ColorModel(int colorId, int order) {
        this.colorId = colorId;
        this.order = order;
    }
}
