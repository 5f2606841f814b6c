package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/** A binding of one layout and nothing inside it (e.g. the photo-downloading notice). */
public final class SingleLayoutBinding implements ViewBinding {
    public final LinearLayout layout;
    public final int kind;

    public SingleLayoutBinding(LinearLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return layout;
    }
}
