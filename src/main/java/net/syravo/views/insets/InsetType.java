/*
 * Each constant handles one edge property: top padding, top margin, bottom padding or bottom
 * margin. getInset reads the property's current value from the view, and applyInset writes the
 * matching snapshot inset plus a base value through ThemeUtils. Top constants use
 * snapshot.getTop(), and bottom constants use snapshot.bottom.value().
 */
package net.syravo.views.insets;

import android.view.View;
import android.view.ViewGroup;

import unnamed.InsetsSnapshot;
import unnamed.ThemeUtils;

public enum InsetType {
    TOP_PADDING {
        @Override
        public final void applyInset(View view, InsetsSnapshot snapshot, int base) {
            ThemeUtils.setPaddingTop(view, snapshot.getTop() + base);
        }

        @Override
        public final int getInset(View view) {
            return view.getPaddingTop();
        }
    },
    TOP_MARGIN {
        @Override
        public final void applyInset(View view, InsetsSnapshot snapshot, int base) {
            ThemeUtils.setMarginTop(view, snapshot.getTop() + base);
        }

        @Override
        public final int getInset(View view) {
            // A view without margin layout params is read through fresh zero-margin params, so its
            // margin reads as 0 instead of failing the cast.
            ViewGroup.MarginLayoutParams lp = view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                    ? (ViewGroup.MarginLayoutParams) view.getLayoutParams()
                    : new ViewGroup.MarginLayoutParams(0, 0);
            return lp.topMargin;
        }
    },
    BOTTOM_PADDING {
        @Override
        public final void applyInset(View view, InsetsSnapshot snapshot, int base) {
            ThemeUtils.setPaddingBottom(view, snapshot.bottom.value() + base);
        }

        @Override
        public final int getInset(View view) {
            return view.getPaddingBottom();
        }
    },
    BOTTOM_MARGIN {
        @Override
        public final void applyInset(View view, InsetsSnapshot snapshot, int base) {
            ThemeUtils.setMarginBottom(view, snapshot.bottom.value() + base);
        }

        @Override
        public final int getInset(View view) {
            ViewGroup.MarginLayoutParams lp = view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                    ? (ViewGroup.MarginLayoutParams) view.getLayoutParams()
                    : new ViewGroup.MarginLayoutParams(0, 0);
            return lp.bottomMargin;
        }
    };

    /**
     * Returns the property's current pixel value, which a caller can keep and later pass to
     * applyInset as the base.
     */
    public abstract int getInset(View view);

    /**
     * Sets the property to the inset plus base. For example, a base of 8 and a top inset of 24
     * give 32.
     */
    public abstract void applyInset(View view, InsetsSnapshot snapshot, int base);
}
