package unnamed;

import java.util.Set;

/**
 * One listener's end of a tick: when the last pending listener is done the broadcast ends.
 */
public class TickCallback implements Runnable {

    private final MidnightTickerImpl ticker;
    private final Set<TimeListener> pending;
    private final TimeListener listener;
    private final TickResult result;

    public TickCallback(MidnightTickerImpl ticker, Set<TimeListener> pending, TimeListener listener, TickResult result) {
        this.ticker = ticker;
        this.pending = pending;
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        synchronized (pending) {
            pending.remove(listener);
            if (!pending.isEmpty()) {
                return;
            }
        }
        result.finish();
    }
}
