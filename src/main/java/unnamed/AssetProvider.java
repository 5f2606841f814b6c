package unnamed;

/**
 * Loads a bundled picture as a file (AssetProviderModule).
 */
public interface AssetProvider {
}
