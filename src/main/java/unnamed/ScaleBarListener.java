package unnamed;

import java.util.List;

import net.syravo.data.scales.Scale;
import net.syravo.data.scales.ScaleValue;
import net.syravo.data.scales.TextScaleValue;
import net.syravo.views.custom.ScaleWithScaleBarComplexChipView;
import net.syravo.views.custom.ScaleWithScaleBarSimpleChipView;

/**
 * Turns the position a chip's scale bar was dragged to into the chip's new value: variant 2 for a
 * complex chip, 3 for a simple one.
 */
public class ScaleBarListener implements ValueChangeListener {

    public static final int COMPLEX_CHIP = 2;
    public static final int SIMPLE_CHIP = 3;

    private final int variant;
    private final Object chip;
    private final ScaleValue scaleValue;

    public ScaleBarListener(int variant, Object chip, ScaleValue scaleValue) {
        this.variant = variant;
        this.chip = chip;
        this.scaleValue = scaleValue;
    }

    @Override
    public void onValueChanged(float value) {
        if (variant == COMPLEX_CHIP) {
            ((ScaleWithScaleBarComplexChipView) chip).applyScaleBarValue(scaleValue, value);
        } else if (variant == SIMPLE_CHIP) {
            ScaleValue newValue = toScaleValue(scaleValue, Math.round(value));
            if (newValue != null) {
                ((ScaleWithScaleBarSimpleChipView) chip).selectValue(newValue);
            }
        }
    }

    /** The bar position as a value of the scale: an index for text scales; null when out of range. */
    private static ScaleValue toScaleValue(ScaleValue scaleValue, int position) {
        Scale scale = scaleValue.getScale();
        if (scale.isTextScaleType()) {
            List<TextScaleValue> values = scale.getTextScale().getValues();
            return position >= 0 && position < values.size() ? scaleValue.withTextScaleValue(values.get(position)) : null;
        } else if (scale.isNumberScaleType()) {
            return scaleValue.withNumberValue(position);
        } else if (scale.isTimeScaleType()) {
            return scaleValue.withTimeValue(position);
        }
        return null;
    }
}
