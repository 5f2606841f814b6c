/*
 * Schedules a broadcast to MidnightTickReceiver at a set delay from now. Of the startup hooks,
 * only onStartupAfterOnboarding starts it, one hour out.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.time.Duration;

import net.syravo.receivers.MidnightTickReceiver;
import net.syravo.util.AlarmUtils;

/**
 * Schedules the next tick of MidnightTickReceiver; the first once onboarding has finished, an hour
 * out as the receiver sets each next one.
 */
public class MidnightTickerImpl implements MidnightTicker {

    private final Context context;

    public MidnightTickerImpl(Context context) {
        this.context = context;
    }

    public void schedule(Duration delay) {
        Intent intent = new Intent(context, MidnightTickReceiver.class);
        PendingIntent pendingIntent = PendingIntents.getBroadcast(context, 900, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The trigger is an absolute wall-clock time; with a one-hour delay it is now plus
        // 3,600,000 ms.
        AlarmUtils.scheduleAlarm(context, System.currentTimeMillis() + delay.toMillis(), pendingIntent, "MIDNIGHT_TICK");
    }

    @Override
    public void onStartupAfterOnboarding() {
        // The other startup hooks leave the tick unscheduled.
        schedule(Duration.ofHours(1L));
    }

    @Override
    public void onStartup() {
    }

    @Override
    public void onStartupDelayed() {
    }

    @Override
    public void onStartupAfterOnboardingDelayed() {
    }
}
