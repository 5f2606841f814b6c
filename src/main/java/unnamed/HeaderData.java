package unnamed;

/**
 * The holiday offer header: title, countdown and description, the title's gradient and the
 * description's colour. EMPTY (compared by identity) hides the header.
 */
public class HeaderData {
    public static final HeaderData EMPTY = new HeaderData();

    public String title;
    public String countdown;
    public String description;
    public int startColor;
    public int endColor;
    public int descriptionColor;
}
