package unnamed;

public class PhotoPickerController extends BaseController {
    public Object arg0;

    public PhotoPickerController(Object arg0) {
        this.arg0 = arg0;
    }

    public void selectPhoto() {
    }
    public static Object DEFAULT;
    public Object listener;
    public Object pickerDialog;
    public Object viewBinding;
    public Object items;

    public void setGradientData(Object arg0) {
    }

    public void setFeatureCardsData(Object arg0) {
    }
}
