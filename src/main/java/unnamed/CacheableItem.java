package unnamed;

/** An entity (mood, activity, scale) that the data caches hold and a replace can swap. */
public interface CacheableItem extends Cacheable {
}
