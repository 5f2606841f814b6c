package unnamed;

import android.widget.RelativeLayout;

/**
 * The row of six chevrons (chevron_1 … chevron_6) that points at the selected colour button.
 */
public final class ChevronLayoutBinding {
    public final RelativeLayout root;

    public ChevronLayoutBinding(RelativeLayout root) {
        this.root = root;
    }
}
