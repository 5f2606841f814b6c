package unnamed;

/**
 * Ticks the special offer's countdown on the screens showing it (ServiceLocator builds
 * OfferTimerImpl).
 */
public interface OfferTimer {
}
