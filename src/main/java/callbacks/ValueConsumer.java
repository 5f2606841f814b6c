package callbacks;

/**
 * Takes two values at once (for example the top and bottom insets of a screen).
 */
public interface ValueConsumer<A, B> {

    void accept(A first, B second);
}
