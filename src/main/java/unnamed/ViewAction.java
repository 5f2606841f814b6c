/*
 * Carries one untyped, mutable value; ViewPresenter.applyAction takes it as its argument.
 */
package unnamed;

public class ViewAction {
    public Object arg0;

    public ViewAction(Object arg0) {
        this.arg0 = arg0;
    }

}
