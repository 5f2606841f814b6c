package unnamed;

import net.syravo.data.scales.ScaleValue;

/**
 * Told when the user asks to type a scale chip's value instead of dragging the bar.
 */
public interface KeyboardListener {

    void onKeyboardRequested(ScaleValue scaleValue);
}
