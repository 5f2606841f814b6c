package net.syravo.views.tags;

import net.syravo.icons.CachedIcon;

/** Told which icon the user picked in an IconPicker. */
public interface IconPickListener {

    void onIconPicked(CachedIcon icon);
}
