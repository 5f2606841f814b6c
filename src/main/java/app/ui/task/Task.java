package app.ui.task;

/**
 * The owner task of DelayedInvoker, which the first commit lacks: it holds a piece of work and
 * runs it when its invoker fires (the argument is the attempt number, 0 for the first run).
 */
final class Task {

    private final Runnable work;

    Task(Runnable work) {
        this.work = work;
    }

    private void runAttempt(int attempt) {
        work.run();
    }

    static void access$1600(Task task, int attempt) {
        task.runAttempt(attempt);
    }
}
