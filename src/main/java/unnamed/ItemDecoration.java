/*
 * Draws the divider beneath the content of each visible child except the last, across the list
 * width inside its horizontal padding and as tall as the drawable's intrinsic height; with no
 * divider set, nothing is drawn.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Draws its divider drawable below every row but the last. */
public class ItemDecoration extends RecyclerView.ItemDecoration {
    public Drawable divider;

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // The loop stops one short of getChildCount, so the last visible child, which is not
        // necessarily the last adapter item, gets no divider.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
