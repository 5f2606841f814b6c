package unnamed;

/**
 * The default header of the purchase screen; EMPTY (compared by identity) hides it.
 */
public class HeaderState {
    public static final HeaderState EMPTY = new HeaderState();

    public String text;
    public int color;
}
