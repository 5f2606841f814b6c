package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.syravo.common.Color;
import net.syravo.data.moods.MoodGroup;

/**
 * The custom theme while it is being edited, starting from the saved one: a colour per mood group
 * and the main colour. A change tells the registered screens (ActivityInterface.onThemeChanged).
 */
public class ThemeDataSourceImpl implements ThemeDataSource, ThemePresenter, LifecycleListener {

    private final List<Object> listeners = new ArrayList<>();
    private final List<Color> groupColors = ThemeStorageImpl.loadGroupColors();
    private Color mainColor = ThemeStorageImpl.loadMainColor();

    public ThemeDataSourceImpl() {
    }

    @Override
    public BarRect getColorData() {
        return new BarRect(new ArrayList<>(groupColors), mainColor);
    }

    /** Sets the colour of the mood group, or the main colour when the group is null. */
    public void setColor(MoodGroup moodGroup, Color color) {
        if (moodGroup == null) {
            mainColor = color;
        } else {
            groupColors.set(moodGroup.id - 1, color);
        }
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof ActivityInterface) {
                ((ActivityInterface) listener).onThemeChanged();
            }
        }
    }

    @Override
    public void addListener(Object listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Object listener) {
        listeners.remove(listener);
    }
}
