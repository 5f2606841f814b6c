package unnamed;

import android.view.View;

/** The child views of a TagView, found once when it is built. */
public class TagViews {

    public final View root;
    public final View icon;
    public final View name;
    public final View textDiff;
    public final View textQuantity;

    public TagViews(View root, View icon, View name, View textDiff, View textQuantity) {
        this.root = root;
        this.icon = icon;
        this.name = name;
        this.textDiff = textDiff;
        this.textQuantity = textQuantity;
    }
}
