package databinding;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a slot of a purchase screen: a container that a component fills.
 */
public final class SlotBinding implements ViewBinding {
    private final ViewGroup root;

    public SlotBinding(ViewGroup root) {
        this.root = root;
    }

    @Override
    public ViewGroup getRoot() {
        return root;
    }
}
