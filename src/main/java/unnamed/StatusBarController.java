package unnamed;

/**
 * Switches the light status and navigation bars of a window (see WindowInsetsHelper).
 */
public interface StatusBarController {

    void setLightStatusBars(boolean light);

    void setLightNavigationBars(boolean light);

    void setAppearanceLightStatusBars(boolean light);

    void setLightStatusBar(boolean light);

    void setLightStatus(boolean light);

    void setLightNavigationBar(boolean light);

    void setLightNavigation(boolean light);
}
