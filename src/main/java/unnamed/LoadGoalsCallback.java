package unnamed;

/** Keeps the loaded goals and hands them to its target when that takes data. */
public class LoadGoalsCallback implements DataCallback {
    public final int kind;
    public final Object target;
    public Object goals;

    public LoadGoalsCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onData(Object result) {
        goals = result;
        if (target instanceof DataCallback) {
            ((DataCallback) target).onData(result);
        }
    }
}
