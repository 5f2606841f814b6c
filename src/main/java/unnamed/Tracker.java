package unnamed;

public class Tracker {
    public static Object DEFAULT_SCOPE;

    public void stop() {
    }
}
