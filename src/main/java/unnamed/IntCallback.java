package unnamed;

import net.syravo.activities.CustomThemeActivity;
import net.syravo.common.Color;

/**
 * Told the index of a chosen item. 13: a colour of the custom theme screen, which becomes the
 * colour of the mood group being edited (the main colour when none is).
 */
public class IntCallback {
    public final int type;
    public final Object target;

    public IntCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    public void onValue(int index) {
        if (type == 13 && target instanceof CustomThemeActivity) {
            CustomThemeActivity screen = (CustomThemeActivity) target;
            ((ThemeDataSourceImpl) screen.dataSource).setColor(screen.moodGroup, Color.values()[index]);
        }
    }
}
