package unnamed;

import android.content.Intent;
import android.view.View;

import java.util.Collections;

import net.syravo.R;
import net.syravo.activities.EditMoodActivity;
import net.syravo.activities.NewMoodActivity;
import net.syravo.emoji.Mood;
import net.syravo.presenter.Modules;

/**
 * Rows of the mood edit screen (screen, index), on the mood it shows: 0 name, 1 group, 2 icon
 * (the mood form, through its name launcher); 3 archive, 4 restore, 5 replace (through its
 * replace launcher), 6 delete.
 */
public class MoodClickListener implements View.OnClickListener {
    public final Object screen;
    public final int index;

    public MoodClickListener(Object screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        EditMoodActivity activity = (EditMoodActivity) screen;
        Mood mood = activity.mood;
        if (mood == null) {
            return;
        }
        UpdateMoodsActionListener listener = screen instanceof UpdateMoodsActionListener ? (UpdateMoodsActionListener) screen : null;
        switch (index) {
            case 0:
            case 1:
            case 2:
                activity.nameLauncher.launch(new Intent(activity, NewMoodActivity.class).putExtra("MOOD", mood));
                break;
            case 3:
            case 4:
                mood.setActive(index == 4);
                Modules.getInstance().getSyncStateModule().saveEntries(Collections.singletonList(mood), () -> {
                    if (listener != null) {
                        if (index == 4) {
                            listener.onMoodRestored();
                        } else {
                            listener.onMoodUpdated();
                        }
                    }
                });
                break;
            case 5:
                activity.replaceLauncher.launch(new Intent().setClassName(activity, "net.syravo.activities.ReplaceMoodActivity")
                        .putExtra("REPLACED_ITEM", mood));
                break;
            case 6:
                // As Edit moods deletes: the entries move to the group's built-in mood, the moods reload.
                Modules.getInstance().getSyncStateModule().updateEntry(mood);
                if (listener != null) {
                    listener.showMessage(activity.getString(R.string.mood_deleted), true);
                }
                break;
            default:
                break;
        }
    }
}
