/*
 * Wraps one Task; each run() call passes that Task and 0 to Task.access$1600.
 */
package app.ui.task;

/*
  以參數 0 叫用擁有者作業的 Runnable
*/
final class DelayedInvoker implements Runnable {
    private final Task owner;

    DelayedInvoker(Task owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // 透過存取器叫用擁有者的私有作業，參數為 0
        Task.access$1600(owner, 0);
    }
}
