package unnamed;

import java.util.List;

/**
 * Small list and position helpers of the charts.
 */
public final class Calc {

    private Calc() {
    }

    /** The item n places from the end: 1 is the last one. */
    public static Object getFromEnd(int n, List<?> items) {
        return items.get(items.size() - n);
    }

    /**
     * The x of slot index minus offset, for slots step apart whose first centre is at start. For
     * example index 3, offset 0.5, step 10 and start 5 give 30, halfway between slots 2 and 3.
     */
    public static float stepOffset(int index, float offset, float step, float start) {
        return start + (index - offset) * step;
    }
}
