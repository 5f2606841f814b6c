package unnamed;

public class RowSelectionController extends BaseController {

    public void setData(Object arg0) {
    }
}
