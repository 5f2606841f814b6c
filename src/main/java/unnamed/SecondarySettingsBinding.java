/*
 * Holds the views of the secondary settings screen: a RelativeLayout root, its HeaderView, and one
 * MenuItemView row each for haptics, language, midnight, on this day, quotes and start of week.
 * getRoot returns that root, as the ViewBinding contract requires.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.MenuItemView;

/**
 * Binding of activity_secondary_settings.
 */
public final class SecondarySettingsBinding implements ViewBinding {
    public final RelativeLayout root;
    public final HeaderView header;
    public final MenuItemView haptics;
    public final MenuItemView language;
    public final MenuItemView midnight;
    public final MenuItemView onThisDay;
    public final MenuItemView quotes;
    public final MenuItemView startOfWeek;

    /**
     * Only stores the references it is given; nothing is inflated or checked for null.
     */
    public SecondarySettingsBinding(RelativeLayout root, HeaderView header, MenuItemView haptics, MenuItemView language,
                                    MenuItemView midnight, MenuItemView onThisDay, MenuItemView quotes, MenuItemView startOfWeek) {
        this.root = root;
        this.header = header;
        this.haptics = haptics;
        this.language = language;
        this.midnight = midnight;
        this.onThisDay = onThisDay;
        this.quotes = quotes;
        this.startOfWeek = startOfWeek;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
