package unnamed;

/** Something a screen holds that must let go of the screen when it is destroyed. */
public interface ReleasableResource {

    void release();
}
