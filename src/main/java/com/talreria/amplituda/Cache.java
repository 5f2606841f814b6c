package com.talreria.amplituda;

/**
 * Define a cache type for the operation
 */
public class Cache {

    static final int NONE = 1;
    public static final int REUSE = 2;
    public static final int REFRESH = 3;

    static final String DEFAULT_KEY = "";

    private final int state;
    private final String key;

    /**
     * If the {@code key} for the cache is not set or declared by default,
     * then the {@code key} will be set to an empty value.
     *
     * @param state to declare the operation behaviour with the cached value
     * @return a {@code Cache} object
     */
    public static Cache withParams(int state){
        return withParams(state, DEFAULT_KEY);
    }

    private Cache(int state, String key) {
        this.state = state;
        this.key = key;
    }

    public static Cache getDefault(){
        return withParams(NONE);
    }

    /**
     * Define the operation {@code key} for the cache state and behaviour.
     *
     * @param state the cache state
     * @param key the key for the cached data
     * @return a {@code Cache} object
     *
     */
    public static Cache withParams(int state, String key){
        // Any state outside 1..3 falls back to NONE with the default key, and the given key is
        // dropped, so getState always returns NONE, REUSE or REFRESH.
        if (state < NONE || state > REFRESH) {
            return withParams(NONE);
        }
        // A null key is replaced by DEFAULT_KEY, so getKey never returns null.
        if (key == null) {
            return withParams(state, DEFAULT_KEY);
        }
        return new Cache(state, key);
    }

    public String getKey() {
        return key;
    }

    public int getState() {
        return state;
    }

    public boolean isEnabled(){
        // Only NONE disables the cache; REUSE and REFRESH both count as enabled.
        return getState() != NONE;
    }
}
