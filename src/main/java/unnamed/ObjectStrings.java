package unnamed;

/** Finishes a toString built in a StringBuilder. */
public final class ObjectStrings {

    private ObjectStrings() {
    }

    public static String concat(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
