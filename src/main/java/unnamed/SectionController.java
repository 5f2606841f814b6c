package unnamed;

public class SectionController extends ViewController {
    public Object arg0;
    public Object arg1;

    public SectionController(Object arg0) {
        this.arg0 = arg0;
    }

    public SectionController(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }
    public Object content;

    public void bindStatItem(Object arg0) {
    }

    /** Keeps the milestone icon binding it shows. */
    public void bindIcon(Object iconBinding) {
        this.binding = iconBinding;
    }

    /** Shows the drawable in the bound milestone icon. */
    public void showIcon(android.graphics.drawable.Drawable icon) {
        if (binding instanceof IconBinding) {
            ((IconBinding) binding).icon.setImageDrawable(icon);
        }
    }

    public void showTrialInfo(Object arg0) {
    }
}
