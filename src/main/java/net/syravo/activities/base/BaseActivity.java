/*
 * Provides shared setup for activities that extend it. Before the base context is attached, it
 * makes sure the application is initialized and the saved locale is applied. It keeps only the
 * night-mode bits of any override configuration. On creation it applies the current palette theme
 * and, in dark mode, a black navigation bar.
 */
package net.syravo.activities.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import net.syravo.MyApplication;
import net.syravo.R;
import net.syravo.theme.ColorPalette;
import net.syravo.util.AppLogger;
import net.syravo.util.LocaleUtils;
import net.syravo.util.ViewUtils;

public class BaseActivity extends AppCompatActivity {

	@Override
	public void applyOverrideConfiguration(Configuration overrideConfiguration) {
		// The override gets a full copy of the base configuration with its own uiMode put back, so
		// only night mode comes from the override and every other field, such as the locale set in
		// attachBaseContext, stays as the base context has it.
		if (overrideConfiguration != null) {
			int uiMode = overrideConfiguration.uiMode;
			overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
			overrideConfiguration.uiMode = uiMode;
		}

		super.applyOverrideConfiguration(overrideConfiguration);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Runs before the locale step so the lookups below see an initialized application; true
		// means this call did the initialization.
		if (MyApplication.initializeIfNeeded(newBase.getApplicationContext())) {
			AppLogger.logDebug("App needed to be initialized from " + getClass().getSimpleName());
		}

		Context context = LocaleUtils.applyCurrentLocale(newBase);
		super.attachBaseContext(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set theme
		setTheme(ColorPalette.getCurrent().getThemeRes());

		if (ViewUtils.isDarkMode(this)) {
			ViewUtils.setNavigationBarColor(this, R.color.always_black);
		}
	}
}
