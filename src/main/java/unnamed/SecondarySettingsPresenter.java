package unnamed;

/**
 * The secondary settings screen's own settings: whether quotes are shown (SecondarySettingsPresenterImpl).
 */
public interface SecondarySettingsPresenter {
}
