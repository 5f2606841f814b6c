package unnamed;

/** Keeps the screens that show its data and tells them when the data changes. */
public interface ScreenObserver {

    void register(ActivityCallbacks screen);

    void unregister(ActivityCallbacks screen);
}
