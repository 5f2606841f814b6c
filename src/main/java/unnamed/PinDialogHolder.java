/*
 * Keeps its constructor argument and a dialog field left null until set.
 */
package unnamed;

public class PinDialogHolder {
    public Object arg0;

    public PinDialogHolder(Object arg0) {
        this.arg0 = arg0;
    }
    public Object dialog;
}
