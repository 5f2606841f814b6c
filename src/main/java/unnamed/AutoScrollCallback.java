package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drag of a floating bar: while it is held (active) the bar follows the finger up and down, and
 * it glides back to its place a moment after it is let go.
 */
public class AutoScrollCallback {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean active;
    private float startY;

    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                active = true;
                handler.removeCallbacksAndMessages(null);
                startY = event.getRawY() - view.getTranslationY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (active) {
                    view.setTranslationY(event.getRawY() - startY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                active = false;
                handler.postDelayed(() -> view.animate().translationY(0).start(), 1000);
                return true;
            default:
                return false;
        }
    }
}
