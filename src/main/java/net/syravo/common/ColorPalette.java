/*
 * Enum of color palettes, each with a stored id, a name resource, a provider for its main color, a
 * provider for its color list, an accent provider that is null for many palettes, and a premium
 * flag. Each palette also owns a Boolean preference, keyed from its id, that says whether its
 * colors appear in reverse order. getColors reads that flag, reverses a copy of the provider's
 * list when it is set, and discards the whole list if any entry is null. getMainColor reads the
 * main color provider directly.
 */
package net.syravo.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.syravo.R;

import unnamed.AccentColorProvider;
import unnamed.ColorProvider;
import unnamed.DrawableLogger;
import unnamed.EmptyLists;
import unnamed.Logger;
import unnamed.PaletteColors;
import unnamed.Pref;
import unnamed.Prefs;

public enum ColorPalette {
    /**
     * Declaration order is not id order (PEPPERMINT comes first but has id 16), so ordinal() and
     * id must not be used interchangeably.
     */
    PEPPERMINT(16, R.string.color_palette_peppermint, new DrawableLogger(13), new DrawableLogger(15), new DrawableLogger(27), false),
    ORIGINAL(1, R.string.color_palette_original, new PaletteColors(7), new PaletteColors(8), new PaletteColors(9), false),
    POPSICLE(8, R.string.color_palette_popsicle, new PaletteColors(10), new PaletteColors(11), new PaletteColors(12), false),
    CHILL(3, R.string.color_palette_chill, new PaletteColors(13), new DrawableLogger(24), null, true),
    PINES(4, R.string.color_palette_pines, new PaletteColors(5), new PaletteColors(14), null, true),
    TRAFFIC(2, R.string.color_palette_traffic, new PaletteColors(15), new PaletteColors(16), new PaletteColors(17), false),
    CAMOUFLAGE(5, R.string.color_palette_camouflage, new PaletteColors(18), new PaletteColors(19), new PaletteColors(20), false),
    FADED(6, R.string.color_palette_faded, new DrawableLogger(14), new DrawableLogger(16), null, true),
    SUNSET(7, R.string.color_palette_sunset, new DrawableLogger(17), new DrawableLogger(18), new DrawableLogger(19), false),
    ESKIMO(9, R.string.color_palette_eskimo, new DrawableLogger(20), new DrawableLogger(21), null, true),
    NINETEEN_EIGHTIES(10, R.string.color_palette_1980s, new DrawableLogger(22), new DrawableLogger(23), null, true),
    PUMPKIN(11, R.string.color_palette_pumpkin, new DrawableLogger(25), new DrawableLogger(26), null, true),
    GRASS(12, R.string.color_palette_grass, new DrawableLogger(28), new DrawableLogger(29), null, true),
    RETRO(13, R.string.color_palette_retro, new PaletteColors(0), new PaletteColors(1), null, true),
    COTTON_CANDY(14, R.string.color_palette_cotton_candy, new PaletteColors(2), new PaletteColors(3), null, true),
    CUSTOM(15, R.string.custom, new PaletteColors(4), new PaletteColors(6), null, true);

    public final AccentColorProvider accentColorProvider;
    public final ColorProvider colorsProvider;
    public final int id;
    public final ColorProvider mainColorProvider;
    public final int nameResId;
    public final boolean premium;
    /**
     * One flag per palette, created in the constructor with a default of false, so an unset
     * preference means normal order.
     */
    public final Pref reversedSetting;

    ColorPalette(int i, int i2, ColorProvider colorProvider, ColorProvider colorProvider2, AccentColorProvider accentColorProvider, boolean z) {
        this.id = i;
        this.nameResId = i2;
        this.mainColorProvider = colorProvider;
        this.colorsProvider = colorProvider2;
        this.accentColorProvider = accentColorProvider;
        this.premium = z;
        // The key combines the palette id with the "palette_rev_" text, giving each palette its
        // own independent reverse flag.
        this.reversedSetting = new Pref(Logger.concat(i, "palette_rev_"), Boolean.class, Boolean.FALSE);
    }

    /**
     * When the flag is off, the provider's list is returned as is, including a null list; when it
     * is on, the list is copied first so that Collections.reverse reorders only the copy and
     * leaves the provider's list untouched.
     */
    public final List getColors() {
        List colors;
        boolean booleanValue = ((Boolean) Prefs.get(this.reversedSetting)).booleanValue();
        Object value = this.colorsProvider.get();
        if (booleanValue) {
            List sourceColors = (List) value;
            colors = new ArrayList<>(sourceColors);
            Collections.reverse(colors);
        } else {
            colors = (List) value;
        }
        if (colors != null) {
            Iterator it = colors.iterator();
            while (it.hasNext()) {
                // A single null entry makes the result the shared empty list rather than a partial
                // one, e.g. [red, null, blue] yields an empty list and an error log.
                if (((Color) it.next()) == null) {
                    Logger.logError("Color is null. Should not happen!");
                    return EmptyLists.EMPTY_LIST;
                }
            }
        }
        return colors;
    }

    public final Color getMainColor() {
        return (Color) this.mainColorProvider.get();
    }
}
