/*
 * Wraps a MaterialDialog holding the PIN creation layout. It exposes the dots box and keyboard
 * views and toggles which of two step labels is shown. show() must run before every other method
 * except dismiss, because the dialog field stays null until then. Cancelling the dialog forwards
 * to the CancelListener.
 */
package net.syravo.q.pin;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;

import net.syravo.R;
import net.syravo.util.DialogFactory;

public class PinDialog {

	public interface CancelListener {
		void onCancel2();
	}

	private MaterialDialog dialog;

	private void setStep1Visible(boolean isVisible) {
		View stepView = dialog.getCustomView().findViewById(R.id.label_step_1);
		stepView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	private void setStep2Visible(boolean isVisible) {
		View stepView = dialog.getCustomView().findViewById(R.id.label_step_2);
		stepView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public ViewGroup getDotsBox() {
		return dialog.getCustomView().findViewById(R.id.dots_box);
	}

	public ViewGroup getPinKeyboard() {
		return dialog.getCustomView().findViewById(R.id.pin_keyboard);
	}

	public void show(Context c, final CancelListener cancelListener) {
		MaterialDialog.Builder builder = DialogFactory
				.createBaseDialogBuilder(c)
				.customView(R.layout.create_pin_dialog, true);

		builder.cancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				cancelListener.onCancel2();
			}
		});

		// show() both builds and displays the dialog, so the custom view exists before callers
		// fetch the dots box or keyboard.
		dialog = builder.show();
	}

	/**
	 * After showStepOne or showStepTwo exactly one of the two labels is visible; each label is
	 * looked up again from the custom view.
	 */
	public void showStepOne() {
		setStep1Visible(true);
		setStep2Visible(false);
	}

	public void showStepTwo() {
		setStep1Visible(false);
		setStep2Visible(true);
	}
}
