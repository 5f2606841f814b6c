package unnamed;

import net.syravo.theme.ColorMode;

/**
 * Night mode of the light colour modes: variant 20 is plain light, variant 21 follows the battery
 * saver (as in net.syravo.theme.ColorMode).
 */
public class LightStyleProvider implements ColorModeStyleProvider {

    private final int variant;

    public LightStyleProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public int getNightMode() {
        return (variant == 21 ? ColorMode.BATTERY_SAVER : ColorMode.LIGHT).getNightModeValue();
    }
}
