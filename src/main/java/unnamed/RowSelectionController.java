/*
 * bind stores the rows binding in the binding field inherited from BaseController.
 */
package unnamed;

public class RowSelectionController extends BaseController {

    public void setData(Object arg0) {
    }

    public void bind(Object rowsBinding) {
        this.binding = rowsBinding;
    }
}
