package unnamed;

/**
 * Keeps which quotes were already shown.
 */
public interface QuoteRepository {

    /** Forgets the quotes shown so far, so every quote can come up again. */
    void reset();
}
