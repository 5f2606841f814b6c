/*
 * Declares a single query, the mood icon pack, which DataManagerImpl answers.
 */
package unnamed;

public interface DataManager {

    Object getMoodIconPack();
}
