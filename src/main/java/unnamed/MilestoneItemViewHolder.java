/*
 * Binds one radio row. bind attaches the click handler once, and setItem fills the text and radio
 * for each item shown. The handler reads whichever item is current at tap time.
 */
package unnamed;

/** A predefined-milestone row: shows the item and reports taps on it. */
public class MilestoneItemViewHolder {

    private final PredefinedClickListener listener;
    private RadioItemBinding binding;
    private MilestoneItem item;

    public MilestoneItemViewHolder(PredefinedClickListener listener) {
        this.listener = listener;
    }

    public void bind(RadioItemBinding binding) {
        this.binding = binding;
        binding.getRoot().setOnClickListener(v -> {
            // A tap before setItem has supplied an item is ignored.
            if (item != null) {
                listener.onMilestoneSelected(item.milestone);
            }
        });
    }

    public void setItem(MilestoneItem item) {
        this.item = item;
        binding.text.setText(item.title);
        binding.radio.setChecked(item.checked);
        // The radio is made non-clickable, so the tap is left to the row and reaches the listener
        // through the root's handler.
        binding.radio.setClickable(false);
    }
}
