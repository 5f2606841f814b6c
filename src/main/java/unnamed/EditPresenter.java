package unnamed;

/** Presenter of the activities screen. */
public interface EditPresenter {

    PhotoDataModule getDataModule();
}
