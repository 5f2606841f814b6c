/*
 * Static helpers that join three values by string concatenation, or append four strings to a
 * builder in order.
 */
package unnamed;

/**
 * Joins strings.
 */
public final class StringHelper {

    private StringHelper() {
    }

    public static String concat(String first, Object second, String third) {
        // Concatenation turns a null into the text "null" rather than failing. For example,
        // concat("a", null, "b") gives "anullb".
        return first + second + third;
    }

    public static String concatenate(String first, String second, String third) {
        return first + second + third;
    }

    public static void append(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }
}
