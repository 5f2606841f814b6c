package unnamed;

import android.view.View;

public class AdCardBinding {
    public Object image;
    public Object title;
    public Object subtitle;
    public Object card;

    public static <R> R bind(View arg0) {
        return null;
    }
}
