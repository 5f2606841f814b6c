package unnamed;

import android.content.Context;

/**
 * Runs a job at once; the jobs load their data asynchronously themselves.
 */
public class JobSchedulerImpl implements JobScheduler {

    public JobSchedulerImpl(Context context) {
    }

    public void execute(Runnable job) {
        job.run();
    }
}
