package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Base of the report cards (monthly and yearly report): a card container for the views its layout
 * puts inside it.
 */
public class BaseCardView extends RelativeLayout {

    public BaseCardView(Context context) {
        super(context);
    }

    public BaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
