/*
 * Contract for deleting an entry along with its assets, using untyped arguments.
 */
package unnamed;

public interface SettingsManager {

    void deleteEntryWithAssets(Object arg0, Object arg1, Object arg2);
}
