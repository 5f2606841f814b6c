package unnamed;

/** Icon search by words (icon tag database). */
public interface SearchFeature {

    boolean isSearchSupported();
}
