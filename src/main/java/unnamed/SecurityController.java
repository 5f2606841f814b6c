/*
 * Shows or hides the secure-payment section stored in content. bind has to come before hide or
 * show, because both cast content to a ViewBinding.
 */
package unnamed;

import android.view.View;

/**
 * The secure-payment section of the purchase screen; EMPTY state hides it.
 */
public class SecurityController extends ViewController {

    public SecurityController(Object arg0) {
        super(arg0);
    }

    public void bind(LayoutSecurityBinding security) {
        content = security;
    }

    @Override
    public void hide() {
        ((androidx.viewbinding.ViewBinding) content).getRoot().setVisibility(View.GONE);
    }

    public void show(SecurityState state) {
        View root = ((androidx.viewbinding.ViewBinding) content).getRoot();
        // EMPTY is matched by identity, so a separately built SecurityState(0, 0, 0) is shown, not
        // hidden.
        root.setVisibility(state == SecurityState.EMPTY ? View.GONE : View.VISIBLE);
        if (state != SecurityState.EMPTY) {
            // Only the background colour is applied here; the icon and text colours are not read.
            root.setBackgroundColor(state.backgroundColor);
        }
    }
}
