/*
 * Caches the child views of one option row so callers reach them as fields instead of repeated
 * lookups.
 */
package unnamed;

import android.view.View;

public class PinLockOptionBinding {
    public Object arg0;

    public PinLockOptionBinding(Object arg0) {
        this.arg0 = arg0;
    }
    public Object root;
    public Object description;
    public Object title;
    public Object radioButton;

    /** Binds an option row: its title, description and radio button, looked up by id. */
    @SuppressWarnings("unchecked")
    public static <R> R bind(View arg0) {
        PinLockOptionBinding binding = new PinLockOptionBinding(arg0);
        binding.root = arg0;
        binding.title = arg0.findViewById(net.syravo.R.id.title);
        binding.description = arg0.findViewById(net.syravo.R.id.description);
        binding.radioButton = arg0.findViewById(net.syravo.R.id.radio_button);
        // A row whose layout has no radio_button id falls back to the checkable id; if neither
        // exists, radioButton stays null.
        if (binding.radioButton == null) {
            binding.radioButton = arg0.findViewById(net.syravo.R.id.checkable);
        }
        // Unchecked cast: the caller picks R, so asking for the wrong type fails with a
        // ClassCastException at the call site.
        return (R) binding;
    }
}
