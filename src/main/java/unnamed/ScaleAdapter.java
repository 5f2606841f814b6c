package unnamed;

/** Drag list of the scale edit screen; its listener is the screen. */
public class ScaleAdapter extends GoalsAdapter {
    public Object listener;

    public ScaleAdapter(int type) {
        super(type);
    }
}
