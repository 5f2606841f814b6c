/*
 * Provides the property names for a view's X and Y translation, read once in a static initialiser,
 * and helpers that build float PropertyValuesHolders for them to animate between the given values.
 */
package net.syravo.ui.graphics;

import android.animation.PropertyValuesHolder;
import android.view.View;

public class PropertyNames {

    public static final String translationXName;
    public static final String translationYName;

    static {
        View.ROTATION.getName();
        View.SCALE_X.getName();
        View.SCALE_Y.getName();
        translationXName = View.TRANSLATION_X.getName();
        translationYName = View.TRANSLATION_Y.getName();
        View.ALPHA.getName();
    }

    /**
     * Each value is a translation in pixels; for example, 0f and 100f animate from the view's
     * position to 100 pixels right of it.
     */
    public static PropertyValuesHolder translationXHolder(float... values) {
        return PropertyValuesHolder.ofFloat(translationXName, values);
    }

    public static PropertyValuesHolder translationYHolder(float... values) {
        return PropertyValuesHolder.ofFloat(translationYName, values);
    }
}
