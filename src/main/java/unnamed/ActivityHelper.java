package unnamed;

/** A marker made with a kind number; it holds nothing else. */
public class ActivityHelper {
    public final int kind;

    public ActivityHelper(int kind) {
        this.kind = kind;
    }
}
