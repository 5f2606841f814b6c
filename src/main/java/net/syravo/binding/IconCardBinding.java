/*
 * Binds a ShadowCardLinearLayout card holding a share button and an icon. bind requires both,
 * binds the button through ShareButtonBinding and exposes that nested binding.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.common.ShadowCardLinearLayout;

public final class IconCardBinding implements ViewBinding {

    private final ShadowCardLinearLayout root;

    public final ShareButtonBinding bottomButton;

    private IconCardBinding(
            ShadowCardLinearLayout root,
            ShareButtonBinding bottomButton,
            ImageView icon) {
        this.root = root;
        this.bottomButton = bottomButton;
    }

    @Override
    public ShadowCardLinearLayout getRoot() {
        return root;
    }

    public static IconCardBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.bottom_button;
            ShareButtonBinding bottomButton;
            View bottomButton$;
            // bottom_button is checked first, so when both children are missing the exception
            // names bottom_button.
            if ((bottomButton$ = rootView.findViewById(id)) != null) {
                bottomButton = ShareButtonBinding.bind(bottomButton$);
                id = R.id.icon;
                ImageView icon;
                if ((icon = rootView.findViewById(id)) != null) {
                    // The icon must exist for bind to succeed even though only the root and the
                    // nested button binding are stored.
                    return new IconCardBinding((ShadowCardLinearLayout) rootView, bottomButton, icon);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
