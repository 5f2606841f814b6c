/*
 * Fans loading state out to every module registered as a ReminderListener. showLoading calls
 * onRemindersScheduled on each one, while hideLoading and onStartup call onRemindersCancelled. The
 * remaining startup callbacks hand this object to PresenterLifecycle attach, pause or destroy.
 */
package net.syravo.presenter;

public class ListenerBroadcaster implements OnboardingView {

    @Override
    public void showLoading() {
        for (ReminderListener l : Modules.getAllModules(ReminderListener.class)) {
            l.onRemindersScheduled();
        }
    }

    /**
     * Startup counts as loading finished, so every listener gets onRemindersCancelled.
     */
    @Override
    public void onStartup() {
        hideLoading();
    }

    @Override
    public void hideLoading() {
        for (ReminderListener l : Modules.getAllModules(ReminderListener.class)) {
            l.onRemindersCancelled();
        }
    }

    @Override
    public void onStartupDelayed() {
        PresenterLifecycle.attach(this);
    }

    @Override
    public void onStartupAfterOnboarding() {
        PresenterLifecycle.pause(this);
    }

    @Override
    public void onStartupAfterOnboardingDelayed() {
        PresenterLifecycle.destroy(this);
    }
}
