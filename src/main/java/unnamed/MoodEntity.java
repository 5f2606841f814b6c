/*
 * Lets a Mood appear in a picker as a PickerEntity. The id, label and icon all come from the
 * wrapped mood.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import net.syravo.emoji.Mood;

/**
 * A mood offered as a search filter.
 */
public class MoodEntity implements PickerEntity {
    public final Mood mood;

    public MoodEntity(Mood mood) {
        this.mood = mood;
    }

    @Override
    public String getUniqueId() {
        // Builds the key from the mood's id with a "mood_" prefix.
        return "mood_" + mood.getId();
    }

    @Override
    public String getName(Context context) {
        return mood.getLabel(context);
    }

    @Override
    public Drawable getIcon(Context context) {
        return mood.getIconDrawable(context);
    }
}
