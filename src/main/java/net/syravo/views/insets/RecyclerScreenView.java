/*
 * A RecyclerView whose bottom padding is always a base value plus the latest bottom inset. Either
 * part can change on its own, and each change recomputes the sum from both stored values.
 */
package net.syravo.views.insets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.InsetAware;
import unnamed.InsetsSnapshot;

public class RecyclerScreenView extends RecyclerView implements InsetAware {

    public int basePaddingBottom;
    /**
     * Keeps the latest inset so setBasePaddingBottom can recompute the padding without a new
     * snapshot. It is 0 until the first snapshot arrives.
     */
    public int lastInsetBottom;

    public RecyclerScreenView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.setClipToPadding(false);
        this.basePaddingBottom = this.getPaddingBottom();
    }

    @Override
    public final void applyInsets(InsetsSnapshot snapshot) {
        this.lastInsetBottom = snapshot.bottom.value();
        this.setPadding(
                this.getPaddingLeft(),
                this.getPaddingTop(),
                this.getPaddingRight(),
                this.basePaddingBottom + this.lastInsetBottom);
    }

    /**
     * Replaces only the base. With a base of 20 and a stored inset of 48, the bottom padding
     * becomes 68.
     */
    public void setBasePaddingBottom(int basePaddingBottom) {
        this.basePaddingBottom = basePaddingBottom;
        this.setPadding(
                this.getPaddingLeft(),
                this.getPaddingTop(),
                this.getPaddingRight(),
                this.basePaddingBottom + this.lastInsetBottom);
    }
}
