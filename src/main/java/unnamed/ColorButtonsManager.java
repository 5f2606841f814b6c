package unnamed;

public class ColorButtonsManager extends RowSelectionController {
    public Object arg0;

    public ColorButtonsManager(Object arg0) {
        this.arg0 = arg0;
    }
    public Object target;
    /** The chevrons under the six colour buttons of a custom theme row, in order. */
    public static final int[] CHEVRON_IDS = {net.syravo.R.id.chevron_1, net.syravo.R.id.chevron_2, net.syravo.R.id.chevron_3,
            net.syravo.R.id.chevron_4, net.syravo.R.id.chevron_5, net.syravo.R.id.chevron_6};
    public Object viewBinding;

    /** The root of the part's binding, which this controller keeps in viewBinding. */
    @Override
    public android.view.View getRoot() {
        return viewBinding instanceof androidx.viewbinding.ViewBinding ? ((androidx.viewbinding.ViewBinding) viewBinding).getRoot() : super.getRoot();
    }

    /** Keeps the milestone icon binding whose icon updateColors sets. */
    public void attach(Object binding) {
        this.viewBinding = binding;
    }

    /** Shows the given icon drawable in the attached milestone icon. */
    public void updateColors(Object icon) {
        if (viewBinding instanceof IconBinding && icon instanceof android.graphics.drawable.Drawable) {
            ((IconBinding) viewBinding).icon.setImageDrawable((android.graphics.drawable.Drawable) icon);
        }
    }

    public void setSelection(Object arg0) {
    }

    public void setColorTransition(Object arg0) {
    }

    public void setColorSelection(Object arg0) {
    }

    public void setInfo(Object arg0) {
    }
}
