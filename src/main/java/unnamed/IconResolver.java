/*
 * Static generic lookups for a default and an id; both return null.
 */
package unnamed;

public interface IconResolver {

    public static <R> R getDefault() {
        return null;
    }

    public static <R> R findById(int arg0) {
        return null;
    }
}
