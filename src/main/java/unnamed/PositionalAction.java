package unnamed;

import java.util.List;

/** A callback by kind: 5 hands the moods it receives to the replace screen's ReplaceCallback (arg2). */
public class PositionalAction implements ResultCallback {
    public Object arg0;
    public Object arg1;
    public Object arg2;

    public PositionalAction(Object arg0, Object arg1, Object arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void onResult(Object result) {
        if (Integer.valueOf(5).equals(arg0)) {
            ((ReplaceCallback) arg2).onItemsLoaded((List) result);
        }
    }
}
