package unnamed;

/**
 * Presenter of the scale stats screen (see ScaleStatsPresenterImpl).
 */
public interface ScaleStatsPresenter {
}
