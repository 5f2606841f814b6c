package net.syravo;

import net.syravo.q.pin.PinDotsController;

/**
 * When the wrong-PIN shake ends, the entered digits are cleared so a new PIN can be typed.
 */
final class WrongPinAnimationCallback implements PinDotsController.ShakeListener {

    private final PinActivity activity;

    WrongPinAnimationCallback(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        activity.enteredPin.clear();
        activity.dotsView.setFilled(0);
    }
}
