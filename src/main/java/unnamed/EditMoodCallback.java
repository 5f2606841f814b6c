package unnamed;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import net.syravo.activities.EditMoodActivity;
import net.syravo.database.Database;
import net.syravo.emoji.Mood;
import net.syravo.views.custom.HeaderView;

/**
 * Callbacks of the mood edit screen (screen, index): 1 is the header's back; 0 (name) and
 * 2 (replace) are results of the screens it opened. The mood form (0) saves the mood and sets no
 * result, so the screen reads the mood again once that save has run, and redraws it; a replace
 * (2) removes the mood, so the screen closes.
 */
public class EditMoodCallback implements ActivityResultCallback<ActivityResult>, HeaderView.OnBackClickListener {
    public final Object screen;
    public final int index;

    public EditMoodCallback(Object screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    @Override
    public void onBackClick() {
        if (screen instanceof Activity) {
            ((Activity) screen).onBackPressed();
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (index == 0 && screen instanceof EditMoodActivity) {
            EditMoodActivity activity = (EditMoodActivity) screen;
            // Database tasks run in order, so this load comes after the form's save.
            Database.loadMoods(moods -> {
                for (Mood mood : moods) {
                    if (mood.getLongId() == activity.mood.getLongId()) {
                        activity.mood = mood;
                        activity.refreshViews();
                    }
                }
            });
            return;
        }
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        if (index == 2 && screen instanceof Activity) {
            // The replaced mood is gone: the edit screen closes.
            ((Activity) screen).finish();
        } else if (screen instanceof DataObserver) {
            ((DataObserver) screen).onRefresh();
        }
    }
}
