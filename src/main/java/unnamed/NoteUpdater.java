package unnamed;

/** Settings of a note field: its number of lines. */
public class NoteUpdater {
    public final int lines;

    public NoteUpdater(int lines) {
        this.lines = lines;
    }
}
