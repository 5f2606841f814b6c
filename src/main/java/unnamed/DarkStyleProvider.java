package unnamed;

import net.syravo.theme.ColorMode;

/**
 * Night mode of the dark colour modes: variant 20 is plain dark, variant 21 is the scheduled
 * light/dark switch (as in net.syravo.theme.ColorMode).
 */
public class DarkStyleProvider implements ColorModeStyleProvider {

    private final int variant;

    public DarkStyleProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public int getNightMode() {
        return (variant == 21 ? ColorMode.SCHEDULED : ColorMode.DARK).getNightModeValue();
    }
}
