package unnamed;

import android.widget.LinearLayout;

/**
 * The "no payment due now" row under the free-trial button; the index is the one its screen gives.
 */
public final class NoPaymentDueBinding {
    public final LinearLayout root;
    public final int index;

    public NoPaymentDueBinding(LinearLayout root, int index) {
        this.root = root;
        this.index = index;
    }
}
