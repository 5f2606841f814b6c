package unnamed;

import android.view.View;

import java.util.Map;

import net.syravo.q.pin.PinKeyListener;

/** A key of the PIN keyboard: kind 0 enters the key's digit, kind 1 deletes the last one. */
public class PinDigitListener implements View.OnClickListener {
    public final PinKeyboardController keyboard;
    public final int kind;

    public PinDigitListener(PinKeyboardController keyboard, int kind) {
        this.keyboard = keyboard;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        PinKeyListener listener = (PinKeyListener) keyboard.listener;
        if (kind == 0) {
            listener.onDigitEntered((Integer) ((Map) keyboard.digitIds).get(view.getId()));
        } else {
            listener.onBackspace();
        }
    }
}
