/*
 * Controls one purchase-screen section. bindReviews or bindTerms stores that binding as content,
 * and hide, showReviews and showTerms then change the visibility of its root. A bind method must
 * run before any show or hide, because those cast content to a ViewBinding.
 */
package unnamed;

import android.view.View;

/**
 * A section of the purchase screen that shows or hides by its state: the reviews or the terms.
 */
public class InfoSectionController extends ViewController {

    public InfoSectionController(Object arg0) {
        super(arg0);
    }

    public void bindReviews(LayoutReviewsBinding reviews) {
        content = reviews;
    }

    public void bindTerms(LayoutTermsBinding terms) {
        content = terms;
        // When arg0 is a click listener, taps on the terms root go to it; otherwise the root gets
        // no listener.
        if (arg0 instanceof View.OnClickListener) {
            terms.getRoot().setOnClickListener((View.OnClickListener) arg0);
        }
    }

    @Override
    public void hide() {
        ((androidx.viewbinding.ViewBinding) content).getRoot().setVisibility(View.GONE);
    }

    public void showReviews(ReviewsState state) {
        View root = ((androidx.viewbinding.ViewBinding) content).getRoot();
        // EMPTY hides the reviews, and any other state shows them on its startColor background.
        root.setVisibility(state == ReviewsState.EMPTY ? View.GONE : View.VISIBLE);
        if (state != ReviewsState.EMPTY) {
            root.setBackgroundColor(state.startColor);
        }
    }

    public void showTerms(TermsState state) {
        ((androidx.viewbinding.ViewBinding) content).getRoot().setVisibility(state.visible ? View.VISIBLE : View.GONE);
    }
}
