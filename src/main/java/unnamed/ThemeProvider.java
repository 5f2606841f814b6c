package unnamed;

/**
 * Gives the theme the screens are drawn in.
 */
public interface ThemeProvider {
}
