package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Layout params of a CardsColumnsLayout child: its width type and gravity from XML, and the
 * gravity offset and position that the layout computes while measuring.
 */
public class CardLayoutParams extends ViewGroup.MarginLayoutParams {

    public int widthType;
    public int gravity;
    public int gravityOffset;
    public int positionLeft;
    public int positionTop;

    public CardLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardLayoutParams(int width, int height) {
        super(width, height);
    }

    public CardLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public CardLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
