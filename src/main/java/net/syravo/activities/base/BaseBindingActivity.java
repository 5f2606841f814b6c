package net.syravo.activities.base;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

/**
 * A PIN-protected screen whose content is a view binding: inflateBinding builds it and its root
 * becomes the content view.
 */
public abstract class BaseBindingActivity<B extends ViewBinding> extends PinProtectedActivity {

    protected B binding;

    protected abstract B inflateBinding();

    /** The screen's name in analytics. */
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    /** Reads the saved or launch state. */
    protected void restoreState(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding();
        setContentView(binding.getRoot());
    }
}
