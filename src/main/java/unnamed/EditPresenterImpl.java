package unnamed;

/** The activities screen's presenter, as ServiceLocator builds it for EditPresenter. */
public class EditPresenterImpl extends EditActivitiesPresenter {
}
