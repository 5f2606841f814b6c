/*
 * Empty lookup type; MemoriesCallback fetches it from ServiceLocator and casts it to
 * MemoriesSettingsRepository.
 */
package unnamed;

public interface MemoriesSettingsSource {

}
