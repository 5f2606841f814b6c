package unnamed;

/** An item kept in a cache under a tag and an id. */
public interface Cacheable {

    long getCacheId();

    String getCacheTag();
}
