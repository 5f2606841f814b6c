package unnamed;

/** Turns a chart's filter spec into the filter a query takes (the spec itself; null for none). */
public final class FilterUtils {

    private FilterUtils() {
    }

    public static Object toFilter(Object filterSpec) {
        return filterSpec;
    }
}
