package net.syravo.ui.tags;

import net.syravo.icons.CachedIcon;

/** Told the icon picked in a TagIconPicker. */
public interface IconPickerListener {

    void onIconSelected(CachedIcon icon);
}
