package unnamed;

import android.view.View;

import net.syravo.data.scales.Scale;
import net.syravo.data.scales.ScaleValue;
import net.syravo.views.custom.ScaleWithScaleBarComplexChipView;

/**
 * The minus (0), plus (1) and clear (2) buttons of a complex scale chip: they move the value one
 * step down or up within the scale, or empty it.
 */
public class ChipClickListener implements View.OnClickListener {

    public static final int MINUS = 0;
    public static final int PLUS = 1;
    public static final int CLEAR = 2;

    private final ScaleWithScaleBarComplexChipView chip;
    private final ScaleValue scaleValue;
    private final int action;

    public ChipClickListener(ScaleWithScaleBarComplexChipView chip, ScaleValue scaleValue, int action) {
        this.chip = chip;
        this.scaleValue = scaleValue;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == CLEAR) {
            chip.notifyChange(scaleValue.withEmptyValues());
            return;
        }
        Integer current = ScaleWithScaleBarComplexChipView.getValueAsInt(scaleValue);
        int next;
        if (current == null) {
            // An empty value starts at the lowest point of the scale.
            next = lowestValue(scaleValue.getScale());
        } else {
            next = action == PLUS ? current + 1 : current - 1;
        }
        // applyScaleBarValue ignores values outside the scale.
        chip.applyScaleBarValue(scaleValue, next);
    }

    private static int lowestValue(Scale scale) {
        if (scale.isNumberScaleType()) {
            return scale.getNumberScale().getMin();
        } else if (scale.isTimeScaleType()) {
            return scale.getTimeScale().getMin();
        }
        return 0;
    }
}
