package unnamed;

import java.util.ArrayList;

public class LoadCallback2 {
    public Object arg0;
    public Object arg1;
    public Object arg2;
    public Object arg3;

    public LoadCallback2(Object arg0, Object arg1, Object arg2, Object arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /** Hands the loaded list to the result callback it wraps, if any. */
    public void onResult(ArrayList arg0) {
        if (arg2 instanceof ResultCallback) {
            ((ResultCallback) arg2).onResult(arg0);
        }
    }
}
