/*
 * On each tick broadcast, reschedules the ticker one hour ahead and then notifies every registered
 * TimeListener, keeping the broadcast pending while they respond. Each listener gets its own
 * TickCallback. All callbacks share one set of outstanding listeners and one TickResult that wraps
 * the pending result. With no listeners the TickResult is finished at once.
 */
package net.syravo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;

import unnamed.MidnightTicker;
import unnamed.MidnightTickerImpl;
import unnamed.Subscribable;
import unnamed.TickCallback;
import unnamed.TickResult;
import unnamed.TimeListener;
import unnamed.ServiceLocator;

public class MidnightTickReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        MidnightTicker midnightTicker = ServiceLocator.get(MidnightTicker.class);
        PendingResult pendingResult = goAsync();
        TickResult tickResult = new TickResult(9, pendingResult);
        MidnightTickerImpl midnightTickerImpl = (MidnightTickerImpl) midnightTicker;
        // Rescheduled before any listener runs, so the next tick is already arranged even if a
        // listener throws or never calls back.
        midnightTickerImpl.schedule(Duration.ofHours(1L));
        ArrayList<TimeListener> listeners = ServiceLocator.getAll(TimeListener.class);
        if (!listeners.isEmpty()) {
            // Listeners that have not reported back yet
            HashSet<TimeListener> pendingListeners = new HashSet<>(listeners);
            for (TimeListener listener : listeners) {
                // Every callback shares pendingListeners and tickResult, and pendingListeners is a
                // separate copy from the list being iterated.
                TickCallback tickCallback = new TickCallback(midnightTickerImpl, pendingListeners, listener, tickResult);
                ((Subscribable) listener).onMidnightTick(tickCallback);
            }
            // Finishing is left to the callbacks; falling through would call finish before any
            // listener responds.
            return;
        }
        tickResult.finish();
    }
}
