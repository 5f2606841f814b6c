/*
 * Lets a MoodGroup appear in a picker as a PickerEntity. Its id comes from the group's hash, and
 * its name and icon come from the group itself.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import net.syravo.data.moods.MoodGroup;

/**
 * A mood group offered as a search filter.
 */
public class MoodGroupEntity implements PickerEntity {
    public final MoodGroup moodGroup;

    public MoodGroupEntity(MoodGroup moodGroup) {
        this.moodGroup = moodGroup;
    }

    @Override
    public String getUniqueId() {
        return moodGroup.getHash();
    }

    @Override
    public String getName(Context context) {
        return moodGroup.getName(context);
    }

    @Override
    public Drawable getIcon(Context context) {
        // Passes 0 as the second argument to the group's getIcon.
        return moodGroup.getIcon(context, 0);
    }
}
