/*
 * Ties the new-milestone photo screen's back arrow, activity results and delayed runs to that one
 * activity. Only run reads kind; the back arrow and results behave the same for every kind. A
 * RESULT_OK from a launched screen is passed straight back as this screen's result and closes it,
 * while any other result leaves the screen open.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import net.syravo.activities.NewMilestonePhotoActivity;
import net.syravo.views.custom.HeaderView;

/**
 * Actions of the new-milestone photo screen: 3 back, 4 the typed note, 6 going back, 0/1 a flow
 * that returns with a saved milestone, 2 the screen resumed (shows the picked photo).
 */
public class ActivityAction implements HeaderView.OnBackClickListener, ActivityResultCallback<ActivityResult>, Runnable {

    private final NewMilestonePhotoActivity activity;
    private final int kind;

    public ActivityAction(NewMilestonePhotoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    public void onNoteChanged(String note) {
        ((MilestonePresenterImpl) activity.presenter).setNote(note);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == android.app.Activity.RESULT_OK) {
            // Forwards the returned intent as it is, so whatever data the launched screen sent
            // reaches this screen's caller.
            activity.setResult(android.app.Activity.RESULT_OK, result.getData());
            activity.finish();
        }
    }

    @Override
    public void run() {
        // Kinds other than 6 and 2 make run do nothing.
        if (kind == 6) {
            NewMilestonePhotoActivity.navigateBack(activity);
        } else if (kind == 2) {
            // Reads the photo from the presenter's data on each run, so the photo shown is
            // whatever was last stored there.
            activity.photoPickerHelper.show(((MilestonePresenterImpl) activity.presenter).data.photo);
        }
    }
}
