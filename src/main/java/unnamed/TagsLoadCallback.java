/*
 * Passes loaded data on to a single callback and keeps every other argument without reading it.
 */
package unnamed;

/** Loaded activities: handed on to the callback it was given last (when that takes data). */
public class TagsLoadCallback implements DataCallback {
    public Object arg0;
    public Object arg1;
    public Object arg2;
    public Object arg3;
    public Object arg4;

    public TagsLoadCallback(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    public TagsLoadCallback(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }


    @Override
    public void onData(Object result) {
        // The two-argument constructor leaves arg4 null, so arg1 is used. A null arg4 passed to
        // the five-argument constructor also falls back to arg1. If the chosen target is not a
        // DataCallback, the result is dropped.
        Object callback = arg4 != null ? arg4 : arg1;
        if (callback instanceof DataCallback) {
            ((DataCallback) callback).onData(result);
        }
    }
}
