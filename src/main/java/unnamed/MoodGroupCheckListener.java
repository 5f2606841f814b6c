/*
 * Handles the switches of the memories settings screen. Switches 0 to 4 enable or disable a mood
 * group, and switch 5 stores whether notes are shown.
 */
package unnamed;

import android.widget.CompoundButton;

import net.syravo.activities.MemoriesSettingsActivity;
import net.syravo.data.moods.MoodGroup;

/**
 * Switches of the memories settings: 0 to 4 the mood groups from best to worst, 5 whether notes
 * are shown.
 */
public class MoodGroupCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Has five slots, so index 5 must be handled before this array is read. For example, index 2
     * maps to MEH.
     */
    private static final MoodGroup[] GROUPS = {MoodGroup.GREAT, MoodGroup.GOOD, MoodGroup.MEH, MoodGroup.FUGLY, MoodGroup.AWFUL};

    private final MemoriesSettingsActivity activity;
    private final int index;

    public MoodGroupCheckListener(MemoriesSettingsActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Checked first, because GROUPS[5] would throw ArrayIndexOutOfBoundsException.
        if (index == 5) {
            Prefs.put(Prefs.MEMORIES_SHOW_NOTE, isChecked);
        } else {
            activity.setMoodGroupEnabled(GROUPS[index], isChecked);
        }
    }
}
