package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Controller of an option row (ItemBinding): shows the option's label, marks the chosen one and
 * hands taps to its click listener.
 */
public class ItemDragHandle {
    public final View.OnClickListener clickListener;
    public ItemBinding binding;
    public ColorSortItem item;

    public ItemDragHandle(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void attachTo(ItemBinding binding) {
        this.binding = binding;
        binding.root.setOnClickListener(clickListener);
        if (item != null) {
            setItem(item);
        }
    }

    public void setItem(ColorSortItem item) {
        this.item = item;
        if (binding == null) {
            return;
        }
        if (binding.label instanceof TextView) {
            ((TextView) binding.label).setText(item.label);
        }
        if (binding.image != null) {
            binding.image.setVisibility(item.checked ? View.VISIBLE : View.INVISIBLE);
        }
        binding.root.setSelected(item.checked);
    }
}
