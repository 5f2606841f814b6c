package unnamed;

/**
 * Runs background jobs (JobSchedulerImpl).
 */
public interface JobScheduler {
}
