/*
 * Shows the share sheet's two close areas only while the sheet is fully expanded, and removes them
 * for every other state. It acts only when the second argument is a ShareEntryActivity, whose
 * binding holds both areas. Sliding changes nothing.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import net.syravo.activities.ShareEntryActivity;

/** The share entry settings sheet: while it is expanded, a tap beside it (the close areas) collapses it. */
public class SheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
    public Object arg0;
    public Object arg1;

    public SheetStateListener(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (!(arg1 instanceof ShareEntryActivity)) {
            return;
        }
        ShareEntryBinding binding = (ShareEntryBinding) ((ShareEntryActivity) arg1).binding;
        // Dragging and settling count as not expanded, so the areas go as soon as the sheet moves
        // and come back only once it is fully open. GONE also takes them out of the layout.
        int visibility = newState == BottomSheetBehavior.STATE_EXPANDED ? View.VISIBLE : View.GONE;
        binding.bottomSheetCloseClickable.setVisibility(visibility);
        binding.bottomSheetCloseClickableSides.setVisibility(visibility);
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
