/*
 * Holds the views of one year field: a MaterialCardView as its root, a LinearLayout background, an
 * icon, a CircleButton2 called iconCross, and the TextView for the text. The constructor only
 * stores the given views, nothing is looked up, and getRoot returns the card.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import net.syravo.views.custom.CircleButton2;

import androidx.viewbinding.ViewBinding;

/** The year field of the new-milestone date screen. */
public final class YearFieldBinding implements ViewBinding {
    public final MaterialCardView card;
    public final LinearLayout background;
    public final ImageView icon;
    public final CircleButton2 iconCross;
    public final TextView text;

    public YearFieldBinding(MaterialCardView card, LinearLayout background, ImageView icon, CircleButton2 iconCross, TextView text) {
        this.card = card;
        this.background = background;
        this.icon = icon;
        this.iconCross = iconCross;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return card;
    }
}
