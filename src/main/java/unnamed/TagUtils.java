package unnamed;

import android.content.Context;

import java.util.Collections;

import net.syravo.common.Color;
import net.syravo.model.tag.TagGroup;

/**
 * Activity-group helpers of the activities screen: a group's colour (kept in preferences by
 * group id, the first colour by default), archiving a group, and a colour as a palette.
 */
public final class TagUtils {

    private TagUtils() {
    }

    private static PrefKey<Integer> colorKey(TagGroup group) {
        return new PrefKey<>("TAG_GROUP_COLOR_" + group.getId(), Integer.class, Color.values()[0].code);
    }

    public static Color getColor(TagGroup group) {
        return Color.fromCode(Prefs.get(colorKey(group)));
    }

    public static void setColor(TagGroup group, Color color) {
        Prefs.put(colorKey(group), color.code);
    }

    public static ColorPalette toColorPalette(Color color) {
        ColorPalette palette = new ColorPalette();
        palette.colors = Collections.singletonList(color.colorResId);
        return palette;
    }

    /** Archives every activity of the group; the callback is told when they are saved. */
    public static void archiveTagGroup(Context context, TagGroup group, Object callback) {
        DataModuleProvider.getDataModule().getTagsForGroup(group, tags -> {
            java.util.List<net.syravo.model.tag.Tag> list = (java.util.List<net.syravo.model.tag.Tag>) tags;
            for (net.syravo.model.tag.Tag tag : list) {
                tag.setState(1);
            }
            net.syravo.database.Database.updateTags(list, () -> {
                if (callback instanceof Runnable) {
                    ((Runnable) callback).run();
                }
            });
        });
    }
}
