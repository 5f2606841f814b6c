/*
 * Keeps its constructor arguments and fills section views from state objects. showIcon reads the
 * binding stored by bindIcon, while showLogo and showEditorsChoice read content, which
 * bindQuestions or other code sets. Each of these show methods first checks the stored object's
 * type, so a call before the matching bind, or with another kind of binding, does nothing.
 * bindStatItem and showTrialInfo have empty bodies.
 */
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

    public void bindQuestions(LayoutQuestionsBinding questions) {
        content = questions;
    }

    /** Shows the logo in the state's colour. */
    public void showLogo(LogoState state) {
        if (content instanceof LayoutLogoBinding) {
            LayoutLogoBinding logo = (LayoutLogoBinding) content;
            // Treats the title and the subtitle alike: each is skipped when the layout lacks it
            // (null) and otherwise shown in state.color.
            for (android.widget.TextView text : new android.widget.TextView[] {logo.textTitle, logo.textSubtitle}) {
                if (text != null) {
                    text.setVisibility(android.view.View.VISIBLE);
                    text.setTextColor(state.color);
                }
            }
            // The logo image is only made visible; its colour is left unchanged.
            if (logo.imageLogo != null) {
                logo.imageLogo.setVisibility(android.view.View.VISIBLE);
            }
        }
    }

    /** Shows the editors' choice badge on its colour. */
    public void showEditorsChoice(EditorsChoiceState state) {
        if (content instanceof androidx.viewbinding.ViewBinding) {
            android.view.View root = ((androidx.viewbinding.ViewBinding) content).getRoot();
            root.setVisibility(android.view.View.VISIBLE);
            // Only the state's startColor is used, applied as a flat background colour.
            root.setBackgroundColor(state.startColor);
        }
    }
}
