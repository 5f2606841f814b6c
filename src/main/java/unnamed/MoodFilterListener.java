/*
 * Handles the switches of the on-this-day settings screen. Switch 0 stores the feature flag and
 * notifies the manager. Every other switch passes its mood group and checked state to the screen.
 */
package unnamed;

import android.widget.CompoundButton;

import net.syravo.activities.OnThisDaySettingsActivity;
import net.syravo.data.moods.MoodGroup;

/**
 * Switches of the on-this-day settings: 0 turns the feature on or off, 1 to 5 the mood groups
 * from best to worst.
 */
public class MoodFilterListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * The null in slot 0 makes each switch index match its group directly: index 1 is GREAT and
     * index 3 is MEH. Slot 0 is never read.
     */
    private static final MoodGroup[] GROUPS = {null, MoodGroup.GREAT, MoodGroup.GOOD, MoodGroup.MEH, MoodGroup.FUGLY, MoodGroup.AWFUL};

    private final OnThisDaySettingsActivity activity;
    private final int index;

    public MoodFilterListener(OnThisDaySettingsActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Writes the preference first, so the manager reads the new value when it is notified.
        if (index == 0) {
            PrefKeys.put(PrefKeys.ON_THIS_DAY_ENABLED, isChecked);
            ((OnThisDayManager) activity.onThisDayManager).notifySettingsChanged();
        } else {
            // Indexes above 5 would throw ArrayIndexOutOfBoundsException.
            activity.updateMoodGroupFilter(GROUPS[index], isChecked);
        }
    }
}
