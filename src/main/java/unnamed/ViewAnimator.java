package unnamed;

import android.view.View;

public interface ViewAnimator {

    public static void start(View arg0) {
    }

    public static void tintImage(View arg0, int arg1) {
    }

    public static void applyDirection(View arg0) {
    }

    public static void applyTint(View arg0, int arg1) {
    }

    public static void applyLinkStyle(View arg0) {
    }
}
