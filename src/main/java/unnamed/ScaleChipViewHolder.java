package unnamed;

import android.view.View;

/**
 * The looked-up views of three layouts, told apart by the variant the caller passes: 8 is the
 * complex scale chip, 9 the simple scale chip and 11 the tip bubble. Each view is handed in the
 * order of the fields listed for its variant.
 */
public class ScaleChipViewHolder {

    public static final int COMPLEX_CHIP = 8;
    public static final int SIMPLE_CHIP = 9;
    public static final int TIP = 11;

    public final View root;

    // Scale chips
    public View chip;
    public View iconCross;
    public View layoutChip;
    public View scaleBarOverlay;
    public View scaleBar;
    public View space;
    public View text;
    public View iconKeyboard;
    public View iconMinus;
    public View iconPlus;
    public View chipContainer;

    // Tip
    public View crossIcon;
    public View layoutTriangleUp;
    public View triangleDown;
    public View triangleDownLeftExpander;
    public View triangleDownRightExpander;
    public View triangleUpLeftExpander;
    public View triangleUpRightExpander;

    public ScaleChipViewHolder(View root, View v1, View v2, View v3, View v4, View v5, View v6, View v7, View v8, int variant) {
        this.root = root;
        if (variant == COMPLEX_CHIP) {
            chip = v1;
            iconCross = v2;
            iconKeyboard = v3;
            iconMinus = v4;
            iconPlus = v5;
            scaleBar = v6;
            chipContainer = v7;
            text = v8;
        } else if (variant == SIMPLE_CHIP) {
            chip = v1;
            iconCross = v2;
            layoutChip = v3;
            scaleBarOverlay = v4;
            scaleBar = v5;
            chipContainer = v6;
            space = v7;
            text = v8;
        } else if (variant == TIP) {
            crossIcon = v1;
            layoutTriangleUp = v2;
            text = v3;
            triangleDown = v4;
            triangleDownLeftExpander = v5;
            triangleDownRightExpander = v6;
            triangleUpLeftExpander = v7;
            triangleUpRightExpander = v8;
        } else {
            throw new IllegalArgumentException("Unknown view holder variant " + variant);
        }
    }
}
