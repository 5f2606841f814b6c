package unnamed;

import net.syravo.data.scales.ScaleValue;

/**
 * Told the value a scale bar was moved to (in scale units), or the new value of a scale chip.
 */
public interface ValueChangeListener {

    void onValueChanged(float value);

    default void onValueChanged(ScaleValue scaleValue) {
    }
}
