package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.AppPreferences.PreferenceKey;
import net.syravo.common.Color;
import net.syravo.data.moods.MoodGroup;

/**
 * Keeps the saved custom colour theme in the preferences: the mood group colours by code, comma
 * separated in mood group order, and the main colour's code.
 */
public class ThemeStorageImpl implements ThemeStorage, ColorThemeSaver {

    public static final PreferenceKey<String> CUSTOM_THEME_GROUP_COLORS =
            new PreferenceKey<>("CUSTOM_THEME_GROUP_COLORS", String.class, null);
    public static final PreferenceKey<Integer> CUSTOM_THEME_MAIN_COLOR =
            new PreferenceKey<>("CUSTOM_THEME_MAIN_COLOR", Integer.class, -1);

    public ThemeStorageImpl() {
    }

    @Override
    public void saveCustomTheme(List groupColors, Color mainColor) {
        StringBuilder codes = new StringBuilder();
        for (Object color : groupColors) {
            if (codes.length() > 0) {
                codes.append(',');
            }
            codes.append(((Color) color).code);
        }
        AppPreferences.put(CUSTOM_THEME_GROUP_COLORS, codes.toString());
        AppPreferences.put(CUSTOM_THEME_MAIN_COLOR, mainColor.code);
    }

    /** The saved mood group colours; a group without one takes the colour of its position. */
    public static List<Color> loadGroupColors() {
        List<Color> colors = new ArrayList<>();
        String saved = AppPreferences.get(CUSTOM_THEME_GROUP_COLORS);
        String[] codes = saved == null ? new String[0] : saved.split(",");
        Color[] all = Color.values();
        for (int i = 0; i < MoodGroup.values().length; i++) {
            Color color = i < codes.length ? Color.fromCode(Integer.parseInt(codes[i].trim())) : null;
            colors.add(color != null ? color : all[i % all.length]);
        }
        return colors;
    }

    /** The saved main colour, the first colour when none was saved. */
    public static Color loadMainColor() {
        Color color = Color.fromCode(AppPreferences.get(CUSTOM_THEME_MAIN_COLOR));
        return color != null ? color : Color.values()[0];
    }
}
