package qa;

import androidx.viewbinding.ViewBinding;

import net.syravo.activities.base.PinBindingActivity;

/**
 * A PIN protected screen built from its view binding, with a name for the logs.
 */
public abstract class BaseActivity<B extends ViewBinding> extends PinBindingActivity<B> {

    protected String getScreenName() {
        return getClass().getSimpleName();
    }
}
