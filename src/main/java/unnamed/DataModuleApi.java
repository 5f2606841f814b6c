package unnamed;

/**
 * The data module as a presenter hands it out (the app's DataModule).
 */
public interface DataModuleApi {
}
