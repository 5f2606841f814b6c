package unnamed;

/**
 * A screen that shows the special offer's countdown.
 */
public interface OfferTimerListener {

    void updateLastChanceBanner();
}
