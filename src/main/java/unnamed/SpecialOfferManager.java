/*
 * A marker type for the special offer manager, declaring no methods.
 */
package unnamed;

public interface SpecialOfferManager {

}
