/*
 * Exposes the holiday offer header's root and its three texts as fields. HeaderController.show
 * makes the title visible through textTitle, and HeaderTextTask paints its gradient shader on that
 * same view.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the holiday offer header: title, countdown and description.
 */
public final class HeaderHolidayBinding implements ViewBinding {
    public final RelativeLayout root;
    public final TextView textCountdown;
    public final TextView textDescription;
    public final TextView textTitle;

    public HeaderHolidayBinding(RelativeLayout root, TextView textCountdown, TextView textDescription, TextView textTitle) {
        this.root = root;
        this.textCountdown = textCountdown;
        this.textDescription = textDescription;
        this.textTitle = textTitle;
    }

    /**
     * It returns RelativeLayout, narrower than ViewBinding's View, so callers need no cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
