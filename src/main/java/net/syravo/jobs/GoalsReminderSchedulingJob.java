/*
 * Runs as background work under job id 200 and only calls the main module's onRemindersCancelled.
 * Enqueuing needs just a context and sends an empty intent.
 */
package net.syravo.jobs;

import android.content.Context;
import android.content.Intent;
import androidx.core.app.JobIntentService;

import net.syravo.presenter.Modules;

public class GoalsReminderSchedulingJob extends JobIntentService {

    public static void enqueue(Context context) {
        enqueueWork(context, GoalsReminderSchedulingJob.class, 200, new Intent());
    }

    @Override
    protected void onHandleWork(Intent intent) {
        Modules.getInstance().getMainModule().onRemindersCancelled();
    }

}
