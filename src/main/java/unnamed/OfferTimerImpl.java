package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;

/**
 * Every second each listening screen redraws its offer countdown; the handler is dropped by the
 * last screen that leaves.
 */
public class OfferTimerImpl implements OfferTimer {
    public final HashSet<Object> listeners = new HashSet<>();
    public Handler handler;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            for (Object listener : new HashSet<>(listeners)) {
                if (listener instanceof OfferTimerListener) {
                    ((OfferTimerListener) listener).updateLastChanceBanner();
                }
            }
            if (handler != null) {
                handler.postDelayed(this, 1000L);
            }
        }
    };

    public void addListener(Object listener) {
        listeners.add(listener);
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            handler.post(tick);
        }
    }
}
