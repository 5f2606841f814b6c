package unnamed;

/**
 * The running special offer of the app; the offer is read when the service is made and on each
 * time query.
 */
public class SpecialOfferServiceImpl extends SpecialOfferStore implements SpecialOfferService {

    public SpecialOfferServiceImpl() {
        isOfferActive();
    }

    public long getRemainingMillis() {
        isOfferActive();
        return getTimeLeft();
    }
}
