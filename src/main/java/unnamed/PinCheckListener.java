package unnamed;

import android.widget.CompoundButton;

import net.syravo.activities.PinLockSetupActivity;
import net.syravo.data.PinLockState;

/** A PIN lock option's radio button: checking it selects that lock state. */
public class PinCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PinLockSetupActivity activity;
    public final PinLockState pinLockState;
    public final int kind;

    public PinCheckListener(PinLockSetupActivity activity, PinLockState pinLockState, int kind) {
        this.activity = activity;
        this.pinLockState = pinLockState;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            activity.selectPinLockState(pinLockState);
        }
    }
}
