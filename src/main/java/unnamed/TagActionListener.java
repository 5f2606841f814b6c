package unnamed;

/** Listener of the action menu of the activities screen (index, screen), kept by ActionModeHelper. */
public class TagActionListener {
    public final int index;
    public final Object screen;

    public TagActionListener(int index, Object screen) {
        this.index = index;
        this.screen = screen;
    }
}
