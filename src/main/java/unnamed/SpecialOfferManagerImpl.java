package unnamed;

/**
 * The running special offer as the holiday purchase screen reads it.
 */
public class SpecialOfferManagerImpl extends SpecialOfferServiceImpl implements SpecialOfferManager {
}
