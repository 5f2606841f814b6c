/*
 * Holds one clickable count row and fills it: setCounts writes two integers into the left and
 * right text views and makes both visible, setIcon swaps the row's image, and setClickListener
 * attaches a handler to the whole root view. The view lookups happen once in the constructor.
 */
package net.syravo.q.weekly;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.syravo.R;

public class CountView {
    private ImageView icon;
    private TextView leftCount;
    private TextView rightCount;
    private View root;

    public CountView(View root) {
        this.icon = root.findViewById(R.id.icon);
        this.leftCount = root.findViewById(R.id.left_mood_count);
        this.rightCount = root.findViewById(R.id.right_mood_count);
        this.root = root;
    }

    /**
     * Both counts are always shown after this call, including a zero, which appears as "0";
     * nothing here hides them again.
     */
    public void setCounts(int left, int right) {
        this.leftCount.setText(String.valueOf(left));
        this.leftCount.setVisibility(View.VISIBLE);
        this.rightCount.setText(String.valueOf(right));
        this.rightCount.setVisibility(View.VISIBLE);
    }

    public void setIcon(Drawable drawable) {
        this.icon.setImageDrawable(drawable);
    }

    public void setClickListener(View.OnClickListener onClickListener) {
        this.root.setOnClickListener(onClickListener);
    }
}
