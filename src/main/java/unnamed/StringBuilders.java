package unnamed;

/** Starts a StringBuilder with a first value. */
public final class StringBuilders {

    private StringBuilders() {
    }

    public static StringBuilder create(String value) {
        return new StringBuilder(value);
    }
}
