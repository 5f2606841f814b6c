/*
 * Declares an empty interface that MilestonesManagerImpl implements next to its other interfaces.
 */
package unnamed;

public interface MilestonesManager {

}
