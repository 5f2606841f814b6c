package unnamed;

/**
 * A special-offer screen with a countdown.
 */
public interface SpecialOfferContract {

    void stopCountdown();

    void updateCountdownText();
}
