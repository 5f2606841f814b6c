package unnamed;

import android.app.Activity;
import android.view.View;

import net.syravo.views.custom.HeaderView;

/** Back and click listener of the debug screens, keyed by index; each index closes its screen. */
public class IdClickListener implements HeaderView.OnBackClickListener, View.OnClickListener {
    public Object arg0;
    public Object arg1;

    public IdClickListener(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void onBackClick() {
        if (arg1 instanceof Activity) {
            ((Activity) arg1).onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        onBackClick();
    }
}
