/*
 * Holds the views of the PIN lock setup screen, handed in already found, so a screen reads each
 * part through a final field instead of looking it up again.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.EmptyPlaceholderView;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.MenuGroupLayout;
import net.syravo.views.custom.RectangleButton;

/** The views of activity_pin_lock_setup. */
public class PinLockSetupBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RectangleButton bottomButton;
    public final HeaderView header;
    /**
     * Each option row is a PinLockOptionBinding, so its title, description and radio button are
     * reached through that row's fields.
     */
    public final PinLockOptionBinding itemBiometric;
    public final PinLockOptionBinding itemFingerprint;
    public final PinLockOptionBinding itemOff;
    public final PinLockOptionBinding itemPinLock;
    public final MenuGroupLayout items;
    public final EmptyPlaceholderView emptyLayout;

    /**
     * The constructor only stores its arguments and makes no null checks, so a view passed as null
     * stays null.
     */
    public PinLockSetupBinding(RelativeLayout rootView, RectangleButton bottomButton, HeaderView header,
            PinLockOptionBinding itemBiometric, PinLockOptionBinding itemFingerprint, PinLockOptionBinding itemOff,
            PinLockOptionBinding itemPinLock, MenuGroupLayout items, EmptyPlaceholderView emptyLayout) {
        this.rootView = rootView;
        this.bottomButton = bottomButton;
        this.header = header;
        this.itemBiometric = itemBiometric;
        this.itemFingerprint = itemFingerprint;
        this.itemOff = itemOff;
        this.itemPinLock = itemPinLock;
        this.items = items;
        this.emptyLayout = emptyLayout;
    }

    /**
     * ViewBinding hook: returning rootView lets a screen hand the whole layout to setContentView.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
