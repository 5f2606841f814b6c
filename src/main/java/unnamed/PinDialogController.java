package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import net.syravo.R;
import net.syravo.q.pin.PinDotsController;
import net.syravo.q.pin.PinKeyListener;

/**
 * The PIN setup dialog's two steps: four digits, then the same four again. A match hands the PIN
 * to resultListener and closes the dialog; a mismatch shakes the dots and starts again.
 */
public class PinDialogController implements PinKeyListener {
    public String firstPin;
    public String secondPin;
    public boolean isFirstStep;
    public boolean isCompleted;
    public Handler handler;
    public Object dialogHolder;
    public Object dotsView;
    public Object resultListener;

    private PinDotsController dots;
    private boolean isBusy;

    private PinDialog dialog() {
        return (PinDialog) ((PinDialogHolder) dialogHolder).dialog;
    }

    private String currentPin() {
        return isFirstStep ? firstPin : secondPin;
    }

    private void setCurrentPin(String pin) {
        if (isFirstStep) {
            firstPin = pin;
        } else {
            secondPin = pin;
        }
        dots.setFilled(pin.length());
    }

    private void showStep(boolean first) {
        View content = (View) dialog().contentView;
        content.findViewById(R.id.label_step_1).setVisibility(first ? View.VISIBLE : View.GONE);
        content.findViewById(R.id.label_step_2).setVisibility(first ? View.GONE : View.VISIBLE);
    }

    public void start() {
        dialog().show();
        dots = new PinDotsController((ViewGroup) ((PinDotsView) dotsView).arg0);
        dots.setFilled(0);
    }

    @Override
    public void onDigitEntered(int digit) {
        if (isBusy || isCompleted || currentPin().length() >= 4) {
            return;
        }
        setCurrentPin(currentPin() + digit);
        if (currentPin().length() < 4) {
            return;
        }
        isBusy = true;
        if (isFirstStep) {
            handler.postDelayed(() -> {
                isBusy = false;
                isFirstStep = false;
                showStep(false);
                dots.setFilled(0);
            }, 250);
        } else if (firstPin.equals(secondPin)) {
            isCompleted = true;
            handler.postDelayed(() -> {
                isBusy = false;
                ((PinResultListener) resultListener).onPinSet(firstPin);
                dialog().dismiss();
            }, 250);
        } else {
            dots.shakeAndReset(() -> {
                isBusy = false;
                firstPin = "";
                secondPin = "";
                isFirstStep = true;
                showStep(true);
                dots.setFilled(0);
            });
        }
    }

    @Override
    public void onBackspace() {
        if (!isBusy && currentPin().length() > 0) {
            setCurrentPin(currentPin().substring(0, currentPin().length() - 1));
        }
    }
}
