package unnamed;

import java.util.List;

import net.syravo.common.Color;

/**
 * Stores a custom colour theme: a colour per mood group and the main colour.
 */
public interface ColorThemeSaver {

    void saveCustomTheme(List groupColors, Color mainColor);
}
