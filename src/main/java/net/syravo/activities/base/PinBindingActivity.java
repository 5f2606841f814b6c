/*
 * Uses the same binding setup as the plain binding activity, on top of the PIN check in onResume.
 * It inflates the subclass binding and passes saved state or first-launch intent extras to
 * onReadState. It then calls onContentReady and colors the status bar from an overridable
 * resource, plus the navigation bar black in dark mode.
 */
package net.syravo.activities.base;

import android.content.Context;
import android.os.Bundle;

import net.syravo.R;
import net.syravo.util.ViewUtils;

/**
 * Binding activity with PIN protection.
 */
public abstract class PinBindingActivity<T extends androidx.viewbinding.ViewBinding> extends PinProtectedActivity {

	protected T binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = createBinding();
		setContentView(binding.getRoot());

		if (savedInstanceState != null) {
			onReadState(savedInstanceState);
		} else {
			if (getIntent().getExtras() != null) {
				onReadState(getIntent().getExtras());
			}
		}

		onContentReady();

		// Runs after onContentReady, so the content view and binding already exist when the bars
		// are colored.
		applyStatusBarColor();
	}

	private void applyStatusBarColor() {
		ViewUtils.setStatusBarColor(this, getStatusBarColorRes());

		if (ViewUtils.isDarkMode(this)) {
			ViewUtils.setNavigationBarColor(this, R.color.always_black);
		}
	}

	protected void onReadState(Bundle bundle) {
	}

	protected void onContentReady() {
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	protected abstract T createBinding();

	protected Context getContext() {
		return this;
	}

	/**
	 * Default status bar color; subclasses return another color resource id to change it.
	 */
	protected int getStatusBarColorRes() {
		return R.color.white;
	}
}
