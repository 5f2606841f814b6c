package unnamed;

/**
 * A screen's data that screens listen to.
 */
public interface ObservableModel extends ObservableModule {
}
