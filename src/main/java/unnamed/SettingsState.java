package unnamed;

/** The state a settings switch shows. */
public class SettingsState {
    public final boolean enabled;

    public SettingsState(boolean enabled) {
        this.enabled = enabled;
    }
}
