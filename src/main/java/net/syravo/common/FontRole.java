package net.syravo.common;

/**
 * The role a font plays in the app's theme. BODY is the font of running text.
 */
public enum FontRole {
    BODY(android.R.attr.fontFamily);

    /** The theme attribute that names the font of this role. */
    public final int themeAttr;

    FontRole(int themeAttr) {
        this.themeAttr = themeAttr;
    }
}
