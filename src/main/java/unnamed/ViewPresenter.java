/*
 * A BaseController that adds applyAction, the method that takes a ViewAction.
 */
package unnamed;

public class ViewPresenter extends BaseController {

    public void applyAction(ViewAction arg0) {
    }
}
