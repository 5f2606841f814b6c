package unnamed;

/**
 * Keeps the favourite entries shown last and the screens to tell when entries change
 * (see FavoriteEntriesPresenterImpl).
 */
public interface FavoriteEntriesPresenter {
}
