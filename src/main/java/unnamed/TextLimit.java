package unnamed;

/** Limits of a text field; EMPTY means the field is hidden. */
public class TextLimit {
    public static final TextLimit EMPTY = new TextLimit();

    public int maxLength;
}
