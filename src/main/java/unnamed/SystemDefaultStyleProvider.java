package unnamed;

import net.syravo.theme.ColorMode;

/**
 * Night mode that follows the system setting (as net.syravo.theme.ColorMode.SYSTEM_DEFAULT).
 */
public class SystemDefaultStyleProvider implements ColorModeStyleProvider {

    private final int variant;

    public SystemDefaultStyleProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public int getNightMode() {
        return ColorMode.SYSTEM_DEFAULT.getNightModeValue();
    }
}
