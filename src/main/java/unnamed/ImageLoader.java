package unnamed;

/**
 * Finds pickable entities by name for the scale stats screen (see ImageLoaderImpl).
 */
public interface ImageLoader {
}
