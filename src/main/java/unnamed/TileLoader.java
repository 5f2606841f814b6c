package unnamed;

/** Loads the entries of the same day some years ago (TileLoaderImpl). */
public interface TileLoader {
}
