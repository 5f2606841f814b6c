package unnamed;

public class ScreenPresenter extends ViewPresenter {
    public Object arg0;

    public ScreenPresenter(Object arg0) {
        this.arg0 = arg0;
    }

    public void applyStyle(ButtonStyle arg0) {
    }

    /** The view runs this presenter's click handler (arg0) when tapped. */
    public void attachTo(android.view.View view) {
        if (arg0 instanceof android.view.View.OnClickListener) {
            view.setOnClickListener((android.view.View.OnClickListener) arg0);
        }
    }
    public Object listener;

    /** The anniversaries card shows a ScreenData on its switch. */
    @Override
    public void update(Object value) {
        super.update(value);
        if (value instanceof ScreenData && switchBinding instanceof LayoutSwitchBinding) {
            ((LayoutSwitchBinding) switchBinding).switchAnniversaries.setChecked(((ScreenData) value).isChecked);
            ((LayoutSwitchBinding) switchBinding).switchAnniversaries.setEnabled(((ScreenData) value).isEnabled);
        }
    }
    public Object switchBinding;

    /** The terms text reads in the style's colour, which the screen picks to stand out on its background. */
    public void setPaymentModeStyle(Object arg0) {
        if (arg0 instanceof PaymentModeStyle && getRoot() instanceof android.widget.TextView) {
            ((android.widget.TextView) getRoot()).setTextColor(((PaymentModeStyle) arg0).color);
        }
    }

    public void setLogoData(Object arg0) {
    }

    public void bindReviews(ReviewsBinding reviews) {
        this.binding = reviews;
    }

    /** The terms block: a tap on it goes to this presenter's click handler (arg0) when it has one. */
    public void bindTerms(TermsBinding terms) {
        this.binding = terms;
        if (arg0 instanceof android.view.View.OnClickListener) {
            terms.getRoot().setOnClickListener((android.view.View.OnClickListener) arg0);
        }
    }
}
