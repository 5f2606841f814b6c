package unnamed;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import net.syravo.views.custom.HeaderView;

/**
 * Callbacks of the mood edit screen (screen, index): 1 is the header's back; 0 (name) and
 * 2 (replace) are results of the screens it opened, which redraw it when they changed something.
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
