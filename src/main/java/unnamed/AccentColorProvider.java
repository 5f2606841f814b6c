package unnamed;

/**
 * Supplies a palette's accent colour (left-out net.syravo.common.ColorPalette).
 */
public interface AccentColorProvider extends ColorProvider {
}
