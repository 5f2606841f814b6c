package unnamed;

/**
 * Listener of a milestone details part: hands a value (the typed note) up to the listener of the
 * part it was made for. 19 is the note editor's debounce, 16 the note editor's listener in the form.
 */
public class ControllerCallback implements ResultCallback {
    public final int kind;
    public final Object target;

    public ControllerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(Object value) {
        if (target instanceof CompositeController && ((CompositeController) target).firstComponent instanceof ResultCallback) {
            ((ResultCallback) ((CompositeController) target).firstComponent).onResult(value);
        }
    }
}
