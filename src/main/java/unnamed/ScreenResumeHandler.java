package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;

/**
 * The resumed purchase screens and the handler they share for periodic redraws (the offer
 * countdown): every second each one that is an ActivityInterface updates its footer. The handler
 * is dropped when the last screen leaves.
 */
public class ScreenResumeHandler {
    public final HashSet<Object> listeners = new HashSet<>();
    public Handler handler;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            for (Object listener : new HashSet<>(listeners)) {
                redraw(listener);
            }
            if (handler != null) {
                handler.postDelayed(this, 1000L);
            }
        }
    };

    /** Redraws one listening screen: an ActivityInterface updates its footer. */
    protected void redraw(Object listener) {
        if (listener instanceof ActivityInterface) {
            ((ActivityInterface) listener).updateFooter();
        }
    }

    public void addListener(Object listener) {
        listeners.add(listener);
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            handler.post(tick);
        }
    }
}
