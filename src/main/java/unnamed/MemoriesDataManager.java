/*
 * Empty marker type that MemoriesDataManagerImpl implements alongside RemindersModule.
 */
package unnamed;

public interface MemoriesDataManager {

}
