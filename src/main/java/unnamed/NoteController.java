package unnamed;

/** The note field of the milestone screens. */
public class NoteController extends NoteControllerBase {
    public final int mode;
    public final boolean large;

    public NoteController(int mode, boolean large) {
        this.mode = mode;
        this.large = large;
    }
}
