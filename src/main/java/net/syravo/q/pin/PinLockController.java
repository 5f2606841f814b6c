/*
 * Runs a two-step PIN creation flow: the user types four digits, then types them again. The
 * callback receives the PIN only if both entries match. The controller opens a PinDialog, attaches
 * dots and a keyboard to it, and handles the key presses itself. isBusy blocks input during the
 * short main-thread delays and during the mismatch shake.
 */
package net.syravo.q.pin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PinLockController implements PinKeyListener, PinDialog.CancelListener {

	private final Handler handler = new Handler(Looper.getMainLooper());

	private String firstPin = "";
	private String confirmPin = "";

	private PinCallback callback;
	private PinDotsController dots;
	private PinDialog currentPin;

	private boolean isFirstStep = true;
	/**
	 * True while a delayed step change, a confirmation or a shake is pending; digits and backspace
	 * are ignored then.
	 */
	private boolean isBusy = false;

	private String getCurrentPin() {
		return isFirstStep ? firstPin : confirmPin;
	}

	private void updateDots() {
		dots.setFilled(getCurrentPin().length());
	}

	private void setCurrentPin(String pin) {
		if (isFirstStep) {
			firstPin = pin;
		} else {
			confirmPin = pin;
		}
	}

	@Override
	public void onDigitEntered(int digit) {
		if (isBusy) {
			return;
		}

		// Appends only while the current entry is under four digits, and reaching exactly four
		// triggers the next step. For example, with firstPin "123", pressing 4 makes "1234", fills
		// four dots and schedules the confirm step.
		if (getCurrentPin().length() < 4) {
			setCurrentPin(getCurrentPin() + String.valueOf(digit));
			updateDots();
		}

		if (getCurrentPin().length() == 4) {
			if (isFirstStep) {
				switchToConfirmStep();
			} else {
				confirmPin();
			}
		}
	}

	@Override
	public void onCancel2() {
		if (callback != null) {
			callback.onPinMismatch();
		}
	}

	public void dismissDialog() {
		currentPin.dismiss();
	}

	public void switchToConfirmStep() {
		isBusy = true;

		// The 250 ms delay leaves the fourth dot visible before the dots drop to zero for the
		// still-empty confirmPin.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				isBusy = false;
				isFirstStep = false;

				currentPin.showStepTwo();
				updateDots();
			}
		}, 250);
	}

	public void confirmPin() {
		if (firstPin.equals(confirmPin)) {
			isBusy = true;

			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (callback != null) {
						callback.onPinConfirmed(firstPin);
					}

					isBusy = false;
					currentPin.dismiss();
				}
			}, 250);

		} else {
			isBusy = true;
			// On a mismatch such as "1234" then "1235", the dots shake, then both PINs clear and
			// step one returns.
			dots.shakeAndReset(new PinDotsController.ShakeListener() {
				@Override
				public void onFinished() {
					isBusy = false;
					reset();
				}
			});
		}
	}

	public void reset() {
		firstPin = "";
		confirmPin = "";

		isFirstStep = true;
		currentPin.showStepOne();

		updateDots();
	}

	@Override
	public void onBackspace() {
		if (isBusy) {
			return;
		}

		if (getCurrentPin().length() > 0) {
			String currentPin = getCurrentPin();
			setCurrentPin(currentPin.substring(0, currentPin.length() - 1));

			updateDots();
		}
	}

	public void setCallback(PinCallback callback) {
		this.callback = callback;
	}

	public void start(Context c) {
		// The dialog must be shown first, since its dots box and keyboard come from its custom
		// view.
		currentPin = new PinDialog();
		currentPin.show(c, this);

		dots = new PinDotsController(currentPin.getDotsBox());
		new PinKeyboardBinder(currentPin.getPinKeyboard(), this);

		currentPin.showStepOne();
		updateDots();
	}

	public interface PinCallback {
		void onPinConfirmed(String pin);

		void onPinMismatch();
	}
}
