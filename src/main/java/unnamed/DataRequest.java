package unnamed;

import android.view.View;

public class DataRequest implements androidx.viewbinding.ViewBinding {
    public Object arg0;
    public Object arg1;
    public Object arg2;
    public Object arg3;
    public Object arg4;
    public Object arg5;

    public DataRequest(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        // The free-trial offer page is bound as (root, bottom gradient, steps, picture, scroll view, 24).
        this.steps = arg2;
        this.picture = arg3;
    }
    public Object steps;
    public Object picture;
    public Object action;
    public Object callback;
    public Object mapper;

    public void execute() {
    }

    /** A section bound from the layout: its root view is the first argument. */
    @Override
    public View getRoot() {
        return arg0 instanceof View ? (View) arg0 : null;
    }

    @SuppressWarnings("unchecked")
    public static <R> R bind(View arg0) {
        return (R) new DataRequest(arg0, null, null, null, null, null);
    }
}
