package unnamed;

/**
 * The app logo's colours on a purchase screen; EMPTY hides it.
 */
public class LogoData {
    public static final LogoData EMPTY = new LogoData(0, 0);

    public final int primaryColor;
    public final int secondaryColor;

    public LogoData(int primaryColor, int secondaryColor) {
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
    }
}
