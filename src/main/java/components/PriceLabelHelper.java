/*
 * Applies a resolved colour to one stored label view: as text colour when the view is a
 * `TextView`, or as background colour for any other view.
 */
package components;

import android.view.View;
import android.widget.TextView;

/**
 * Colours the free-trial screen's price label.
 */
public class PriceLabelHelper {
    private View labelView;

    public void setLabelView(View labelView) {
        this.labelView = labelView;
    }

    public void setState(PriceLabelState state) {
        // Needs `setLabelView` first. The `instanceof` check picks the property the colour goes
        // to.
        if (labelView instanceof TextView) {
            ((TextView) labelView).setTextColor(state.color);
        } else {
            labelView.setBackgroundColor(state.color);
        }
    }

    public static class PriceLabelState {
        /** A resolved colour. */
        public final int color;

        public PriceLabelState(int color) {
            this.color = color;
        }
    }
}
