/*
 * Builds the four-tab bottom navigation bar, colours each tab by its selection state, and passes
 * tab opens to a TabListener. The constructor maps each MainTab to its view binding, binds icons,
 * labels and click handlers, and paints the bar in the palette's primary colour. Clicks and
 * selectTab both go through openTab, which notifies the listener and then recolours the tabs;
 * highlightTab only recolours.
 */
package net.syravo.ui.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

import net.syravo.R;
import net.syravo.binding.IconLabelBinding;
import net.syravo.binding.MainTabsBinding;
import net.syravo.theme.ColorPalette;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.stats.base.MainTab;
import net.syravo.util.AppLogger;
import net.syravo.util.ResourceUtils;
import net.syravo.util.ViewUtils;

public class BottomTabsPresenter {

    private Context context;
    private TabListener listener;
    private Map<MainTab, IconLabelBinding> tabViews;

    public BottomTabsPresenter(MainTabsBinding binding, TabListener listener) {
        this.context = binding.getRoot().getContext();
        this.listener = listener;

        // Map tabs. Needed for highlighting selection of buttons when other tabs are opened.
        this.tabViews = new HashMap<>();
        // The map must be complete before the bindTab calls, because each one ends with
        // updateSelection, which walks every entry.
        tabViews.put(MainTab.ENTRIES, binding.tabEntries);
        tabViews.put(MainTab.STATS, binding.tabStats);
        tabViews.put(MainTab.CALENDAR, binding.tabCalendar);
        tabViews.put(MainTab.MORE, binding.tabMore);

        // Bind tabs
        bindTab(binding.tabEntries, MainTab.ENTRIES);
        bindTab(binding.tabStats, MainTab.STATS);
        bindTab(binding.tabCalendar, MainTab.CALENDAR);
        bindTab(binding.tabMore, MainTab.MORE);

        // Apply visibility
        applyBarVisibility(binding);

        int currentPrimaryColor = ResourceUtils.getColor(context, ColorPalette.getCurrent().getPrimaryColor());
        binding.background.setBackgroundColor(currentPrimaryColor);
    }

    private void bindTab(IconLabelBinding binding, MainTab mainTab) {
        binding.label.setText(mainTab.getTitleRes());
        binding.icon.setImageDrawable(ResourceUtils.getDrawable(context, mainTab.getIconRes()));

        binding.getRoot().setOnClickListener(view -> onTabClicked(mainTab, view));
        // Each call marks the default tab as selected, so that is the state the bar starts in.
        updateSelection(tabViews.get(MainTab.getDefault()));
    }

    private void applyBarVisibility(MainTabsBinding binding) {
        binding.shadow.setVisibility(ViewUtils.isDarkMode(context) ? View.INVISIBLE : View.VISIBLE);
    }

    private void onTabClicked(MainTab tabClicked, View view) {
        // The logging runnable is handed to the listener as its callback, so a click is logged
        // only if the listener runs it; selectTab passes null instead.
        openTab(tabClicked, () -> {
            ExtrasBuilder extras = new ExtrasBuilder();
            extras.putString("tab_name", tabClicked.name());
            AppLogger.logEvent("main_tab_clicked", extras.getBundle());
        });
    }

    /**
     * Selected tabs get white text and icon. Unselected tabs get the primary colour blended 60
     * percent toward white; for a primary of (255, 0, 0) that gives (255, 153, 153). The icon's
     * drawable is tinted and set back on the view.
     */
    private void setTabSelected(IconLabelBinding tabBinding, boolean selected) {
        if (selected) {
            // Tab is selected
            tabBinding.label.setTextColor(ResourceUtils.getColor(context, R.color.always_white));

            ImageView tabImageView = tabBinding.icon;
            Drawable drawable = tabImageView.getDrawable();
            ResourceUtils.tintDrawableWithColorRes(context, drawable, R.color.always_white);
            tabImageView.setImageDrawable(drawable);
        } else {
            // Tab is not selected
            int inactiveColor = androidx.core.graphics.ColorUtils.blendARGB(ResourceUtils.getColor(context, ColorPalette.getCurrent().getPrimaryColor()),
                    ResourceUtils.getColor(context, R.color.always_white), 0.6f);

            tabBinding.label.setTextColor(inactiveColor);

            ImageView tabImageView = tabBinding.icon;
            Drawable drawable = tabImageView.getDrawable();
            ResourceUtils.tintDrawableWithColor(drawable, inactiveColor);
            tabImageView.setImageDrawable(drawable);
        }
    }

    private void updateSelection(IconLabelBinding tabSelected) {
        for (IconLabelBinding tab : tabViews.values()) {
            // Matches by equals on the binding; a tab with no entry in the map gives null, and
            // every tab then ends up unselected.
            boolean selected = tab.equals(tabSelected);
            setTabSelected(tab, selected);
        }
    }

    private void openTab(MainTab mainTab, Runnable callback) {
        listener.onTabOpened(mainTab, callback);
        updateSelection(tabViews.get(mainTab));
    }

    // Just highlight, do not open
    public void highlightTab(MainTab mainTab) {
        updateSelection(tabViews.get(mainTab));
    }

    public void selectTab(MainTab mainTab) {
        openTab(mainTab, null);
    }

    public interface TabListener {
        void onTabOpened(MainTab mainTab, Runnable callback);
    }
}
