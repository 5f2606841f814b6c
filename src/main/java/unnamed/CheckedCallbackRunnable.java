package unnamed;

import androidx.appcompat.widget.SwitchCompat;

import net.syravo.views.custom.MenuItemView;

/**
 * Posted after a menu item's switch was set without a listener: from then on each change the user
 * makes reaches the callback.
 */
public class CheckedCallbackRunnable implements Runnable {

    private final MenuItemView menuItemView;
    private final boolean isChecked;
    private final CheckedCallback callback;

    public CheckedCallbackRunnable(MenuItemView menuItemView, boolean isChecked, CheckedCallback callback) {
        this.menuItemView = menuItemView;
        this.isChecked = isChecked;
        this.callback = callback;
    }

    @Override
    public void run() {
        SwitchCompat switchButton = menuItemView.getSwitchButton();
        // The posted state is reapplied in case a layout pass restored an older one.
        switchButton.setChecked(isChecked);
        switchButton.setOnCheckedChangeListener((button, checked) -> callback.onCheckedChanged(checked));
    }
}
