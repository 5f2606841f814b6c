package unnamed;

import net.syravo.activities.CustomThemeActivity;
import net.syravo.data.moods.MoodGroup;

/**
 * Told which colour button of the header was picked. 10: the custom theme screen, where position
 * 0-4 edits that mood group's colour and any other the main colour.
 */
public class ColorSelectionListener {
    public final int type;
    public final Object target;

    public ColorSelectionListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    public void onSelected(int position) {
        if (type == 10 && target instanceof CustomThemeActivity) {
            CustomThemeActivity screen = (CustomThemeActivity) target;
            screen.moodGroup = position >= 0 && position < MoodGroup.values().length ? MoodGroup.fromId(position + 1) : null;
            screen.refreshColors();
        }
    }
}
