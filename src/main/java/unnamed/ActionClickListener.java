package unnamed;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {
    public Object arg0;
    public Object arg1;

    public ActionClickListener(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void onClick(View view) {
    }
}
