/*
 * Keeps a mode and a size flag, and puts an icon drawable into the icon view of the bound binding.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** Shows the new milestone's icon in a milestone icon binding. */
public class MilestoneIconController {

    public final int mode;
    public final boolean large;
    public IconBinding binding;

    public MilestoneIconController(int mode, boolean large) {
        this.mode = mode;
        this.large = large;
    }

    public void bind(IconBinding binding) {
        this.binding = binding;
    }

    public void update(Drawable icon) {
        // bind must have been called first, or binding is still null here.
        binding.icon.setImageDrawable(icon);
    }
}
