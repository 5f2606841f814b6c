package unnamed;

import java.util.ArrayList;

public class DialogBuilder {
    public Object dismissListener;
    public Object title;
    public Object itemsCallback;
    public Object itemsLongCallback;
    public Object positiveCallback;

    public void customView(int arg0, boolean arg1) {
    }

    public Object build() {
        return null;
    }

    public void items(ArrayList arg0) {
    }

    public void show() {
    }

    public void title(int arg0) {
    }

    public void content(int arg0) {
    }

    public void positiveText(int arg0) {
    }

    public void negativeText(int arg0) {
    }
}
