/*
 * Empty interface implemented by the share manager; it declares no methods.
 */
package unnamed;

public interface ShareManager {

}
