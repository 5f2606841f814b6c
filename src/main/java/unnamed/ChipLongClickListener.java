package unnamed;

import android.view.View;

import net.syravo.data.scales.ScaleValue;
import net.syravo.views.custom.ScaleWithScaleBarComplexChipView;

/**
 * A tap on a complex scale chip (1) or on its keyboard icon (0): asks the chip's keyboard listener
 * to let the user type the value.
 */
public class ChipLongClickListener implements View.OnClickListener {

    private final ScaleWithScaleBarComplexChipView chip;
    private final ScaleValue scaleValue;

    /* The source argument (0 keyboard icon, 1 chip) changes nothing in what happens. */
    public ChipLongClickListener(ScaleWithScaleBarComplexChipView chip, ScaleValue scaleValue, int source) {
        this.chip = chip;
        this.scaleValue = scaleValue;
    }

    @Override
    public void onClick(View view) {
        if (chip.mKeyboardListener != null) {
            chip.mKeyboardListener.onKeyboardRequested(scaleValue);
        }
    }
}
