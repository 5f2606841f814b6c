package unnamed;

/**
 * The app's configuration state (AppConfigModule).
 */
public interface AppConfig {
    Object getState();
}
