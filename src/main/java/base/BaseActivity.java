package base;

import android.content.Context;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

/**
 * A screen built from a view binding (createBinding), as the purchase screens name its hooks:
 * restoreState and readSavedState read the saved state or the launch extras.
 */
public abstract class BaseActivity<B extends ViewBinding> extends net.syravo.activities.base.BindingActivity<B> {

    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    protected void restoreState(Bundle savedInstanceState) {
    }

    protected void readSavedState(Bundle savedInstanceState) {
    }

    @Override
    protected void onReadState(Bundle bundle) {
        restoreState(bundle);
        readSavedState(bundle);
    }

    protected Context getContext() {
        return this;
    }

    protected Context getViewContext() {
        return this;
    }
}
