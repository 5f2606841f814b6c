/*
 * Delivers a scale chip's new value to that chip's change listener in a later run. arg1 picks the
 * chip type and arg2 carries the value.
 */
package unnamed;

public class DelayedValueRunnable implements Runnable {
    public Object arg0;
    public Object arg1;
    public Object arg2;

    public DelayedValueRunnable(Object arg0, Object arg1, Object arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void run() {
        // Only the two chip types are handled; any other arg1 makes run do nothing.
        if (arg1 instanceof net.syravo.views.custom.ScaleWithScaleBarComplexChipView) {
            // 15: the deferred notice of a complex scale chip's new value.
            ValueChangeListener listener = ((net.syravo.views.custom.ScaleWithScaleBarComplexChipView) arg1).mValueChangeListener;
            // A chip without a listener gets no notice, rather than failing.
            if (listener != null) {
                // arg2 must be a ScaleValue, or this cast throws.
                listener.onValueChanged((net.syravo.data.scales.ScaleValue) arg2);
            }
        } else if (arg1 instanceof net.syravo.views.custom.ScaleWithScaleBarSimpleChipView) {
            // 16: the same for a simple scale chip.
            ValueChangeListener listener = ((net.syravo.views.custom.ScaleWithScaleBarSimpleChipView) arg1).valueChangeListener;
            if (listener != null) {
                listener.onValueChanged((net.syravo.data.scales.ScaleValue) arg2);
            }
        }
    }
}
