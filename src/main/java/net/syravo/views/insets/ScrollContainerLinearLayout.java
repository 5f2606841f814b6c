/*
 * A LinearLayout whose bottom padding is its XML bottom padding plus the latest bottom inset, with
 * clipping off so children can draw into that padding.
 */
package net.syravo.views.insets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.InsetAware;
import unnamed.InsetsSnapshot;

public class ScrollContainerLinearLayout extends LinearLayout implements InsetAware {

    public final int basePaddingBottom;

    public ScrollContainerLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.setClipToPadding(false);
        // The base is captured once, so later snapshots replace the inset part instead of adding
        // to it.
        this.basePaddingBottom = this.getPaddingBottom();
    }

    @Override
    public final void applyInsets(InsetsSnapshot snapshot) {
        this.setPadding(
                this.getPaddingLeft(),
                this.getPaddingTop(),
                this.getPaddingRight(),
                this.basePaddingBottom + snapshot.bottom.value());
    }
}
