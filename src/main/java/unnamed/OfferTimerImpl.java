package unnamed;

/**
 * Every second each listening screen redraws its offer countdown; the handler is dropped by the
 * last screen that leaves.
 */
public class OfferTimerImpl extends ScreenResumeHandler implements OfferTimer {

    @Override
    protected void redraw(Object listener) {
        if (listener instanceof OfferTimerListener) {
            ((OfferTimerListener) listener).updateLastChanceBanner();
        }
    }
}
