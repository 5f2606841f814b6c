package unnamed;

public class ColorButtonsManager extends RowSelectionController {
    public Object arg0;

    public ColorButtonsManager(Object arg0) {
        this.arg0 = arg0;
    }
    public Object target;
    public static Object CHEVRON_IDS;
    public Object viewBinding;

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
