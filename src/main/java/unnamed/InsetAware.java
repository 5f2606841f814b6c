package unnamed;

/**
 * A view that places itself around the window insets (status bar, navigation bar) it is handed.
 */
public interface InsetAware {

    void applyInsets(InsetsSnapshot snapshot);
}
