/*
 * Holds the views of the share entry screen's layout: the coordinator root, the two click areas
 * that close the bottom sheet, a debug button, the edit and read bottom sheets, the fixed,
 * maximised and scrollable card frames, and the header. Nested layouts are held as their own
 * bindings, so their inner views are reached through them.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.CircleButton2;

/** The views of actviity_share_entry (ShareEntryActivity). */
public final class ShareEntryBinding implements ViewBinding {

    public final CoordinatorLayout root;
    public final View bottomSheetCloseClickable;
    public final View bottomSheetCloseClickableSides;
    public final CircleButton2 buttonDebug;
    public final EditBinding layoutBottomSheetEdit;
    public final ReadBinding layoutBottomSheetRead;
    public final FixedFrameBinding layoutFrameFixed;
    public final RelativeLayout layoutFrameMax;
    public final ScrollFrameBinding layoutFrameScrollable;
    public final HeaderBinding layoutHeader;

    /**
     * Each argument is stored as given; nothing is checked for null or looked up here.
     */
    public ShareEntryBinding(CoordinatorLayout root, View bottomSheetCloseClickable, View bottomSheetCloseClickableSides,
                             CircleButton2 buttonDebug, EditBinding layoutBottomSheetEdit, ReadBinding layoutBottomSheetRead,
                             FixedFrameBinding layoutFrameFixed, RelativeLayout layoutFrameMax,
                             ScrollFrameBinding layoutFrameScrollable, HeaderBinding layoutHeader) {
        this.root = root;
        this.bottomSheetCloseClickable = bottomSheetCloseClickable;
        this.bottomSheetCloseClickableSides = bottomSheetCloseClickableSides;
        this.buttonDebug = buttonDebug;
        this.layoutBottomSheetEdit = layoutBottomSheetEdit;
        this.layoutBottomSheetRead = layoutBottomSheetRead;
        this.layoutFrameFixed = layoutFrameFixed;
        this.layoutFrameMax = layoutFrameMax;
        this.layoutFrameScrollable = layoutFrameScrollable;
        this.layoutHeader = layoutHeader;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
