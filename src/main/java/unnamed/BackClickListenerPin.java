package unnamed;

import net.syravo.views.custom.HeaderView;
import android.view.View;

public class BackClickListenerPin implements HeaderView.OnBackClickListener, View.OnClickListener {
    public Object arg0;
    public Object arg1;

    public BackClickListenerPin(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void onBackClick() {
        for (Object target : new Object[]{arg0, arg1}) {
            if (target instanceof android.app.Activity) {
                ((android.app.Activity) target).onBackPressed();
                return;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Kind 0: a monthly report mood count card shows its new option.
        if (Integer.valueOf(0).equals(arg0) && arg1 instanceof MoodCountCard) {
            ((MoodCountCard) arg1).refresh();
        }
    }
}
