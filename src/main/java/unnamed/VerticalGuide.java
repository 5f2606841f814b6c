package unnamed;

/** A labelled vertical guideline of a chart at x, from top to bottom; the label sits at labelY. */
public class VerticalGuide {
    public final String label;
    public final float x;
    public final float labelY;
    public final float top;
    public final float bottom;

    public VerticalGuide(String label, float x, float labelY, float top, float bottom) {
        this.label = label;
        this.x = x;
        this.labelY = labelY;
        this.top = top;
        this.bottom = bottom;
    }
}
