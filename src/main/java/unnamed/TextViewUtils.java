package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

/** Text styles of the milestone fields. */
public final class TextViewUtils {

    private TextViewUtils() {
    }

    /** The field's value is bold. */
    public static void style(TextView textView) {
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
    }
}
