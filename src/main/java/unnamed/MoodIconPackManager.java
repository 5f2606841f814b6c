/*
 * Empty interface that MoodIconPackManagerImpl implements; getting the pack needs the
 * implementation type itself.
 */
package unnamed;

public interface MoodIconPackManager {

}
