package unnamed;

import java.util.Collections;

import net.syravo.common.Color;
import net.syravo.data.scales.Scale;
import net.syravo.model.tag.TagGroup;

/**
 * Told the colour picked for (index, screen, item, fromBulk): 6 a group's colour (TagUtils),
 * 7 a scale's colour (saved with the scale). The screen then reloads.
 */
public class ColorSelectedListener {
    public final int index;
    public final Object screen;
    public final Object item;
    public final boolean fromBulk;

    public ColorSelectedListener(int index, Object screen, Object item, boolean fromBulk) {
        this.index = index;
        this.screen = screen;
        this.item = item;
        this.fromBulk = fromBulk;
    }

    public void onColorSelected(Color color) {
        if (item instanceof TagGroup) {
            TagUtils.setColor((TagGroup) item, color);
            reload();
        } else if (item instanceof Scale) {
            DataModuleProvider.getDataModule().saveScales(Collections.singletonList(((Scale) item).withColor(color)), this::reload);
        }
    }

    private void reload() {
        if (screen instanceof ActivityListener) {
            ((ActivityListener) screen).onReloadRequested();
        }
    }
}
