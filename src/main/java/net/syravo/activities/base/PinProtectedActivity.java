package net.syravo.activities.base;

import android.content.Intent;

import net.syravo.activities.PinActivity;
import net.syravo.presenter.Modules;

public class PinProtectedActivity extends TrackedActivity {

	/**
	 * Intent handed to PinActivity as INTENT_TO_NAVIGATE; subclasses may override it to forward a
	 * different one.
	 */
	protected Intent getOriginalIntent() {
		return getIntent();
	}

	protected boolean isPinVerified() {
		return Modules.getInstance().getSettingsModule().isUnlocked();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Checked on every resume, not only on creation, so a screen resumed while locked is also
		// replaced by PinActivity.
		if (!isPinVerified()) {
			// PIN has not been entered yet
			Intent intent = new Intent(this, PinActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.putExtra("INTENT_TO_NAVIGATE", getOriginalIntent()); // Start previously intended activity

			// Start intent without animation
			startActivity(intent);
			overridePendingTransition(0, 0);

			finish();

			// Finish without animation
			overridePendingTransition(0, 0);
		}
	}
}
