package net.syravo.presenter;

/**
 * Fans loading state out to every module registered as a ReminderListener.
 */
public class ListenerBroadcaster implements OnboardingView {

    @Override
    public void showLoading() {
        for (ReminderListener l : Modules.getAllModules(ReminderListener.class)) {
            l.onRemindersScheduled();
        }
    }

    /**
     * Starting counts as loading finished, so every listener gets onRemindersCancelled.
     */
    @Override
    public void onStart() {
        hideLoading();
    }

    @Override
    public void hideLoading() {
        for (ReminderListener l : Modules.getAllModules(ReminderListener.class)) {
            l.onRemindersCancelled();
        }
    }

    @Override
    public void attach() {
        PresenterLifecycle.attach(this);
    }

    @Override
    public void pause() {
        PresenterLifecycle.pause(this);
    }

    @Override
    public void destroy() {
        PresenterLifecycle.destroy(this);
    }
}
