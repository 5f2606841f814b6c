package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import net.syravo.activities.MilestoneSettingsPhotoActivity;
import net.syravo.views.custom.HeaderView;

/**
 * The milestone photo screen's callbacks: 0 the photo launcher's result, 1 the header's back
 * arrow, 2 the unsaved-photo dialog's save, 3 its discard.
 */
public class PhotoActivityCallback implements ActivityResultCallback<ActivityResult>, HeaderView.OnBackClickListener,
        MaterialDialog.SingleButtonCallback {
    private final MilestoneSettingsPhotoActivity activity;
    private final int kind;

    public PhotoActivityCallback(MilestoneSettingsPhotoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // The screen's photo launcher starts nothing that returns data; the photo is reloaded.
        activity.loadMilestonePhoto();
    }

    @Override
    public void onBackClick() {
        activity.handleBackPressed();
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        if (kind == 2) {
            OnClickAction.saveMilestonePhoto(activity);
        } else {
            MilestoneSettingsPhotoActivity.callSuperHandleBackPressed(activity);
        }
    }
}
