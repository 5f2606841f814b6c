package unnamed;

/** The user's scales. */
public interface ScaleManager {

    PhotoDataModule getDataModule();
}
