package unnamed;

import android.view.View;

public class PinLockOptionBinding {
    public Object arg0;

    public PinLockOptionBinding(Object arg0) {
        this.arg0 = arg0;
    }
    public Object root;
    public Object description;
    public Object title;
    public Object radioButton;

    public static <R> R bind(View arg0) {
        return null;
    }
}
