/*
 * Binds the milestone icon layout by finding its icon child under the root. Unlike the required
 * bindings, it does not check the lookup, so icon is null when no R.id.icon view exists.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

/** The milestone icon at the top of the new-milestone screens (layout milestone_icon). */
public final class IconBinding implements ViewBinding {
    public final View rootView;
    public final ImageView icon;

    private IconBinding(View rootView, ImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    public static IconBinding bind(View rootView) {
        return new IconBinding(rootView, rootView.findViewById(R.id.icon));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
