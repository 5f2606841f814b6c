/*
 * A DragListView that moves its XML bottom padding onto its inner RecyclerView and adds the bottom
 * inset from each snapshot, so list items can scroll into the inset area.
 */
package net.syravo.views.insets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.woxthebox.draglistview.DragListView;
import unnamed.InsetAware;
import unnamed.InsetsSnapshot;

public class InsetAwareDragListView extends DragListView implements InsetAware {

    public final int bottomPadding;

    public InsetAwareDragListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // The bottom padding is saved, then zeroed on the wrapper so it is not counted twice once
        // it moves to the RecyclerView.
        this.bottomPadding = this.getPaddingBottom();
        this.setPadding(this.getPaddingLeft(), this.getPaddingTop(), this.getPaddingRight(), 0);
    }

    @Override
    public final void applyInsets(InsetsSnapshot snapshot) {
        RecyclerView recyclerView = this.getRecyclerView();
        if (recyclerView != null) {
            // Turning off clipping lets items draw inside the padded bottom area while scrolling.
            recyclerView.setClipToPadding(false);
            recyclerView.setPadding(
                    recyclerView.getPaddingLeft(),
                    recyclerView.getPaddingTop(),
                    recyclerView.getPaddingRight(),
                    this.bottomPadding + snapshot.bottom.value());
        }
    }
}
