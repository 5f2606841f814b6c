package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

import net.syravo.common.FontRole;

/**
 * Finds the font the current theme gives a role: either a font resource (a font file or a font
 * family XML) or a system family name such as "sans-serif".
 */
public final class FontHelper {

    private FontHelper() {
    }

    /**
     * The theme's value for the role's font attribute; "sans-serif" when the theme sets none. The
     * weight is the CSS weight asked for (400 is regular); a theme value carries all weights.
     */
    public static TypedValue getFontValue(Context context, FontRole role, int weight) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(role.themeAttr, value, true)) {
            value.type = TypedValue.TYPE_STRING;
            value.resourceId = 0;
            value.string = "sans-serif";
        }
        return value;
    }

    public static boolean isFontResource(TypedValue value) {
        return value != null && value.resourceId != 0 && value.string != null
                && value.string.toString().startsWith("res/font");
    }

    /** The typeface of running text, or the default one when the theme's font cannot be loaded. */
    public static Typeface getTypeface(Context context) {
        TypedValue value = getFontValue(context, FontRole.BODY, 400);
        Typeface typeface = null;
        if (isFontResource(value)) {
            typeface = ResourcesCompat.getFont(context, value.resourceId);
        } else if (value.string != null) {
            typeface = Typeface.create(value.string.toString(), Typeface.NORMAL);
        }
        return typeface != null ? typeface : Typeface.DEFAULT;
    }
}
