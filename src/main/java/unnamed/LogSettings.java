package unnamed;

/** The debug-logs switch of the advanced options screen. */
public interface LogSettings {

    boolean isDebugLogsEnabled();

    void setDebugLogsEnabled(boolean enabled);
}
