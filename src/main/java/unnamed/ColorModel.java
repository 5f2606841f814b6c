package unnamed;

/** A tag colour (colorId: its code, see net.syravo.common.Color) and its place in the manual order. */
public class ColorModel {
    public final int colorId;
    public final int order;

    public ColorModel(int colorId, int order) {
        this.colorId = colorId;
        this.order = order;
    }
}
