/*
 * Holds the card root and its anniversaries switch, both supplied by the caller. getRoot returns
 * the MaterialCardView as a View, and nothing is looked up by id.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/** The anniversaries card: a switch in a card. */
public final class LayoutSwitchBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final SwitchCompat switchAnniversaries;

    public LayoutSwitchBinding(MaterialCardView rootView, SwitchCompat switchAnniversaries) {
        this.rootView = rootView;
        this.switchAnniversaries = switchAnniversaries;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
