package unnamed;

/**
 * Where the report screens send the user from their memories card.
 */
public interface SettingsModule {
}
