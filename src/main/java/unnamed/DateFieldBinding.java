/*
 * Holds the views of a date field: the card root, its background row, an icon and two texts. There
 * is no bind method, so callers find the views themselves and pass them to the public constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import net.syravo.views.custom.CircleButton2;

import androidx.viewbinding.ViewBinding;

/** The date field of the new-milestone date screen. */
public final class DateFieldBinding implements ViewBinding {
    public final MaterialCardView card;
    public final LinearLayout background;
    public final ImageView icon;
    public final TextView textDate;
    public final TextView textValue;

    public DateFieldBinding(MaterialCardView card, LinearLayout background, ImageView icon, TextView textDate, TextView textValue) {
        this.card = card;
        this.background = background;
        this.icon = icon;
        this.textDate = textDate;
        this.textValue = textValue;
    }

    @Override
    public View getRoot() {
        // The card is the root, so hiding or moving the root affects the whole field.
        return card;
    }
}
