package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import net.syravo.R;
import net.syravo.views.custom.CircleButton2;

/** Views of the "create your own" card (layout milestone_custom_card). */
public final class ButtonCardBinding {
    public final LinearLayout layout;
    public final CircleButton2 button;

    public ButtonCardBinding(View root) {
        this.layout = (LinearLayout) root;
        this.button = root.findViewById(R.id.button);
    }
}
