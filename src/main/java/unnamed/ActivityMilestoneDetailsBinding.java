/*
 * Holds the milestone details layout's views under a CoordinatorLayout root: the app bar, the
 * primary button, a confetti view and the share area. It also holds nested bindings for two share
 * icons, the locked and normal layouts, the milestone icon and a photo-downloading layout. The
 * constructor stores each argument unchanged, and getRoot returns the root.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import net.syravo.views.custom.RectangleButton;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/** Views of activity_milestone_details. */
public final class ActivityMilestoneDetailsBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final AppBarLayout appBar;
    public final RectangleButton buttonPrimary;
    public final KonfettiView confetti;
    /**
     * iconSharePrimary and iconShareWhite have the same binding type and neighbour each other in
     * the constructor, so a call that swaps them compiles without error.
     */
    public final ShareIconBinding iconSharePrimary;
    public final ShareIconBinding iconShareWhite;
    /**
     * layoutLocked and layoutNormal are separate fields. This class sets no visibility on either,
     * so choosing between them is left to the caller.
     */
    public final LayoutLockedBinding layoutLocked;
    public final IconBinding layoutMilestoneIcon;
    public final LayoutNormalBinding layoutNormal;
    public final SingleLayoutBinding layoutPhotoDownloading;
    public final RelativeLayout layoutShare;

    public ActivityMilestoneDetailsBinding(CoordinatorLayout rootView, AppBarLayout appBar, RectangleButton buttonPrimary,
                                           KonfettiView confetti, ShareIconBinding iconSharePrimary, ShareIconBinding iconShareWhite,
                                           LayoutLockedBinding layoutLocked, IconBinding layoutMilestoneIcon,
                                           LayoutNormalBinding layoutNormal, SingleLayoutBinding layoutPhotoDownloading,
                                           RelativeLayout layoutShare) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.buttonPrimary = buttonPrimary;
        this.confetti = confetti;
        this.iconSharePrimary = iconSharePrimary;
        this.iconShareWhite = iconShareWhite;
        this.layoutLocked = layoutLocked;
        this.layoutMilestoneIcon = layoutMilestoneIcon;
        this.layoutNormal = layoutNormal;
        this.layoutPhotoDownloading = layoutPhotoDownloading;
        this.layoutShare = layoutShare;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
