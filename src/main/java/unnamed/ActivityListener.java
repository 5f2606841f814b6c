package unnamed;

/**
 * A screen that is told when the data it shows has changed.
 * The screens name the callback in several ways; each name hands on to the next, so a call to the
 * first reaches the one the screen implements.
 */
public interface ActivityListener {

    default void onDataChanged() {
        onReloadRequested();
    }

    default void onReloadRequested() {
        loadEntries();
    }

    default void loadEntries() {
        onNeedRestart();
    }

    default void onNeedRestart() {
        loadMilestone();
    }

    default void loadMilestone() {
    }

    /** The data shown changed and the screen redraws it (ShareManagerImpl tells the share entry screen). */
    default void refresh() {
    }
}
