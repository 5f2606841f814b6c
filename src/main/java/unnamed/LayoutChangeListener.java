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
    }
}
