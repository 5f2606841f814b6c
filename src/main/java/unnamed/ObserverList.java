package unnamed;

import android.view.View;

public class ObserverList {
    public Object arg0;
    public Object arg1;
    public Object arg2;

    public ObserverList(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    public ObserverList(Object arg0, Object arg1, Object arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
    public Object card;
    public Object icon;
    public Object title;
    public Object resource;
    public Object host;

    public static <R> R bind(View arg0) {
        return null;
    }

    public void stop() {
    }
}
