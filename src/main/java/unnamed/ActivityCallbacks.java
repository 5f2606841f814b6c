package unnamed;

/**
 * A screen that is told when the data it shows has changed.
 * The screens name the callback in several ways; each name hands on to the next, so a call to the
 * first reaches the one the screen implements.
 */
public interface ActivityCallbacks {

    default void loadData() {
        refreshContent();
    }

    default void refreshContent() {
        onDataChanged();
    }

    default void onDataChanged() {
        updateLastChanceBanner();
    }

    default void updateLastChanceBanner() {
    }
}
