/*
 * A view that sits under the status bar and fades in as a sibling AppBarLayout collapses. When
 * attached, it sets its height to the status bar inset and registers with the first AppBarLayout
 * child of its CoordinatorLayout parent. On each offset change it sets its alpha from the
 * collapsed fraction. It unregisters and drops the layout when detached, so the next attach
 * searches again.
 */
package net.syravo.views.insets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;


import net.syravo.R;

import unnamed.IntListener;

public class CollapsingStatusBarScrimView extends View implements AppBarLayout.OnOffsetChangedListener {

    public AppBarLayout appBarLayout;

    public CollapsingStatusBarScrimView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The styled attribute at index 0 overrides this default color, and only when attributes
        // are supplied.
        int defaultColor = context.getColor(R.color.foreground_element);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CollapsingStatusBarScrimView);
            try {
                defaultColor = ta.getColor(0, defaultColor);
            } finally {
                // Recycling in finally returns the TypedArray even if reading the color throws.
                ta.recycle();
            }
        }
        setBackgroundColor(defaultColor);
        // The view starts fully transparent, and only onOffsetChanged makes it visible.
        setAlpha(0f);
        // 1000 dp is converted to pixels so the scrim draws above siblings with lower elevation,
        // and the null outline provider below stops it casting a shadow.
        setElevation(1000 * getResources().getDisplayMetrics().density);
        setOutlineProvider(null);

        IntListener insetsListener = new IntListener(3, this);
        ViewCompat.setOnApplyWindowInsetsListener(this, insetsListener);
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int fullRange = appBarLayout.getTotalScrollRange();
        // Alpha is the collapsed fraction, clamped to 1. With a range of 200 and an offset of -50,
        // alpha is 0.25. A zero range gives 0 and avoids dividing by zero.
        float alpha = fullRange == 0 ? 0f : Math.min(1f, (float) Math.abs(verticalOffset) / (float) fullRange);
        setAlpha(alpha);
    }

    public final void applyInsets(WindowInsetsCompat lastInsetsOrNull) {
        // Root window insets take priority over the passed value. If both are null, the height is
        // left unchanged.
        WindowInsetsCompat preciseInsets = ViewCompat.getRootWindowInsets(this);
        WindowInsetsCompat insets = preciseInsets != null ? preciseInsets : lastInsetsOrNull;
        if (insets != null) {
            int height = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            ViewGroup.LayoutParams lp = getLayoutParams();
            // Layout params are reassigned only when the height differs, which avoids a relayout
            // on every call.
            if (lp != null && height != lp.height) {
                lp.height = height;
                setLayoutParams(lp);
            }

        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppBarLayout foundLayout = null;
        // Called with null, so only the root insets can size the view at attach time.
        this.applyInsets(null);
        if (this.getParent() instanceof CoordinatorLayout) {
            CoordinatorLayout coordinator = (CoordinatorLayout) this.getParent();

            // The loop stops at the first AppBarLayout, and later ones are ignored.
            for (int i = 0; i < coordinator.getChildCount() && foundLayout == null; ++i) {
                View child = coordinator.getChildAt(i);
                if (child instanceof AppBarLayout) {
                    foundLayout = (AppBarLayout) child;
                }
            }
        }

        this.appBarLayout = foundLayout;
        if (foundLayout != null) {
            foundLayout.addOnOffsetChangedListener(this);
        }

    }

    @Override
    public final void onDetachedFromWindow() {
        AppBarLayout appBarLayout = this.appBarLayout;
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(this);
            this.appBarLayout = null;
        }

        super.onDetachedFromWindow();
    }
}
