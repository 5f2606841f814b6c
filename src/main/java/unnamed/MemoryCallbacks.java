package unnamed;

/** Where the on-this-day collage reports taps: the holder of its screen. */
public class MemoryCallbacks {
    public final ActivityHolder holder;

    public MemoryCallbacks(ActivityHolder holder) {
        this.holder = holder;
    }
}
