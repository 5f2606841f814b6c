package unnamed;

public class ColorButtonsManager extends RowSelectionController {
    public Object arg0;

    public ColorButtonsManager(Object arg0) {
        this.arg0 = arg0;
    }
    public Object target;
    public static Object CHEVRON_IDS;
    public Object viewBinding;

    public void setSelection(Object arg0) {
    }

    public void setColorTransition(Object arg0) {
    }

    public void setColorSelection(Object arg0) {
    }

    public void setInfo(Object arg0) {
    }
}
