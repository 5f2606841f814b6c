/*
 * Binds each collage type to the PhotoCollageLayout constant of the same name and keeps it in a
 * public final field set by the constructor. Constant names start with an orientation prefix and a
 * number. Portrait and square entries add a V suffix to tell variants apart, while landscape
 * entries have none. UNDEFINED stands apart from the orientation groups.
 */
package net.syravo.views.photo_collage;

import unnamed.PhotoCollageLayout;

public enum PhotoCollageType {
    UNDEFINED(PhotoCollageLayout.UNDEFINED),

    /**
     * The landscape group has one constant per number, with no variant suffix.
     */
    LANDSCAPE_1(PhotoCollageLayout.LANDSCAPE_1),
    LANDSCAPE_2(PhotoCollageLayout.LANDSCAPE_2),
    LANDSCAPE_3(PhotoCollageLayout.LANDSCAPE_3),
    LANDSCAPE_4(PhotoCollageLayout.LANDSCAPE_4),
    LANDSCAPE_5(PhotoCollageLayout.LANDSCAPE_5),
    LANDSCAPE_6(PhotoCollageLayout.LANDSCAPE_6),

    /**
     * Portrait and square constants share a number across several V-suffixed variants, and each
     * variant maps to its own layout.
     */
    PORTRAIT_1(PhotoCollageLayout.PORTRAIT_1),
    PORTRAIT_2_V1(PhotoCollageLayout.PORTRAIT_2_V1),
    PORTRAIT_2_V2(PhotoCollageLayout.PORTRAIT_2_V2),
    PORTRAIT_2_V3(PhotoCollageLayout.PORTRAIT_2_V3),
    PORTRAIT_3_V1(PhotoCollageLayout.PORTRAIT_3_V1),
    PORTRAIT_3_V2(PhotoCollageLayout.PORTRAIT_3_V2),
    PORTRAIT_4_V1(PhotoCollageLayout.PORTRAIT_4_V1),
    PORTRAIT_4_V2(PhotoCollageLayout.PORTRAIT_4_V2),
    PORTRAIT_4_V3(PhotoCollageLayout.PORTRAIT_4_V3),
    PORTRAIT_4_V4(PhotoCollageLayout.PORTRAIT_4_V4),
    PORTRAIT_5_V1(PhotoCollageLayout.PORTRAIT_5_V1),
    PORTRAIT_5_V2(PhotoCollageLayout.PORTRAIT_5_V2),

    SQUARE_1_V1(PhotoCollageLayout.SQUARE_1_V1),
    SQUARE_1_V2(PhotoCollageLayout.SQUARE_1_V2),
    SQUARE_2_V1(PhotoCollageLayout.SQUARE_2_V1),
    SQUARE_2_V2(PhotoCollageLayout.SQUARE_2_V2),
    SQUARE_2_V3(PhotoCollageLayout.SQUARE_2_V3),
    SQUARE_3_V1(PhotoCollageLayout.SQUARE_3_V1),
    SQUARE_3_V2(PhotoCollageLayout.SQUARE_3_V2),
    SQUARE_3_V3(PhotoCollageLayout.SQUARE_3_V3),
    SQUARE_3_V4(PhotoCollageLayout.SQUARE_3_V4),
    SQUARE_3_V5(PhotoCollageLayout.SQUARE_3_V5),
    SQUARE_4_V1(PhotoCollageLayout.SQUARE_4_V1),
    SQUARE_4_V2(PhotoCollageLayout.SQUARE_4_V2),
    SQUARE_4_V3(PhotoCollageLayout.SQUARE_4_V3),
    SQUARE_4_V4(PhotoCollageLayout.SQUARE_4_V4),
    SQUARE_5_V1(PhotoCollageLayout.SQUARE_5_V1),
    SQUARE_5_V2(PhotoCollageLayout.SQUARE_5_V2),
    SQUARE_5_V3(PhotoCollageLayout.SQUARE_5_V3),
    SQUARE_5_V4(PhotoCollageLayout.SQUARE_5_V4),
    SQUARE_5_V5(PhotoCollageLayout.SQUARE_5_V5),
    SQUARE_6_V1(PhotoCollageLayout.SQUARE_6_V1),
    SQUARE_6_V2(PhotoCollageLayout.SQUARE_6_V2),
    SQUARE_6_V3(PhotoCollageLayout.SQUARE_6_V3),
    SQUARE_6_V4(PhotoCollageLayout.SQUARE_6_V4),
    SQUARE_7_V1(PhotoCollageLayout.SQUARE_7_V1),
    SQUARE_7_V2(PhotoCollageLayout.SQUARE_7_V2),
    SQUARE_7_V3(PhotoCollageLayout.SQUARE_7_V3),
    SQUARE_7_V4(PhotoCollageLayout.SQUARE_7_V4),
    SQUARE_7_V5(PhotoCollageLayout.SQUARE_7_V5),
    SQUARE_7_V6(PhotoCollageLayout.SQUARE_7_V6);

    /**
     * Assigned once per constant when the enum class initialises. Callers read it directly, since
     * there is no getter.
     */
    public final PhotoCollageLayout layout;

    /**
     * Enum constructors are implicitly private, so only the constants above supply layouts. A new
     * constant needs a matching PhotoCollageLayout entry, or it will not compile.
     */
    PhotoCollageType(PhotoCollageLayout layout) {
        this.layout = layout;
    }
}
