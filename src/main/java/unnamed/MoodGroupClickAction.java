package unnamed;

import net.syravo.activities.SelectMoodGroupActivity;
import net.syravo.data.moods.MoodGroup;

/** Picks moodGroup on the screen and redraws its rows. */
public class MoodGroupClickAction {

    private final int kind;
    public MoodGroup moodGroup;

    public MoodGroupClickAction(int kind) {
        this.kind = kind;
    }

    public void run(SelectMoodGroupActivity activity) {
        activity.updatedMoodGroup = moodGroup;
        activity.refreshGroupViews();
    }
}
