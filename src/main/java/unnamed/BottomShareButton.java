package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The share button along the bottom of a report card. Its overlap colour is the colour of the
 * strip it draws over the card's bottom edge (0: none).
 */
public class BottomShareButton extends TextView {

    public BottomShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setBottomOverlapColor(int color) {
        setBackgroundColor(color);
    }
}
