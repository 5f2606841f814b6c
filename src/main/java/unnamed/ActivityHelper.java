package unnamed;

/** A marker made with a kind number; it holds nothing else. */
public class ActivityHelper {
    public final int kind;

    public ActivityHelper(int kind) {
        this.kind = kind;
    }

    /** Sets up a screen opened from a notification: the app is initialised first. */
    public static void init(android.app.Activity activity) {
        net.syravo.MyApplication.initializeIfNeeded(activity.getApplicationContext());
    }
}
