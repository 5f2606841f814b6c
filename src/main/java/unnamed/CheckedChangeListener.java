package unnamed;

import android.widget.CompoundButton;

public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public Object arg0;
    public Object arg1;

    public CheckedChangeListener(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
    }
}
