package unnamed;

/** Long-press listener of the activities screen's rows (index, screen), kept by ActionModeHelper. */
public class TagLongClickListener {
    public final int index;
    public final Object screen;

    public TagLongClickListener(int index, Object screen) {
        this.index = index;
        this.screen = screen;
    }
}
