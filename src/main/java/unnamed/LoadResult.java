package unnamed;

/** Result of a load that found nothing. */
public enum LoadResult {
    NONE
}
