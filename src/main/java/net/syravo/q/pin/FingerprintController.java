/*
 * Drives a fingerprint prompt inside a given container through the Reprint library. It shows a
 * colored icon and message for success or error and forwards the outcome to a FingerprintCallback.
 * Below Android M the container is hidden at construction, and start and stop then do nothing. The
 * constructor initializes Reprint; start() later begins authentication and stop() cancels it.
 */
package net.syravo.q.pin;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.ajalt.reprint.core.AuthenticationFailureReason;
import com.github.ajalt.reprint.core.AuthenticationListener;
import com.github.ajalt.reprint.core.Reprint;

import net.syravo.R;
import net.syravo.util.AppLogger;

public class FingerprintController {

	public interface FingerprintCallback {
		void onSuccess();

		void onError();
	}

	private final FingerprintCallback callback;

	// View
	private ViewGroup container;
	private ImageView icon;
	private TextView statusText;

	public FingerprintController(ViewGroup container, FingerprintCallback callback) {
		this.callback = callback;

		if (isSupported()) {
			this.container = container;
			icon = (ImageView) container.findViewById(R.id.ic_fingerprint);
			statusText = (TextView) container.findViewById(R.id.text_fingerprint);
			startListening();
		} else {
			container.setVisibility(View.GONE);
		}
	}

	private int getColor(int colorResId) {
		return ContextCompat.getColor(getContext(), colorResId);
	}

	private Context getContext() {
		return container.getContext();
	}

	private void hide() {
		container.setVisibility(View.GONE);
	}

	private void startListening() {
		// Only initializes the library and routes its exceptions to AppLogger; authentication
		// itself begins in start().
		Reprint.initialize(getContext(), new Reprint.Logger() {
			@Override
			public void logException(Throwable t, String message) {
				AppLogger.logError(t);
			}

			@Override
			public void log(String label) {
				// Nothing is needed here
			}
		});
	}

	private boolean isSupported() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}

	private void showStatus(int iconResId, CharSequence text, int colorResId) {
		container.setVisibility(View.VISIBLE);
		icon.setImageResource(iconResId);

		// A null message hides the text line and leaves only the icon.
		if (text == null) {
			statusText.setVisibility(View.GONE);
		} else {
			statusText.setVisibility(View.VISIBLE);
			statusText.setText(text);
			statusText.setTextColor(getColor(colorResId));
		}
	}

	private void showError(CharSequence text) {
		showStatus(R.drawable.ic_fingerprint_red, text, R.color.fingerprint_red);
	}

	private void showSuccess() {
		showStatus(R.drawable.ic_fingerprint_green, getContext().getResources().getString(R.string.fingerprint_fingerprint_recognized), R.color.fingerprint_green);
	}

	public void stop() {
		if (isSupported()) {
			Reprint.cancelAuthentication();
		}
	}

	public void start() {
		if (isSupported()) {
			container.setVisibility(View.VISIBLE);

			Reprint.authenticate(new AuthenticationListener() {
				@Override
				public void onFailure(AuthenticationFailureReason type, boolean isRecoverable, CharSequence errMsg,
				              int helpCode, int helpId) {
					// Missing, unavailable or unenrolled hardware hides the whole prompt without
					// telling the callback. A timeout registers again by calling start(). Every
					// other reason shows the message in red and reports onError.
					switch (type) {
						case NO_HARDWARE:
						case HARDWARE_UNAVAILABLE:
						case NO_FINGERPRINTS_REGISTERED:
							hide();
							break;

						case TIMEOUT:
							start();
							break;

						default:
							showError(errMsg);
							callback.onError();
							break;
					}
				}

				@Override
				public void onSuccess(int id) {
					showSuccess();
					callback.onSuccess();
				}
			});
		}
	}


}
