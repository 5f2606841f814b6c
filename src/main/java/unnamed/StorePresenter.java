package unnamed;

/** The store of predefined activity groups and scales. */
public interface StorePresenter {

    ModuleBase getDataModule();
}
