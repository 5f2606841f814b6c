package unnamed;

import android.view.View;

public interface ItemBinding {

    public static <R> R bind(View arg0) {
        return null;
    }
}
