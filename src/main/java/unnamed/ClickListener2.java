package unnamed;

import android.view.View;

/** Banner rows of the flags debug screen, keyed by action (force or reset a banner). */
public class ClickListener2 implements View.OnClickListener {
    public final int action;

    public ClickListener2(int action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
    }
}
