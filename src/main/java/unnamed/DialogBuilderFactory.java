package unnamed;

import android.content.Context;

public class DialogBuilderFactory {

    public static void show(Context arg0, DialogCallback arg1) {
    }

    public static void dismissAll(Context arg0) {
    }
}
