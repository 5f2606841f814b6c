package base;

import android.content.Context;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

/**
 * A screen built from a view binding, as the older screens name its hooks: createViewBinding
 * builds the binding and restoreState reads the saved state or the launch extras.
 */
public abstract class BindingActivity<B extends ViewBinding> extends net.syravo.activities.base.BindingActivity<B> {

    protected abstract B createViewBinding();

    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    protected void restoreState(Bundle savedInstanceState) {
    }

    protected Context getContext() {
        return this;
    }

    @Override
    protected final B createBinding() {
        return createViewBinding();
    }

    @Override
    protected void onReadState(Bundle bundle) {
        restoreState(bundle);
    }
}
