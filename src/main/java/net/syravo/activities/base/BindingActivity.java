/*
 * Inflates the view binding supplied by the subclass and sets it as the content view. It then
 * passes state to onReadState, taking the saved bundle after recreation or the launching intent's
 * extras on first start, and finally calls onContentReady.
 */
package net.syravo.activities.base;

import android.os.Bundle;

import net.syravo.util.AppLogger;

public abstract class BindingActivity<T extends androidx.viewbinding.ViewBinding> extends TrackedActivity {

	protected T binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = createBinding();
		setContentView(binding.getRoot());

		// Saved state wins over intent extras; when neither exists, onReadState is not called at
		// all.
		if (savedInstanceState != null) {
			onReadState(savedInstanceState);
		} else {
			if (getIntent().getExtras() != null) {
				onReadState(getIntent().getExtras());
			}
		}

		onContentReady();

		AppLogger.logScreenVisit(getClass());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	protected abstract T createBinding();

	protected void onReadState(Bundle bundle) {
	}

	protected void onContentReady() {
	}
}
