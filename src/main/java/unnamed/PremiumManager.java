/*
 * Marker interface with no methods; PremiumManagerImpl implements it.
 */
package unnamed;

public interface PremiumManager {

}
