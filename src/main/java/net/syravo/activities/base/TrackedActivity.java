/*
 * Reports activity lifecycle events: pause and resume go to the settings module and the debug log,
 * and creation is logged as a screen visit. On start it tells the dialog module that a session
 * began, but only for subclasses that implement the SessionTrackable marker.
 */
package net.syravo.activities.base;

import android.os.Bundle;

import net.syravo.presenter.Modules;
import net.syravo.util.AppLogger;

public class TrackedActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppLogger.logScreenVisit(getClass());
	}

	@Override
	protected void onPause() {
		super.onPause();

		Modules.getInstance().getSettingsModule().onActivityPaused();

		// Account for activity exit.
		AppLogger.logDebug(getClass().getSimpleName() + " left");
	}

	@Override
	protected void onResume() {
		super.onResume();

		Modules.getInstance().getSettingsModule().onActivityResumed();

		// Account for activity entry
		AppLogger.logDebug(getClass().getSimpleName() + " entered");
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Runs on every onStart, so coming back from the background is reported as another session
		// start.
		if (this instanceof SessionTrackable) {
			Modules.getInstance().getDialogModule().trackSessionStart();
		}
	}
}
