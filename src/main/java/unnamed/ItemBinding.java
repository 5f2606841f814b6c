package unnamed;

import android.view.View;

import net.syravo.R;

/**
 * Binding of an item row: its root and the label and image children it holds (null when the row
 * has none).
 */
public class ItemBinding {

    public final View root;
    public final View label;
    public final View image;

    public ItemBinding(View root) {
        this.root = root;
        this.label = root.findViewById(R.id.label);
        this.image = root.findViewById(R.id.image);
    }

    public static ItemBinding bind(View view) {
        return new ItemBinding(view);
    }
}
