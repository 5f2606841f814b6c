/*
 * Holds one constructor argument plus three untyped fields that start out null.
 */
package unnamed;

public class PinKeyboardController {
    public Object arg0;

    public PinKeyboardController(Object arg0) {
        this.arg0 = arg0;
    }
    public Object keyboardView;
    public Object digitIds;
    public Object listener;
}
