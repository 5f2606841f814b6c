/*
 * Detects a change in the device's UTC offset since the last stored value. When it changes, the
 * code saves the new offset and refreshes date formatting, onboarding, analytics and main
 * presenter state.
 */
package net.syravo.util;

import java.util.TimeZone;

import net.syravo.AppPreferences;
import net.syravo.presenter.MainPresenterComponent;
import net.syravo.presenter.OnboardingView;
import unnamed.ServiceLocator;

public class TimeZoneChecker {

	private static long getCurrentOffset() {
		// The offset is taken at the current instant, so a daylight saving switch also counts as a
		// change.
		return TimeZone.getDefault().getOffset(System.currentTimeMillis());
	}

	private static boolean isOffsetChanged(long offset) {
		long lastKnownOffset = AppPreferences.getValue(AppPreferences.lastKnownTimeZoneOffsetInMs);
		return lastKnownOffset != offset;
	}

	private static void refreshAfterTimeZoneChange() {
		DateUtils2.clearFormatCache();

		OnboardingView onboardingView = ServiceLocator.getModule(OnboardingView.class);
		onboardingView.hideLoading();

		ServiceLocator.getInstance().getAnalyticsModule().onRefresh();

		MainPresenterComponent mainPresenterComponent = ServiceLocator.getModule(MainPresenterComponent.class);
		mainPresenterComponent.onDataRestored();
	}

	/**
	 * Checks if the time zone offset has changed since the last known value.
	 * If it has, stores the new offset and refreshes dependent modules.
	 */
	public static void checkTimeZoneChange() {
		long currentOffset = getCurrentOffset();
		if (isOffsetChanged(currentOffset)) {
			// Because the offset is stored before the refresh, a repeat call sees no change.
			AppPreferences.putValue(AppPreferences.lastKnownTimeZoneOffsetInMs, currentOffset);
			refreshAfterTimeZoneChange();
		}
	}
}
