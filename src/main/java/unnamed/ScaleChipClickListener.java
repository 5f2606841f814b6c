package unnamed;

import android.view.View;

import net.syravo.views.custom.ScaleWithScaleBarSimpleChipView;

/**
 * A tap on a simple scale chip (0) or on the overlay over its bar (1): passed on to the chip's
 * click listener, when one is set.
 */
public class ScaleChipClickListener implements View.OnClickListener {

    private final ScaleWithScaleBarSimpleChipView chip;

    /* The source argument (0 chip, 1 bar overlay) changes nothing in what happens. */
    public ScaleChipClickListener(ScaleWithScaleBarSimpleChipView chip, int source) {
        this.chip = chip;
    }

    @Override
    public void onClick(View view) {
        if (chip.chipClickListener != null) {
            chip.chipClickListener.onClick(view);
        }
    }
}
