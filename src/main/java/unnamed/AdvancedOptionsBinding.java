/*
 * View binding of the advanced options screen. It holds the root layout, the header and the debug
 * logs menu item, and returns the root layout as the binding's root view.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.MenuItemView;

/** The views of activity_advanced_options. */
public class AdvancedOptionsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final HeaderView header;
    public final MenuItemView itemDebugLogs;

    public AdvancedOptionsBinding(LinearLayout rootView, HeaderView header, MenuItemView itemDebugLogs) {
        this.rootView = rootView;
        this.header = header;
        this.itemDebugLogs = itemDebugLogs;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
