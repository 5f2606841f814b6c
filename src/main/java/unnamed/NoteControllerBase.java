package unnamed;

/** Controls a note field; the listener hears the typed text. */
public class NoteControllerBase extends BaseController {
    public Object listener;

    /** Applies the field's settings. */
    public void apply(NoteUpdater updater) {
        update(updater);
        show();
    }
}
