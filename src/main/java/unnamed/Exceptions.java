package unnamed;

/** Reports a state the code does not expect, by throwing. */
public final class Exceptions {

    private Exceptions() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
