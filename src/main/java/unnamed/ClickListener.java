package unnamed;

import android.view.View;

public class ClickListener implements View.OnClickListener {
    public Object arg0;
    public Object arg1;

    public ClickListener(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void onClick(View view) {
        if (arg1 instanceof View.OnClickListener && !(arg1 instanceof android.app.Activity)) {
            // 4: an onboarding button passes the tap on to the listener its caller set.
            ((View.OnClickListener) arg1).onClick(view);
        }
    }
}
