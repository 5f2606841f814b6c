/*
 * Keeps the views of the connect-with-us layout in final fields, so screen code reads them
 * directly. The constructor only stores each argument, and getRoot hands back the outer
 * LinearLayout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.HeaderView;

/** The views of activity_connect_with_us. */
public class ActivityConnectWithUsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final HeaderView header;
    /**
     * Each icon field pairs by name with an item field below. They are separate views, so changing
     * one leaves the other as it was.
     */
    public final ImageView iconFacebook;
    public final ImageView iconInstagram;
    public final ImageView iconTwitter;
    public final LinearLayout itemFacebook;
    public final LinearLayout itemInstagram;
    public final LinearLayout itemTwitter;

    /**
     * Arguments are stored as given with no null check, so a missing view shows up only when its
     * field is used.
     */
    public ActivityConnectWithUsBinding(LinearLayout rootView, HeaderView header, ImageView iconFacebook,
            ImageView iconInstagram, ImageView iconTwitter, LinearLayout itemFacebook, LinearLayout itemInstagram,
            LinearLayout itemTwitter) {
        this.rootView = rootView;
        this.header = header;
        this.iconFacebook = iconFacebook;
        this.iconInstagram = iconInstagram;
        this.iconTwitter = iconTwitter;
        this.itemFacebook = itemFacebook;
        this.itemInstagram = itemInstagram;
        this.itemTwitter = itemTwitter;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
