package unnamed;

import android.view.View;

/**
 * The views of R.layout.view_rectangle_button_onboarding: the arrow, the coloured background and
 * the text.
 */
/* The variant and flag arguments that the callers pass carry nothing the views need. */
public class RectangleButtonBinding {

    public final View root;
    public final View arrow;
    public final View layoutBackground;
    public final View text;

    public RectangleButtonBinding(View root, View arrow, View layoutBackground, View text, int variant, boolean flag) {
        this.root = root;
        this.arrow = arrow;
        this.layoutBackground = layoutBackground;
        this.text = text;
    }
}
