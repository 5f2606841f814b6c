package common;

/**
 * Two values kept together (for example the top and bottom colour of a gradient).
 */
public class IntPair<A, B> {
    public final A first;
    public final B second;

    public IntPair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
