/*
 * Gathers the icon ids of every catalog category into one sorted set and adds an image button per
 * id to the container. The chosen icon is marked by selected state and full opacity. The listener
 * may be set after construction, because a tap reads the field only when it happens.
 */
package net.syravo.views.tags;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Set;
import java.util.TreeSet;

import net.syravo.icons.CachedIcon;
import net.syravo.icons.CategoryIconCatalog;

/**
 * Fills a container with one button per tag icon of the catalog; the selected icon is marked and
 * a tap picks an icon and tells the listener.
 */
public class IconPicker {

    private final LinearLayout container;
    private IconPickListener listener;

    public IconPicker(LinearLayout container) {
        this.container = container;
        // A TreeSet drops ids shared by several categories and keeps the buttons in ascending id
        // order; for example, categories {3, 1} and {1, 7} give buttons 1, 3, 7.
        Set<Integer> ids = new TreeSet<>();
        for (Set<Integer> categoryIds : CategoryIconCatalog.getCategoryIconIds().values()) {
            ids.addAll(categoryIds);
        }
        for (Integer id : ids) {
            final CachedIcon icon = CachedIcon.forId(id);
            ImageView button = new ImageView(container.getContext());
            button.setImageResource(icon.getIconRes());
            button.setTag(icon);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedIcon(icon);
                    if (listener != null) {
                        listener.onIconPicked(icon);
                    }
                }
            });
            container.addView(button);
        }
    }

    public void setSelectedIcon(CachedIcon icon) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            // The icon must not be null, since equals is called on it; an icon that matches no
            // button's tag leaves every button at half opacity.
            child.setSelected(icon.equals(child.getTag()));
            child.setAlpha(child.isSelected() ? 1f : 0.5f);
        }
    }

    public void setListener(IconPickListener listener) {
        this.listener = listener;
    }
}
