package unnamed;

public class RowSelectionController {

    public void setData(Object arg0) {
    }
}
