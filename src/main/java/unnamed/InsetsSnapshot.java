package unnamed;

/**
 * The window insets at one moment: the top edge in pixels and the bottom edge.
 */
public class InsetsSnapshot {

    /** One edge of the insets, in pixels. */
    public static final class Edge {
        private final int value;

        public Edge(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    private final int top;
    public final Edge bottom;

    public InsetsSnapshot(int top, int bottom) {
        this.top = top;
        this.bottom = new Edge(bottom);
    }

    public int getTop() {
        return top;
    }
}
