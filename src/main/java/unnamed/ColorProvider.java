package unnamed;

/**
 * Supplies a palette's main colour or its colour list (left-out net.syravo.common.ColorPalette).
 */
public interface ColorProvider {

    Object get();
}
