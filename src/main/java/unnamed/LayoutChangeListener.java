package unnamed;

import android.view.View;

public class LayoutChangeListener implements View.OnLayoutChangeListener {
    public Object arg0;
    public Object arg1;

    public LayoutChangeListener(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (arg1 instanceof net.syravo.views.common.BlurBackdropView) {
            // 0: the pager behind a blur backdrop moved or resized, so the backdrop is redrawn.
            ((View) arg1).invalidate();
        }
        if (arg0 instanceof net.syravo.activities.StartFreeTrialWizardActivity && top != oldTop) {
            // The free-trial wizard's "no payment due" row moved: the offer page scrolls its last
            // lines clear of the row and the button below it, plus the given margin.
            View scrollView = (View) ((StartFreeTrialWizardBinding) ((net.syravo.activities.StartFreeTrialWizardActivity) arg0).binding).offerPage.arg4;
            int padding = ((View) view.getParent()).getHeight() - top + (Integer) arg1;
            scrollView.setPadding(scrollView.getPaddingLeft(), scrollView.getPaddingTop(), scrollView.getPaddingRight(), padding);
        }
    }
}
