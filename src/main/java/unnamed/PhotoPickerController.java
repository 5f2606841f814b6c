package unnamed;

public class PhotoPickerController extends BaseController {
    public Object arg0;

    public PhotoPickerController(Object arg0) {
        this.arg0 = arg0;
    }

    public void selectPhoto() {
    }

    /** Tapping the picker card runs the click listener given to the constructor. */
    public void attachTo(PhotoPickerBinding binding) {
        viewBinding = binding;
        binding.getRoot().setOnClickListener((android.view.View.OnClickListener) arg0);
    }
    public static Object DEFAULT;
    public Object listener;
    public Object pickerDialog;
    public Object viewBinding;

    /** The root of the part's binding, which this controller keeps in viewBinding. */
    @Override
    public android.view.View getRoot() {
        return viewBinding instanceof androidx.viewbinding.ViewBinding ? ((androidx.viewbinding.ViewBinding) viewBinding).getRoot() : super.getRoot();
    }
    public Object items;

    public void setGradientData(Object arg0) {
    }

    public void setFeatureCardsData(Object arg0) {
    }

    public void bind(TrialBinding trial) {
        this.viewBinding = trial;
        this.binding = trial;
    }
}
