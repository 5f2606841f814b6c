package unnamed;

/**
 * Gives the AppCompat night mode of a colour mode (left-out net.syravo.common.ColorMode; the
 * built twin is net.syravo.theme.ColorMode).
 */
public interface ColorModeStyleProvider {

    int getNightMode();
}
