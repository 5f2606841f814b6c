package unnamed;

import net.syravo.activities.SelectMoodIconActivity;
import net.syravo.emoji.MoodIcon;

/** A picked item of SelectMoodIconActivity's list: a mood icon becomes the updated icon. */
public class Runner {

    private final int kind;
    private final SelectMoodIconActivity activity;

    public Runner(int kind, SelectMoodIconActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    public void run(Object item) {
        if (item instanceof MoodIcon) {
            activity.updatedMoodIcon = (MoodIcon) item;
            activity.refreshViews();
        }
    }
}
